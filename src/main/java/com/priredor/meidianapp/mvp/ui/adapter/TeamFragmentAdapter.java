/*
 * Shows nearby teams as rows with a head image, name, optional address and member count, and opens
 * the team detail screen when a row is tapped. The layout and whether the address is shown are
 * fixed when the adapter is built. The no-argument constructor uses item_home_row with the address
 * shown.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.mvp.ui.activity.TeamDetailActivity;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class TeamFragmentAdapter extends BaseQuickAdapter<NearByTeam, BaseViewHolder> {
    private boolean mShowArea = true;

    public TeamFragmentAdapter() {
        super(R.layout.item_home_row);
    }

    public TeamFragmentAdapter(int layoutResId, boolean showArea) {
        super(layoutResId);
        mShowArea = showArea;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByTeam item) {
        ImageLoaderUtil.LoadHttpImageFix(mContext, item.getTeamHeadImgUrl(), (ImageView) helper.getView(R.id.siv_img));
        helper.setText(R.id.tv_title, item.getTeamName());
        // When the area is turned off, the location view is never written, so it keeps whatever
        // text the layout gives it.
        if (mShowArea) {
            helper.setText(R.id.tv_location, item.getAddress());
        }
        // The count is wrapped in a Chinese phrase, e.g. a count of 12 shows as 共12人.
        helper.setText(R.id.tv_join_number, "共" + item.getTeamMemberCount() + "人");
        // The listener is set again on every bind so that it captures the current item's team id,
        // not the id of the item the recycled row showed before.
        helper.getView(R.id.ll_item).setOnClickListener(view -> {
            TeamDetailActivity.nativeToTeamDetailActivity(mContext, item.getTeamId());
        });
    }
}
