/*
 * Lists blocked posts in item_shield_status rows with the poster's avatar, name and post text. The
 * avatar falls back to the default avatar image through LoadImageDefault, and the adapter
 * registers no click listeners of its own.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

/**
 * description:屏蔽动态列表适配器
 */
public class ShieldStatusAdapter extends BaseQuickAdapter<CirclePost, BaseViewHolder> {
    public ShieldStatusAdapter() {
        super(R.layout.item_shield_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePost item) {
        ImageLoaderUtil.LoadImageDefault(mContext,item.getAppHeadImgUrl(),helper.getView(R.id.img_avatar),R.mipmap.ic_default_avatar);
        helper.setText(R.id.tv_name,item.getUserName());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
