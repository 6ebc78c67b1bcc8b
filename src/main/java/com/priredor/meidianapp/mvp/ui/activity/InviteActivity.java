/*
 * Shows the user's invite code and name in a header above a paged list of invited users. One
 * PageRequest is shared by every call. initData fills in the user id and asks the presenter for
 * page 1. The load-more listener then raises the page index and asks again. The answer arrives in
 * getInviteList, and errorMessage handles network failure. Both read that same page index to
 * decide whether to replace the list, append to it, end it, or step the index back so a retry asks
 * for the same page.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.InviteBean;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.InviteContact;
import com.priredor.meidianapp.mvp.presenter.InvitePresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.InviteAdapter;
import com.priredor.meidianapp.mvp.ui.view.InviteHeadView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.widget.TitleBar;
import com.priredor.meidianapp.utils.HttpException;

/**
 * 邀请好友: my invite code over the friends who registered with it, ten a page.
 */
public class InviteActivity extends BaseActivity<InviteContact.Presenter> implements InviteContact.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InviteAdapter mAdapter;
    private InviteHeadView headView;
    /**
     * Starts at page 1 with a size of 10. This single object is changed in place for every
     * request, so its page index always names the page last asked for.
     */
    private PageRequest pageRequest = new PageRequest(1, 10);

    @Override
    public InvitePresenter initPresenter() {
        return new InvitePresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("邀请好友");
        titleBar.setBottomLineShow(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InviteAdapter();
        headView = new InviteHeadView(this);
        mAdapter.addHeaderView(headView.getContentView());
        recyclerView.setAdapter(mAdapter);
        // Load-more fires when the list is scrolled to its end. Page 1 is loaded by initData, so
        // the first page this asks for is 2.
        mAdapter.setOnLoadMoreListener(() -> {
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getInviteList(pageRequest);
        }, recyclerView);
    }

    @Override
    public void initData() {
        // Falls back to user id 0 when the preference has never been stored.
        pageRequest.setUserId(DataManager.getInstance().getIntegerPre("user_id", 0));
        // No dismiss of this dialog appears in this class, so it is left to the base activity or
        // the presenter.
        showLoadingDialog("");
        mPresenter.getInviteList(pageRequest);
    }

    @Override
    public void getInviteList(DataResult<InviteBean> dataResult) {
        if (!dataResult.isSuccess()) {
            showToast(dataResult.getMessage());
            // For example, a failed page 3 moves the index back to 2, so the next load-more asks
            // for 3 again. A failed page 1 stays at 1.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
            return;
        }
        // The header is refreshed on every successful page, using the user stored as JSON under
        // "user_info".
        User user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        headView.setHeadViewData(dataResult.getData().getInviteCode(), user.getUserName());
        if (pageRequest.getPageIndex() == 1) {
            mAdapter.setNewData(dataResult.getData().getInviteList());
            // Turns load-more off when the first page does not fill the screen, so a short list
            // never triggers a request for page 2.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else if (dataResult.getData().getInviteList().size() > 0) {
            mAdapter.addData(dataResult.getData().getInviteList());
            mAdapter.loadMoreComplete();
        } else {
            // A later page that comes back empty marks the end of the list, and no further loads
            // are offered.
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        headView.unBindView();
    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        // A network error during load-more goes back a page and marks it failed, so it can be retried.
        if (mAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }
}
