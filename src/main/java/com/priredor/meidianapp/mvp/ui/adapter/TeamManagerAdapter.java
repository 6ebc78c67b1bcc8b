/*
 * Lists users' requests to join a team, with avatar, name, phone, address, the team applied to and
 * the request time. Each row has two action buttons styled by the request's status. Both buttons
 * are registered as child clicks, so the host decides what a tap does. This adapter only sets
 * which buttons are shown, how they look and whether they are enabled.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.TeamManger;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class TeamManagerAdapter extends BaseQuickAdapter<TeamManger, BaseViewHolder> {


    public TeamManagerAdapter() {
        super(R.layout.item_team_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamManger item) {
        ImageLoaderUtil.LoadImageDefault(mContext, item.getAppHeadImgUrl(), (ImageView) helper.getView(R.id.img_avatar), R.mipmap.ic_default_avatar);
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_mobile, item.getMobilePhone());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_team, "申请加入：" + item.getTeamName());
        helper.setText(R.id.tv_date, "申请时间：" + item.getUserJoinDate());

        // Clicks reach the host only while a button is enabled, since a disabled button does not
        // fire its click listener.
        helper.addOnClickListener(R.id.btn_left,R.id.btn_right);

        Button btnLeft = helper.getView(R.id.btn_left);
        Button btnRight = helper.getView(R.id.btn_right);
        // Each case sets visibility, look and enabled state on its own because a recycled row may
        // still carry another status's settings. A status other than 1, 3 or 4 leaves both buttons
        // as the previous item left them.
        switch (item.getUserStatus()) {
            // An open request shows both buttons active, reject on the left and approve on the
            // right.
            case 3://待审核
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setBackgroundResource(R.mipmap.ic_status_1);
                btnLeft.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                btnLeft.setText("拒绝");
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setBackgroundResource(R.drawable.btn_normal);
                btnRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                btnRight.setText("通过");
                // The buttons must be enabled again because the recycled row may have shown a
                // finished request whose right button was disabled.
                btnLeft.setEnabled(true);
                btnRight.setEnabled(true);
                break;
            // A finished request hides the left button and turns the right one into a disabled
            // status label, red for refused here.
            case 4://未通过
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setBackgroundResource(R.mipmap.ic_status_2);
                btnRight.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe7070));
                btnRight.setText("未通过");
                btnRight.setEnabled(false);
                break;

            // Approved requests use the same disabled-label pattern in the theme colour.
            case 1://通过
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setBackgroundResource(R.mipmap.ic_status_4);
                btnRight.setTextColor(ContextCompat.getColor(mContext, R.color.app_theme_color));
                btnRight.setText("已通过");
                btnRight.setEnabled(false);
                break;
        }
    }
}
