/*
 * Lists invited friends, showing each friend's avatar, user name and invite date from the
 * InviteListBean entries.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.InviteBean;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class InviteAdapter extends BaseQuickAdapter<InviteBean.InviteListBean, BaseViewHolder> {

    public InviteAdapter() {
        super(R.layout.item_invite);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteBean.InviteListBean item) {
        // The avatar is loaded with the application context rather than the adapter's context, and
        // the default avatar resource is passed to the loader.
        ImageLoaderUtil.LoadImageDefault(MdApp.getInstance(), item.getAppHeadImgUrl(), (ImageView) helper.getView(R.id.friend_img), R.mipmap.ic_default_avatar);
        helper.setText(R.id.invite_name, item.getUserName());
        helper.setText(R.id.invite_time, item.getInviteDate());
    }
}
