/*
 * initData posts the goodsId as a JSON body through WelfarePresenter. The presenter calls back
 * getGoodsDetailSuccess, which stores the good, fills the head view, rebuilds both picture lists
 * and enables the exchange button. Tapping a picture row opens pictureUrls in iwHelper at that
 * row's position. The other WelfareContact.View callbacks are empty because this screen asks only
 * for the goods detail.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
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
import com.priredor.meidianapp.mvp.ui.adapter.GoodsPictureAdapter;
import com.priredor.meidianapp.mvp.ui.view.GoodsHeadView;
import com.priredor.meidianapp.utils.GlideSimpleLoader;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 商品详情 of the good in the "goodsId" extra: GoodsHeadView at the top, the good's pictures below
 * it, and 立即兑换, which opens OrderDetailActivity with the loaded good. GoodsHeadView shows
 * imgUrl (the title picture) through iwHelper when its picture is tapped.
 */
public class GoodsDetailActivity extends BaseActivity<WelfareContact.Presenter> implements WelfareContact.View, ImageWatcherHelper.Provider {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_exchange)
    Button btnExchange;

    public ImageWatcherHelper iwHelper;
    public List<Uri> imgUrl = new ArrayList<>();
    /**
     * Holds one Uri per entry of getGoodsImgsList, in the same order as the adapter's data, so a
     * tapped item's position can index it directly.
     */
    private List<Uri> pictureUrls = new ArrayList<>();
    private GoodsHeadView headView;
    private GoodsPictureAdapter mAdapter;
    /**
     * goods is null until a successful load; onViewClicked checks for null, so a tap before then
     * does nothing.
     */
    private Goods goods;

    @Override
    public WelfarePresenter initPresenter() {
        return new WelfarePresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("商品详情");
        titleBar.setBottomLineShow(true);
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        headView = new GoodsHeadView(this);
        mAdapter = new GoodsPictureAdapter();
        // The head view goes in as the adapter's header, so it scrolls together with the pictures.
        mAdapter.addHeaderView(headView.getContentView());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter);
        // The list passed in is pictureUrls, not imgUrl, so the viewer pages through the detail
        // pictures only.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> iwHelper.show(pictureUrls, position));
        // Enabled once the good has loaded.
        btnExchange.setEnabled(false);
    }

    @Override
    public void initData() {
        JSONObject jsonObject = new JSONObject();
        // If the "goodsId" extra is missing, the request is sent with goodsId 0.
        jsonObject.put("goodsId", getIntent().getIntExtra("goodsId", 0));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        showLoadingDialog("");
        mPresenter.getGoodsDetail(body);
    }

    @OnClick(R.id.btn_exchange)
    public void onViewClicked() {
        if (goods != null) {
            JumpManager.jumnpToOrderDetail(this, goods);
        }
    }

    @Override
    public void getGoodsDetailSuccess(DataResult<Goods> result) {
        if (result.isSuccess() && result.getData() != null) {
            goods = result.getData();
            headView.setHeadViewData(goods);
            imgUrl.clear();
            // A null title URL becomes Uri.parse(""), so after every successful load imgUrl holds
            // exactly one entry.
            imgUrl.add(Uri.parse(goods.getTitelImgUrl() == null ? "" : goods.getTitelImgUrl()));
            pictureUrls.clear();
            if (goods.getGoodsImgsList() != null) {
                for (int i = 0; i < goods.getGoodsImgsList().size(); i++) {
                    String url = goods.getGoodsImgsList().get(i).getImgUrl();
                    // A null URL becomes an empty Uri rather than being skipped, which keeps
                    // positions aligned with the adapter. For example, three images with the
                    // second URL null give three Uris, the middle one empty.
                    pictureUrls.add(Uri.parse(url == null ? "" : url));
                }
            }
            mAdapter.setNewData(goods.getGoodsImgsList());
            // The button is enabled only here, so a failed first load leaves it disabled.
            btnExchange.setEnabled(true);
        } else {
            // A failed reply leaves goods and both lists as they were and only shows the server's
            // message.
            showToast(result.getMessage());
        }
    }

    @Override
    public ImageWatcherHelper iwHelper() {
        return iwHelper;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open picture.
        if (keyCode == KeyEvent.KEYCODE_BACK && iwHelper.handleBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the head view's own bindings, which this activity created in bindView.
        headView.unBindView();
    }

    /**
     * These WelfareContact.View callbacks stay empty because this screen never makes those
     * requests.
     */
    @Override
    public void getAccountInfoSuccess(DataResult<User> model) {

    }

    @Override
    public void exchangeScoreSuccess(DataResult<User> model) {

    }

    @Override
    public void getGoldenDetailSuccess(DataResult<ListResponse<GoldenDetai>> model) {

    }

    @Override
    public void getGoodsListSuccess(DataResult<ListResponse<Goods>> model) {

    }

    @Override
    public void submitOrderSuccess(DataResult<Order> model) {

    }

    @Override
    public void getOrderListSuccess(DataResult<ListResponse<Order>> model) {

    }

    @Override
    public void getOrderDetailSuccess(DataResult<Order> model) {

    }
}
