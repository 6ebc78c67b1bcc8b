/*
 * Lists the members who checked in to one activity, ten per page. bindView reads the leader flag
 * and activity id from the extras and the user id from DataManager preferences. It also builds the
 * adapter with pull-to-refresh and load-more lambdas. initData creates the shared PageRequest and
 * asks for page 1, which the lambdas later reuse. getCheckInMemberListSuccess and errorMessage
 * fill the list or roll the page back, and the other TeamMemberContact callbacks do nothing.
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

/**
 * 打卡人员列表
 */
public class CheckInListActivity extends BaseActivity<TeamMemberContact.Presenter> implements TeamMemberContact.View {

    @BindView(R.id.recycler)
    RecyclerView vRecycler;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private PageRequest pageRequest;
    /**
     * Starts empty and is handed to the adapter as its initial data.
     */
    private ArrayList<MemberBean> mList = new ArrayList<>();
    private int mActivityId;
    private boolean mIsLeader;
    private MemberListAdapter mAdapter;
    private int mUserId;

    @Override
    protected TeamMemberPresenter initPresenter() {
        return new TeamMemberPresenter();
    }

    /**
     * Only the leader flag and activity id travel as extras; the user id is read from preferences
     * in bindView.
     */
    public static void nativeToSignUpListActivity(Context context, boolean isLeader, int activityId) {
        Intent intent = new Intent(context, CheckInListActivity.class);
        intent.putExtra("isLeader", isLeader);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_signup;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Defaults to 0 when no user id is stored.
        mUserId = DataManager.getInstance().getIntegerPre("user_id", 0);
        mIsLeader = getIntent().getBooleanExtra("isLeader", false);
        mActivityId = getIntent().getIntExtra("activityId", 0);
        titleBar.setTitle("签到列表");
        titleBar.setBottomLineShow(true);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_theme_color));
        // Skipped while load-more is running; otherwise it restarts at page 1 with the same
        // request object.
        swipeLayout.setOnRefreshListener(() -> {
            if (mAdapter.isLoading()) return;
            pageRequest.setPageIndex(1);
            mPresenter.getCheckInMemberList(pageRequest);
        });
        vRecycler.setLayoutManager(new LinearLayoutManager(this));
        vRecycler.addItemDecoration(new SpacingDecoration(
                0, DensityUtil.dip2px(this, 5.0F), false));
        vRecycler.setHasFixedSize(true);
        mAdapter = new MemberListAdapter(mList);
        mAdapter.setAdapterType(1);
        mAdapter.setIsLeader(mIsLeader);
        mAdapter.setOnLoadMoreListener(() -> {
            if (swipeLayout.isRefreshing()) return;
            // Fewer rows than one page (say 6 < 10) means the first page was already short, so
            // paging stops without a request.
            if (mAdapter.getData().size() < pageRequest.getPageSize()) {
                mAdapter.loadMoreEnd();
                return;
            }
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getCheckInMemberList(pageRequest);
        }, vRecycler);
        vRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Page 1 with 10 rows per page; the lambdas from bindView read this object, so it must
        // exist before the user can refresh or scroll.
        pageRequest = new PageRequest(1, 10);
        pageRequest.setUserId(mUserId);
        pageRequest.setActivityId(mActivityId);
        mPresenter.getCheckInMemberList(pageRequest);
    }

    /**
     * This screen only asks for check-in members, so these contract callbacks have nothing to do.
     */
    @Override
    public void getTeamMemberListSuccess(DataResult<List<MemberBean>> result) {

    }

    @Override
    public void kickOutTeamMemberSuccess(DataResult<String> result) {

    }

    @Override
    public void getSignUpLisSuccess(DataResult<ListResponse<MemberBean>> result) {

    }

    @Override
    public void getCheckInMemberListSuccess(DataResult<ListResponse<MemberBean>> result) {
        swipeLayout.setRefreshing(false);
        if (result.isSuccess()) {
            if (result.getData().getItems() != null && result.getData().getItems().size() > 0) {
                if (pageRequest.getPageIndex() == 1) {
                    mAdapter.setNewData(result.getData().getItems());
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
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        // Stopping the spinner here keeps a failed pull-to-refresh from leaving it running; during
        // load-more the page index steps back one so the retry repeats that page.
        swipeLayout.setRefreshing(false);
        if (mAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }
}
