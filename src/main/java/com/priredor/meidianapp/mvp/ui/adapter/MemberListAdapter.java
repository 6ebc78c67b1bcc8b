/*
 * Binds team members into row_member_item rows showing an avatar, name, phone and accumulated
 * activity hours. The avatar border uses the theme colour when the member's own leader flag is
 * set, and white otherwise. Two adapter-wide settings, the adapter's leader flag and an adapter
 * type, are read on every bind to decide which of the phone, exit, leader and duration views are
 * shown. Neither setter refreshes the list, so set them before data is bound or notify the adapter
 * afterwards.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.MemberBean;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.widget.CircleImageView;

import java.util.List;

/**
 * description:团队成员列表
 */
public class MemberListAdapter  extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    /**
     * Adapter-wide flag, separate from each item's own isIsLeader(), read by convert for every
     * row.
     */
    private boolean mIsLeader;
    /**
     * Picks the visibility rules in convert; types 0, 1 and 2 are handled, and it stays 0 unless
     * setAdapterType is called.
     */
    private int adapterType;

    public MemberListAdapter(@Nullable List<MemberBean> data) {
        super(R.layout.row_member_item,data);
    }

    public void setAdapterType(int type){
        this.adapterType = type;
    }

    public void setIsLeader(boolean isLeader){
        this.mIsLeader = isLeader;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        CircleImageView imageView = helper.getView(R.id.siv_avator);
        ImageLoaderUtil.LoadImageDefault(mContext,item.getHeadImgUrl(),imageView,R.mipmap.ic_default_avatar);
        imageView.setBorderColor(ContextCompat.getColor(mContext,item.isIsLeader() ? R.color.app_theme_color : R.color.white));
        helper.setText(R.id.tv_name,item.getUserName());
        helper.setText(R.id.tv_phone,item.getTelphone());
        helper.setText(R.id.tv_duration,"累计活动时长：" + item.getActivityHour() + "h");
        // setGone(id, true) shows a view and false hides it as GONE, so the phone number appears
        // only when the adapter flag is set.
        helper.setGone(R.id.tv_phone,mIsLeader);
        // Exit taps arrive through the adapter's item-child click listener rather than a per-row
        // listener.
        helper.addOnClickListener(R.id.tv_exit);
        // Any other type sets neither tv_exit nor tv_leader here, so a recycled row keeps the
        // visibility it had.
        switch (adapterType){
            case 0:
                helper.setGone(R.id.tv_exit,mIsLeader && !item.isIsLeader());
                helper.setGone(R.id.tv_leader,!mIsLeader && item.isIsLeader());
                break;
            case 1:
                helper.setGone(R.id.tv_exit,false);
                helper.setGone(R.id.tv_leader,!mIsLeader && item.isIsLeader());
                break;
            // Type 2 relabels the exit view as a clock-in record entry, and shows it and the
            // duration line only under the adapter flag.
            case 2:
                helper.setGone(R.id.tv_exit,mIsLeader);
                helper.setGone(R.id.tv_duration,mIsLeader);
                helper.setGone(R.id.tv_leader,!mIsLeader && item.isIsLeader());
                helper.setText(R.id.tv_exit,"打卡记录");
                break;
        }

    }
}
