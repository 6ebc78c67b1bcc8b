/*
 * Lists the weight recorded for each rubbish type in a drop-off record. A kilogram unit is
 * appended to the sub-weight, and that weight is logged through KLog each time a row is bound.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.PutinRubbishWeight;
import com.socks.library.KLog;

public class FragmentPutInRecordAdapter extends BaseQuickAdapter<PutinRubbishWeight, BaseViewHolder> {


    public FragmentPutInRecordAdapter() {
        super(R.layout.item_putinrecord);
    }

    @Override
    protected void convert(BaseViewHolder helper, PutinRubbishWeight item) {

         helper.setText(R.id.rubbish_type,item.getRubbishTypeName());
        helper.setText(R.id.rubbish_weight,item.getSubWeight()+"kg");
        KLog.d("convert",item.getSubWeight());

    }
}
