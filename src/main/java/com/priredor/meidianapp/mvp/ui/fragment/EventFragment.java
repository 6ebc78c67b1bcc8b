/*
 * Shows a paged, pull-to-refresh list of activities for one user and team, fetched directly from
 * the API without a presenter. Every load goes through initData, which posts a JSON body built
 * from the filter fields and the current page. The reply either replaces or appends rows,
 * depending on a pending-clear flag. Refresh, load-more, a status change through setSelectType and
 * an event-bus broadcast with code 1 all lead into that one method, and refresh and load-more each
 * back off while the other is running.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.EventReflash;
import com.priredor.meidianapp.mvp.bean.HdBean;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.ui.adapter.MyHdAdapter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.widget.SpacingDecoration;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView vRecycler;
    /**
     * Read from stored preferences in bindView; 0 when no user id is saved.
     */
    private int mUserId;
    private int mTeamId;
    /**
     * Activity type sent as selActivityType; it stays 1 without arguments, but with arguments a
     * missing "type" key gives 0.
     */
    private int mType = 1;

    private MyHdAdapter mAdapter;
    /**
     * Sent with every request; a reply with exactly this many rows means more pages may follow.
     */
    private int mPageSize = 20;
    /**
     * One-based page to request next; reset to 1 before a fresh load and advanced only on a
     * successful reply.
     */
    private int mPageIndex = 1;
    /**
     * Status filter sent as activityStatus; changed through setSelectType.
     */
    private int mSelectType = 1;
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter: requests are made directly through RetrofitApi in initData.
        return null;
    }
    @Override
    public int getContentLayout() {
        return R.layout.event_fragment;
    }

    /**
     * Set before a reload from page 1. The next successful reply empties the list before adding
     * rows, then clears the flag. A failed reload leaves it set, so the old rows stay until a
     * later success.
     */
    private boolean mIsClear = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindView(View view1, @Nullable Bundle savedInstanceState) {
        mUserId = DataManager.getInstance().getIntegerPre("user_id", 0);
        // Without arguments the team id stays 0 and the type stays 1.
        if (args != null) {
            mType = args.getInt("type");
            mTeamId = args.getInt("teamId");
        }
        swipe.setColorSchemeColors( getResources().getColor(R.color.app_theme_color));
        mAdapter = new MyHdAdapter();
        vRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        vRecycler.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(getContext(),16), false));
        vRecycler.setHasFixedSize(true);
        vRecycler.setAdapter(mAdapter);
        // Load-more calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, vRecycler);

        swipe.setOnRefreshListener(() -> onRefresh());
    }

    @Override
    public void initData() {
        JSONObject object = new JSONObject();
        object.put("userId",mUserId);
        object.put("teamId",mTeamId);
        // Sends the current page. The field advances only after a successful reply, so the first
        // call sends 1 and leaves 2 for the next load-more.
        final int requestPage = mPageIndex;
        object.put("PageIndex",requestPage);
        object.put("PageSize",mPageSize);
        object.put("selActivityType",mType);
        object.put("activityStatus",mSelectType);
        // The JSON text is sent as the raw request body with a JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitApi.getInstance()
                .getTeamActivityList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<HdBean>>>() {
                    @Override
                    public void onSuccess(DataResult<ListResponse<HdBean>> result) {
                        swipe.setRefreshing(false);
                        dismissLoadingDialog();
                        if(result.isSuccess()){
                            // Example: a reply for page 1 with 20 rows sets the next page to 2 and
                            // marks load-more complete; a reply for page 2 with 7 rows sets it to
                            // 3 and ends load-more.
                            mPageIndex = requestPage + 1;
                            if(mIsClear){
                                mAdapter.getData().clear();
                                mIsClear = false;
                                mAdapter.notifyDataSetChanged();
                            }
                            if(result.getData().getItems()!=null && result.getData().getItems().size() > 0){
                                // An empty list takes the rows as new data and turns load-more off
                                // if they don't fill the screen; a list that already has rows gets
                                // them appended.
                                if(mAdapter.getData()==null||mAdapter.getData().size()==0){
                                    mAdapter.setNewData(result.getData().getItems());
                                    mAdapter.disableLoadMoreIfNotFullPage();
                                }else{
                                    mAdapter.addData(result.getData().getItems());
                                }

                                if(result.getData().getItems().size()==mPageSize){
                                    mAdapter.loadMoreComplete();
                                }
                                else{
                                    mAdapter.loadMoreEnd();
                                }
                            }else {
                                // An empty page ends load-more, so no further pages are asked for
                                // until a refresh resets the index.
                                mAdapter.loadMoreEnd();
                            }
                        }else {
                            // A reply not marked successful, like a network failure, leaves the
                            // page index and any pending clear untouched, so a retry asks for the
                            // same page.
                            mAdapter.loadMoreFail();
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        swipe.setRefreshing(false);
                        dismissLoadingDialog();
                        mAdapter.loadMoreFail();
                        e.printStackTrace();
                    }
                });
    }
    /**
     * Returns early while a load-more is running, so two requests never race to fill the list.
     */
    private void onRefresh() {
        //发送网络请求
        if (mAdapter.isLoading()) return;
        mPageIndex = 1;
        mIsClear = true;
        initData();
    }
    @Override
    public void onLoadMoreRequested() {
        // Skipped while the refresh spinner is showing, since that request restarts from page 1.
        if (swipe.isRefreshing()) return;
        initData();
    }
    /**
     * Changing the status filter restarts from page 1 and replaces the current rows once the reply
     * arrives.
     */
    public void setSelectType(int type){
        mSelectType =  type;
        mPageIndex = 1;
        mIsClear = true;
        initData();
    }
    @Subscribe
    public void onEvent(EventReflash event) {
        // Only event code 1 triggers a reload; other codes are ignored here.
        if(event.getReflashUi() == 1){
            onRefresh();
        }
    }
    @Override
    public void errorMessage(HttpException exception) {
        super.errorMessage(exception);
        // Stops the refresh spinner in addition to the base class's error handling.
        swipe.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
