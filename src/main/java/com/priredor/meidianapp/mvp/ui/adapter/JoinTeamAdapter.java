/*
 * Fills each nearby-team row with the team's name, details, creation date, address, member count
 * and avatar. The avatar is loaded with a default avatar resource passed to the image loader.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class JoinTeamAdapter extends BaseQuickAdapter<NearByTeam, BaseViewHolder> {


    public JoinTeamAdapter() {
        super(R.layout.item_join_team);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByTeam item) {
        helper.setText(R.id.tv_team,item.getTeamName());
        helper.setText(R.id.tv_info,item.getTeamDetails());
        helper.setText(R.id.tv_date,item.getCreateDate());
        helper.setText(R.id.tv_address,item.getAddress());
        // The member count is wrapped in fixed Chinese text, so a team of 12 renders as 共12人.
        helper.setText(R.id.tv_member,"共"+item.getTeamMemberCount()+"人");
        ImageLoaderUtil.LoadImageDefault(mContext,item.getTeamHeadImgUrl(),(ImageView)helper.getView(R.id.img_avatar), R.mipmap.ic_default_avatar);
    }

}
