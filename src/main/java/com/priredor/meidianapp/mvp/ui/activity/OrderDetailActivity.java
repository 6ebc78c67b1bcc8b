/*
 * Shows an order confirmation screen for one goods item priced in an in-app coin, then submits
 * that order through the presenter. bindView reads the Goods passed in the launching Intent under
 * "goods", fills the image, name, price and total, and keeps it in the goods field. The submit
 * click reads that field, so bindView must run before any click. A valid mobile number sends a
 * JSON order body; submitOrderSuccess then opens the success screen and closes this one. The other
 * View callbacks do nothing here.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.GoldenDetai;
import com.priredor.meidianapp.mvp.bean.Goods;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.Order;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.WelfareContact;
import com.priredor.meidianapp.mvp.presenter.WelfarePresenter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.StringUtils;
import com.priredor.meidianapp.widget.TitleBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 商城-确认订单
 */
public class OrderDetailActivity extends BaseActivity<WelfareContact.Presenter> implements WelfareContact.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_item)
    ImageView imgItem;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_future)
    TextView tvFuture;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;


    /**
     * Set once in bindView from the Intent extra and read again in onViewClicked to build the
     * order body.
     */
    Goods goods;


    @Override
    public int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public WelfarePresenter initPresenter() {
        return new WelfarePresenter();
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("确认订单");

        goods = (Goods) getIntent().getSerializableExtra("goods");
        ImageLoaderUtil.LoadImage(this, goods.getTitelImgUrl(), imgItem);
        tvName.setText(goods.getGoodsName());
        tvFuture.setText(goods.getFutureCoinPrice() + "未来金");
        // The total equals the unit price because the submitted goodsCount is always 1; a price of
        // 500 shows 500 here and in futureGoldPayment.
        tvTotal.setText("总计：" + goods.getFutureCoinPrice() + "未来金");
    }

    @Override
    public void initData() {

    }

    @Override
    public void getAccountInfoSuccess(DataResult<User> response) {

    }

    @Override
    public void getOrderListSuccess(DataResult<ListResponse<Order>> response) {

    }

    @Override
    public void getOrderDetailSuccess(DataResult<Order> response) {

    }

    @Override
    public void submitOrderSuccess(DataResult<Order> response) {
        // Passes the Order returned by the server to the success screen.
        JumpManager.jumnpToSubmitOrderSuccess(this, response.getData());
        // Finishing removes this screen from the back stack, so pressing back from the success
        // screen does not return to a form that could submit the same order again.
        finish();
    }

    @Override
    public void getGoodsListSuccess(DataResult<ListResponse<Goods>> response) {

    }

    @Override
    public void getGoodsDetailSuccess(DataResult<Goods> response) {

    }

    @Override
    public void exchangeScoreSuccess(DataResult<User> response) {

    }

    @Override
    public void getGoldenDetailSuccess(DataResult<ListResponse<GoldenDetai>> response) {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Drops taps that arrive too soon after the previous one, which keeps a double tap from
        // sending two orders.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        String mobile = editMobile.getText().toString();
        // Only text that StringUtils.isMobileNO accepts reaches the server; anything else,
        // including an empty field, shows a toast and sends nothing.
        if (StringUtils.isMobileNO(mobile)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("goodsId", goods.getGoodsId());
            // The user id comes from stored preferences and falls back to 0 when none has been
            // saved.
            jsonObject.put("userId", DataManager.getInstance().getIntegerPre("user_id", 0));
            jsonObject.put("futureGoldPayment", goods.getFutureCoinPrice());
            jsonObject.put("goodsCount", 1);
            jsonObject.put("telephone", mobile);
            // The JSON text is sent as an application/json body, so the server receives one object
            // with the five keys set above.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            mPresenter.submitOrder(requestBody);
        } else {
            showToast("手机格式不对");

        }

    }
}
