/*
 * Shows a team screen with a two-column grid of the user's own teams, paged ten at a time, under a
 * header that holds a horizontal row of nearby teams and several entry buttons. Each refresh,
 * including every onResume, resets the page to 1 and starts two independent requests. One is a
 * permission check that, once granted, takes a single Tencent location fix and asks the presenter
 * for up to six nearby teams. The other is a paged request for the user's own teams. Both
 * presenter answers end in loadUi, which sets header visibility and margins from which lists are
 * empty.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.mvp.contact.PublicGroupContact;
import com.priredor.meidianapp.mvp.presenter.PublicGroupPresenter;
import com.priredor.meidianapp.mvp.ui.activity.CreateTeamActivity;
import com.priredor.meidianapp.mvp.ui.activity.HomeActivity;
import com.priredor.meidianapp.mvp.ui.activity.TeamListActivity;
import com.priredor.meidianapp.mvp.ui.adapter.TeamFragmentAdapter;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.LocationUtil;
import com.priredor.meidianapp.widget.GridSpacingDec;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as the presenter's view and as the listener for both swipe-to-refresh and the adapter's
 * load-more, so those callbacks share the paging state in mPage.
 */
public class TeamFragment extends BaseFragment<PublicGroupContact.Presenter> implements PublicGroupContact.View,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView vRecycler;
    @BindView(R.id.tv_msg)
    TextView vTvMsg;
    @BindView(R.id.refresh)
    SwipeRefreshLayout vRefresh;
    /**
     * Main grid adapter for the user's teams; it also owns the header view, and its data size is
     * one of the two inputs to loadUi.
     */
    private TeamFragmentAdapter mAdapter;
    /**
     * Adapter for the nearby-team row inside the header; each response replaces its whole list,
     * with no paging.
     */
    private TeamFragmentAdapter vHerAdapter;
    /**
     * Raised only by onLoadMoreRequested, lowered again after a failed later page, and reset to 1
     * by onRefresh; it is sent as PageIndex.
     */
    private int mPage = 1;    //当前页数

    private RecyclerView vHerRecycler;
    /**
     * Built on the first denial and reused afterwards; getNearbyTeam reads its null state together
     * with isShow.
     */
    private AlertDialog.Builder builder;
    /**
     * True while the denial dialog is on screen and cleared by its dismiss listener, so a refresh
     * does not ask for permissions again over an open dialog.
     */
    private boolean isShow;
    private LinearLayout layoutBtn;
    private TextView vJoinTv;
    private LinearLayout vMyTeamLayTitle;
    private LinearLayout vNearTeamLayTitle;

    @Override
    protected PublicGroupPresenter initPresenter() {
        return new PublicGroupPresenter();
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(R.id.bar_view).init();
        vRefresh.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        vRefresh.setOnRefreshListener(this);

        //初始化列表
        vRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        vRecycler.setHasFixedSize(true);
        mAdapter = new TeamFragmentAdapter();
        vRecycler.addItemDecoration(new GridSpacingDec(DensityUtil.dip2px(getContext(), 6), 1));
        vRecycler.setAdapter(mAdapter);
        // From here on, scrolling to the end of the grid calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, vRecycler);

        //初始化HearView
        initHead();
    }

    private void initHead() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.fragment_team_headview, null);

        vJoinTv = headView.findViewById(R.id.tv_together_join);
        layoutBtn = headView.findViewById(R.id.layout_btn);
        vMyTeamLayTitle = headView.findViewById(R.id.ll_my_team_layout_title);
        vNearTeamLayTitle = headView.findViewById(R.id.ll_near_team_layout_title);

        // The join-now and more buttons open the same team list screen and differ only in the
        // boolean passed.
        headView.findViewById(R.id.tv_join_now).setOnClickListener(v -> TeamListActivity.nativeToTeamListActivity(mContext, true));
        headView.findViewById(R.id.tv_join_create).setOnClickListener(v -> CreateTeamActivity.nativeToCreateTeamActivity(mContext));
        headView.findViewById(R.id.tv_more).setOnClickListener(v -> TeamListActivity.nativeToTeamListActivity(mContext, false));
        headView.findViewById(R.id.tv_me_team_more).setOnClickListener(v -> JumpManager.jumnpToMyTeam(mContext));
        vHerRecycler = headView.findViewById(R.id.her_recycler);
        vHerRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        vHerRecycler.setHasFixedSize(true);
        vHerAdapter = new TeamFragmentAdapter(R.layout.item_nearby_row, false);
        vHerRecycler.setAdapter(vHerAdapter);
        // The header belongs to mAdapter, so it scrolls with the grid but is kept apart from
        // getData(), which holds only team items.
        mAdapter.addHeaderView(headView);
    }

    /**
     * Asks for permissions when no dialog has been built yet or the built dialog is not showing;
     * while the dialog is up, the call does nothing.
     */
    public void getNearbyTeam() {
        if (null == builder || !this.isShow) {
            checkPermission(AppConfig.needPermissions);
        }
    }

    /**
     * Uses the current mPage, so onRefresh has to reset the page before calling this.
     */
    public void getMyTeam() {
        mPresenter.requestMyTeam(getMyTeamParams());
    }

    /**
     * 响应 附近 team 数据
     */
    @Override
    public void responseNearByTeamData(DataResult<List<NearByTeam>> result) {
        // The spinner stops here or in responseMyTeam, whichever answer comes first; the header
        // row is replaced with the returned data as it is.
        vRefresh.setRefreshing(false);
        vHerAdapter.setNewData(result.getData());
        loadUi();
    }

    /**
     * 我的 team 数据
     */
    @Override
    public void responseMyTeam(DataResult<List<NearByTeam>> result) {
        vRefresh.setRefreshing(false);
        if (result.isSuccess()) {
            if (null != result.getData() && result.getData().size() > 0) {
                // Page 1 replaces the list and stops the load-more footer if the first page
                // doesn't fill the screen; later pages are appended and the footer is reset for
                // the next load.
                if (mPage == 1) {
                    mAdapter.setNewData(result.getData());//设置新数据
                    mAdapter.disableLoadMoreIfNotFullPage();//禁用加载更多
                } else {
                    mAdapter.addData(result.getData());//添加数据
                    mAdapter.loadMoreComplete();//完成加载
                }
            } else {
                // An empty page 1 clears teams left from an earlier refresh, while an empty later
                // page means there is nothing more to load.
                if (mPage == 1) {
                    mAdapter.setNewData(new ArrayList<>());//设置新数据
                    mAdapter.disableLoadMoreIfNotFullPage();//禁用加载更多
                } else {
                    mAdapter.loadMoreEnd();//加载更多结束
                }
            }
        } else {
            showToast(result.getMessage());
            // The page is rolled back so the next load-more asks for the same page: if page 3
            // fails, mPage returns to 2, and the next load-more requests 3 again.
            if (mPage > 1) {
                mPage--;
            }
            mAdapter.loadMoreFail();
        }
        loadUi();
    }

    /**
     * Shapes the header from the two list sizes. For example, with 3 nearby teams and no own
     * teams, the nearby title and row show, the join hint shows, the my-team title hides, and the
     * hint and buttons get 45dp top margins. With both lists empty, the margins become 115dp and
     * 124dp.
     */
    private void loadUi() {
        vNearTeamLayTitle.setVisibility(vHerAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        vHerRecycler.setVisibility(vHerAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        // The join hint hides only when both lists have items.
        vJoinTv.setVisibility(mAdapter.getData().size() > 0 && vHerAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        vMyTeamLayTitle.setVisibility(mAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        if (vHerAdapter.getData().size() > 0) {
            if (mAdapter.getData().size() > 0) {
                refreshUI(vJoinTv, 45);
                refreshUI(layoutBtn, 45);
                refreshUI(vMyTeamLayTitle, 35);
            } else {
                refreshUI(vJoinTv, 45);
                refreshUI(layoutBtn, 45);
            }
        } else {
            if (mAdapter.getData().size() > 0) {
                refreshUI(vJoinTv, 45);
                refreshUI(layoutBtn, 45);
                refreshUI(vMyTeamLayTitle, 14);
            } else {
                refreshUI(vJoinTv, 115);
                refreshUI(layoutBtn, 124);
            }
        }
    }

    /**
     * The margin is given in dp and converted to pixels; the view must sit in a LinearLayout,
     * otherwise the cast throws ClassCastException.
     */
    private void refreshUI(View v, int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        lp.topMargin = DensityUtil.dip2px(getContext(), margin);
        v.setLayoutParams(lp);
    }

    @Override
    public void onLoadMoreRequested() {
        // Skipped during a refresh so the page increment can't overlap the page-1 request in
        // flight.
        if (vRefresh.isRefreshing()) {
            return;
        }

        // Fewer than 10 loaded items means the first page wasn't full, so no later page exists.
        // With 7 items, load-more simply ends; with 10, mPage becomes 2 and page 2 is requested.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mPage++;
            mPresenter.requestMyTeam(getMyTeamParams());
        }
    }

    /**
     * The user id comes from stored preferences, defaulting to 0; PageSize 10 matches the
     * threshold in onLoadMoreRequested.
     */
    private RequestBody getMyTeamParams() {
        JSONObject jsonOb = new JSONObject();
        jsonOb.put("userId", DataManager.getInstance().getIntegerPre("user_id", 0));
        jsonOb.put("PageIndex", mPage);
        jsonOb.put("PageSize", 10);
        jsonOb.put("type", 0);
        return RequestBody.create(MediaType.parse("application/json"), jsonOb.toString());
    }

    @Override
    public void onRefresh() {
        // Ignored while a load-more is in flight, so mPage isn't reset under a pending page
        // request.
        if (mAdapter.isLoading()) {
            return;
        }
        mPage = 1;
        vRefresh.setRefreshing(true);
        getNearbyTeam();  //获取附近的团队
        getMyTeam();  //获取我的团队
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads both lists and may run the permission check again.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // Stops a pending fix from calling back after destruction; locationManager stays null if
        // getLocation never ran.
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        super.onDestroy();
    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        // The base class handles the error; this stops the spinner and fails a pending load-more.
        vRefresh.setRefreshing(false);
        // Rolls back only a pending load-more of a later page, matching the rollback in
        // responseMyTeam.
        if (mAdapter.isLoading() && mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_team;
    }

    @Override
    public void initData() {

    }

    //进入消息中心和管理
    @OnClick({R.id.tv_msg, R.id.tv_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manager:
                JumpManager.jumnpToTeamManager(getContext());
                break;
            case R.id.tv_msg:
                ((HomeActivity) getActivity()).imgRed.setVisibility(View.GONE);
                JumpManager.jumnpToMsgList(getContext());
                break;
        }
    }

    /**
     * Assigned by getLocation, so it is null until permission has been granted once.
     */
    private TencentLocationManager locationManager;

    public void getLocation() {
        locationManager = TencentLocationManager.getInstance(getContext());
        TencentLocationRequest request = TencentLocationRequest.create();
        // One update request per call; the listener unregisters itself on its first callback, so
        // each refresh yields at most one fix.
        locationManager.requestLocationUpdates(request, listener);
    }

    TencentLocationListener listener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            if (error == TencentLocation.ERROR_OK) {
                // 定位成功
                StringBuilder sb = new StringBuilder();
                // The location goes out as one "lat,lng" string, for example "31.2,121.5".
                sb.append(location.getLatitude()).append(",").append(location.getLongitude());
                JSONObject obj = new JSONObject();
                // Nearby teams are always fetched as page 1 with size 6, with no further paging.
                obj.put("PageIndex", 1);
                obj.put("PageSize", 6);
                obj.put("location", sb.toString());
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
                mPresenter.requestNearByTeamData(body);
            } else {
                // 定位失败
                if (LocationUtil.isOPen(getContext())) {
                    showToast("定位失败");
                } else {
                    showToast("请打开GPS定位");
                }

                KLog.d("location Error, ErrCode:"
                        + error + ", errInfo:" + reason);
            }
            // Runs after both success and failure, so each request produces a single callback.
            locationManager.removeUpdates(listener);
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1) {

        }
    };

    public void checkPermission(String... permissions) {
        RxPermissions mRxPermissions = new RxPermissions(this);
        mRxPermissions.request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        getLocation();
                    } else {
                        if (builder == null) {
                            builder = new AlertDialog.Builder(getContext());
                            builder.setTitle(getResources().getString(R.string.warn));
                            builder.setMessage(getResources().getString(R.string.miss_permission));
                            builder.setNegativeButton(getResources().getString(R.string.text_cancel), (dialog, which) -> dialog.dismiss());
                            builder.setPositiveButton(getResources().getString(R.string.setting), (dialog, which) -> {
                                dialog.dismiss();
                                startAppSettings();
                            });
                            // Not cancelable, so only the two buttons close it, and each closing
                            // runs the dismiss listener that clears isShow.
                            builder.setCancelable(false);
                            builder.setOnDismissListener(dialog -> TeamFragment.this.isShow = false);
                        }
                        builder.show();
                        isShow = true;
                    }
                });
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        try {
            // Opens this app's system detail page, where the user can grant the missing
            // permissions; any failure to start it is only printed.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
