/*
 * Shows the details of a successful exchange from the Order passed as the Serializable extra
 * "order": order number, creation date, phone, goods name, and a coloured sentence holding the
 * amount paid. There is no presenter and no data loading, and tapping the back image simply
 * finishes the screen.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.bean.Order;
import com.priredor.meidianapp.utils.StringUtils;

public class SubmitOrderSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Order order = (Order) getIntent().getSerializableExtra("order");
        // Without an order extra, the text views keep whatever the layout gives them.
        if (order != null) {
            tvId.setText(order.getOrderNo());
            tvDate.setText(order.getStrCreateDate());
            tvMobile.setText(order.getTelephone());
            // getColorText2 takes colour and text pairs: grey text, then the amount in the theme
            // colour, then grey text again. Concatenating with an empty string turns the payment
            // value into its string form.
            tvScore.setText(StringUtils.getColorText2(
                    getResources().getColor(R.color.gray_80),
                    "商品兑换成功，已使用",
                    getResources().getColor(R.color.app_theme_color),
                    order.getDeCPayment() + "",
                    getResources().getColor(R.color.gray_80),
                    "未来金"));
            tvSize.setText(order.getGoodsName());
        }
    }

    /**
     * 默认沉浸式
     */
    @Override
    public void setImmersionBar() {
        // This gives dark status bar icons on a white bar. fitsSystemWindows keeps the content
        // below the bar, not drawn under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_submit_order_success;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * View点击
     */
    @OnClick(R.id.go_back_img)
    public void onViewClicked() {
        finish();
    }
}
