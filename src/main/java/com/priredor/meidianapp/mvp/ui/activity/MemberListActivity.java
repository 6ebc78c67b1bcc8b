/*
 * Lists a team's members in pages of 20 and lets a leader remove a member with the row's exit
 * button. Here the page index holds the page last requested: load-more increments it before
 * asking, and it is decremented on failure. Refresh and load-more each give way to the other while
 * one is running, so the shared PageRequest is never used by both at once. Removal remembers the
 * tapped row and deletes it only after the server reports success.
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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MemberBean;
import com.priredor.meidianapp.mvp.contact.TeamMemberContact;
import com.priredor.meidianapp.mvp.presenter.TeamMemberPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.MemberListAdapter;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MemberListActivity extends BaseActivity<TeamMemberContact.Presenter> implements TeamMemberContact.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler)
    RecyclerView vRecycler;
    private ArrayList<MemberBean> mList = new ArrayList<>();
    private MemberListAdapter mAdapter;
    private int mTeamId;
    /**
     * Passed to the adapter, which uses it for leader-only row controls.
     */
    private boolean mIsLeader;   //是否是队长
    private int kictOutPosition;
    /**
     * Page 1 with 20 rows per page; the team id is added in initData.
     */
    private PageRequest pageRequest = new PageRequest(1, 20);

    /**
     * Static launcher; the two extras are read back by these same keys in bindView.
     */
    public static void nativeToMemberListActivity(Context context, int teamId, boolean isLeader) {
        Intent intent = new Intent(context, MemberListActivity.class);
        intent.putExtra("isLeader", isLeader);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected TeamMemberPresenter initPresenter() {
        return new TeamMemberPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_member_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("团队成员");
        // Falls back to team 0 and non-leader when the extras are missing.
        mTeamId = getIntent().getIntExtra("teamId", 0);
        mIsLeader = getIntent().getBooleanExtra("isLeader", false);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_theme_color));
        swipeLayout.setOnRefreshListener(() -> {
            // A refresh is ignored while load-more is running, because both change the same
            // pageRequest.
            if (mAdapter.isLoading()) return;
            pageRequest.setPageIndex(1);
            mPresenter.getTeamMemberList(pageRequest);
        });
        mAdapter = new MemberListAdapter(mList);
        mAdapter.setIsLeader(mIsLeader);
        mAdapter.setOnLoadMoreListener(() -> {
            if (swipeLayout.isRefreshing()) return;
            // Compares the total loaded so far with one page. Example: 12 members on page 1 is
            // under 20, so loading ends without a request. After a full first page the total is at
            // least 20, so this check no longer stops load-more, and an empty page ends it
            // instead.
            if (mAdapter.getData().size() < pageRequest.getPageSize()) {
                mAdapter.loadMoreEnd();
                return;
            }
            // Increment first, so the request asks for the next page; failure paths roll this
            // back.
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getTeamMemberList(pageRequest);
        }, vRecycler);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.tv_exit) {
                // Stored because the success callback receives only the result, not the row that
                // was tapped.
                kictOutPosition = position;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", mAdapter.getItem(position).getUserId());
                jsonObject.put("teamId", mTeamId);
                // Sends a JSON body of userId and teamId to the presenter.
                mPresenter.kickOutTeamMember(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
            }
        });
        vRecycler.setLayoutManager(new LinearLayoutManager(this));
        vRecycler.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(this, 5), false));
        vRecycler.setHasFixedSize(true);
        vRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Uses mTeamId as read in bindView, so that method must have run first.
        pageRequest.setTeamId(mTeamId);
        mPresenter.getTeamMemberList(pageRequest);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, UserActivity.class);
        // Opens the profile of the tapped member, keyed by user id.
        intent.putExtra("user_id", mAdapter.getItem(position).getUserId());
        startActivity(intent);
    }

    @Override
    public void getSignUpLisSuccess(DataResult<ListResponse<MemberBean>> result) {

    }

    @Override
    public void getCheckInMemberListSuccess(DataResult<ListResponse<MemberBean>> result) {

    }

    @Override
    public void getTeamMemberListSuccess(DataResult<List<MemberBean>> result) {
        swipeLayout.setRefreshing(false);
        if (result.isSuccess()) {
            if (result.getData() != null && result.getData().size() > 0) {
                if (pageRequest.getPageIndex() == 1) {
                    // Page 1 replaces the list; the next call turns load-more off when the rows do
                    // not fill the screen.
                    mAdapter.setNewData(result.getData());
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(result.getData());
                    mAdapter.loadMoreComplete();
                }
            } else {
                // An empty page ends load-more, and the index stays on that empty page.
                mAdapter.loadMoreEnd();
            }
        } else {
            showToast(result.getMessage());
            if (pageRequest.getPageIndex() > 1) {
                // Rolling back lets the next load-more retry the same page. Example: page 3 fails,
                // the index returns to 2, and the next load-more asks for 3 again.
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void kickOutTeamMemberSuccess(DataResult<String> result) {
        if (result.isSuccess()) {
            // Removes the row remembered when the exit button was tapped.
            mAdapter.remove(kictOutPosition);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void errorMessage(HttpException ex) {
        super.errorMessage(ex);
        swipeLayout.setRefreshing(false);
        // The index is rolled back only when a load-more was running; a refresh error leaves it at
        // 1.
        if (mAdapter.isLoading()) {
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }
}
