/*
 * Shows a paged list of team feedback messages with pull-to-refresh, load-more, an empty view with
 * retry, and a red dot in the host MsgActivity. Every fetch goes through the presenter with the
 * shared pageRequest. getFeedBackListSuccess checks that request's current page index to decide
 * whether to replace or append the results. Refresh and load-more each refuse to start while the
 * other is running, because both move the same page index. Item clicks and type 1 results cast the
 * host to MsgActivity, so the fragment must sit in one.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.TeamFeedBack;
import com.priredor.meidianapp.mvp.contact.FeedBackContact;
import com.priredor.meidianapp.mvp.presenter.FeedBackPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.activity.MsgActivity;
import com.priredor.meidianapp.mvp.ui.activity.TeamFeedBackDetailActivity;
import com.priredor.meidianapp.mvp.ui.adapter.MessageAdapter;
import com.priredor.meidianapp.mvp.ui.view.EmtyView;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.priredor.meidianapp.utils.HttpException;

import java.util.List;

public class MessageFragment extends BaseFragment<FeedBackContact.Presenter> implements FeedBackContact.View,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView vRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout vRefresh;

    private MessageAdapter mAdapter;
    /**
     * The page index starts at 1 with 10 items per page; refresh, retry and load-more all change
     * this one object.
     */
    private PageRequest pageRequest = new PageRequest(1, 10);
    /**
     * Read from the "type" argument and left at 0 when there are no arguments; the value 1 turns
     * on the red dot update and sets the flag passed to the detail screen.
     */
    private int mType;


    @Override
    protected FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        if (args != null) {
            mType = args.getInt("type");
            // The accept type then goes with every request made through pageRequest.
            pageRequest.setAcceptType(mType);
        }
        vRefresh.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        vRefresh.setOnRefreshListener(this);

        vRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        vRecycler.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(getContext(), 16), false));
        vRecycler.setHasFixedSize(true);
        mAdapter = new MessageAdapter();
        EmtyView emptyView = new EmtyView(getContext());
        emptyView.setOnRetryListener(() -> {
            showLoadingDialog("");
            // Retry restarts from page 1, so its result replaces the list instead of being
            // appended.
            pageRequest.setPageIndex(1);
            mPresenter.getFeedBackList(pageRequest);
        });
        mAdapter.setEmptyView(emptyView.getContentView());
        vRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, vRecycler);
    }

    @Override
    public void initData() {
        showLoadingDialog("");
        mPresenter.getFeedBackList(pageRequest);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The flag passed is true only when mType is 1.
        TeamFeedBackDetailActivity.jumpToActivity(mContext, mAdapter.getItem(position).getFeedbackId(), mType == 1);
        // Sets reply state 2 on the item locally and redraws, so the list and the red dot change
        // right away.
        mAdapter.getItem(position).setReplyState(2);
        mAdapter.notifyDataSetChanged();
        ((MsgActivity)getActivity()).setRedVisibility(mAdapter.isSHow());
    }

    @Override
    public void onLoadMoreRequested() {
        // Skipping while a refresh runs keeps load-more from advancing the page index that the
        // refresh has just reset to 1.
        if (vRefresh.isRefreshing()) return;
        pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
        mPresenter.getFeedBackList(pageRequest);
    }

    @Override
    public void onRefresh() {
        // Skipping while load-more runs keeps a refresh from resetting the page index under a
        // pending page request.
        if (mAdapter.isLoading()) return;
        pageRequest.setPageIndex(1);
        mPresenter.getFeedBackList(pageRequest);
    }

    @Override
    public void getFeedBackListSuccess(DataResult<List<TeamFeedBack>> result) {
        vRefresh.setRefreshing(false);
        if (result.isSuccess()) {
            // A first-page result clears the old rows first, so a refresh that returns nothing
            // leaves the list empty and shows the empty view.
            if (pageRequest.getPageIndex() == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            if (result.getData() != null && result.getData().size() > 0) {
                if (pageRequest.getPageIndex() == 1) {
                    mAdapter.setNewData(result.getData());
                    // Keeps load-more from firing when the first page is too short to need
                    // scrolling.
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(result.getData());
                    mAdapter.loadMoreComplete();
                }
            } else {
                // An empty page ends paging.
                mAdapter.loadMoreEnd();
            }
        } else {
            showToast(result.getMessage());
            // Undoes the increment from onLoadMoreRequested: for example, a failed page 3 goes
            // back to 2, so the next load-more asks for 3 again. Page 1 is never lowered.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
        // Only type 1 results update the host's red dot.
        if (mType == 1) {
            ((MsgActivity)getActivity()).setRedVisibility(mAdapter.isSHow());
        }
    }

    @Override
    public void getFeedbackDetailSuccess(DataResult<TeamFeedBack> result) {
    }

    @Override
    public void readFeedbackSuccess(DataResult<String> result) {
    }
    @Override
    public void addFeedback(DataResult<String> result) {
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
