/*
 * Address picker built on the Tencent map, location and search SDKs. Once permissions are granted,
 * initMap attaches gesture and camera listeners and asks for one location fix, which centres the
 * camera. A camera move that began with a touch triggers a reverse-geocode POI search around the
 * new centre, paged through the adapter's load-more. Picking a row moves the map without searching
 * and enables confirm, which returns a MyPoi under "PoiItem". A MyPoi coming back from
 * SearchAddressActivity is passed back the same way. The bottom-sheet list recolours the page as
 * it expands, collapses, hides or is dragged.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.MyPoi;
import com.priredor.meidianapp.mvp.ui.adapter.TeamAddressAdapter;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.LocationUtil;
import com.priredor.meidianapp.widget.TitleBar;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

/**
 * @Description: 选择地址
 */

public class ChooseTeamAddressActivity extends BaseActivity {


    @BindView(R.id.parent)
    CoordinatorLayout clParent;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Controls the bottom sheet built from layoutBottom, which holds the POI list.
     */
    private BottomSheetBehavior behavior;

    private TencentMap tencentMap;
    /**
     * One-based page index for the POI search; page 1 replaces the list and later pages are
     * appended.
     */
    private int pageNum = 1;
    private TeamAddressAdapter mAdapter;
    /**
     * Centre of the POI search, set only when the camera settles after a touch-started move.
     */
    private LatLng searchLatlonPoint;
    private String title;
    /**
     * Created on the first camera change, then moved so it always sits at the camera centre.
     */
    private Marker marker;

    /**
     * City from the latest geocode response; until one arrives, the search field does nothing.
     */
    private String mCity;

    /**
     * Request code for SearchAddressActivity, checked in onActivityResult.
     */
    public static final int REQUEST_SEARCH_ADDRESS = 1012;

    /**
     * Starts this screen for a result; the title is shown in the title bar and is also passed on
     * to the search screen.
     */
    public static void nativeToAddressActivity(Activity activity, String title, int requestCode) {
        Intent intent = new Intent(activity, ChooseTeamAddressActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_choose_team_address;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        titleBar.setRightBtnText("确定", R.color.enable_color);
        // Confirm stays disabled until a row is tapped, and is disabled again whenever a new
        // search clears the selection.
        titleBar.setRightBtnEnable(false);
        titleBar.setRightBtnListener(v -> {
            Intent intent = new Intent();
            // The button is enabled only after an item click, so the selected position here points
            // at a row the user picked.
            Poi item = mAdapter.getItem(mAdapter.getSelectPosition());
            MyPoi myPoi = new MyPoi();
            myPoi.setCity(mCity);
            myPoi.setLat(item.latLng.latitude);
            myPoi.setLng(item.latLng.longitude);
            myPoi.setTitle(item.title);
            myPoi.setAddress(item.address);
            intent.putExtra("PoiItem", myPoi);

            setResult(RESULT_OK, intent);
            finish();
        });
        // Map setup waits for the permission result, because initMap runs only once permissions
        // are granted.
        checkPermission(AppConfig.needPermissions);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new TeamAddressAdapter();
        recyclerView.setAdapter(mAdapter);

        // Load-more asks for the next page around the same searchLatlonPoint.
        mAdapter.setOnLoadMoreListener(() -> {
            pageNum ++;
            poiSearchQuery();
        }, recyclerView);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mAdapter.setSelectPosition(position);
            titleBar.setRightBtnEnable(true);
            titleBar.setRightBtnColor(ContextCompat.getColor(ChooseTeamAddressActivity.this, R.color.app_theme_color));
            LatLng latLng = new LatLng(mAdapter.getItem(position).latLng.latitude, mAdapter.getItem(position).latLng.longitude);
            // Cleared so the camera move below does not trigger a new search that would wipe the
            // list and the selection just made.
            toSearch = false;
            tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            // Collapses an expanded sheet so the map and marker are visible again after picking.
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        behavior = BottomSheetBehavior.from(layoutBottom);
        // A hideable sheet can be dragged fully away; rl_show then appears and tapping it brings
        // the sheet back.
        behavior.setHideable(true);
        behavior.setSkipCollapsed(false);
        //设置最大高度，这里设置的是底部留出来的高度
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) layoutBottom.getLayoutParams();
        // Sheet height is the screen height minus 55 dp minus the navigation bar; for example, a
        // 2000 px screen, 165 px for 55 dp and a 120 px bar give 1715 px.
        layoutParams.height = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 55) - DensityUtil.getCurrentNavigationBarHeight(this);
        layoutBottom.setLayoutParams(layoutParams);
//设置下拉监听
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
//展开到顶部
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    clParent.setBackgroundResource(R.color.pop_bg);
                    titleBar.setTitleBgColor(R.color.pop_bg);
                    ImmersionBar.with(ChooseTeamAddressActivity.this)
                            .statusBarColor(R.color.pop_bg).init();
                }
//设计折叠
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    clParent.setBackgroundResource(R.color.white);
                    titleBar.setTitleBgColor(Color.WHITE);
                    ImmersionBar.with(ChooseTeamAddressActivity.this)
                            .statusBarColor(R.color.white).init();

                }
//设计下拉完全关闭界面
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    rl_show.setVisibility(View.VISIBLE);
                    clParent.setBackgroundResource(R.color.white);
                    titleBar.setTitleBgColor(Color.WHITE);
                    ImmersionBar.with(ChooseTeamAddressActivity.this)
                            .statusBarColor(R.color.white).init();
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    rl_show.setVisibility(View.VISIBLE);
                    clParent.setBackgroundResource(R.color.white);
                    titleBar.setTitleBgColor(Color.WHITE);
                    ImmersionBar.with(ChooseTeamAddressActivity.this)
                            .statusBarColor(R.color.white).init();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Tapping rl_show only acts when the sheet is hidden, bringing it back to collapsed.
        rl_show.setOnClickListener(v -> {
            if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN){
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

    }

    @OnClick({R.id.et_input, R.id.tv_try_location})
    public void onViewClicked(View view) {
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.et_input:

                    // The search screen opens only after a geocode result has supplied a city.
                    if (!TextUtils.isEmpty(mCity)) {
                        SearchAddressActivity.nativeToSearchActivity(this, title, mCity, REQUEST_SEARCH_ADDRESS);
                    }
                    break;
                case R.id.tv_try_location:
                    getLocation();
                    break;
            }
        }
    }


    private void initMap() {
        // Reuses the map if it is already set.
        if (tencentMap == null) {
            tencentMap = mMapView.getMap();
        }
        tencentMap.getUiSettings().setMyLocationButtonEnabled(false);
        tencentMap.getUiSettings().setZoomControlsEnabled(false);

        tencentMap.addTencentMapGestureListener(new TencentMapGestureListener() {
            @Override
            public boolean onDown(float x, float y) {
                // Any touch marks the next camera stop as user-driven, so onCameraChangeFinished
                // will search.
                toSearch = true;
                return false;
            }

            @Override
            public boolean onUp(float x, float y) {
                return false;
            }

            @Override
            public boolean onSingleTap(float x, float y) {
                return false;
            }

            @Override
            public boolean onDoubleTap(float x, float y) {
                return false;
            }

            @Override
            public boolean onScroll(float x, float y) {
                return false;
            }

            @Override
            public boolean onFling(float x, float y) {
                return false;
            }

            @Override
            public void onMapStable() {

            }

            @Override
            public boolean onLongPress(float x, float y) {
                return false;
            }
        });
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {

                // Keeps the marker at the camera centre throughout each move.
                if (marker == null) {
                    marker = tencentMap.addMarker(new MarkerOptions(position.target)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_green_location)));
                } else {
                    marker.setPosition(position.target);
                }

            }

            @Override
            public void onCameraChangeFinished(CameraPosition position) {
                // Only moves flagged by toSearch search; for example, an item click clears the
                // flag, so its camera move keeps the list and selection.
                if (toSearch) {
                    mAdapter.setSelectPosition(-1);
                    titleBar.setRightBtnEnable(false);
                    titleBar.setRightBtnColor(ContextCompat.getColor(ChooseTeamAddressActivity.this, R.color.enable_color));
                    searchLatlonPoint = position.target;
                    pageNum = 1;
                    poiSearchQuery();
                }
            }
        });
        // Requests a location fix once the map is ready; that fix centres the camera and, with
        // toSearch still true, starts the first search.
        getLocation();
    }


    /**
     * One-shot listener: it handles a single callback and then unregisters itself, whether or not
     * the fix succeeded.
     */
    TencentLocationListener listener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            if (error == TencentLocation.ERROR_OK) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            } else {
                // The failure message depends on LocationUtil.isOPen: one toast when it is true,
                // another asking to turn on GPS when it is false.
                if (LocationUtil.isOPen(ChooseTeamAddressActivity.this)){
                    showToast("定位失败");
                } else {
                    showToast("请打开GPS定位");
                }


                KLog.d("location Error, ErrCode:"
                        + error + ", errInfo:" + reason);
            }
            // Removing updates here keeps each getLocation call to a single fix.
            locationManager.removeUpdates(listener);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    };
    private TencentLocationManager locationManager;

    /**
     * Also called from the try-location button, which registers the listener again for a new
     * single fix.
     */
    public void getLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        locationManager.requestLocationUpdates(request, listener);
    }

    private TencentSearch tencentSearch;

    private void poiSearchQuery() {
        if (tencentSearch == null) {
            tencentSearch = new TencentSearch(this);
        }
        // Reverse-geocodes the search point with POIs included: page pageNum, 20 per page, within
        // a 500 m radius.
        Geo2AddressParam geo2AddressParam = new Geo2AddressParam(searchLatlonPoint).getPoi(true).setPoiOptions(new Geo2AddressParam.PoiOptions().
                setPageIndex(pageNum).setPageSize(20).setRadius(500));
        tencentSearch.geo2address(geo2AddressParam, responselinstener);

    }

    /**
     * Starts true so that the camera settling after the first location fix runs a search.
     */
    private boolean toSearch = true;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter; this screen talks to the SDKs directly.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_SEARCH_ADDRESS) {
            // Passed back only when the search screen actually returned a MyPoi.
            MyPoi myPoi = (MyPoi) data.getSerializableExtra("PoiItem");

            if (myPoi != null) {
                Intent intent = new Intent();
                intent.putExtra("PoiItem", myPoi);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    HttpResponseListener responselinstener = new HttpResponseListener<Geo2AddressResultObject>() {

        @Override
        public void onSuccess(int statusCode, Geo2AddressResultObject result) {


            KLog.d("listener", String.valueOf(result));
            if (result == null) {
                return;
            }
            // mCity is refreshed from every successful response, which is what enables the search
            // field.
            mCity = result.result.ad_info.city;
            // Page 1 replaces the list; later pages are appended and load-more is marked complete,
            // or ended once a page comes back empty.
            if (pageNum == 1){
                mAdapter.setNewData(result.result.pois);
            } else if (result.result.pois == null || result.result.pois.isEmpty()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(result.result.pois);
                mAdapter.loadMoreComplete();
            }

        }

        @Override
        public void onFailure(int statusCode, String message, Throwable throwable) {

            // Failures are only logged; the list is left as it was.
            KLog.d("listener", statusCode + message);
        }
    };



    /**
     * If permission is granted, the map is set up; otherwise a dialog that cannot be dismissed by
     * tapping outside either closes the screen or opens the app settings.
     */
    public void checkPermission(String... permission) {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(permission).subscribe(granted -> {
            if (granted) {
                // 已经获取权限
                initMap();
            } else {
                // 未获取权限
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.warn));
                builder.setMessage(getResources().getString(R.string.miss_permission));
                builder.setNegativeButton(getResources().getString(R.string.text_cancel), (dialogInterface, i) -> ChooseTeamAddressActivity.this.finish());
                builder.setPositiveButton(getResources().getString(R.string.setting), (dialog, which) -> startAppSettings());
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        try {
            // Opens the system details page for this package so the user can grant permissions
            // there.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Stops any location request still registered, so the listener is not called after the
        // screen is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Each lifecycle callback is forwarded to MapView so the map starts, resumes, pauses and
        // stops along with the activity.
        mMapView.onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        mMapView.onRestart();
        super.onRestart();
    }
}
