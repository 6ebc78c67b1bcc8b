/*
 * Shows bins on a map around one chosen bin and sends the user to an external map app or to the
 * put-in screen for that bin. bindView must run before initData, because initData draws markers
 * and moves the camera through the tencentMap that bindView takes from mapView. The chosen bin,
 * locationBean, feeds the camera, the address label, both buttons and the popup callback, and each
 * tap that reads it checks it for null first. Each lifecycle callback is passed on to mapView
 * before the superclass runs.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DeviceLocationBean;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewCleanCache;
import com.priredor.meidianapp.utils.LocationUtil;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近设备: DeviceCodeActivity passes every bin found in "mapData" and the nearest one in
 * "locationBean". All bins are marked on the map, the nearest is centred and named, 导航 hands
 * its position to an installed map app, and 投放 opens the Bluetooth put-in at it.
 */
public class NearbyActivity extends BaseActivity {
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private TencentMap tencentMap;
    /**
     * Starts empty and is filled only from the intent, so a missing "mapData" extra leaves no
     * markers and a count of 0.
     */
    private List<DeviceLocationBean> datas = new ArrayList<>();
    /**
     * Null when the intent carries no "locationBean"; both bin buttons then show a toast instead
     * of acting.
     */
    private DeviceLocationBean locationBean;
    /**
     * One popup serves every navigation tap; showNavigation refills its items each time.
     */
    private PopViewCleanCache popViewCleanCache;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_nearby;
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // With the immersive bar the layout starts under the status bar, so the back button is
        // pushed down by its height. The new params copy only width and height from the old ones,
        // so other margins or gravity from the layout are replaced.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgBack.getLayoutParams());
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        imgBack.setLayoutParams(layoutParams);
        tencentMap = mapView.getMap();
        // The SDK's own location and zoom buttons are hidden; the camera is set only by initData.
        tencentMap.getUiSettings().setMyLocationButtonEnabled(false);
        tencentMap.getUiSettings().setZoomControlsEnabled(false);

        popViewCleanCache = new PopViewCleanCache(this);
        // type is the label of the tapped item, one of the three strings showNavigation can add;
        // any other value does nothing. The popup opens only from showNavigation, which is reached
        // only after locationBean was found non-null.
        popViewCleanCache.setOnPopclickListenr(type -> {
            // Coordinates are handed to LocationUtil as text, built by string concatenation.
            String lat = locationBean.getLocation().getLat() + "";
            String lng = locationBean.getLocation().getLng() + "";
            switch (type) {
                case "腾讯地图":
                    LocationUtil.toTencent(this, lat, lng);
                    break;
                case "高德地图":
                    LocationUtil.toGaodeNavi(this, lat, lng);
                    break;
                case "百度地图":
                    LocationUtil.toBaidu(this, lat, lng);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        // The cast is unchecked; a list holding another element type would fail only when an
        // element is read below.
        List<DeviceLocationBean> mapData = (List<DeviceLocationBean>) getIntent().getSerializableExtra("mapData");
        if (mapData != null) {
            datas.addAll(mapData);
        }
        locationBean = (DeviceLocationBean) getIntent().getSerializableExtra("locationBean");
        // Every bin gets the same icon; the bin in locationBean is not marked differently.
        for (int i = 0; i < datas.size(); i++) {
            DeviceLocationBean.LatLngBean latLngBean = datas.get(i).getLocation();
            tencentMap.addMarker(new MarkerOptions(new LatLng(latLngBean.getLat(), latLngBean.getLng()))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_device_normal)));
        }
        // For example 4 bins show as 附近共4台设备.
        tvCount.setText("附近共" + datas.size() + "台设备");
        // Without a chosen bin the camera keeps the SDK's default position and the address label
        // keeps its layout text.
        if (locationBean != null) {
            LatLng latLng = new LatLng(locationBean.getLocation().getLat(), locationBean.getLocation().getLng());
            tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
            tvAddress.setText(locationBean.getTitle());
        }
    }

    @OnClick({R.id.img_back, R.id.tv_navigation, R.id.tv_putin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_navigation:
                // Same guard for both actions: with no chosen bin there is nothing to navigate to
                // or put into.
                if (locationBean == null) {
                    showToast("附近暂无可用设备");
                    return;
                }
                showNavigation();
                break;
            case R.id.tv_putin:
                if (locationBean == null) {
                    showToast("附近暂无可用设备");
                    return;
                }
                // The bin's name on the map is its series number, which it also advertises over Bluetooth.
                startActivity(new Intent(this, PutinActivity.class).putExtra("seriesNo", locationBean.getTitle()));
                break;
        }
    }

    /**
     * Offers the installed map apps, always in the order Tencent, Amap, Baidu.
     */
    private void showNavigation() {
        List<String> strings = new ArrayList<>();
        if (LocationUtil.isInstalled(this, "com.tencent.map")) {
            strings.add("腾讯地图");
        }
        if (LocationUtil.isInstalled(this, "com.autonavi.minimap")) {
            strings.add("高德地图");
        }
        if (LocationUtil.isInstalled(this, "com.baidu.BaiduMap")) {
            strings.add("百度地图");
        }
        // When none of the three packages is installed the popup is never shown, so it cannot open
        // empty.
        if (strings.size() > 0) {
            popViewCleanCache.setNewData(strings);
            popViewCleanCache.showPopView();
        } else {
            showToast("手机未安装地图软件，请安装地图软件后再试");
        }
    }

    @Override
    protected void onStart() {
        // The map view is told about each lifecycle step so it starts, resumes, pauses, stops and
        // is released together with the screen.
        mapView.onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        mapView.onRestart();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Guards against mapView being null when the screen is torn down.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
