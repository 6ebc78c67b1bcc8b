/*
 * Shows each string of a popup list as the text of btn_item in an item_pop row, with no other
 * per-item state.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;

public class PopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PopAdapter() {
        super(R.layout.item_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.btn_item,item);
    }
}
