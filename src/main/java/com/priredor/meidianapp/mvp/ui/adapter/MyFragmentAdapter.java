/*
 * Fills item_my_fragment rows from ResBean entries, each giving a title for tv_title and a
 * drawable resource id for img_icon, so the list is built from local resources.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.ResBean;

public class MyFragmentAdapter extends BaseQuickAdapter<ResBean, BaseViewHolder> {
    public MyFragmentAdapter() {
        super(R.layout.item_my_fragment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResBean item) {
        helper.setText(R.id.tv_title,item.getTxtRes());
        helper.setImageResource(R.id.img_icon,item.getImgRes());
    }
}
