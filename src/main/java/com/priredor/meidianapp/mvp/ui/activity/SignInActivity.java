/*
 * Runs the screen where a user checks in to or checks out of an activity on a Tencent map. The
 * activity's LocationSignBean, read from the launching intent, sets the button mode. The user's
 * stored id and profile give the request body and the avatar used as the location marker. Once
 * permissions are granted, initMap links DemoLocationSource's Tencent location updates to the map.
 * Each position fix sets canClick by distance to the activity point. A tap then goes through
 * check() to the check-in or check-out request, and a success locks the button and posts an
 * EventReflash.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.EventReflash;
import com.priredor.meidianapp.mvp.bean.LocationSignBean;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewSureOrCancel;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.LocationUtil;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView vTitle;
    @BindView(R.id.map_view)
    MapView mMapView;
    /**
     * Filled in by initMap, but it only reaches the map inside loadLocationIcon's Glide callback,
     * after the avatar bitmap has been drawn into the marker view.
     */
    MyLocationStyle myLocationStyle;
    @BindView(R.id.tv_sign)
    TextView vSignStatus;
    @BindView(R.id.tv_location)
    TextView vLocation;
    @BindView(R.id.tv_my_location)
    TextView tvMyLocation;
    private DemoLocationSource locationSource;

    private User mUser;
    private LocationSignBean mLocalSignBean;
    private Location mLocation;
    private int mUserId;
    private View view;
    private CircleImageView avator;
    private int mSignStatus = 1;//签到状态 1代表签到 2代表签离
    /**
     * Stays false until the first location fix reaches the map listener, so any tap before that
     * gets the out-of-range toast.
     */
    private boolean canClick;
    private PopViewSureOrCancel popViewSureOrCancel;

    /**
     * The bean goes in as a Serializable extra under "signBean", the same key bindView reads back
     * with getSerializableExtra.
     */
    public static void nativeToSignInActivity(Context context, LocationSignBean bean) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("signBean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        vTitle.setText("签到");
        // Precondition: the intent must carry the "signBean" extra, as nativeToSignInActivity
        // supplies. The next line dereferences the bean right away.
        mLocalSignBean = (LocationSignBean) getIntent().getSerializableExtra("signBean");
        vLocation.setText("活动位置：" + mLocalSignBean.getAddress());
        // Falls back to 0 when no "user_id" preference is stored. That value then goes unchanged
        // into the request body built by getBody.
        mUserId = DataManager.getInstance().getIntegerPre("user_id", 0);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The parsed User is needed later only for its avatar URL in loadLocationIcon.
        mUser = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
    }

    @Override
    public void initData() {
        // The permission result arrives asynchronously. The status branch below therefore runs at
        // once, and the map is set up only on a grant; a denial closes the screen.
        new RxPermissions(this)
                .request(AppConfig.needPermissions)
                .subscribe(b -> {
                    if (b) {
                        initMap();
                    } else {
                        ToastUtils.showToast(SignInActivity.this, "你拒绝了一些必要权限，请开启后再试");
                        finish();
                    }
                });
        // Example: checkIn 2 with checkOut 1 gives check-out mode (mSignStatus 2), checkIn 1 gives
        // check-in mode, and checkOut 2 shows a disabled finished state. Any other combination
        // keeps the layout's look with mSignStatus at 1.
        if (mLocalSignBean.getCheckIn() == 2 && mLocalSignBean.getCheckOut() == 1) {
            vSignStatus.setText("签离");
            mSignStatus = 2;
            vSignStatus.setTextColor(Color.BLACK);
            vSignStatus.setBackgroundResource(R.drawable.sign_out_with_strok_bg);
            vSignStatus.setClickable(true);
        } else if (mLocalSignBean.getCheckIn() == 1) {
            mSignStatus = 1;
            vSignStatus.setText("签到");
            vSignStatus.setTextColor(Color.WHITE);
            vSignStatus.setClickable(true);
            vSignStatus.setBackgroundResource(R.drawable.sign_in_bg);
        } else if (mLocalSignBean.getCheckOut() == 2) {
            vSignStatus.setText("已签离");
            vSignStatus.setTextColor(Color.parseColor("#8E8E93"));
            vSignStatus.setBackgroundResource(R.drawable.sign_out_bg);
            vSignStatus.setClickable(false);
        }

    }

    /**
     * Adapts Tencent's location manager to the map's LocationSource. The map calls activate to
     * start updates and deactivate to stop them, and each good fix is passed to the map's
     * listener.
     */
    class DemoLocationSource implements LocationSource, TencentLocationListener {
        private OnLocationChangedListener mChangedListener;
        private TencentLocationManager locationManager;
        private TencentLocationRequest locationRequest;

        public DemoLocationSource(Context context) {
            locationManager = TencentLocationManager.getInstance(context);
            locationRequest = TencentLocationRequest.create();
            // Asks for a location update every 2000 ms (2 * 1000).
            locationRequest.setInterval(2 * 1000);
        }

        @Override
        public void activate(OnLocationChangedListener listener) {
            mChangedListener = listener;
            // 定时更新定位信息
            int error = locationManager.requestLocationUpdates(locationRequest, this);
            // A nonzero code from requestLocationUpdates means updates did not start, and codes 1
            // to 3 each put their own message in the window title. Any other code leaves the title
            // alone.
            switch (error) {
                case 1:
                    SignInActivity.this.setTitle("设备缺少使用腾讯定位服务需要的基本条件");
                    break;
                case 2:
                    SignInActivity.this.setTitle("manifest 中配置的 key 不正确");
                    break;
                case 3:
                    SignInActivity.this.setTitle("自动加载libtencentloc.so失败");
                    break;
            }
        }

        @Override
        public void deactivate() {
            // 停止定位
            locationManager.removeUpdates(this);
            // Clearing the listener makes onLocationChanged stop forwarding fixes to the map,
            // because it checks for null.
            mChangedListener = null;
        }

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // A fix is copied into an android.location.Location only when it succeeded and the map
            // still holds a listener; this copy is what drives the map's my-location callback.
            if (error == TencentLocation.ERROR_OK && mChangedListener != null) {
                Log.e("maplocation", "location: " + tencentLocation.getCity() + " " + tencentLocation.getProvider() + " " + tencentLocation.getBearing());
                // 定位成功
                Location location = new Location(tencentLocation.getProvider());
                // 设置坐标
                location.setLatitude(tencentLocation.getLatitude());
                location.setLongitude(tencentLocation.getLongitude());
                // 设置精度
                location.setAccuracy(tencentLocation.getAccuracy());
                // 设置定位标的旋转角度
                location.setBearing(tencentLocation.getBearing());
                // 将位置信息返回给地图
                mChangedListener.onLocationChanged(location);
            } else {
                // On failure the toast depends on LocationUtil.isOPen: a general failure message
                // if it returns true, or a request to turn on GPS if it returns false.
                if (LocationUtil.isOPen(SignInActivity.this)) {
                    SignInActivity.this.showToast("定位失败");
                } else {
                    SignInActivity.this.showToast("请打开GPS定位");
                }
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    }

    TencentMap tencentMap;

    /**
     * Runs only after permissions are granted, and it must run before any tap, because onClick's
     * recenter branch uses tencentMap.
     */
    private void initMap() {
        tencentMap = mMapView.getMap();
        locationSource = new DemoLocationSource(this);//定位设置
        tencentMap.setLocationSource(locationSource);//定位设置
        //监听位置变化，判断是否在签到范围内
        tencentMap.setOnMyLocationChangeListener(location -> {
            mLocation = location;
            // The threshold is 1500, the same as the circle's radius and the 1500m in check()'s
            // toast. Example: a fix 1499 away gives canClick true and the in-range label, and one
            // 1501 away gives false and the out-of-range label.
            canClick = LocationUtil.distanceBetween(new LatLng(location.getLatitude(), location.getLongitude()),
                    new LatLng(Double.valueOf(mLocalSignBean.getLatuti()),Double.valueOf(mLocalSignBean.getLonguti()))) <= 1500;
            tvMyLocation.setText(canClick ? "我的位置(签到范围内)" : "我的位置(签到范围外)");
        });
        //初始化缩放级别
        tencentMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        //自定义定位蓝点图标
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(3);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 自定义精度范围的圆形填充颜色
        myLocationStyle.fillColor(Color.argb(0, 0, 0, 0));
        //隐藏地图上默认的定位按钮
        tencentMap.getUiSettings().setMyLocationButtonEnabled(false);
        //开启地图的定位图层
        tencentMap.setMyLocationEnabled(true);
        // Starts the asynchronous avatar load only after myLocationStyle has been built, because
        // the Glide callback modifies that style and applies it.
        loadLocationIcon();
        // Centers the camera on the activity point rather than the user, at zoom 14.
        tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(mLocalSignBean.getLatuti()), Double.valueOf(mLocalSignBean.getLonguti())), 14.f));
        //绘制范围限制圈
        tencentMap.addCircle(new CircleOptions().
                center(new LatLng(Double.valueOf(mLocalSignBean.getLatuti()), Double.valueOf(mLocalSignBean.getLonguti()))).
                radius(1500).fillColor(Color.parseColor("#2000BD70")).
                strokeColor(Color.parseColor("#2000BD70")).
                strokeWidth(0));

    }

    //异步获取头像，设置自定义图标
    private void loadLocationIcon() {
        // Inflated with no parent so it can be rendered on its own as the marker bitmap.
        view = LayoutInflater.from(this).inflate(R.layout.map_icon_view, null);
        avator = view.findViewById(R.id.siv_avator);
        Glide.with(this).asBitmap().load(mUser.getAppHeadImgUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The avatar must be set before fromView captures the view, or the marker would
                // show the empty layout. If the image never loads, the custom style is never
                // applied.
                avator.setImageBitmap(resource);
                myLocationStyle.icon(BitmapDescriptorFactory.fromView(view));
                tencentMap.setMyLocationStyle(myLocationStyle);
            }
        });
    }

    @OnClick({R.id.tv_try_location, R.id.tv_sign})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_try_location) {
            // Recenters on the activity location, not on the user's own position.
            tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(mLocalSignBean.getLatuti()), Double.valueOf(mLocalSignBean.getLonguti())), 14.f));
        } else if (v.getId() == R.id.tv_sign) {
            check();
        }
    }

    /**
     * Every tap is gated on canClick. In check-in mode it opens the loading dialog and sends right
     * away. In check-out mode it asks for confirmation through a popup, which is built once and
     * reused on later taps.
     */
    private void check() {
        if (canClick) {
            if (mSignStatus == 1) {
                showLoadingDialog("");
                signIn();
            } else {
                if (popViewSureOrCancel == null) {
                    popViewSureOrCancel = new PopViewSureOrCancel(this);
                    popViewSureOrCancel.setCancelTextColor(R.color.black);
                    popViewSureOrCancel.setCancelText("我再想想");
                    popViewSureOrCancel.setTitle("确定要离开吗？");
                    popViewSureOrCancel.setOnSureOrCancelListener(() -> {
                        showLoadingDialog("");
                        signOut();
                    });
                    popViewSureOrCancel.showPopView();
                }
                popViewSureOrCancel.showPopView();
            }
        } else {
            // The toast names the action for the current mode: check-in when mSignStatus is 1,
            // otherwise check-out.
            showToast("在活动位置1500m范围内才能" + (mSignStatus == 1 ? "签到" : "签离"));
        }
    }

    /**
     * The loading dialog is opened by check() and closed here on both success and failure. A
     * success with a true isSuccess locks the button; any other result just shows the server
     * message.
     */
    private void signIn() {
        RetrofitApi.getInstance().getTeamActivityCheckIn(getBody())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> result) {
                        dismissLoadingDialog();
                        if (result.isSuccess()) {
                            showToast("签到成功");
                            vSignStatus.setText("已签到");
                            vSignStatus.setTextColor(Color.parseColor("#8E8E93"));
                            vSignStatus.setBackgroundResource(R.drawable.sign_out_bg);
                            vSignStatus.setClickable(false);
                            // Posts EventReflash(0) so EventBus subscribers elsewhere in the app
                            // can refresh their data after the change.
                            EventBus.getDefault().post(new EventReflash(0));
                        } else
                            showToast(result.getMessage());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        dismissLoadingDialog();
                        // On a transport failure only the dialog is closed, and the button stays
                        // enabled so the user can try again.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Mirrors signIn against the check-out endpoint. It is reached only after the user confirms in
     * the popup.
     */
    private void signOut() {
        RetrofitApi.getInstance().getTeamActivityCheckOut(getBody())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> result) {
                        dismissLoadingDialog();
                        if (result.isSuccess()) {
                            showToast("签离成功");
                            vSignStatus.setText("已签离");
                            vSignStatus.setTextColor(Color.parseColor("#8E8E93"));
                            vSignStatus.setBackgroundResource(R.drawable.sign_out_bg);
                            vSignStatus.setClickable(false);
                            EventBus.getDefault().post(new EventReflash(0));
                        } else showToast(result.getMessage());


                    }

                    @Override
                    public void onFail(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Example: user 7 on activity 42 produces {"userId":7,"activityId":42}, sent as
     * application/json. Both requests use this same body.
     */
    private RequestBody getBody() {
        JSONObject json = new JSONObject();
        json.put("userId", mUserId);
        json.put("activityId", mLocalSignBean.getActivityId());
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }

    @Override
    protected void onDestroy() {
        // The MapView is checked for null here before it is forwarded the destroy call.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Each lifecycle callback is forwarded to the MapView because the map view needs these
        // calls to run.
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
