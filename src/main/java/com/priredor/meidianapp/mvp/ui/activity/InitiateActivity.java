/*
 * A form screen for creating or editing a team activity. It collects a cover image, theme, date
 * mode, start and end time, address and details, shows the place on a Tencent map, and sends
 * everything as JSON to the server. bindView reads the launch extras and asks for permissions;
 * granting them sets up the map and, for a new activity, requests one location fix. Edit mode
 * loads the saved activity to fill the fields. Both the submit button and a ReleaseActivityBean
 * event whose isClose is false run checkParams, upload a local cover through ALiYunManager (whose
 * success callback calls commit), or else call commit directly.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.CameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.Constant;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.ActivityBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.EventReflash;
import com.priredor.meidianapp.mvp.bean.MyPoi;
import com.priredor.meidianapp.mvp.bean.ReleaseActivityBean;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewDate;
import com.priredor.meidianapp.utils.ALiYunManager;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DateUtils;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.LocationUtil;
import com.priredor.meidianapp.utils.StringUtils;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.BottomDialog;
import com.priredor.meidianapp.widget.TitleBar;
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
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InitiateActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_cover)
    ImageView vCoverImg;//封面

    @BindView(R.id.iv_camera)
    ImageView vCameraImg;

    @BindView(R.id.et_theme)
    EditText vTheme;//主题

    @BindView(R.id.tv_start_time)
    TextView vStartTime;//开始时间

    @BindView(R.id.tv_end_time)
    TextView vEndTime;//结束时间

    @BindView(R.id.tv_address)
    TextView vAddress;//位置

    @BindView(R.id.et_input_detail)
    EditText vInputDetail;//活动详情

    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.tv_choose_date)
    TextView tvChooseDate;

    @BindView(R.id.tv_only)
    TextView tvOnly;

    @BindView(R.id.tv_preview)
    TextView tvPreview;

    @BindView(R.id.tv_initate)
    TextView tvInitate;

    /**
     * Request code for the address chooser; onActivityResult matches it to read the chosen place.
     */
    public static final int REQUEST_CHOOSE_ADDRESS = 1004;

    BottomDialog mBottomPhotoDialog;
    /**
     * Holds a local file path from the picker or camera, a remote URL loaded in edit mode, or the
     * path returned by the upload. The File.exists test on it decides between uploading first and
     * committing directly.
     */
    String mActivityCoverImg;
    private boolean isLeader;
    private boolean mIsEdit;
    private TencentLocationManager locationManager;
    private TencentMap tencentMap;
    private Marker marker;
    private boolean isLocation;
    /**
     * Zero in both coordinates means no saved place. The location listener uses these instead of
     * the device fix when both are non-zero.
     */
    private double mLatitude;
    private double mLongitude;
    private String mCity;
    private MyPoi poiItem;
    /**
     * Set only by the time picker, so in edit mode both stay null until the user picks a time, and
     * the cross-checks between start and end are skipped until then.
     */
    private Date aStartDate;
    private Date aEndDate;
    private PopViewDate popViewDate;
    private PopViewDate popViewTime;
    /**
     * Starts at 0, which checkParams rejects as "no type chosen"; the date picker sets 1 and the
     * daily option sets 2.
     */
    private int activityType;//1指定日期,2每日
    private TencentLocationRequest request;


    @Override
    public int getContentLayout() {
        return R.layout.activity_initiate;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    /**
     * Extra keys here must match those read in bindView; activityId only matters when isEdit is
     * true.
     */
    public static void nativeToInitiateActivity(Context context, int teamId, boolean isLeader, boolean isEdit, int activityId) {
        Intent intent = new Intent(context, InitiateActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("activityId", activityId);
        intent.putExtra("isLeader", isLeader);
        context.startActivity(intent);
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("发起活动");
        titleBar.setBottomLineShow(true);
        // Needed for onEvent to receive ReleaseActivityBean; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mUserId = DataManager.getInstance().getIntegerPre("user_id", 0);
        mTeamId = getIntent().getIntExtra("teamId", 0);
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        isLeader = getIntent().getBooleanExtra("isLeader", false);
        mActivityId = getIntent().getIntExtra("activityId", 0);
        mOssurl = DataManager.getInstance().getPrefEntry("oss_url");
        // The map is set up only inside the permission callback, and only if every permission was
        // granted.
        checkPermission(AppConfig.needPermissions);
        // In edit mode initMap skips locating; getDetailInfo calls getLocation itself once the
        // saved coordinates are filled in, so the marker lands on the saved place.
        if (mIsEdit) {
            getDetailInfo();
        }
        // Returns true only for an Enter key event, so that action counts as handled; all other
        // editor actions are passed on.
        vInputDetail.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        initPopViewDate();
    }

    /**
     * Builds two pickers that share one range, from now to two months ahead. The flag arrays pick
     * which of six fields each one shows: the first three for the date picker, the fourth and
     * fifth for the time picker.
     */
    private void initPopViewDate() {
        Calendar nowCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        // Upper bound of the range; for example, opening the screen on the 10th of one month
        // allows dates up to the 10th two months later.
        maxCalendar.add(Calendar.MONTH, +2);
        popViewDate = new PopViewDate(this, nowCalendar, maxCalendar, new boolean[]{true, true, true, false, false, false});
        popViewDate.setDate(nowCalendar);
        popViewDate.setTitle("请选择日期");
        // Picking a date switches to type 1 and starts the time picker at that date, so later time
        // picks open on the chosen day.
        popViewDate.setOnTimeSelectListener((date, v) -> {
            tvChooseDate.setText(DateUtils.getDataString(date));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            activityType = 1;
            popViewTime.setDate(calendar);
            tvChooseDate.setSelected(true);
            tvOnly.setSelected(false);
        });

        popViewTime = new PopViewDate(this, nowCalendar, maxCalendar, new boolean[]{false, false, false, true, true, false});
        popViewTime.setDate(nowCalendar);
        popViewTime.setTitle("请选择时间");
        // One listener serves both time fields; timeType (1 start, 2 end) chooses which one is
        // filled and checked.
        popViewTime.setOnTimeSelectListener((date, v) -> {
            if (timeType == 1) {
                if (aEndDate != null) {
                    // The start is checked only against an end that is already set and shown. With
                    // an end at 10:00, 9:45 is refused (15 minutes), while 9:30 passes because
                    // exactly 30 minutes is not less than the limit.
                    if (date.getTime() >= aEndDate.getTime() && !TextUtils.isEmpty(vEndTime.getText())) {
                        showToast("开始时间不能大于结束时间");
                        return;
                    } else if (aEndDate.getTime() - date.getTime() < 30 * 60 * 1000 && !TextUtils.isEmpty(vEndTime.getText())) {
                        showToast("活动时间不能少于30分钟");
                        return;
                    }
                }
                aStartDate = date;
                vStartTime.setText(DateUtils.format4(date.getTime()));
            } else {
                // The end is checked whenever a start was picked. With a start at 9:00, 9:00 is
                // refused as not later, and 9:20 is refused as shorter than 30 minutes.
                if (aStartDate != null) {
                    if (aStartDate.getTime() >= date.getTime()) {
                        showToast("结束时间不能小于开始时间");
                        return;
                    } else if (date.getTime() - aStartDate.getTime() < 30 * 60 * 1000) {
                        showToast("活动时间不能少于30分钟");
                        return;
                    }
                }
                aEndDate = date;
                vEndTime.setText(DateUtils.format4(date.getTime()));
            }
        });

    }

    /**
     * RxPermissions emits true only when all requested permissions are granted. On denial, a
     * dialog that cannot be dismissed offers two buttons: cancel closes the screen, and the
     * settings button opens the app's system settings page.
     */
    public void checkPermission(String... needPermissions) {
        new RxPermissions(this).request(needPermissions).subscribe(aBoolean -> {
            if (aBoolean) {
                initMap();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(InitiateActivity.this);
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
     * Opens this package's details page in system settings; any Throwable is caught so a device
     * without that screen does not crash.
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

    /**
     * The map is fetched once and reused; onActivityResult fetches it the same way if the address
     * result arrives first.
     */
    private void initMap() {
        if (tencentMap == null) {
            tencentMap = mMapView.getMap();
        }
        tencentMap.getUiSettings().setMyLocationButtonEnabled(false);//定位按钮
        tencentMap.getUiSettings().setZoomControlsEnabled(false);//放大缩小按钮
        if (!mIsEdit) {
            getLocation();
        }
    }

    /**
     * Registers the listener for updates; the listener removes itself after its first callback, so
     * this yields one fix.
     */
    public void getLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        request = TencentLocationRequest.create();
        locationManager.requestLocationUpdates(request, listener);
    }

    TencentLocationListener listener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            if (error == TencentLocation.ERROR_OK) {
                LatLng latLng;
                // Saved coordinates win over the device fix. For example, with a saved latitude of
                // 31.2 and longitude of 121.5, the marker goes there rather than to the phone's
                // position.
                if (mLatitude != 0 && mLongitude != 0) {
                    latLng = new LatLng(mLatitude, mLongitude);
                } else {
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                }
                // The marker is created on the first successful fix and only moved after that.
                if (marker == null) {
                    marker = tencentMap.addMarker(new MarkerOptions(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_green_location)));
                } else {
                    marker.setPosition(latLng);
                }
                tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            } else {
                // Picks the message by LocationUtil.isOPen: when it reports true the fix itself
                // failed, otherwise the user is asked to turn GPS on.
                if (LocationUtil.isOPen(InitiateActivity.this)) {
                    showToast("定位失败");
                } else {
                    showToast("请打开GPS定位");
                }
                KLog.d("location Error, ErrCode:"
                        + error + ", errInfo:" + reason);
            }
            // Runs after success and error alike, ending the one-shot request.
            locationManager.removeUpdates(listener);
        }

        @Override
        public void onStatusUpdate(String name, int status, String des) {

        }
    };

    /**
     * Posts {"activityId": id} as JSON and fills the form from the reply. A transport failure
     * shows the error and closes the screen, so the edit form never stays open empty.
     */
    private void getDetailInfo() {
        JSONObject jsonTeam = new JSONObject();
        jsonTeam.put("activityId", mActivityId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonTeam.toString());
        RetrofitApi.getInstance().getActivityDetailInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<ActivityBean>>() {
                    @Override
                    public void onSuccess(DataResult<ActivityBean> activityBeanDataResult) {
                        dismissLoadingDialog();
                        if (activityBeanDataResult.isSuccess()) {
                            // A remote URL here makes File.exists false on submit, so commit sends
                            // it without uploading, after stripping the mOssurl prefix.
                            mActivityCoverImg = activityBeanDataResult.getData().getActiveCoverUrl();
                            if (!TextUtils.isEmpty(mActivityCoverImg)) {
                                Glide.with(InitiateActivity.this).load(mActivityCoverImg).into(vCoverImg);
                            }
                            ActivityBean activityBean = activityBeanDataResult.getData();
                            vTheme.setText(activityBean.getActivityName());
                            // Puts the cursor after the loaded theme text.
                            vTheme.setSelection(activityBean.getActivityName().length());
                            vStartTime.setText(activityBean.getStartTime());
                            vEndTime.setText(activityBean.getEndTime());
                            // Type 1 restores the saved date on the date label; any other value
                            // selects daily and resets the label to its placeholder.
                            activityType = activityBeanDataResult.getData().getActivityType();
                            if (activityType == 1) {
                                tvChooseDate.setSelected(true);
                                tvChooseDate.setText(activityBeanDataResult.getData().getActivityDate());
                                tvOnly.setSelected(false);
                            } else {
                                tvOnly.setSelected(true);
                                tvChooseDate.setSelected(false);
                                tvChooseDate.setText("日期");
                            }
                            mName = activityBean.getActivityAddress();
                            vAddress.setText(mName);
                            vInputDetail.setText(activityBean.getActivityDetails());
                            mLongitude = Double.valueOf(activityBean.getLongitude());
                            mLatitude = Double.valueOf(activityBean.getLatitude());
                            mCity = activityBean.getCityName();
                            // Called only after the coordinates are set, so the listener places
                            // the marker at the saved place.
                            getLocation();
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                        ToastUtils.showToast(InitiateActivity.this, e.getMessage());
                        finish();
                    }
                });
    }

    @Override
    public void initData() {
        initALiYu();
        showPhotoDialog();
    }

    @OnClick({R.id.tv_only, R.id.tv_choose_date, R.id.layout_type, R.id.ll_start_time, R.id.ll_end_time, R.id.ll_address, R.id.iv_camera, R.id.tv_initate, R.id.tv_preview})
    public void onClick(View v) {

        // Drops a click that follows another too quickly, so the same action cannot fire twice,
        // for example a second submit.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_camera:
                mBottomPhotoDialog.show();
                break;
            case R.id.ll_start_time://选择开始时间
                closeKeyBoard();
                // Records which field the shared time picker should fill before it opens.
                timeType = 1;
                popViewTime.showPopView();
                break;
            case R.id.ll_end_time://选择结束时间
                closeKeyBoard();
                timeType = 2;
                popViewTime.showPopView();
                break;
            case R.id.ll_address://选择位置
                // The chosen place comes back in onActivityResult under REQUEST_CHOOSE_ADDRESS.
                ChooseTeamAddressActivity.nativeToAddressActivity(InitiateActivity.this, "活动地址", REQUEST_CHOOSE_ADDRESS);
                break;
            case R.id.tv_initate:
                if (checkParams()) {
                    // A local file is uploaded first, and commit runs from the upload success
                    // callback. Anything else, such as a remote URL from edit mode, is committed
                    // at once. commit's callbacks or the upload failure callback close the loading
                    // dialog.
                    if (new File(mActivityCoverImg).exists()) {
                        showLoadingDialog("请稍后...");
                        aLiYunManager.addUploadFile(mActivityCoverImg, mActivityCoverImg, 1);
                    } else {
                        commit();
                    }
                }
                break;
            // This tap only closes the keyboard.
            case R.id.layout_type:
                closeKeyBoard();
                break;
            case R.id.tv_choose_date:
                closeKeyBoard();
                popViewDate.showPopView();
                break;
            case R.id.tv_only:
                closeKeyBoard();
                // Daily mode: type 2, and the date label goes back to its placeholder because no
                // specific date applies.
                activityType = 2;
                tvOnly.setSelected(true);
                tvChooseDate.setSelected(false);
                tvChooseDate.setText("日期");
                break;
            case R.id.tv_preview:
                if (checkParams()) {
                    // Builds the preview from the current form values without saving; daily
                    // activities show the label 每日 instead of a date.
                    ActivityBean bean = new ActivityBean();
                    bean.setLongitude("" + mLongitude);
                    bean.setLatitude("" + mLatitude);
                    bean.setActivityId(mActivityId);
                    bean.setActivityType(activityType);
                    bean.setTeamId(mTeamId);
                    if (activityType == 1) {
                        bean.setActivityDate(tvChooseDate.getText().toString());
                    } else {
                        bean.setActivityDate("每日");
                    }

                    bean.setStartDate(vStartTime.getText().toString());
                    bean.setEndDate(vEndTime.getText().toString());
                    bean.setActivityName(vTheme.getText().toString());
                    bean.setCityName(mCity);
                    bean.setActivityAddress(vAddress.getText().toString());
                    bean.setActivityDetails(vInputDetail.getText().toString());
                    bean.setActiveCoverUrl(mActivityCoverImg);
                    PreviewActivity.nativeToPreViewActivity(this, bean);
                }
                break;
        }

    }

    /**
     * Bottom sheet with a transparent background and three actions: the gallery picker, the camera
     * screen (request 909) and cancel.
     */
    private void showPhotoDialog() {
        mBottomPhotoDialog = new BottomDialog(this, 0, true);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.bottom_photo, null, false);
        mBottomPhotoDialog.setContentView(dialogView);
        mBottomPhotoDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialogView.findViewById(R.id.dialog_image_clicked_btn_delete).setOnClickListener(v -> {
            mBottomPhotoDialog.dismiss();
            initPictureSelector();
        });
        dialogView.findViewById(R.id.dialog_image_clicked_btn_undetermined).setOnClickListener(v -> {
            mBottomPhotoDialog.dismiss();
            // Passed to CameraActivity as its "type" extra; the activity starts only if the intent
            // resolves to something.
            int supportVideo = 1;
            Intent intent1 = new Intent(InitiateActivity.this, CameraActivity.class);
            if (intent1.resolveActivity(getPackageManager()) != null) {
                intent1.putExtra("type", supportVideo);
                startActivityForResult(intent1, 909);
            }
        });
        dialogView.findViewById(R.id.dialog_image_clicked_btn_cancel).setOnClickListener(v -> mBottomPhotoDialog.dismiss());
    }

    /**
     * Single-image gallery with compression; images under 50 KB skip compression, and the result
     * returns with request code 188.
     */
    public void initPictureSelector() {
        PictureSelector.create(InitiateActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//选择样式
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .setOutputCameraPath(Constant.IMAGE_CACHE)// 自定义拍照保存路径
                .compress(true)// 是否压缩bitmap
                .compressMode(1)
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .openClickSound(false)// 是否开启点击声音
                .compressGrade(4)
                .compressMaxKB(100)
                .minimumCompressSize(50)// 小于50k的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous cover or address stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera and gallery results are both read through obtainMultipleResult, and only
                // the first item is used.
                case 909://拍摄图片
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Prefers the compressed file; if compressPath is empty, the original path
                        // is used.
                        mActivityCoverImg = TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getPath() : selectList.get(0).getCompressPath();
                        ImageLoaderUtil.LoadImageDefault(InitiateActivity.this, mActivityCoverImg, vCoverImg, R.mipmap.ic_default_avatar);
                    }
                    break;
                case REQUEST_CHOOSE_ADDRESS:
                    // The address screen returns a MyPoi under "PoiItem"; a null result leaves the
                    // current address unchanged.
                    poiItem = (MyPoi) data.getSerializableExtra("PoiItem");
                    if (poiItem != null) {
                        mName = poiItem.getAddress();
                        mCity = poiItem.getCity();
                        mLatitude = poiItem.getLat();
                        mLongitude = poiItem.getLng();
                        vAddress.setText(poiItem.getAddress());
                        LatLng latLng = new LatLng(mLatitude, mLongitude);
                        if (tencentMap == null) {
                            tencentMap = mMapView.getMap();
                        }
                        tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                    }
                    break;
            }
        }

    }

    /**
     * Checks in order: cover, theme (not empty, no emoji), type, start time, end time, address,
     * details (not blank, no emoji). The first failure shows a toast and returns false. The order
     * of start and end is enforced by the time picker, not here.
     */
    private boolean checkParams() {
        if (TextUtils.isEmpty(mActivityCoverImg)) {
            ToastUtils.showToast(this, "请设置活动封面");
            return false;
        }
        if (TextUtils.isEmpty(vTheme.getText().toString())) {
            ToastUtils.showToast(this, "请输入主题");
            return false;
        } else if (StringUtils.isEmoji(vTheme.getText().toString())) {
            ToastUtils.showToast(this, "主题不能包含表情");
            return false;
        }
        if (activityType == 0) {
            ToastUtils.showToast(this, "请选择活动类型");
            return false;
        }
        if (TextUtils.isEmpty(vStartTime.getText().toString())) {
            ToastUtils.showToast(this, "请选择活动开始时间");
            return false;
        }
        if (TextUtils.isEmpty(vEndTime.getText().toString())) {
            ToastUtils.showToast(this, "请选择活动结束时间");
            return false;
        }
        if (TextUtils.isEmpty(vAddress.getText().toString())) {
            ToastUtils.showToast(this, "请选择活动地址");
            return false;
        }
        String s = vInputDetail.getText().toString();
        // The trim check also rejects details made only of spaces, such as "   ".
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim())) {
            ToastUtils.showToast(this, "请输入活动详情");
            return false;
        } else if (StringUtils.isEmoji(vInputDetail.getText().toString())) {
            ToastUtils.showToast(this, "活动详情不能包含表情");
            return false;
        }
        return true;
    }

    /**
     * Creating and editing use the same endpoint. The body differs only in carrying activityId
     * when editing; activityDate is sent only for type 1.
     */
    final void commit() {
        JSONObject jsonTeam = new JSONObject();
        if (mIsEdit) {
            jsonTeam.put("activityId", mActivityId);
        }
        jsonTeam.put("userId", mUserId);
        jsonTeam.put("teamId", mTeamId);
        // replaceAll treats mOssurl as a regular expression and removes each match, so a cover of
        // mOssurl followed by img/a.jpg is sent as img/a.jpg.
        jsonTeam.put("activeCoverUrl", mActivityCoverImg.replaceAll(mOssurl, ""));
        jsonTeam.put("activityName", vTheme.getText().toString());
        jsonTeam.put("activityType", activityType);
        if (activityType == 1) {
            jsonTeam.put("activityDate", tvChooseDate.getText().toString().trim());
        }
        jsonTeam.put("startTime", vStartTime.getText().toString());
        jsonTeam.put("endTime", vEndTime.getText().toString());
        jsonTeam.put("activityAddress", vAddress.getText().toString());
        jsonTeam.put("cityName", mCity);
        jsonTeam.put("longitude", mLongitude);
        jsonTeam.put("latitude", mLatitude);
        jsonTeam.put("activityDetails", vInputDetail.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonTeam.toString());
        RetrofitApi.getInstance().getActivityEdit(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        dismissLoadingDialog();
                        // On success the screen opens the event list (with the success screen on
                        // top of it for a new activity), posts the release and refresh events, then
                        // closes. On a failed result it only shows the server message.
                        if (stringDataResult.isSuccess()) {
                            EventListActivity.nativeToEventListActivity(InitiateActivity.this, mTeamId);
                            if (!mIsEdit) {
                                InitiateSuccessActivity.nativeToInitiateSuccessActivity(InitiateActivity.this);
                            }
                            EventBus.getDefault().post(new ReleaseActivityBean(true));
                            EventBus.getDefault().post(new EventReflash(0));
                            finish();
                        } else {
                            ToastUtils.showToast(InitiateActivity.this, stringDataResult.getMessage());
                        }
                    }

                    // On a transport failure the form stays filled and open, so the user can
                    // submit again.
                    @Override
                    public void onFail(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * OSS base address read from preferences in bindView; commit strips it from the cover path.
     */
    private String mOssurl;
    ALiYunManager aLiYunManager;
    private String mName;
    private int mTeamId;
    private int mUserId;
    private int mActivityId;
    /**
     * 1 means the time picker fills the start time, 2 the end time; set just before the picker
     * opens.
     */
    private int timeType;

    /**
     * updateType 7 tags uploads from this screen. The listener acts only while the manager still
     * carries that value.
     */
    private void initALiYu() {
        aLiYunManager = ALiYunManager.getInstance();
        aLiYunManager.updateType = 7;
        aLiYunManager.registerListener(aLiYunListener);
    }

    /***
     * 阿里云上传回调
     */
    ALiYunManager.ALiYunListener aLiYunListener = new ALiYunManager.ALiYunListener() {

        // Upload success callback for the manager's uploads.
        @Override
        public void onSuccess(Object sender, String path) {
            KLog.d("ALiYunManager", "InitiateActivity" + "=========" + aLiYunManager.updateType + "=========" + path);
            if (aLiYunManager.updateType == 7) {
                // Swaps the local path for the uploaded one so commit sends it. commit runs on the
                // UI thread because it reads the views.
                mActivityCoverImg = path;
                runOnUiThread(() -> commit());
            }
        }

        @Override
        public void onFailure(Object sender, int errId) {
            KLog.d("ALiYunManager", "InitiateActivity upload failed, errId=" + errId);
            if (aLiYunManager.updateType == 7) {
                // Closes the loading dialog shown before the upload and keeps the form, so the
                // user can try again.
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    showToast("封面上传失败");
                });
            }
        }

        @Override
        public void onProgress(Object sender, long complent, long total) {

        }
    };

    /**
     * Runs on the main thread with priority 100. A ReleaseActivityBean whose isClose is false
     * triggers the same validate, upload or commit path as the submit button, but shows no loading
     * dialog.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(ReleaseActivityBean bean) {
        if (!bean.isClose()) {
            if (checkParams()) {
                if (new File(mActivityCoverImg).exists()) {
                    aLiYunManager.addUploadFile(mActivityCoverImg, mActivityCoverImg, 1);
                } else {
                    commit();
                }
            }
        }
    }

    /**
     * Stops location updates, unregisters from EventBus, releases the upload manager and destroys
     * the map view before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        EventBus.getDefault().unregister(this);
        if (aLiYunManager != null) {
            aLiYunManager.release();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    /**
     * MapView needs each activity lifecycle call forwarded to it; onStart, onResume, onPause,
     * onStop and onRestart each do this.
     */
    @Override
    protected void onStart() {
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
