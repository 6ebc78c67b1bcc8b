/*
 * Binds a list of MaterialBean records into rows of the item_activity layout, one row per item,
 * through BaseQuickAdapter's convert callback, which the library calls whenever a row is shown or
 * rebound.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.MaterialBean;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class ActivityAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public ActivityAdapter() {
        super(R.layout.item_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        // trim() strips surrounding whitespace from the title; a null title would throw here.
        helper.setText(R.id.activity_text, item.getMaterialTitle().trim());
        helper.setText(R.id.activity_time,item.getCreateDate());
        ImageLoaderUtil.LoadImageDefault(mContext, item.getTitleImageUrl(), (ImageView) helper.getView(R.id.activity_img), R.mipmap.ic_default_mid);
    }
}
