/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, fetched through
 * WelfarePresenter. One PageRequest, created at the end of bindView with the stored user id, is
 * reused by every request: refresh sets its page index to 1, load-more increments it, and a failed
 * load rolls it back. getOrderListSuccess replaces the list for page 1 and appends the items of
 * later pages. errorMessage handles transport failures the same way as an unsuccessful result.
 * Tapping an order passes it to JumpManager.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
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
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.OrderAdapter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.priredor.meidianapp.widget.TitleBar;

public class OrderActivity extends BaseActivity<WelfareContact.Presenter> implements WelfareContact.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private OrderAdapter mAdapter;
    /**
     * Shared by the refresh and load-more listeners, which dereference it only when triggered. It
     * is assigned later in bindView, before any listener can run on the UI thread.
     */
    private PageRequest requstBody;
    private int userId;

    @Override
    public WelfarePresenter initPresenter() {
        return new WelfarePresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * These WelfareContact.View callbacks leave this screen unchanged.
     */
    @Override
    public void getGoodsListSuccess(DataResult<ListResponse<Goods>> result) {

    }

    @Override
    public void getGoodsDetailSuccess(DataResult<Goods> result) {

    }

    @Override
    public void getGoldenDetailSuccess(DataResult<ListResponse<GoldenDetai>> result) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        titleBar.setTitle("我的订单");
        swipe.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_theme_color));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(this, 5), false));
        mAdapter = new OrderAdapter();
        recyclerview.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerview);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Order bean = mAdapter.getItem(position);
            JumpManager.jumnpToSubmitOrderSuccess(this, bean);
        });
        // Load-more asks for the next page by raising the shared page index before the request;
        // for example, after page 2 is shown it requests page 3.
        mAdapter.setOnLoadMoreListener(() -> {
            requstBody.setPageIndex(requstBody.getPageIndex() + 1);
            mPresenter.getOrderList(requstBody);
        }, recyclerview);
        swipe.setOnRefreshListener(() -> {
            requstBody.setPageIndex(1);
            mPresenter.getOrderList(requstBody);
        });
        userId = DataManager.getInstance().getIntegerPre("user_id", 0);
        // Built after the listeners are registered and before the first fetch; the user id is 0
        // when the preference is absent.
        requstBody = new PageRequest(1, 10, 0, 0, userId);
        mPresenter.getOrderList(requstBody);
    }


    @Override
    public void exchangeScoreSuccess(DataResult<User> result) {

    }

    @Override
    public void getOrderListSuccess(DataResult<ListResponse<Order>> result) {
        // The refresh spinner is stopped for every reply, whether it succeeded or not.
        swipe.setRefreshing(false);
        if (result.isSuccess()) {
            // An empty or null item list, on any page, only ends load-more and leaves the items
            // already shown unchanged.
            if (result.getData().getItems() != null && result.getData().getItems().size() > 0) {
                if (requstBody.getPageIndex() == 1) {
                    mAdapter.setNewData(result.getData().getItems());
                    // A first page that does not fill the list turns load-more off, so no extra
                    // page request follows.
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(result.getData().getItems());
                    mAdapter.loadMoreComplete();
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            showToast(result.getMessage());
            // Rolls the page index back so the next load-more retries the same page: a failed
            // request for page 3 resets it to 2, and the next scroll asks for 3 again. Page 1 is
            // never lowered.
            if (requstBody.getPageIndex() > 1) {
                requstBody.setPageIndex(requstBody.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getOrderDetailSuccess(DataResult<Order> result) {

    }

    @Override
    public void submitOrderSuccess(DataResult<Order> result) {

    }

    @Override
    public void getAccountInfoSuccess(DataResult<User> result) {

    }

    @Override
    public void errorMessage(HttpException e) {
        // Mirrors the failure branch of getOrderListSuccess; the null check guards an error
        // delivered before requstBody is assigned.
        super.errorMessage(e);
        swipe.setRefreshing(false);
        if (requstBody != null && requstBody.getPageIndex() > 1) {
            requstBody.setPageIndex(requstBody.getPageIndex() - 1);
        }
        mAdapter.loadMoreFail();
    }
}
