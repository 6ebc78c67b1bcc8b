/*
 * Shows a paged, pull-to-refresh list of members signed up for one activity, loaded through the
 * presenter with one shared PageRequest. A caller opens the screen with
 * nativeToSignUpListActivity, passing the leader flag and activity id as extras. bindView reads
 * those extras and wires the list; initData then builds the request from them and asks for the
 * first page. Refresh resets the page index and load-more advances it. getSignUpLisSuccess fills
 * the adapter, or on failure it and errorMessage step the index back so a retry asks for the same
 * page again.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MemberBean;
import com.priredor.meidianapp.mvp.contact.TeamMemberContact;
import com.priredor.meidianapp.mvp.presenter.TeamMemberPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.MemberListAdapter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SignUpListActivity extends BaseActivity<TeamMemberContact.Presenter> implements TeamMemberContact.View {
    @BindView(R.id.recycler)
    RecyclerView vRecycler;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private ArrayList<MemberBean> mList = new ArrayList<>();
    private MemberListAdapter mAdapter;
    /**
     * mUserId comes from stored preferences and mActivityId from the launching intent; both fall
     * back to 0 when absent.
     */
    private int mUserId, mActivityId;
    /**
     * One request object is reused for every call, and its page index is the only record of the
     * last page asked for, so refresh, load-more and the failure paths all change it in place.
     */
    private PageRequest pageRequest;
    private boolean mIsLeader;

    @Override
    protected TeamMemberPresenter initPresenter() {
        return new TeamMemberPresenter();
    }

    /**
     * The extra keys here must match the ones bindView reads, or the screen silently gets the
     * defaults false and 0.
     */
    public static void nativeToSignUpListActivity(Context context, boolean isLeader, int activityId) {
        Intent intent = new Intent(context, SignUpListActivity.class);
        intent.putExtra("isLeader", isLeader);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mUserId = DataManager.getInstance().getIntegerPre("user_id", 0);
        mIsLeader = getIntent().getBooleanExtra("isLeader", false);
        mActivityId = getIntent().getIntExtra("activityId", 0);
        titleBar.setTitle("报名列表");
        titleBar.setBottomLineShow(true);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_theme_color));
        // A refresh is ignored while a load-more is in flight, so the two cannot both move the
        // shared page index; otherwise it goes back to page 1 and reloads.
        swipeLayout.setOnRefreshListener(() -> {
            if (mAdapter.isLoading()) {
                return;
            }
            pageRequest.setPageIndex(1);
            mPresenter.getSignUpList(pageRequest);
        });
        vRecycler.setLayoutManager(new LinearLayoutManager(this));
        vRecycler.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(this, 5.0f), false));
        vRecycler.setHasFixedSize(true);
        mAdapter = new MemberListAdapter(mList);
        mAdapter.setAdapterType(2);
        mAdapter.setIsLeader(mIsLeader);
        // Load-more is skipped during a refresh. When the adapter holds fewer items than one page
        // size (say 7 with a size of 10), there can be no further page, so the list is ended;
        // otherwise the index moves up, for example from 1 to 2, and the next page is requested.
        mAdapter.setOnLoadMoreListener(() -> {
            if (swipeLayout.isRefreshing()) {
                return;
            }
            if (mAdapter.getData().size() < pageRequest.getPageSize()) {
                mAdapter.loadMoreEnd();
            } else {
                pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
                mPresenter.getSignUpList(pageRequest);
            }
        }, vRecycler);
        // Only taps on the tv_exit child of a row react, opening CheckInDetailActivity for that
        // row's user and activity type within this activity.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.tv_exit) {
                CheckInDetailActivity.nativeToCheckInDetailActivity(SignUpListActivity.this, mAdapter.getItem(position).getUserId(), mActivityId, mAdapter.getItem(position).getActivityType(), false);
            }
        });
        vRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // This must run after bindView, because it copies the user and activity ids that bindView
        // read.
        pageRequest = new PageRequest(1, 10);
        pageRequest.setUserId(mUserId);
        pageRequest.setActivityId(mActivityId);
        mPresenter.getSignUpList(pageRequest);
    }

    @Override
    public void getTeamMemberListSuccess(DataResult<List<MemberBean>> result) {

    }

    @Override
    public void getCheckInMemberListSuccess(DataResult<ListResponse<MemberBean>> result) {

    }

    @Override
    public void getSignUpLisSuccess(DataResult<ListResponse<MemberBean>> result) {
        // The refresh spinner is stopped whatever the outcome.
        swipeLayout.setRefreshing(false);
        if (result.isSuccess()) {
            if (result.getData().getItems() != null && result.getData().getItems().size() > 0) {
                // Page 1, from the first load or a refresh, replaces the whole list and turns
                // load-more off when that page does not fill the screen; later pages are appended
                // and load-more is reopened.
                if (pageRequest.getPageIndex() == 1) {
                    mAdapter.setNewData(result.getData().getItems());
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(result.getData().getItems());
                    mAdapter.loadMoreComplete();
                }
            } else {
                // A null or empty item list marks the end of the list and leaves the shown data
                // unchanged.
                mAdapter.loadMoreEnd();
            }
        } else {
            // On a failed result the index is rolled back, so a failure on page 3 returns it to 2
            // and the next load-more asks for page 3 again; page 1 stays at 1.
            showToast(result.getMessage());
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void errorMessage(HttpException exception) {
        super.errorMessage(exception);
        swipeLayout.setRefreshing(false);
        // pageRequest is null if an error arrives before initData has run. The rollback and
        // loadMoreFail happen only beyond page 1, so a failed first load or refresh only stops the
        // spinner.
        if (pageRequest != null && pageRequest.getPageIndex() > 1) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void kickOutTeamMemberSuccess(DataResult<String> response) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_signup;
    }
}
