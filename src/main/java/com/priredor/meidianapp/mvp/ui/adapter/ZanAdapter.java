/*
 * Shows one user avatar per item from each User's head image URL, passing the default avatar
 * resource to the loader. No text or click handling is bound.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class ZanAdapter extends BaseQuickAdapter<User, BaseViewHolder> {


    public ZanAdapter() {
        super(R.layout.item_zan);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ImageLoaderUtil.LoadImageDefault(mContext, item.getAppHeadImgUrl(), (ImageView) helper.getView(R.id.img_item),R.mipmap.ic_default_avatar);
    }
}
