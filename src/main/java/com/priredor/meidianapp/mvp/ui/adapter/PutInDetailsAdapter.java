/*
 * Lists individual drop-off records in item_putin_details rows, each with a description, creation
 * date and the score gained.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.RubbishDetail;

/**
 * description: "投装明细适配器"
 */
public class PutInDetailsAdapter extends BaseQuickAdapter<RubbishDetail, BaseViewHolder> {
    public PutInDetailsAdapter() {
        super(R.layout.item_putin_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, RubbishDetail item) {
        // Type and weight share one line, e.g. a type name X with weight 1.5 gives 投放：X(1.5kg);
        // the score line is prefixed with a plus sign.
        helper.setText(R.id.item_putin_type,"投放：" + item.getRubbishTypeName() + "(" + item.getWeight() + "kg)");
        helper.setText(R.id.item_putin_time,item.getCreateDate());
        helper.setText(R.id.item_putin_score,  "+" + item.getScoreValue());
    }
}
