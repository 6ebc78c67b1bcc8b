/*
 * Lists the user's activities in item_my_hd rows with cover image, team, activity name, scheduled
 * time, sign-up count and the user's own hours. An activity status of 1 shows an in-progress badge
 * in the theme colour; any other status shows an ended badge in gray. Tapping a row opens the
 * activity detail screen for that item's activity id.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.HdBean;
import com.priredor.meidianapp.mvp.ui.activity.ActivityDetailTwoActivity;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

/**
 * 我的主题活动列表适配器
 */
public class MyHdAdapter extends BaseQuickAdapter<HdBean, BaseViewHolder> {
    /**
     * When true, the user's activity-hours line is shown; it defaults to false, and setShowTop
     * does not refresh rows already bound.
     */
    private boolean showTop;

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public MyHdAdapter() {
        super(R.layout.item_my_hd);
    }

    @Override
    protected void convert(BaseViewHolder helper, HdBean item) {
        ImageLoaderUtil.LoadHttpImageFix(mContext,item.getActiveCoverUrl(),helper.getView(R.id.img_hd));
        TextView textView = helper.getView(R.id.tv_activity_statue);
        helper.setText(R.id.tv_date_status,"我的活动时长：" + item.getCurentUserActivityHour() + "小时");
        helper.setText(R.id.tv_name,item.getTeamName());
        helper.setText(R.id.tv_content,item.getActivityName());
        helper.setText(R.id.tv_hd_date,item.getActivitySpecificTime());
        helper.setText(R.id.tv_activity_sign_up,item.getSignupCount() + "人报名");
        helper.setGone(R.id.tv_date_status,showTop);
        if (item.getActivityStatus() == 1){
            textView.setText("进行中");
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.app_theme_color));
            textView.setBackgroundResource(R.mipmap.ic_status_4);
        }else {
            textView.setText("已结束");
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.gray_8e));
            textView.setBackgroundResource(R.mipmap.ic_status_3);
        }
        // The listener is replaced on every bind, so a recycled row always opens the activity it
        // currently shows.
        helper.getView(R.id.ll_item).setOnClickListener(v -> ActivityDetailTwoActivity.nativeToActivityDetailTwoActivity(mContext,item.getActivityId()));
    }


}
