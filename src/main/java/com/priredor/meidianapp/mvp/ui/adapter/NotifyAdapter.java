/*
 * Lists notification settings in item_notify rows, each with a switch that is on when the item's
 * state is 0; toggling it asks the owning settings screen to save the change through httpSet with
 * the item's value.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.ui.activity.NotificationSetActivity;
import com.priredor.meidianapp.widget.switchBuuton.SwitchButton;

/**
 * description: "通知设置"
 */
public class NotifyAdapter extends BaseQuickAdapter<CircleType, BaseViewHolder> {
    NotificationSetActivity mActivity;
    public NotifyAdapter(NotificationSetActivity activity) {
        super(R.layout.item_notify);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleType item) {
        helper.setText(R.id.tv_content,item.getTitle());
        helper.setText(R.id.tv_des,item.getDescription());
        SwitchButton switchButton = helper.getView(R.id.switch_system);
        // Detaching the old listener first stops setChecked on a recycled row from sending a
        // request for the previous item.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(item.getState() == 0);
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> mActivity.httpSet(isChecked,item.getVlaue()));
    }
}
