/*
 * Builds the score ranking list, where each row shows a rank number, user name, total score and
 * avatar. The first three adapter positions get a medal image and a small white number on a badge
 * background. Later rows hide the medal and use a larger black number on a white background.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.UserRank;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class IntegralRankAdapter extends BaseQuickAdapter<UserRank, BaseViewHolder> {


    public IntegralRankAdapter() {
        super(R.layout.item_score_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRank item) {

        TextView tvNumber = helper.getView(R.id.tv_number);
        ImageView imgNumber = helper.getView(R.id.img_number);

        // Styling follows the row's adapter position, while the displayed number comes from
        // getRankIndex. The two line up only when rank 1 sits at index 0 and the rest follow in
        // order.
        switch (helper.getAdapterPosition()) {
            case 0:
                imgNumber.setImageDrawable(mContext.getDrawable(R.mipmap.ic_num_one_top));
                imgNumber.setVisibility(View.VISIBLE);
                tvNumber.setTextSize(11);
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvNumber.setBackground(mContext.getDrawable(R.mipmap.ic_num_one_bg));
                break;
            case 1:
                imgNumber.setImageDrawable(mContext.getDrawable(R.mipmap.ic_num_two_top));
                imgNumber.setVisibility(View.VISIBLE);
                tvNumber.setTextSize(11);
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvNumber.setBackground(mContext.getDrawable(R.mipmap.ic_num_two_bg));
                break;
            case 2:
                imgNumber.setImageDrawable(mContext.getDrawable(R.mipmap.ic_num_three_top));
                imgNumber.setVisibility(View.VISIBLE);
                tvNumber.setTextSize(11);
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvNumber.setBackground(mContext.getDrawable(R.mipmap.ic_num_three_bg));
                break;
            // Every branch sets the medal visibility, text size, text color and background, so a
            // recycled holder that last showed a top-three row loses that style.
            default:
                imgNumber.setVisibility(View.GONE);
                tvNumber.setTextSize(17);
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tvNumber.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                break;
        }
        // The number text is set after styling, so the badge background sits behind text such as
        // No.1.
        helper.setText(R.id.tv_number, "No." + item.getRankIndex());//排名
        helper.setText(R.id.tv_name, item.getUserName() + "");//名
        helper.setText(R.id.tv_value, item.getTotalScore() + "");//分
        // The default avatar resource is passed along with the URL to the loader.
        ImageLoaderUtil.LoadImageDefault(mContext, item.getAppHeadImgUrl(),
                (ImageView) helper.getView(R.id.img_avatar), R.mipmap.ic_default_avatar);
    }


}
