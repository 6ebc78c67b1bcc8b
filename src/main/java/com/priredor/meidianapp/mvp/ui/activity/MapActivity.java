/*
 * Shows a map under the status bar with a back button, asks for the permissions in
 * AppConfig.needPermissions, and only when all are granted asks for location updates. The first
 * callback either marks the position and centres on it, or shows a message. Then it removes the
 * listener, so at most one fix is used. The activity forwards each lifecycle step to the MapView,
 * and onDestroy also removes the listener in case no callback ever came.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.LocationUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

/**
 * Full-screen map with a back button. It takes one location fix and marks and centres it.
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.img_back)
    ImageView imgBack;

    private TencentMap tencentMap;
    private TencentLocationManager locationManager;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void setImmersionBar() {
        // Makes the status bar transparent with no padding, which is why imgBack gets a top margin
        // in bindView.
        ImmersionBar.with(this).init();
    }

    @Override
    @SuppressLint("CheckResult")
    public void bindView(View view, Bundle savedInstanceState) {
        // The back button sits below the status bar, which the map is drawn under.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgBack.getLayoutParams());
        // The margin equals the status bar height, so the button sits just below it.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        imgBack.setLayoutParams(layoutParams);
        tencentMap = mapView.getMap();
        tencentMap.getUiSettings().setMyLocationButtonEnabled(false);
        tencentMap.getUiSettings().setZoomControlsEnabled(false);
        // The single value is true only when every permission is granted. On denial nothing is
        // requested and the map keeps its default view.
        new RxPermissions(this).request(AppConfig.needPermissions).subscribe((Boolean aBoolean) -> {
            if (aBoolean) {
                getLocation();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void getLocation() {
        // Set only once permission is granted, so it stays null otherwise and onDestroy checks for
        // that.
        locationManager = TencentLocationManager.getInstance(this);
        locationManager.requestLocationUpdates(TencentLocationRequest.create(), listener);
    }

    /**
     * Assigned when the activity is constructed, so it is ready before getLocation can run.
     */
    TencentLocationListener listener = new TencentLocationListener() {

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            if (error == TencentLocation.ERROR_OK) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                tencentMap.addMarker(new MarkerOptions(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_green_location)));
                // Zoom level 15 is used for the centred view.
                tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
            } else if (LocationUtil.isOPen(MapActivity.this)) {
                showToast("定位失败");
            } else {
                showToast("请打开GPS定位");
            }
            // 只定位一次
            locationManager.removeUpdates(listener);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStart() {
        // The MapView needs each lifecycle step forwarded to it in turn, and here it is called
        // before the activity's own handling.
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
        // Covers a screen closed before the first callback, when the listener is still registered.
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
