/*
 * Provides item_putin_waste rows for a list of strings; convert binds nothing, so every row looks
 * the same whatever its item.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;

/**
 * description: "投装完成适配器"
 */
public class PutinSucceedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PutinSucceedAdapter() {
        super(R.layout.item_putin_waste);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
