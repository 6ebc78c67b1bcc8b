/*
 * Shows check-in records, each with four label/value lines: activity name, address, punch date
 * with clock-in time, and duration in hours. Labels are drawn in gray and values in black through
 * StringUtils.getColorText. The isFromMy flag decides whether the name and address lines appear.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.CheckBean;
import com.priredor.meidianapp.utils.StringUtils;

public class CheckAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {

    /**
     * Read on each bind; changing it affects only rows bound afterwards unless the adapter is
     * refreshed.
     */
    private boolean isFromMy;


    public void setFromMy(boolean isFromMy) {
        this.isFromMy = isFromMy;
    }

    public CheckAdapter() {
        super(R.layout.item_check_detail);
    }


    @Override
    protected void convert(BaseViewHolder helper, CheckBean item) {
        helper.setText(R.id.tv_name,
                StringUtils.getColorText(ContextCompat.getColor(mContext, R.color.gray_8e), "活动名称：",
                        ContextCompat.getColor(mContext, R.color.black), item.getActivityName()));
        helper.setText(R.id.tv_address,
                StringUtils.getColorText(ContextCompat.getColor(mContext, R.color.gray_8e), "活动地址：",
                        ContextCompat.getColor(mContext, R.color.black), item.getActivityAddress()));
        helper.setText(R.id.tv_check_time,
                StringUtils.getColorText(ContextCompat.getColor(mContext, R.color.gray_8e), "打卡时间：",
                        ContextCompat.getColor(mContext, R.color.black), item.getPunchDate() + "  " + item.getClockInTime()));
        helper.setText(R.id.tv_duration,
                StringUtils.getColorText(ContextCompat.getColor(mContext, R.color.gray_8e), "活动时长：",
                        ContextCompat.getColor(mContext, R.color.black), item.getActivityHour() + "小时"));

        // In this library's setGone, true means visible, so name and address show only when
        // isFromMy is true and are removed from the layout otherwise.
        helper.setGone(R.id.tv_name, isFromMy);
        helper.setGone(R.id.tv_address, isFromMy);

    }
}
