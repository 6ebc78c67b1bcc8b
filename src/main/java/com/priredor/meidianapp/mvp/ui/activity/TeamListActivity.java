/*
 * Lists teams in one of two modes, chosen by the "isSearch" extra: a keyword search, or teams near
 * the device's current position. In nearby mode, bindView asks for permissions. Once they are
 * granted, a single Tencent location fix fills latLng and locationStr and starts the first page
 * query. Each query is sent to the presenter as a JSON body, and the presenter answers through
 * responseNearByTeamData or responseSearchTeamData. mPage is reset to 1 on refresh or a new
 * search, advanced on load-more, and rolled back by errorMessage when a load-more fails. Joining a
 * team goes through a confirm dialog and remembers the row in mIndex, so that responseAddTeam can
 * update that row.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.mvp.contact.TeamListContact;
import com.priredor.meidianapp.mvp.presenter.TeamListPresenter;
import com.priredor.meidianapp.mvp.ui.adapter.TeamListAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewSubmit;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.LocationUtil;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.CustomDialog;
import com.priredor.meidianapp.widget.TitleBar;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeamListActivity extends BaseActivity<TeamListContact.Presenter> implements TeamListContact.View,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "TeamListActivity";
    @BindView(R.id.et_input)
    EditText vInput;
    @BindView(R.id.recycler)
    RecyclerView vRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout vRefresh;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    /**
     * Row whose join request is in flight: set in onItemChildClick before the dialog opens, and
     * read back in responseAddTeam to mark that row.
     */
    private int mIndex;
    /**
     * Mode fixed once in bindView from the intent extra; it selects which query search paths and
     * refresh use.
     */
    private boolean isSearch;
    /**
     * Items asked for per page; onLoadMoreRequested also uses it as the threshold for deciding
     * whether more pages can exist.
     */
    private int mPageSize = 20;
    /**
     * One-based page index sent as "PageIndex"; callers set it before calling search or
     * searchNearBy.
     */
    private int mPage = 1;
    private TeamListAdapter mAdapter;
    private PopViewSubmit popViewSubmit;
    /**
     * "latitude,longitude" text sent as "location"; it stays empty until the first successful fix,
     * and searchNearBy will not query without it.
     */
    private String locationStr;
    private TencentLocationManager locationManager;
    /**
     * Device position that each returned team's distance is measured from; it is set in the same
     * callback as locationStr, so both are present together.
     */
    private LatLng latLng;

    /**
     * Starts this screen; passing true opens the keyword-search mode, false the nearby mode.
     */
    public static void nativeToTeamListActivity(Context context, boolean isSearch) {
        Intent intent = new Intent(context, TeamListActivity.class);
        intent.putExtra("isSearch", isSearch);
        context.startActivity(intent);
    }

    @Override
    protected TeamListPresenter initPresenter() {
        return  new TeamListPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_team_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // A missing extra defaults to false, which means nearby mode.
        isSearch = getIntent().getBooleanExtra("isSearch",false);
        titleBar.setTitle(isSearch ? "搜索团队" : "附近团队");

        layoutSearch.setVisibility(isSearch ? View.VISIBLE : View.GONE);

        vRecycler.setLayoutManager(new LinearLayoutManager(this));
        vRecycler.setHasFixedSize(true);
        mAdapter = new TeamListAdapter();
        mAdapter.setFromNearBy(!isSearch);
        mAdapter.setOnItemChildClickListener(this);
        // Registers this activity as the adapter's load-more callback, tied to the recycler's
        // scrolling.
        mAdapter.setOnLoadMoreListener(this, vRecycler);
        vRecycler.setAdapter(mAdapter);

        // The keyboard's search action with non-blank text restarts at page 1 and consumes the
        // action by returning true; blank text returns false, leaving the action to default
        // handling.
        vInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(vInput.getText().toString().trim())) {
                    closeKeyBoard();
                    mPage = 1;
                    search();
                    return true;
                }
            }
            return false;
        });
        vRefresh.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        vRefresh.setOnRefreshListener(this);
        // The popup is built once here and reused after every successful join.
        popViewSubmit = new PopViewSubmit(this);
        popViewSubmit.setContent("您的入团申请已发送，\n请耐心等候。");
        // Nearby mode starts the chain of permission, then location fix, then first query; search
        // mode shows nothing until the user types.
        if (!isSearch){
            checkPermission(AppConfig.needPermissions);
        }

    }

    @Override
    public void initData() {
    }

    /**
     * Sends the text as typed (only the emptiness check trims it), together with the current
     * mPage, so callers must set the page first.
     */
    private void search(){
        if (TextUtils.isEmpty(vInput.getText().toString().trim())) {
            showToast("请输入关键字搜索");
            return;
        }
        JSONObject object = new JSONObject();
        object.put("teamName",vInput.getText().toString());
        object.put("PageIndex",mPage);
        object.put("PageSize",mPageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        mPresenter.requestSearchTeamData(body);
    }

    private void searchNearBy(){
        // Without a location there is nothing to query, so permissions are requested again; on
        // grant this leads to a new fix, whose callback runs the query.
        if(TextUtils.isEmpty(locationStr)){
            showToast("请开启手机定位权限");

            checkPermission(AppConfig.needPermissions);

            return;
        }
        JSONObject object = new JSONObject();
        object.put("location",locationStr);
        object.put("PageIndex",mPage);
        object.put("PageSize",mPageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        mPresenter.requestTeamListData(body);
    }

    /**
     * On confirm, posts the team id of the row at position and the stored user id, which falls
     * back to 0 when no "user_id" preference exists.
     */
    private void addTeam(int position){
        new CustomDialog.Builder(this, 1)
                .setMessage("确认加入此团？")
                .setCancel("取消", customDialog -> customDialog.dismiss())
                .setConfirm("确定", customDialog -> {
                    customDialog.dismiss();
                    JSONObject object = new JSONObject();
                    object.put("teamId",mAdapter.getItem(position).getTeamId());
                    object.put("userId",DataManager.getInstance().getIntegerPre("user_id",0));
                    mPresenter.requestAddTeam(
                            RequestBody.create(
                                    MediaType.parse("application/json"), object.toString())
                    );
                })
                .build().show();
    }

    /**
     * On page 1 the list is emptied first, so a refresh does not append to stale rows. Each team
     * that has both coordinates gets a distance from latLng: 1000 m or more is shown in kilometres
     * with one decimal (2345 becomes "2.3km"), and less is shown as rounded metres (456.6 becomes
     * "457m"). Teams missing a coordinate stay in the list without a distance.
     */
    @Override
    public void responseNearByTeamData(DataResult<List<NearByTeam>> result) {
        vRefresh.setRefreshing(false);
        if (result.isSuccess()) {
            if (mPage == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            // A null or empty page means there is nothing more, so load-more is ended instead of
            // requesting further pages.
            if (result.getData() != null && result.getData().size() > 0) {
                for (int i =0 ; i<result.getData().size(); i++){
                    String latitude = result.getData().get(i).getLatitude();
                    String longitude = result.getData().get(i).getLongitude();

                    if(TextUtils.isEmpty(latitude) ||
                            TextUtils.isEmpty(longitude)){
                        continue;
                    }
                    double distance = LocationUtil.distanceBetween(latLng, new LatLng(Double.valueOf(
                            result.getData().get(i).getLatitude()),Double.valueOf(result.getData().get(i).getLongitude())
                    ));
                   if(distance >= 1000){
                       String distanceStr = String.format("%.1f", distance / 1000);
                       result.getData().get(i).setDistance(distanceStr+"km");
                   }else{
                       result.getData().get(i).setDistance(Math.round(distance)+"m");
                   }

                }
                // The first page replaces the data and turns load-more off when it does not fill
                // the screen; later pages are appended and the loading footer is closed.
                if (mPage == 1) {
                    mAdapter.setNewData(result.getData());
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(result.getData());
                    mAdapter.loadMoreComplete();
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            showToast(result.getMessage());
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Uses the same paging rules as responseNearByTeamData, but computes no distances.
     */
    @Override
    public void responseSearchTeamData(DataResult<List<NearByTeam>> result) {
        vRefresh.setRefreshing(false);
        if (result.isSuccess()) {
            if (mPage == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            if (result.getData() != null && result.getData().size() > 0) {
                if (mPage == 1) {
                    mAdapter.setNewData(result.getData());
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(result.getData());
                    mAdapter.loadMoreComplete();
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            showToast(result.getMessage());
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void responseAddTeam(DataResult<String> result) {
        if(result.isSuccess()){
            // State 3 is one of the two values for which onItemChildClick skips the join dialog,
            // so the button stops offering a second request.
            mAdapter.getItem(mIndex).setMyJoinState(3);
            mAdapter.notifyItemChanged(mIndex);
            popViewSubmit.showPopView();
        }else{
            ToastUtils.showToast(this,result.getMessage());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_item:
                TeamDetailActivity.nativeToTeamDetailActivity(this,mAdapter.getItem(position).getTeamId());
                break;
            // The join button only acts when the state is neither 1 nor 3; for those rows a tap
            // does nothing.
            case R.id.tv_join_statue:
                if(mAdapter.getItem(position).getMyJoinState() != 1
                        && mAdapter.getItem(position).getMyJoinState() != 3){
                    mIndex = position;
                    addTeam(position);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Skipped while a pull-to-refresh is running, so a page-1 query and a later-page query are
        // not in flight together.
        if (vRefresh.isRefreshing()) {
            return;
        }
        // A list shorter than one page cannot have a next page: with 12 items and a page size of
        // 20, load-more simply ends.
        if (mAdapter.getItemCount() < mPageSize) {
            mAdapter.loadMoreEnd();
        } else if (isSearch && TextUtils.isEmpty(vInput.getText().toString().trim())) {
            showToast("请输入关键字搜索");
            mAdapter.loadMoreComplete();
        } else {
            // The page is advanced before the query. An empty search input is turned away above,
            // before the page moves.
            mPage += 1;
            if(isSearch){
                search();
            }else{
                searchNearBy();
            }

        }
    }

    @Override
    public void onRefresh() {
        // Ignored while a load-more is in flight, for the same reason load-more is skipped during
        // a refresh.
        if (mAdapter.isLoading()) {
            return;
        }
        // Search mode with blank input has nothing to refresh, so the spinner is stopped straight
        // away.
        if (isSearch && TextUtils.isEmpty(vInput.getText().toString().trim())) {
            showToast("请输入关键字搜索");
            vRefresh.setRefreshing(false);
            return;
        }
        mPage = 1;
        if(isSearch){
            search();
        }else{
            vRefresh.setRefreshing(true);
            searchNearBy();
        }

    }

    /**
     * After the base handling, a failed load-more steps mPage back so the next attempt asks for
     * the same page: a failure at page 3 leaves mPage at 2, and the retry increments it back to 3.
     */
    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        vRefresh.setRefreshing(false);
        if (mAdapter.isLoading()) {
            mPage -= 1;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        // locationManager is only set once getLocation has run, for example not in search mode,
        // hence the null check.
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        super.onDestroy();
    }
    /**
     * The manager is kept in a field so that both the listener and onDestroy can remove the
     * updates.
     */
    public void getLocation(){
        locationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest myRequest = TencentLocationRequest.create();
        locationManager.requestLocationUpdates(myRequest, listener);
    }

    TencentLocationListener listener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
            // Error code 0 marks a successful fix. Any other code shows a toast chosen by
            // LocationUtil.isOPen and logs the code and reason.
            if (i == 0){
                latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                locationStr = tencentLocation.getLatitude() +","+ tencentLocation.getLongitude();
                showLoadingDialog("");
                searchNearBy();
            }else {
                if (LocationUtil.isOPen(TeamListActivity.this)) {
                    showToast("定位失败");
                }else{
                    showToast("请打开GPS定位");
                }
                KLog.d("location Error, ErrCode:" + i + ", errInfo:" + s);
            }
            // Updates are removed after every callback, success or not, so only the first fix ever
            // triggers a query.
            locationManager.removeUpdates(listener);
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1) {

        }
    };

    /**
     * RxPermissions emits a single boolean that is true only when all the requested permissions
     * are granted. On denial a non-cancelable dialog offers two choices: leave the screen, or open
     * this app's system settings page.
     */
    public void checkPermission(String... permissions){
        RxPermissions rxPermission = new RxPermissions(TeamListActivity.this);
        rxPermission.request(permissions).subscribe(granted -> {
            if (granted) {
                getLocation();
            } else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.warn));
                builder.setMessage(getResources().getString(R.string.miss_permission));
                builder.setNegativeButton(getResources().getString(R.string.text_cancel), (dialog, which) -> finish());
                builder.setPositiveButton(getResources().getString(R.string.setting), (dialog, which) -> startAppSettings());
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * Opens this app's details page in system settings; any Throwable, such as no activity
     * handling the intent, is caught and only printed.
     */
    private void startAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
