/*
 * Shows a team's member avatars in a row; leaders get a title label and a "#00BD70" border, others
 * a white border, and the last cell always shows the member_more image in place of its member's
 * avatar.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.TeamDetailBean;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.widget.CircleImageView;

import java.util.List;

public class DetailMemberHeadAdapter extends BaseQuickAdapter<TeamDetailBean.MemberHeadsBean, BaseViewHolder> {

    /**
     * Label text shown on leader avatars, read on each bind, so set it before rows are bound.
     */
    private String mTitle;

    public DetailMemberHeadAdapter(int layoutResId, @Nullable List<TeamDetailBean.MemberHeadsBean> data) {
        super(layoutResId, data);
    }


    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDetailBean.MemberHeadsBean item) {
        CircleImageView imageView = helper.getView(R.id.siv_avator);
        if (item.isIsLeader()) {
            helper.setVisible(R.id.tv_leader, true);
            helper.setText(R.id.tv_leader, mTitle);
            imageView.setBorderColor(Color.parseColor("#00BD70"));
        } else {
            helper.setVisible(R.id.tv_leader, false);
            imageView.setBorderColor(Color.parseColor("#FFFFFF"));
        }
        String imgUrl = item.getHeadImgUrl();
        // The last adapter position, e.g. position 4 of 5 items, gets the member_more image, and
        // that member's URL is ignored.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            Glide.with(mContext).load(R.mipmap.member_more).into(imageView);
        } else {
            ImageLoaderUtil.LoadImageDefault(mContext, imgUrl, (ImageView) helper.getView(R.id.siv_avator), R.mipmap.ic_default_avatar);
        }

    }
}
