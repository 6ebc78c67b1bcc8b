/*
 * Lists HdBean items that the current user started or joined, chosen by an int argument, with
 * pull-to-refresh, load-more and an empty view that matches the type. bindView reads the type and
 * wires refresh and load-more to set pageRequest's page index before each presenter call. initData
 * adds the type and the stored user id, then fetches. getMyHdListSuccess replaces the list on page
 * 1, appends on later pages, and steps the page back when the response fails. Instances should
 * come from newInstance, because bindView reads the argument bundle without a null check.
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
import com.priredor.meidianapp.mvp.bean.HdBean;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.contact.HdContact;
import com.priredor.meidianapp.mvp.presenter.HdPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.MyHdAdapter;
import com.priredor.meidianapp.mvp.ui.view.EmtyView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.priredor.meidianapp.utils.HttpException;

/**
 * 我发起/参加的活动
 * Use the {@link MyJoinHdFragment#newInstance} factory method to create an instance.
 */
public class MyJoinHdFragment extends BaseFragment<HdContact.Presenter> implements HdContact.View {
    /**
     * Argument key that holds the activity type.
     */
    private static final String ARG_PARAM = "param";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * 1 means items the user started; any other value shows the joined texts.
     */
    private int activityType;



    private MyHdAdapter mAdapter;
    /**
     * Starts at page 1 with 10 items per page, shared by refresh, load-more and the result
     * handler.
     */
    private PageRequest pageRequest = new PageRequest(1, 10);
    private EmtyView emtyView;
    public MyJoinHdFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @param param activity type, 1 for activities started by the user.
     * @return A new instance of fragment MyJoinHdFragment.
     */
    public static MyJoinHdFragment newInstance(int param) {
        MyJoinHdFragment fragment = new MyJoinHdFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HdPresenter initPresenter() {
        return new HdPresenter();
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // A missing key defaults to 1, but a missing arguments bundle would throw here.
        activityType = getArguments().getInt(ARG_PARAM, 1);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_theme_color));
        mAdapter = new MyHdAdapter();
        mAdapter.setShowTop(true);
        emtyView = new EmtyView(getContext());
        // The two types differ only in the empty-view texts and image.
        if (activityType == 1) {
            emtyView.setvEmptyTextImg("还没有发起活动o(╥﹏╥)o","快去发起吧~",R.mipmap.ic_activity_empty);
        }else {
            emtyView.setvEmptyTextImg("还没有参加活动o(╥﹏╥)o","快去参加吧~",R.mipmap.ic_activity_empty2);
        }
        mAdapter.setEmptyView(emtyView.getContentView());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(getContext(), 5), false));
        recyclerView.setAdapter(mAdapter);
        swipeLayout.setOnRefreshListener(() -> {
            // Refresh restarts from page 1, so the next result replaces the list.
            pageRequest.setPageIndex(1);
            mPresenter.getMyHdList(pageRequest);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Load-more advances the page first, so the result handler sees a page above 1 and
            // appends.
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getMyHdList(pageRequest);
        }, recyclerView);
    }

    @Override
    public void initData() {
        pageRequest.setSelMyActivityType(activityType);
        // Falls back to user id 0 when none is stored.
        pageRequest.setUserId(DataManager.getInstance().getIntegerPre("user_id",0));
        mPresenter.getMyHdList(pageRequest);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_join_hd;
    }

    /**
     * 获取我参与活动时长
     */
    @Override
    public void getMyHdDurationSuccess(DataResult<String> dataResult) {
    }

    /**
     * 获取活动列表
     */
    @Override
    public void getMyHdListSuccess(DataResult<ListResponse<HdBean>> dataResult) {
        swipeLayout.setRefreshing(false);
        if (dataResult.isSuccess()) {
            // An empty or missing item list ends load-more instead of changing rows.
            if (dataResult.getData().getItems() != null && dataResult.getData().getItems().size() > 0) {
                if (pageRequest.getPageIndex() == 1) {
                    mAdapter.setNewData(dataResult.getData().getItems());
                    // Keeps load-more from firing when the first page is too short to need
                    // scrolling.
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(dataResult.getData().getItems());
                    mAdapter.loadMoreComplete();
                }
            } else {
                mAdapter.loadMoreEnd();
            }


        } else {
            showToast(dataResult.getMessage());
            // Steps back the page that load-more advanced, but never below 1: a failed page 3
            // returns to 2, and a failed page 1 stays at 1.
            pageRequest.setPageIndex(Math.max(1, pageRequest.getPageIndex() - 1));
            mAdapter.loadMoreFail();
        }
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
