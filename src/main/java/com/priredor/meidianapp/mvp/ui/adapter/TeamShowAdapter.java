/*
 * Lists the team's show pictures, each bound into img_item of a row inflated from
 * item_feedback_detail_img.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.TeamDetailBean;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

/**
 * 团队风采: the team's photos on the team detail screen, one picture per row.
 */
public class TeamShowAdapter extends BaseQuickAdapter<TeamDetailBean.TeamShowBean, BaseViewHolder> {

    public TeamShowAdapter() {
        super(R.layout.item_feedback_detail_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDetailBean.TeamShowBean item) {
        // Only the image URL is used; ic_default_mid is passed as the fallback picture to
        // ImageLoaderUtil.
        ImageLoaderUtil.LoadImageDefault(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.img_item), R.mipmap.ic_default_mid);
    }
}
