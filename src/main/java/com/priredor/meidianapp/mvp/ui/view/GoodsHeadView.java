/*
 * Builds the header of a goods detail screen from headview_goods and fills it from a Goods object.
 * The constructor inflates the layout, binds the annotated fields through ButterKnife and strikes
 * through the price text, so the views exist before setHeadViewData is called. Tapping the banner
 * hands the activity's own imgUrl to its image viewer helper, starting at index 0, and unBindView
 * releases the bindings when the screen is done.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.Goods;
import com.priredor.meidianapp.mvp.ui.activity.GoodsDetailActivity;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.StringUtils;

public class GoodsHeadView {
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.tv_future)
    TextView tvFuture;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_past)
    TextView tvPast;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    private GoodsDetailActivity mActivity;
    private View contentView;
    Unbinder unbinder;

    public GoodsHeadView(GoodsDetailActivity mActivity) {
        this.mActivity = mActivity;
        // Inflating with a null parent returns the layout's root detached, for the caller to
        // attach through getContentView.
        contentView = View.inflate(mActivity, R.layout.headview_goods, null);
        unbinder = ButterKnife.bind(this, contentView);
        setTextViewLine();
    }


    public View getContentView() {
        return contentView;
    }

    private void setTextViewLine(){
        tvPrice.getPaint().setAntiAlias(true);
        // setFlags replaces the paint's whole flag set, so anti-aliasing is put in the mask too or
        // the strike-through call would drop it.
        tvPrice.getPaint().setFlags (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );

    }

    public void setHeadViewData(Goods goods) {
        ImageLoaderUtil.LoadImage(mActivity,goods.getTitelImgUrl(),imgBanner);
     tvFuture.setText(StringUtils.getColorText(mActivity.getResources().getColor(R.color.app_theme_color),goods.getFutureCoinPrice()+"",mActivity.getResources().getColor(R.color.gray_80)," 未来金"));
     // For a goodsMoney of 199 this shows "价值199元".
     tvPrice.setText("价值"+goods.getGoodsMoney()+"元");
     tvGoods.setText(goods.getGoodsName());
     tvPast.setText(goods.getDescription());
    }

    public void unBindView() {
        unbinder.unbind();
    }


    @OnClick(R.id.img_banner)
    public void onViewClicked() {
        mActivity.iwHelper.show(mActivity.imgUrl,0);
    }
}
