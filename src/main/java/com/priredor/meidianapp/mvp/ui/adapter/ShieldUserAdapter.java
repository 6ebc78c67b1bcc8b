/*
 * Lists blocked users in item_shield_user rows, each showing the user's name and avatar, with the
 * default avatar image passed to LoadImageDefault as the placeholder; the adapter registers no
 * click listeners of its own.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

/**
 * description:屏蔽用户列表适配器
 */
public class ShieldUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    public ShieldUserAdapter() {
        super(R.layout.item_shield_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ImageLoaderUtil.LoadImageDefault(mContext,item.getAppHeadImgUrl(),helper.getView(R.id.img_avatar),R.mipmap.ic_default_avatar);
        helper.setText(R.id.tv_name,item.getUserName());
    }
}
