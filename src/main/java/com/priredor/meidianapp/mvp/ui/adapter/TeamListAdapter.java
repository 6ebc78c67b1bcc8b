/*
 * Renders teams with avatar, name, description, address, member count and a join button whose
 * colour, background and label follow the current user's join state. Taps are not handled here.
 * The row and the button are registered as child clicks, so the host receives them through the
 * adapter's child-click listener. Distance is only visible when setFromNearBy(true) was called
 * before the rows were bound.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class TeamListAdapter extends BaseQuickAdapter<NearByTeam, BaseViewHolder> {


    private boolean isFromNearBy;

    public TeamListAdapter() {
        super(R.layout.item_team_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByTeam item) {
        ImageLoaderUtil.LoadImageDefault(mContext, item.getTeamHeadImgUrl(), (ImageView) helper.getView(R.id.siv_avator), R.mipmap.ic_default_avatar);
        // A state outside 0 to 5 matches no case, so the button keeps the colour, background and
        // text left by the layout or by the recycled row's previous item.
        switch (item.getMyJoinState()) {
            case 0:
            case 2:
            case 4:
            case 5: //未加入
                helper.setTextColor(R.id.tv_join_statue, Color.parseColor("#FFFFFF"));
                helper.setBackgroundRes(R.id.tv_join_statue, R.drawable.btn_normal);
                helper.setText(R.id.tv_join_statue, "申请入团");
                break;
            // State 1 shows the joined label in grey on the not-added background.
            case 1:
                helper.setTextColor(R.id.tv_join_statue, Color.parseColor("#8E8E93"));
                helper.setBackgroundRes(R.id.tv_join_statue, R.drawable.shape_not_add_team_bg);
                helper.setText(R.id.tv_join_statue, "已加入");
                break;
            // State 3 shows the applying label in green on the status image.
            case 3: //审核中
                helper.setTextColor(R.id.tv_join_statue, Color.parseColor("#00BD70"));
                helper.setBackgroundRes(R.id.tv_join_statue, R.mipmap.ic_status_4);
                helper.setText(R.id.tv_join_statue, "申请中");
                break;
        }
        // trim() is called directly on the name and the description, so both must be non-null for
        // the row to bind.
        helper.setText(R.id.tv_name, item.getTeamName().trim());
        helper.setText(R.id.tv_desc, item.getTeamDetails().trim());
        helper.setText(R.id.tv_address_detail, item.getAddress());
        helper.setText(R.id.tv_distance,item.getDistance());
        helper.setText(R.id.tv_num, "共" + item.getTeamMemberCount() + "人");
        // The distance text is written for every row but only shown when isFromNearBy is true.
        helper.setVisible(R.id.tv_distance, isFromNearBy);
        // Both ids go to the host's child-click listener, which must tell a row tap from a
        // join-button tap by the view id.
        helper.addOnClickListener(R.id.ll_item, R.id.tv_join_statue);
    }

    /**
     * The flag is only read while binding, so rows already on screen change only after they are
     * rebound, e.g. through notifyDataSetChanged.
     */
    public void setFromNearBy(boolean fromNearBy) {
        isFromNearBy = fromNearBy;
    }
}
