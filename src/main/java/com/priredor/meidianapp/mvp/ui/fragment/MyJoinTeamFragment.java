/*
 * Shows one page-by-page list of teams for the current user and keeps a single PageRequest in step
 * with the list as it refreshes and loads more. The team type comes from the fragment arguments,
 * picks the empty-state text, and is copied into the request with the stored user id before the
 * first fetch. Pull-to-refresh resets the request to page 1, and scrolling to the end asks for the
 * next page. getJoinTeamListSuccess either replaces or appends the rows, and it or errorMessage
 * moves the page index back when a later page fails.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.mvp.contact.UserTeamContact;
import com.priredor.meidianapp.mvp.presenter.UserTeamPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.activity.TeamDetailActivity;
import com.priredor.meidianapp.mvp.ui.adapter.JoinTeamAdapter;
import com.priredor.meidianapp.mvp.ui.view.EmtyView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.HttpException;

import java.util.List;

public class MyJoinTeamFragment extends BaseFragment<UserTeamContact.Presenter> implements UserTeamContact.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Bundle key used by newInstance to store the team type and by bindView to read it back.
     */
    private static final String ARG_PARAM = "param";

    private int teamType;

    private JoinTeamAdapter mAdapter;
    private EmtyView emtyView;

    /**
     * Shared by refresh, load-more and initial fetch; page index starts at 1 and the page size is
     * 10, so one full page is 10 rows.
     */
    private PageRequest pageRequest=new PageRequest(1,10);

    public static MyJoinTeamFragment newInstance(int teamType) {
        MyJoinTeamFragment fragment = new MyJoinTeamFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, teamType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected UserTeamPresenter initPresenter() {
        return new UserTeamPresenter();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // A missing argument falls back to 1, which selects the created-teams empty message below;
        // any other value selects the joined-teams message.
        teamType=getArguments().getInt(ARG_PARAM,1);

        swipeLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_theme_color));

        mAdapter = new JoinTeamAdapter();
        emtyView = new EmtyView(getContext());
        if (teamType==1) emtyView.setvEmptyTextImg("还没有创建团队o(╥﹏╥)o","快去创建吧~",R.mipmap.ic_creat_empty);
        else emtyView.setvEmptyTextImg("还没有加入团队o(╥﹏╥)o","快去加入吧~",R.mipmap.ic_join_empty);
        // The adapter shows this view whenever its data is empty, including after setNewData(null)
        // on an empty first page.
        mAdapter.setEmptyView(emtyView.getContentView());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        // Only the page index is reset; type and user id set in initData stay on the request, so
        // the refresh asks for the same list from page 1.
        swipeLayout.setOnRefreshListener(() -> {
            pageRequest.setPageIndex(1);
            mPresenter.getJoinTeamList(pageRequest);
        });

        // The index is bumped before the request goes out, so a failed load must undo it; see the
        // rollback in getJoinTeamListSuccess and errorMessage.
        mAdapter.setOnLoadMoreListener(() -> {
            pageRequest.setPageIndex(pageRequest.getPageIndex()+1);
            mPresenter.getJoinTeamList(pageRequest);
        }, recyclerView);

        // The clicked row's team id is read from the adapter's current data and opens its detail
        // screen.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> TeamDetailActivity.nativeToTeamDetailActivity(getContext(),mAdapter.getItem(position).getTeamId()));

    }

    @Override
    public void initData() {
        pageRequest.setType(teamType);
        // Falls back to 0 when no user id has been stored.
        pageRequest.setUserId(DataManager.getInstance().getIntegerPre("user_id", 0));

        mPresenter.getJoinTeamList(pageRequest);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_join_team;
    }

    @Override
    public void getJoinTeamListSuccess(DataResult<List<NearByTeam>> response) {
        swipeLayout.setRefreshing(false);
        if (response.isSuccess()){
            if (response.getData()!= null && response.getData().size()>0){
                // The page index still holds the value that was requested, so it tells whether
                // these rows replace the list or extend it.
                if (pageRequest.getPageIndex()==1){
                    mAdapter.setNewData(response.getData());
                    // When page 1 holds fewer rows than fill the screen, load-more is turned off
                    // so it does not fire at once.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }else {
                    mAdapter.addData(response.getData());
                    mAdapter.loadMoreComplete();
                }
            }else{
                // An empty page 1 clears the list so the empty view appears; an empty later page
                // just marks the end, so no more load-more calls follow.
                if (pageRequest.getPageIndex()==1) mAdapter.setNewData(null);
                mAdapter.loadMoreEnd();
            }
        }else{
            showToast(response.getMessage());
            // Example: a failed request for page 3 leaves the index at 2, so the next load-more
            // asks for page 3 again; page 1 is never moved below 1.
            if (pageRequest.getPageIndex()>1) pageRequest.setPageIndex(pageRequest.getPageIndex()-1);
            mAdapter.loadMoreFail();
        }

    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        swipeLayout.setRefreshing(false);
        // Same rollback as a server-side failure, but only for later pages; a failed first page or
        // refresh only stops the spinner.
        if (pageRequest.getPageIndex()>1){
            pageRequest.setPageIndex(pageRequest.getPageIndex()-1);
            mAdapter.loadMoreFail();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the empty view built in bindView.
        emtyView.unBindView();
    }

    @Override
    public void getTeamCountSuccess(DataResult<NearByTeam> rxJoinInResponse) {

    }
}
