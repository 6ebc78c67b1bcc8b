/*
 * Shows a map centred on the device closest to the user's current position, with a scan entry and
 * a button that opens a list of nearby devices. Once bindView has the permissions, initMap sets up
 * the map and getLocation asks for one position fix. The listener marks the user on the map and
 * sends the coordinates through the presenter; results come back in getLocal. getLocal keeps
 * requesting pages into datas until a short page arrives, then picks the closest device, marks it
 * and fills in the address and distance texts. The map view is forwarded the activity's start,
 * resume, pause, stop, restart and destroy callbacks.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DeviceLocationBean;
import com.priredor.meidianapp.mvp.bean.LocationBean;
import com.priredor.meidianapp.mvp.contact.NearbyContact;
import com.priredor.meidianapp.mvp.presenter.NearbyPresenter;
import com.priredor.meidianapp.mvp.request.LocationRequest;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.LocationUtil;
import com.socks.library.KLog;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceCodeActivity extends BaseActivity<NearbyContact.Presenter> implements NearbyContact.View {
    @BindView(R.id.code_map)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.img_back)
    ImageView imgBack;
    TencentMap tencentMap;
    /**
     * Query built in bindView and reused for every page request; getLocal moves its page index
     * forward in place.
     */
    LocationRequest locationRequest;
    /**
     * Devices gathered from all pages. The list is appended to and never cleared, and it is passed
     * whole to NearbyActivity.
     */
    List<DeviceLocationBean> datas = new ArrayList<>();
    /**
     * User position from the last successful fix; every device distance in getLocal is measured
     * from it.
     */
    LatLng latLng;
    /**
     * Coordinates of the nearest device. They stay 0 when no device was found, and getLocal then
     * skips the device marker.
     */
    double latitude;
    double longitude;
    /**
     * Smallest distance seen so far. A value of 0 also means that no candidate has been chosen
     * yet.
     */
    float distance = 0;
    int distanceText = 0;
    /**
     * Nearest device, shown in the texts and handed to NearbyActivity.
     */
    DeviceLocationBean locationBean;


    @Override
    public NearbyPresenter initPresenter() {
        return new NearbyPresenter();
    }




    /**
     * Gets the map from the view only once, and hides the built-in location and zoom buttons
     * before starting the single location request.
     */
    private void initMap() {
        if (tencentMap == null) {
            tencentMap = mMapView.getMap();
        }
        tencentMap.getUiSettings().setMyLocationButtonEnabled(false);
        tencentMap.getUiSettings().setZoomControlsEnabled(false);


        getLocation();
    }


    private TencentLocationManager locationManager;

    /**
     * The manager is kept in a field so that both the listener and onDestroy can unregister the
     * listener.
     */
    public void getLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        locationManager.requestLocationUpdates(request, listener);
    }

    TencentLocationListener listener = new TencentLocationListener() {

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            // On success the position is marked and sent as a "latitude,longitude" string. The
            // loading dialog opened here is closed by getLocal.
            if (error == TencentLocation.ERROR_OK) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                tencentMap.addMarker(new MarkerOptions(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_green_location)));
                locationRequest.setLocation(location.getLatitude() + "," + location.getLongitude());
                mPresenter.getLocal(locationRequest);
                showLoadingDialog("");
            } else {
                // On failure the toast tells a disabled location service apart from other errors,
                // using LocationUtil.isOPen.
                if (LocationUtil.isOPen(DeviceCodeActivity.this)) {
                    showToast("定位失败");
                } else {
                    showToast("请打开GPS定位");
                }
                KLog.d("location Error, ErrCode:"
                        + error + ", errInfo:" + reason);
            }
            // 只定位一次
            locationManager.removeUpdates(listener);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    @SuppressLint("CheckResult")
    public void bindView(View view, Bundle savedInstanceState) {
        // Pushes the back icon down by the status bar height so it sits below the status bar,
        // which this screen's immersion bar setup does not reserve space for.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgBack.getLayoutParams());
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        imgBack.setLayoutParams(layoutParams);
        // Map and location start only when every permission in AppConfig.needPermissions is
        // granted. On denial datas stays empty, so the go button only shows a toast.
        new RxPermissions(this).request(AppConfig.needPermissions).subscribe((Boolean aBoolean) -> {
            if (aBoolean) {
                initMap();
            }
        });
        // Search within a 5000 radius, 50 results per page, starting at page 1. The page size must
        // match the 50 threshold in getLocal, or paging stops early or never requests the last
        // page.
        locationRequest = new LocationRequest();
        locationRequest.setKey(DataManager.getInstance().getPrefEntry("WebKey "));
        //TableId
        locationRequest.setTable_id(DataManager.getInstance().getPrefEntry("CloudMapTableid "));
        //半径
        locationRequest.setRadius(5000);
        //每页数量
        locationRequest.setPage_size(50);
        //第几页
        locationRequest.setPage_index(1);



    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_code;
    }

    @Override
    public void initData() {

    }

    /**
     * All three clicks share one Intent. The back icon finishes the screen, device_code_rl opens
     * ScanActivity, and tv_go opens NearbyActivity unless no devices were found.
     */
    @OnClick({R.id.device_code_rl, R.id.tv_go, R.id.img_back})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.device_code_rl:
                intent.setClass(this, ScanActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_go:
                if (datas.size() == 0) {
                    showToast("附近暂无可用设备");
                    return;
                }
                intent.setClass(this, NearbyActivity.class);
                // datas is an ArrayList, which is Serializable, so the cast holds.
                intent.putExtra("mapData", (Serializable) datas);
                intent.putExtra("locationBean", locationBean);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void getLocal(LocationBean data) {
        // A page counts only when the response is non-null, has status 0 and a result, and the
        // result reports a count above zero.
        if (data != null && data.getStatus() == 0 && data.getResult() != null && data.getResult().getCount() > 0) {
            datas.addAll(data.getResult().getData());
            // A full page means more may follow, so the next page is requested and the loading
            // dialog stays open. For example, 120 devices arrive as pages of 50, 50 and 20, and
            // only the third page reaches the code below.
            if (data.getResult().getData().size() >= 50) {
                //下一页
                locationRequest.setPage_index(locationRequest.getPage_index() + 1);
                mPresenter.getLocal(locationRequest);
                return;
            }
        }
        // A short, empty or invalid page ends paging, and the nearest device is then found across
        // everything collected.
        dismissLoadingDialog();
        for (int i = 0; i < datas.size(); i++) {
            DeviceLocationBean deviceLocationBean = datas.get(i);
            DeviceLocationBean.LatLngBean latLngBean = deviceLocationBean.getLocation();
            LatLng latLng1 = new LatLng(latLngBean.getLat(), latLngBean.getLng());
            float distance1 = (float) LocationUtil.distanceBetween(latLng, latLng1);
            // The first device becomes the candidate because distance starts at 0. After that,
            // only a strictly smaller distance replaces it, so on a tie the earlier device wins.
            if (distance == 0) {
                distance = distance1;
                locationBean = datas.get(i);
                latitude = latLng1.latitude;
                longitude = latLng1.longitude;
            } else if (distance > distance1) {
                distance = distance1;
                locationBean = datas.get(i);
                latitude = latLng1.latitude;
                longitude = latLng1.longitude;
            }
        }
        // Adds a device marker and moves the camera to zoom level 15 on the nearest device.
        if (latitude != 0 && longitude != 0) {
            LatLng latLng2 = new LatLng(latitude, longitude);
            tencentMap.addMarker(new MarkerOptions(latLng2)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_device_normal)));
            tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng2, 15.0f));
        }
        if (locationBean != null) {
            // The distance is rounded to the nearest whole number for display, so 1234.6 shows as
            // "约1235m".
            distanceText = (int) Math.round(distance);
            tvAddress.setText(locationBean.getTitle());
            tvGo.setText("约" + distanceText + "m");
        }

    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        if(mMapView!=null){
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Each lifecycle callback is forwarded to the MapView before super.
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
