/*
 * Drives the welfare screen: a two-column goods grid under a header, pull-to-refresh, paged
 * load-more and a score exchange popup. Each resume or refresh re-reads the user id, reloads the
 * account info and restarts the goods list at page one. Load-more raises the page in the shared
 * requstBody and lowers it again on failure. Account answers update the header, the exchange popup
 * title and the stored future_coin value. A successful exchange reloads the account and shows the
 * result popup.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.GoldenDetai;
import com.priredor.meidianapp.mvp.bean.Goods;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.Order;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.WelfareContact;
import com.priredor.meidianapp.mvp.presenter.WelfarePresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;
import com.priredor.meidianapp.mvp.ui.adapter.WelfareAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewExchange;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewWelfare;
import com.priredor.meidianapp.mvp.ui.view.WelfareHeadView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.widget.CustomLoadMoreView;
import com.priredor.meidianapp.widget.WrapContentGridLayoutManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WelfareFragment extends BaseFragment<WelfareContact.Presenter> implements WelfareContact.View {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.bar_view)
    View bar_view;
    private boolean mIsRefreshing = false;

    private WelfareHeadView mHeandView;
    WelfareAdapter mAdapter;
    /**
     * Holds the shared paging state; its page index tells getGoodsListSuccess whether an answer
     * replaces the list or extends it.
     */
    private PageRequest requstBody;
    public PopViewWelfare popViewWelfare;
    public PopViewExchange popViewExchange;
    private User user;
    /**
     * Read again from preferences before each account request; it is 0 when no user_id is stored.
     */
    private int userId;

    public static WelfareFragment newInstance() {
        return new WelfareFragment();
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(bar_view).init();
        // The header receives this fragment, and its unBindView is called in onDestroyView.
        mHeandView = new WelfareHeadView(this);
        swipe.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        popViewWelfare = new PopViewWelfare(getActivity());
        popViewExchange = new PopViewExchange(getActivity());
        //兑换
        popViewExchange.setOnExchangeListener(future -> {
            // Sends the chosen amount as a long getFutureCoin and the current userId as a JSON
            // request body.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("getFutureCoin", Long.valueOf(future));
            jsonObject.put("userId", Integer.valueOf(userId));
             mPresenter.exchangeScore(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        });

        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(getContext(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new WelfareAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.bindToRecyclerView(recyclerview);
        mAdapter.addHeaderView(mHeandView.getContentView());
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> JumpManager.jumnpToGoodsDetail(getContext(), mAdapter.getItem(position).getGoodsId()));
        swipe.setOnRefreshListener(() -> {
            getUserInfo();
            requstBody.setPageIndex(1);
            mPresenter.getGoodsList(requstBody);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // For example, after page 2 has loaded, the next load asks for page 3; a failed answer
            // puts the index back to 2.
            requstBody.setPageIndex(requstBody.getPageIndex() + 1);
            mPresenter.getGoodsList(requstBody);
        }, recyclerview);
        userId = DataManager.getInstance().getIntegerPre("user_id", 0);
        // Created last in bindView; the refresh and load-more lambdas above read it only when they
        // fire, not when they are registered.
        requstBody = new PageRequest(1, 10, 0, 0, userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        // Resuming restarts at page one, so a non-empty answer replaces the list instead of
        // appending to it.
        requstBody.setPageIndex(1);
        mPresenter.getGoodsList(requstBody);
    }

    private void getUserInfo() {
        // Read again on each call, so a user id stored since the last request is picked up.
        userId = DataManager.getInstance().getIntegerPre("user_id", 0);
        mPresenter.getAccountInfo(new UserScoreRequest(userId));
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_welfare;
    }

    @Override
    public void initData() {

    }

    @Override
    public WelfarePresenter initPresenter() {
        return new WelfarePresenter();
    }

    @OnClick(R.id.img_right)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_right) {
            JumpManager.jumnpToMyOrder(getContext());
        }
    }

    @Override
    public void getOrderDetailSuccess(DataResult<Order> responseBeanDataResult) {

    }

    @Override
    public void getAccountInfoSuccess(DataResult<User> responseBeanDataResult) {
        if (responseBeanDataResult.isSuccess()) {
            user = responseBeanDataResult.getData();
            if (user != null) {
                // Caches the account's future coin total in preferences under future_coin, then
                // uses the user's integral as the title of the exchange popup.
                DataManager.getInstance().setIntegerPre("future_coin", user.getGetFutureCoin());
                popViewExchange.setTitle(user.getMyIntegral());
                mHeandView.setHeadViewData(user);
            }
        }else{
            // A failed account call ends the refresh spinner; after a successful one, the goods
            // answer ends it.
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void getGoodsDetailSuccess(DataResult<Goods> responseBeanDataResult) {

    }

    @Override
    public void getGoodsListSuccess(DataResult<ListResponse<Goods>> listResponseDataResult) {
        // Every goods answer ends the pull-to-refresh spinner, whether it succeeds or fails.
        swipe.setRefreshing(false);
        if (listResponseDataResult.isSuccess()) {
            if (listResponseDataResult.getData().getItems() != null && listResponseDataResult.getData().getItems().size() > 0) {
                // Page one replaces the rows and turns load-more off if they don't fill the list;
                // later pages append their rows and complete the pending load.
                if (requstBody.getPageIndex() == 1) {
                    mAdapter.setNewData(listResponseDataResult.getData().getItems());
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(listResponseDataResult.getData().getItems());
                    mAdapter.loadMoreComplete();
                }
            } else {
                // An empty item list marks the end, so no further pages are requested.
                mAdapter.loadMoreEnd();
            }

        } else {
            showToast(listResponseDataResult.getMessage());
            // Undoes the increment from load-more so that a retry asks for the same page; page one
            // is never lowered.
            if (requstBody.getPageIndex() > 1) {
                requstBody.setPageIndex(requstBody.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getGoldenDetailSuccess(DataResult<ListResponse<GoldenDetai>> listResponseDataResult) {

    }

    @Override
    public void submitOrderSuccess(DataResult<Order> responseBeanDataResult) {

    }

    @Override
    public void getOrderListSuccess(DataResult<ListResponse<Order>> listResponseDataResult) {

    }
    @Override
    public void exchangeScoreSuccess(DataResult<User> userDataResult) {
        if (userDataResult.isSuccess()){
            getUserInfo();
            // Uses the future coin figure returned by the exchange as the title of the result
            // popup while the account reload runs.
            popViewWelfare.setTitle(userDataResult.getData().getGetFutureCoin());
            popViewWelfare.showPopView();
        }else {
            showToast(userDataResult.getMessage());
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHeandView.unBindView();
    }

    @Override
    public void errorMessage(HttpException httpException) {
        super.errorMessage(httpException);
        // Network errors also end the refresh spinner, and fail a pending load-more.
        swipe.setRefreshing(false);
        if (mAdapter.isLoading()) {
            requstBody.setPageIndex(requstBody.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }
}
