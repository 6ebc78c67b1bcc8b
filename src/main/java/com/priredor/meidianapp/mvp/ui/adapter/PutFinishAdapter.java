/*
 * Summarises a completed drop-off per waste type in item_put_finisha rows, showing type name,
 * total weight with a kg suffix and score with a 积分 suffix, so a weight of 3 and a score of 30
 * show as 3kg and 30积分.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.RubbishBean;

/**
 * description:投装完成适配器
 */
public class PutFinishAdapter extends BaseQuickAdapter<RubbishBean, BaseViewHolder> {
    public PutFinishAdapter() {
        super(R.layout.item_put_finisha);
    }

    @Override
    protected void convert(BaseViewHolder helper, RubbishBean item) {
        helper.setText(R.id.tv_name,item.getRubbishTypeName());
        helper.setText(R.id.tv_weight,item.getTotalWeight() + "kg");
        helper.setText(R.id.tv_score,item.getScore() + "积分");
    }
}
