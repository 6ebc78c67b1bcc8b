/*
 * Lists pending team-member requests for one audit type, ten per page, with swipe refresh and
 * load-more, and lets the user reject or approve each row. initData reads the type from the
 * fragment arguments and fires the first page request; pageRequest carries the page index and
 * filters for every later request. Each audit sends a JSON body to the presenter and stores the
 * row under that same body in mAudits. auditTeamMemberInfoSuccess uses the body to find the row
 * and removes it once the server confirms.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.TeamManger;
import com.priredor.meidianapp.mvp.bean.TeamType;
import com.priredor.meidianapp.mvp.contact.TeamContact;
import com.priredor.meidianapp.mvp.presenter.TeamPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.TeamManagerAdapter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.HttpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeamManagerFragment extends BaseFragment<TeamContact.Presenter> implements TeamContact.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Read from the "type" argument and left at 0 when there are no arguments; it is sent as the
     * audit type filter.
     */
    private int mType;
    private TeamManagerAdapter mAdapter;
    /**
     * Keyed by the exact body object passed to the presenter, which hands it back to
     * auditTeamMemberInfoSuccess.
     */
    private final Map<RequestBody, TeamManger> mAudits = new HashMap<>();
    /**
     * Starts at page 1 with size 10; the 10 must match the threshold in onLoadMoreRequested.
     */
    private PageRequest pageRequest = new PageRequest(1, 10);//分页

    @Override
    protected TeamPresenter initPresenter() {
        return new TeamPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_team_manager;
    }

    @Override
    public void initData() {
        if (args != null) {
            mType = args.getInt("type");
        }
        pageRequest.setTeamSelAuditType(mType);
        pageRequest.setUserId(DataManager.getInstance().getIntegerPre("user_id", 0));
        // The spinner is cleared by the list callback or by errorMessage.
        refresh.setRefreshing(true);
        mPresenter.getTeamManagerList(pageRequest);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        refresh.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        refresh.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setHasFixedSize(true);
        mAdapter = new TeamManagerAdapter();
        // An empty 16dp header view adds top spacing above the first row.
        View view2 = new View(getContext());
        view2.setMinimumHeight(DensityUtil.dip2px(getContext(), 16));
        mAdapter.addHeaderView(view2);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Fast repeat taps are ignored, so one tap sends one audit.
            if (!DoubleUtils.isFastDoubleClick()) {
                JSONObject ob = new JSONObject();
                // Each audit remembers its own row; the success callback removes that row.
                RequestBody body;
                ob.put("userId", mAdapter.getItem(position).getUserId());
                ob.put("teamId", mAdapter.getItem(position).getTeamId());
                switch (view1.getId()) {
                    case R.id.btn_left:
                        // The two buttons differ only in the teamMemberState sent: 4 for the left
                        // button, 1 for the right.
                        ob.put("teamMemberState", 4);
                        body = RequestBody.create(MediaType.parse("application/json"), ob.toString());
                        mAudits.put(body, mAdapter.getItem(position));
                        mPresenter.auditTeamMemberInfo(body);
                        break;
                    case R.id.btn_right:
                        ob.put("teamMemberState", 1);
                        body = RequestBody.create(MediaType.parse("application/json"), ob.toString());
                        mAudits.put(body, mAdapter.getItem(position));
                        mPresenter.auditTeamMemberInfo(body);
                        break;
                }
            }
        });
    }

    @Override
    public void getSelectTeamsListSuccess(DataResult<List<TeamType>> result) {

    }

    @Override
    public void onRefresh() {
        // Ignored while a load-more is pending, so the page index isn't reset under it.
        if (mAdapter.isLoading()) {
            return;
        }
        pageRequest.setPageIndex(1);
        mPresenter.getTeamManagerList(pageRequest);
    }

    @Override
    public void onLoadMoreRequested() {
        if (refresh.isRefreshing()) {
            return;
        }
        // A first page with fewer than 10 rows means there is no second page; otherwise the index
        // advances and the next page is requested.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getTeamManagerList(pageRequest);
        }
    }

    @Override
    public void getTeamManagerListtSuccess(DataResult<List<TeamManger>> result) {
        refresh.setRefreshing(false);
        if (result.isSuccess()) {
            if (null != result.getData() && result.getData().size() > 0) {
                // Page 1 replaces the rows; later pages append to them.
                if (pageRequest.getPageIndex() == 1) {
                    mAdapter.setNewData(result.getData());//设置新数据
                    mAdapter.disableLoadMoreIfNotFullPage();//禁用加载更多
                } else {
                    mAdapter.addData(result.getData());//添加数据
                    mAdapter.loadMoreComplete();//完成加载
                }
            } else {
                // An empty result on any page ends load-more and leaves the current rows as they
                // are.
                mAdapter.loadMoreEnd();//加载更多结束
            }
        } else {
            showToast(result.getMessage());
            // Rolls the index back so the next load-more retries the same page.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void auditTeamMemberInfoSuccess(RequestBody body, DataResult<String> result) {
        // The entry is removed whatever the result, so each body is matched only once.
        TeamManger row = mAudits.remove(body);
        if (result.isSuccess()) {
            // The row leaves the list only after the server confirms the audit, found where it
            // stands now, as other rows may have gone meanwhile.
            int position = mAdapter.getData().indexOf(row);
            // Removal is skipped when the row is no longer in the list.
            if (position >= 0) {
                mAdapter.remove(position);
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        refresh.setRefreshing(false);
        // A failed page request rolls the index back and marks the load-more as failed, so it can
        // be retried.
        if (mAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }
}
