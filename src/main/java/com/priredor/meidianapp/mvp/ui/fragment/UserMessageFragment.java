/*
 * Lists one user's notifications of a single msgType, taken from the "type" argument. It supports
 * pull-to-refresh, paging ten items per request, and an empty view with retry. initData builds
 * pageRequest and loads page 1; refresh and retry reset to page 1, and load-more advances the
 * page. getUserNoticeList replaces the list for page 1 and appends for later pages. A failed
 * load-more steps the page index back, so the next attempt asks for the same page.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.UserMessageBean;
import com.priredor.meidianapp.mvp.contact.UserNotificationContact;
import com.priredor.meidianapp.mvp.presenter.UserNotificationPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.InformationAdapter;
import com.priredor.meidianapp.mvp.ui.view.EmtyView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;

public class UserMessageFragment extends BaseFragment<UserNotificationContact.Presenter> implements UserNotificationContact.View {

    @BindView(R.id.information_recyclerView)
    RecyclerView informationRecyclerView;
    @BindView(R.id.swipe_userMessage)
    SwipeRefreshLayout swipeUserMessage;

    InformationAdapter systemNotificationAdapter;
    /**
     * Shared by refresh, retry and load-more; its pageIndex is the page most recently requested.
     * It is created in initData, which must run before any of those listeners fire.
     */
    PageRequest pageRequest;
    private EmtyView emtyView;

    @Override
    public UserNotificationPresenter initPresenter() {
        return new UserNotificationPresenter();
    }

    private int type;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getContext());
        informationRecyclerView.setLayoutManager(myLinearLayoutManager);
        systemNotificationAdapter = new InformationAdapter();
        emtyView = new EmtyView(getContext());
        emtyView.setEmtyText(getString(R.string.empty_msg));
        // Unlike pull-to-refresh, retry shows a loading dialog before restarting at page 1.
        emtyView.setOnRetryListener(() -> {
            showLoadingDialog("");
            pageRequest.setPageIndex(1);
            mPresenter.getUserNoticeList(pageRequest);
        });
        systemNotificationAdapter.setEmptyView(emtyView.getContentView());
        systemNotificationAdapter.bindToRecyclerView(informationRecyclerView);
        informationRecyclerView.setAdapter(systemNotificationAdapter);

        swipeUserMessage.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        swipeUserMessage.setOnRefreshListener(() -> {
            // Skipped while a load-more is in flight, so the two never change pageIndex at the
            // same time.
            if (systemNotificationAdapter.isLoading()) {
                return;
            }
            pageRequest.setPageIndex(1);
            mPresenter.getUserNoticeList(pageRequest);
        });

        systemNotificationAdapter.setOnLoadMoreListener(() -> {
            if (swipeUserMessage.isRefreshing()) {
                return;
            }
            // Fewer than 10 loaded items means the first page was short, so no further page
            // exists. For example, with 7 items, loading ends without a request.
            if (systemNotificationAdapter.getData().size() < 10) {
                systemNotificationAdapter.loadMoreEnd();
            } else {
                pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
                mPresenter.getUserNoticeList(pageRequest);
            }


        }, informationRecyclerView);
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type");
        pageRequest = new PageRequest();
        pageRequest.setPageIndex(1);
        pageRequest.setPageSize(10);
        pageRequest.setMsgType(type);
        // The user id comes from the "user_id" preference, or 0 when that preference is absent.
        pageRequest.setUserId(DataManager.getInstance().getIntegerPre("user_id", 0));
        mPresenter.getUserNoticeList(pageRequest);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_user_message;
    }

    @Override
    public void getUserNoticeList(DataResult<ListResponse<UserMessageBean>> rs) {
        swipeUserMessage.setRefreshing(false);
        if (rs.isSuccess()) {
            // An empty page ends load-more and leaves the adapter's current items unchanged, even
            // on page 1.
            if (rs.getData().getItems() != null && rs.getData().getItems().size() > 0) {
                if (pageRequest.getPageIndex() == 1) {
                    systemNotificationAdapter.setNewData(rs.getData().getItems());
                    // When page 1 does not fill the screen, load-more is switched off for it.
                    systemNotificationAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    systemNotificationAdapter.addData(rs.getData().getItems());
                    systemNotificationAdapter.loadMoreComplete();
                }
            } else {
                systemNotificationAdapter.loadMoreEnd();
            }
        } else {
            showToast(rs.getMessage());
            // Undoes the increment made by load-more so the failed page is asked for again; page 1
            // is never stepped below 1.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            systemNotificationAdapter.loadMoreFail();
        }
    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        swipeUserMessage.setRefreshing(false);
        // Only a failed load-more steps the page back; a failed refresh stays at page 1.
        if (systemNotificationAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            systemNotificationAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the empty view's bindings when the fragment is destroyed.
        emtyView.unBindView();
    }
}
