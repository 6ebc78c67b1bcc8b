/*
 * Supplies item_postlist rows for a list of strings; convert writes nothing into them, so each row
 * shows its layout as declared.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;

public class PostListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PostListAdapter() {
        super(R.layout.item_postlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
