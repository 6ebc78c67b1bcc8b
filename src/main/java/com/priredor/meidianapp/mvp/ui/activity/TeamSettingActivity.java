/*
 * Shows and edits one team's settings, with a leader mode for editing and a member mode for
 * reading. bindView reads the user id from preferences and the role and team id from the intent,
 * asks for permissions, and sets up the upload listener and nickname popup. initData switches the
 * layout by role and asks the presenter for the team info and the province/city/district tree.
 * Presenter callbacks fill the fields and open the street and neighborhood pickers, whose picks
 * set the id fields sent on save. Saving uploads a newly picked avatar first and then calls
 * commitUpdate from the upload callback; otherwise it calls commitUpdate directly.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.CameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.Constant;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.CityBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.DistrictBean;
import com.priredor.meidianapp.mvp.bean.EventReflash;
import com.priredor.meidianapp.mvp.bean.MyPoi;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;
import com.priredor.meidianapp.mvp.bean.ProvinceBean;
import com.priredor.meidianapp.mvp.bean.StreetBean;
import com.priredor.meidianapp.mvp.bean.TeamBaseBean;
import com.priredor.meidianapp.mvp.contact.CreateTeamContact;
import com.priredor.meidianapp.mvp.presenter.CreateTeamPresenter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewNickName;
import com.priredor.meidianapp.utils.ALiYunManager;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.LocationUtil;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.utils.bean.JsonBean;
import com.priredor.meidianapp.widget.BottomDialog;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.CustomDialog;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * View side of CreateTeamContact: requests go out through mPresenter, and results come back
 * through the response and update methods below, which fill the UI and shared fields.
 */
public class TeamSettingActivity extends BaseActivity<CreateTeamContact.Presenter> implements CreateTeamContact.View {
    /**
     * Request code for the address chooser; onActivityResult also handles the literal codes 188
     * (gallery), 909 (camera) and 2000 (a result carrying an "introduce" extra).
     */
    public static final int REQUEST_CHOOSE_ADDRESS = 1004;
    @BindView(R.id.tv_team_street)
    TextView tvTeamStreet;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_team_name)
    EditText vTeamName;
    @BindView(R.id.tv_member)
    TextView vMember;
    @BindView(R.id.tv_team_area)
    TextView vArea;
    @BindView(R.id.tv_team_housing_estate)
    TextView vHouseEstate;
    @BindView(R.id.siv_team_avator)
    CircleImageView vTeamAvator;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_area)
    TextView vLocation;
    @BindView(R.id.ll_leader_layout)
    LinearLayout vLeaderLay;
    @BindView(R.id.siv_player_avator)
    CircleImageView vPlayerTeamAvator;
    @BindView(R.id.tv_name)
    TextView vPlayerTeamName;
    @BindView(R.id.tv_introduce)
    TextView vIntroduce;
    @BindView(R.id.tv_team_info)
    TextView tvTeamInfo;
    @BindView(R.id.tv_time)
    TextView vCreateTime;
    @BindView(R.id.rl_player_lay)
    RelativeLayout vPlayerLay;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_team_address)
    TextView tvTeamAddress;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Team data from the last successful team info response, or null until then; it is the
     * baseline used to decide whether area, street and address differ from what is saved.
     */
    private TeamBaseBean teamInfo;
    private int mUserId;
    private int mTeamId;
    private boolean mIsLeader;

    /**
     * URL of the avatar as stored on the server, replaced by the new URL once an upload succeeds;
     * save compares it with mPath to decide whether an upload is needed.
     */
    private String mTeamAvator;
    private String mTeamName;
    private String mTeamIntroduce;
    /**
     * Leader id from the team info, sent when disbanding and passed to the feedback screen.
     */
    private int leaderUserId;

    /**
     * Province tree from getAreaInfo; its indices match options1Items..options3Items, so picker
     * indices map straight back to these beans.
     */
    private List<ProvinceBean> provinceBeans;
    private List<StreetBean> mStreetData;
    private List<NeighborhoodBean> mHouseEstatData;

    private ALiYunManager aLiYunManager;

    /**
     * Image currently shown as the avatar: equal to mTeamAvator after team info loads, and set to
     * a local file path when the user picks or shoots a new photo.
     */
    private String mPath;
    BottomDialog mBottomPhotoDialog;
    private PopViewNickName popViewNickName;
    private OptionsPickerView mAreaOptions;
    private OptionsPickerView streetOptions;
    private OptionsPickerView neighborhoodOptions;
    private TencentLocationManager locationManager;
    private TencentMap tencentMap;
    private Marker marker;
    /**
     * Last place returned by the address chooser; its coordinates feed latitude and longitude.
     */
    private MyPoi poiItem;

    /**
     * Coordinates kept as strings, taken from the team info or the chosen address, and sent
     * unchanged in commitUpdate.
     */
    private String latitude;
    private String longitude;

    /**
     * Starts this screen; bindView reads both extras back, with teamId defaulting to 0 and
     * isLeader to false when absent.
     */
    public static void nativeToTeamSettingActivity(Context context, boolean isLeader, int teamId) {
        Intent intent = new Intent(context, TeamSettingActivity.class);
        intent.putExtra("isLeader", isLeader);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected CreateTeamPresenter initPresenter() {
        return new CreateTeamPresenter();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("团队设置");
        // The user id comes from stored preferences, defaulting to 0 when none is saved.
        mUserId = DataManager.getInstance().getIntegerPre("user_id", 0);
        mTeamId = getIntent().getIntExtra("teamId", 0);
        mIsLeader = getIntent().getBooleanExtra("isLeader", false);

        // The map UI is configured only after this permission request grants everything.
        checkPermission(AppConfig.needPermissions);

        // The upload listener must be registered before save can start an upload, or the result
        // would never reach commitUpdate.
        initALiYu();
        popViewNickName = new PopViewNickName(this);
        // Sends an update only when the new nickname differs from the loaded one; the text view
        // changes at once, and updateNickSuccess clears it if the server rejects the change.
        popViewNickName.setOnEditNickNameCompleteListener(newNickName -> {
            if (!newNickName.equals(teamInfo.getTeamUserName())) {
                tvNickName.setText(newNickName);
                JSONObject jb = new JSONObject();
                jb.put("teamId", mTeamId);
                jb.put("userId", mUserId);
                jb.put("teamUserName", newNickName);
                mPresenter.updateNick(RequestBody.create(MediaType.parse("application/json"), jb.toString()));
            }
        });

    }

    /**
     * RxPermissions emits a single boolean for the whole set, true only if every permission is
     * granted. On denial a non-cancelable dialog offers cancel, which finishes the activity, or
     * the settings page.
     */
    public void checkPermission(String... permissions) {
        new RxPermissions(this)
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        initMap();
                    } else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle(getResources().getString(R.string.warn));
                        dialog.setMessage(getResources().getString(R.string.miss_permission));
                        dialog.setNegativeButton(getResources().getString(R.string.text_cancel), (dialog1, which) -> finish());
                        dialog.setPositiveButton(getResources().getString(R.string.setting), (dialog12, which) -> startAppSettings());
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
    }

    private void initMap() {
        // tencentMap is set here once the location permissions are granted, or earlier when saved
        // team coordinates or a chosen address arrive. The marker code in the location listener, in onActivityResult
        // and in responseTeamInfoData dereferences it.
        if (tencentMap == null) {
            tencentMap = mMapView.getMap();
        }
        tencentMap.getUiSettings().setMyLocationButtonEnabled(false);
        tencentMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * One-shot location request: the listener removes itself after its first callback, so each
     * call yields at most one marker move.
     */
    public void getLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        locationManager.requestLocationUpdates(request, listener);
    }

    TencentLocationListener listener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
            // On success the single shared marker is created or moved and the camera zooms to
            // level 15, the same zoom used by the other marker paths.
            if (errorCode == TencentLocation.ERROR_OK) {
                LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                if (marker == null) {
                    marker = tencentMap.addMarker(new MarkerOptions(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_green_location)));
                } else {
                    marker.setPosition(latLng);
                }
                tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
            } else {
                // The failure message depends on whether LocationUtil reports location service as
                // on: on means the fix itself failed, off asks the user to enable GPS.
                if (LocationUtil.isOPen(TeamSettingActivity.this)) {
                    showToast("定位失败");
                } else {
                    showToast("请打开GPS定位");
                }
                KLog.d("location Error, ErrCode:" + errorCode + ", errInfo:" + reason);
            }
            // Removing the listener after either outcome stops further updates; onDestroy removes
            // it again in case no callback ever arrived.
            locationManager.removeUpdates(listener);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    /**
     * Opens the system app details page for this package so permissions can be granted by hand;
     * any Throwable, such as no activity handling the intent, is only printed.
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
     * Sets the layout for the role: leaders get the editable block, the address row and a save
     * button in the title bar, members get the read-only card and feedback row. The submit button
     * label changes between disband and exit.
     */
    @Override
    public void initData() {
        if (mIsLeader) {
            vLeaderLay.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            vPlayerLay.setVisibility(View.GONE);
            ll_feedback.setVisibility(View.GONE);
            btnSubmit.setText("解散团队");
            titleBar.setRightBtnText("保存", R.color.app_theme_color);
            titleBar.setRightBtnListener(view -> save());
        } else {
            vLeaderLay.setVisibility(View.GONE);
            vPlayerLay.setVisibility(View.VISIBLE);
            ll_feedback.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
            btnSubmit.setText("退出团队");
        }


        // The photo dialog is built once here, so the avatar row click only has to show it.
        showPhotoDialog();

        // Team info and the area tree load asynchronously; the area picker stays closed until
        // getAreaInfo has filled the option lists.
        JSONObject jb = new JSONObject();
        jb.put("teamId", mTeamId);
        jb.put("userId", mUserId);
        mPresenter.requestTeamInfoData(RequestBody.create(MediaType.parse("application/json"), jb.toString()));

        mPresenter.getAreaInfo();

    }

    private void showPhotoDialog() {
        // Bottom sheet with three buttons: the one with id dialog_image_clicked_btn_delete opens
        // the gallery, dialog_image_clicked_btn_undetermined opens the camera, and the cancel
        // button just closes the sheet.
        mBottomPhotoDialog = new BottomDialog(this, 0, true);
        View cameraInclude = LayoutInflater.from(this).inflate(R.layout.bottom_photo, null, false);
        mBottomPhotoDialog.setContentView(cameraInclude);
        ((View) mBottomPhotoDialog.getDelegate().findViewById(R.id.design_bottom_sheet)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        cameraInclude.findViewById(R.id.dialog_image_clicked_btn_delete).setOnClickListener(view1 -> {
            mBottomPhotoDialog.dismiss();
            initPictureSelector();
        });
        cameraInclude.findViewById(R.id.dialog_image_clicked_btn_undetermined).setOnClickListener(view1 -> {
            mBottomPhotoDialog.dismiss();
            checkCarame();
        });
        cameraInclude.findViewById(R.id.dialog_image_clicked_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPhotoDialog.dismiss();
            }
        });
    }

    /**
     * Asks for the camera permission, then starts CameraActivity with type 1 under request code
     * 909 only if the intent resolves; its result goes through the same branch as the gallery code
     * 188.
     */
    private void checkCarame() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(this, CameraActivity.class);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, 909);
                        }
                    } else {
                        showToast(getString(R.string.picture_all_permission));
                    }
                });
    }

    /**
     * Opens the gallery for a single image with compression, capped at 90 KB, and returns the
     * selection under request code 188.
     */
    public void initPictureSelector() {
        PictureSelector.create(TeamSettingActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(true)
                .setOutputCameraPath(Constant.IMAGE_CACHE)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .openClickSound(false)
                .compressGrade(4)
                .compressMaxKB(90)
                .minimumCompressSize(50)
                .forResult(188);
    }

    /**
     * Street and neighborhood clicks do not open pickers directly: they send a request, and the
     * pickers open from the response callbacks.
     */
    @OnClick({R.id.ll_avator, R.id.ll_nick_name, R.id.ll_area, R.id.ll_housing_estate, R.id.ll_introduce, R.id.btn_submit, R.id.ll_member, R.id.ll_street, R.id.ll_feedback, R.id.ll_choose_address})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ll_avator:
                mBottomPhotoDialog.show();
                break;
            case R.id.ll_area:
                initPickerView();
                break;
            case R.id.ll_street://选择街道
                getAreaStreetData();
                break;
            case R.id.ll_housing_estate://选择小区
                getNeighborhoodData();
                break;
            case R.id.ll_introduce:
                TeamIntroduceActivity.nativeToTeamIntroduceActivity(this, vIntroduce.getText().toString().trim());
                break;
            case R.id.ll_nick_name:
                popViewNickName.showPopView();

                break;
            case R.id.ll_member:
                MemberListActivity.nativeToMemberListActivity(this, mTeamId, mIsLeader);
                break;
            case R.id.btn_submit:
                showExitTeamDialog();
                break;
            case R.id.ll_feedback:
                FeedbackActivity.startFeedBack(this, true, mTeamId, leaderUserId);
                break;
            case R.id.ll_choose_address:
                ChooseTeamAddressActivity.nativeToAddressActivity(this, "团队地址", REQUEST_CHOOSE_ADDRESS);
                break;
        }
    }

    /**
     * Checks the required fields in a fixed order and stops at the first empty one with a toast;
     * the neighborhood is not required. The loading dialog shown here is dismissed by
     * responseUpdateData or by the upload failure and progress callbacks.
     */
    private void save() {
        if (TextUtils.isEmpty(mTeamAvator)) {
            ToastUtils.showToast(this, "请上传团队头像");
            return;
        }
        if (TextUtils.isEmpty(vArea.getText().toString().trim())) {
            ToastUtils.showToast(this, "请选择团队所属地区");
            return;
        }
        if (TextUtils.isEmpty(tvTeamStreet.getText().toString().trim())) {
            ToastUtils.showToast(this, "请选择团队所属街道");
            return;
        }
        if (TextUtils.isEmpty(vTeamName.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入团队名称");
            return;
        }
        if (TextUtils.isEmpty(vIntroduce.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入团队简介");
            return;
        }
        if (TextUtils.isEmpty(tvTeamAddress.getText().toString().trim())) {
            ToastUtils.showToast(this, "请选择团队地址");
            return;
        }
        // A differing mPath means a new local image was picked; it is uploaded with its path as
        // both key and tag, and mListener.onSuccess then calls commitUpdate with the new URL.
        if (!mPath.equals(mTeamAvator)) {
            showLoadingDialog("请稍候");
            aLiYunManager.addUploadFile(mPath, mPath, 1);
        } else {
            showLoadingDialog("请稍候");
            commitUpdate();
        }
    }

    /**
     * Builds the update body from the text fields and the current ids, which come from the team
     * info or from later picker choices.
     */
    private void commitUpdate() {
        JSONObject jb = new JSONObject();
        jb.put("teamId", mTeamId);
        jb.put("teamName", vTeamName.getText().toString().trim());
        jb.put("userId", mUserId);
        jb.put("distId", distId);

        jb.put("streetId", mStreetId);

        jb.put("neighborhoodId", neighborhoodId);
        jb.put("teamDetails", vIntroduce.getText().toString().trim());
        jb.put("longitude", longitude);
        jb.put("latitude", latitude);
        // changedAdrees is 1 only when team info has loaded and the address text differs from the
        // saved one; with no team info it is sent as 0.
        jb.put("changedAdrees", (teamInfo != null && !tvTeamAddress.getText().toString().trim().equals(teamInfo.getTeamAddress())) ? 1 : 0);
        jb.put("teamAddress", tvTeamAddress.getText().toString().trim());
        String oss_url = DataManager.getInstance().getPrefEntry("oss_url");
        // Removes the oss_url prefix so only the storage-relative path is saved; for example, with
        // prefix P and avatar P + "team/a.jpg", the field is "team/a.jpg". replaceAll treats
        // oss_url as a regular expression.
        jb.put("teamHeadImgUrl", mTeamAvator.replaceAll(oss_url, ""));
        mPresenter.requestUpdateTeamData(RequestBody.create(MediaType.parse("application/json"), jb.toString()));
    }

    /**
     * 退出团队弹框
     */
    private void showExitTeamDialog() {
        // Leaders disband with teamId and leaderUserId, members leave with teamId and userId; both
        // replies arrive in responseExitTeamData.
        String hint = mIsLeader ? "确定要解散团队吗?" : "确定要退出团队吗";
        new CustomDialog.Builder(this, 1)
                .setMessage(hint)
                .setCancel("取消", dialog1 -> dialog1.dismiss())
                .setConfirm("确定", dialog12 -> {
                    dialog12.dismiss();
                    JSONObject jb = new JSONObject();
                    if (mIsLeader) {
                        jb.put("teamId", mTeamId);
                        jb.put("leaderUserId", leaderUserId);
                        mPresenter.disbandTeam(RequestBody.create(MediaType.parse("application/json"), jb.toString()));
                    } else {
                        jb.put("teamId", mTeamId);
                        jb.put("userId", mUserId);
                        mPresenter.requestExitData(RequestBody.create(MediaType.parse("application/json"), jb.toString()));
                    }
                })
                .build()
                .show();


    }

    /**
     * A distId of 0 means no district is loaded or picked, so streets cannot be requested;
     * responseStreetData opens the picker.
     */
    private void getAreaStreetData() {
        if (distId == 0) {
            ToastUtils.showToast(this, "请先选择城市地区");
            return;
        }
        JSONObject jb = new JSONObject();
        jb.put("DistId", distId);
        mPresenter.requestStreetData(RequestBody.create(MediaType.parse("application/json"), jb.toString()));

    }

    /**
     * Neighborhoods depend on both the district and the street, so both ids must be nonzero before
     * the request is sent.
     */
    private void getNeighborhoodData() {

        if (distId == 0) {
            ToastUtils.showToast(this, "请先选择团队所属地区");
            return;
        }
        if (mStreetId == 0) {
            ToastUtils.showToast(this, "请先选择团队所属街道");
            return;
        }
        JSONObject jb = new JSONObject();
        jb.put("StreetId", mStreetId);
        mPresenter.requestHouseEstate(RequestBody.create(MediaType.parse("application/json"), jb.toString()));

    }

    /**
     * Parallel picker lists filled by initJsonData: options2Items[i] holds the city names of
     * province i, and options3Items[i][c] holds the district names of city c.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Accumulates the name tree built in getAreaInfo before it is handed to initJsonData.
     */
    ArrayList<JsonBean> jsonBean = new ArrayList<>();

    /**
     * The picker is built lazily once and then reused; it is shown only when all three option
     * lists are filled, so a click before the area tree arrives does nothing.
     */
    private void initPickerView() {
        if (mAreaOptions == null) {
            //region 条件选择器：mAreaOptions
            mAreaOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                // Maps the chosen indices back into provinceBeans; an empty level gives null,
                // which becomes id 0 and an empty name. For example, indices 2, 0, 3 select the
                // fourth district of the first city of the third province.
                ProvinceBean province = provinceBeans.size() > 0 ? provinceBeans.get(options1) : null;
                CityBean city = provinceBeans.size() > 0 && provinceBeans.get(options1).getCitys().size() > 0 ? provinceBeans.get(options1).getCitys().get(option2) : null;
                DistrictBean district = provinceBeans.size() > 0 && provinceBeans.get(options1).getCitys().size() > 0 && provinceBeans.get(options1).getCitys().get(option2).getDists().size() > 0 ? provinceBeans.get(options1).getCitys().get(option2).getDists().get(options3) : null;

                provinceId = province != null ? province.getId() : 0;
                cityId = city != null ? city.getCityId() : 0;
                distId = district != null ? district.getDistId() : 0;

                String proviceStr = province != null ? province.getProvinceName() : "";
                String cityStr = city != null ? city.getCityName() : "";
                String distStr = district != null ? district.getDistrictName() : "";

                // Joins the three names with spaces; an empty level leaves extra spaces in the
                // text.
                vArea.setText(proviceStr + " " + cityStr + " " + distStr);

                // This compares against the saved team's ids, not the previous pick. A district
                // other than the saved one clears street and neighborhood, because those belong to
                // the old district. Without loaded team info they are cleared as well.
                if (teamInfo == null || provinceId != teamInfo.getProvinceId() || cityId != teamInfo.getCityId() || distId != teamInfo.getDistId()) {
                    vHouseEstate.setText("");
                    tvTeamStreet.setText("");
                    mStreetId = 0;
                    neighborhoodId = 0;
                }
            })
                    .setTitleSize(12)
                    .setContentTextSize(17)
                    .setSubCalSize(14)//确定和取消文字大小
                    .setCancelColor(getResources().getColor(R.color.black_1f))
                    .setSubmitColor(getResources().getColor(R.color.black_1f))
                    .setDividerColor(getResources().getColor(R.color.background))
                    .setTitleColor(getResources().getColor(R.color.blue_41))
                    .setTextColorCenter(R.color.background)//设置选中项文字颜色
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
        }
        //endregion

        if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {


            mAreaOptions.setPicker(options1Items, options2Items, options3Items);
            int opt1 = 0;
            int opt2 = 0;
            int opt3 = 0;
            // Preselects the current ids by linear search, keeping the first match; an id that is
            // not found leaves index 0, so the picker opens at the first entry of that level.
            for (int i = 0; i < provinceBeans.size(); i++) {
                if (provinceId == provinceBeans.get(i).getId()) {
                    opt1 = i;
                    break;
                }
            }
            for (int k = 0; k < provinceBeans.get(opt1).getCitys().size(); k++) {
                if (cityId == provinceBeans.get(opt1).getCitys().get(k).getCityId()) {
                    opt2 = k;
                    break;
                }
            }
            for (int c = 0; c < provinceBeans.get(opt1).getCitys().get(opt2).getDists().size(); c++) {
                if (distId == provinceBeans.get(opt1).getCitys().get(opt2).getDists().get(c).getDistId()) {
                    opt3 = c;
                    break;
                }
            }
            mAreaOptions.setSelectOptions(opt1, opt2, opt3);
            mAreaOptions.show();
        }

    }

    /**
     * Ids of the current choice, where 0 means none; leaders get them from the team info, and the
     * pickers overwrite them.
     */
    private int cityId = 0;
    private int provinceId = 0;
    private int distId = 0;
    private int mStreetId = 0;
    private int neighborhoodId;


    /**
     * The street picker is built once with a custom layout whose finish button calls returnData,
     * firing the selection callback, then dismisses. Each call reloads the list from mStreetData
     * and reselects the current street.
     */
    private void showStreetPickerView() {
        if (streetOptions == null) {
            //region 条件选择器：streetOptions
            streetOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                mStreetId = mStreetData.get(options1).getStreetId();
                tvTeamStreet.setText(mStreetData.get(options1).getStreetName());
                // A street other than the saved one clears the neighborhood, which belongs to the
                // old street.
                if (mStreetId != teamInfo.getStreetId()) {
                    vHouseEstate.setText("");
                    neighborhoodId = 0;
                }


            }).setLayoutRes(R.layout.pick_view_neighborhood, v -> {
                TextView tv_finish = v.findViewById(R.id.tv_finish);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                TextView tvTitle = v.findViewById(R.id.tvTitle);
                tvTitle.setText("选择街道");

                tv_finish.setOnClickListener(v1 -> {
                    streetOptions.returnData();
                    streetOptions.dismiss();
                });
                tv_cancel.setOnClickListener(v12 -> streetOptions.dismiss());
            })
                    .setTitleSize(17)
                    .setContentTextSize(17)
                    .setSubCalSize(15)//确定和取消文字大小
                    .setLineSpacingMultiplier(2.0f)
                    .setDividerColor(getResources().getColor(R.color.line_color))
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
        }
        streetOptions.setPicker(mStreetData);
        // The loop has no break, so the last entry matching mStreetId is selected; with no match
        // the first street is shown.
        int currentPosition = 0;
        if (mStreetData != null && mStreetData.size() > 0) {
            for (int i = 0; i < mStreetData.size(); i++) {
                if (mStreetId == mStreetData.get(i).getStreetId()) {
                    currentPosition = i;
                }
            }
        }
        //设置默认选中的街道
        streetOptions.setSelectOptions(currentPosition);
        streetOptions.show();
    }

    /**
     * Same pattern as the street picker, but the selection is guarded against empty data, and a
     * tap outside the picker closes it.
     */
    private void showNeighborhoodPickerView() {
        if (neighborhoodOptions == null) {
            //region 条件选择器：neighborhoodOptions
            neighborhoodOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                if (mHouseEstatData != null && mHouseEstatData.size() > 0) {
                    neighborhoodId = mHouseEstatData.get(options1).getNeighborhoodId();
                    vHouseEstate.setText(mHouseEstatData.get(options1).getNeighborhoodName());
                }
            }).setLayoutRes(R.layout.pick_view_neighborhood, v -> {
                TextView tv_finish = v.findViewById(R.id.tv_finish);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                TextView tvTitle = v.findViewById(R.id.tvTitle);
                tvTitle.setText("选择小区");

                tv_finish.setOnClickListener(v1 -> {
                    neighborhoodOptions.returnData();
                    neighborhoodOptions.dismiss();
                });
                tv_cancel.setOnClickListener(v12 -> neighborhoodOptions.dismiss());
            }).setLineSpacingMultiplier(2.0f)
                    .setDividerColor(getResources().getColor(R.color.line_color))
                    .setOutSideCancelable(true)
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
        }
        neighborhoodOptions.setPicker(mHouseEstatData);
        // Preselects the entry matching neighborhoodId, with later matches overriding earlier
        // ones; with no match the picker keeps its previous position.
        if (mHouseEstatData != null && mHouseEstatData.size() > 0) {
            for (int i = 0; i < mHouseEstatData.size(); i++) {
                if (neighborhoodId == mHouseEstatData.get(i).getNeighborhoodId()) {
                    neighborhoodOptions.setSelectOptions(i);
                }
            }
        }
        neighborhoodOptions.show();
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled chooser leaves every field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                case 909:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {

                        // The compressed path is used when the library produced one, else the
                        // original path; the new mPath then differs from mTeamAvator, so the next
                        // save uploads it.
                        mPath = TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getPath() : selectList.get(0).getCompressPath();
                        ImageLoaderUtil.LoadImageDefault(this, mPath, vTeamAvator, R.mipmap.ic_default_avatar);
                    }
                    break;
                case 2000:
                    // Keeps the returned introduce text and shows it; save reads the text back
                    // from vIntroduce.
                    mTeamIntroduce = data.getStringExtra("introduce");
                    vIntroduce.setText(mTeamIntroduce);
                    break;
                case REQUEST_CHOOSE_ADDRESS:
                    poiItem = (MyPoi) data.getSerializableExtra("PoiItem");
                    if (poiItem != null) {
                        tvTeamAddress.setText(poiItem.getAddress());
                        // Concatenating with an empty string turns the doubles into strings, e.g.
                        // 39.9 becomes "39.9", matching the string form sent by commitUpdate.
                        latitude = poiItem.getLat() + "";
                        longitude = poiItem.getLng() + "";
                        LatLng latLng = new LatLng(poiItem.getLat(), poiItem.getLng());
                        // The map may not be initialized yet if this result arrives before the
                        // permission grant, so it is fetched here before the marker is placed.
                        if (tencentMap == null) {
                            tencentMap = mMapView.getMap();
                        }
                        if (marker == null) {
                            marker = tencentMap.addMarker(new MarkerOptions(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_green_location)));
                        } else {
                            marker.setPosition(latLng);
                        }
                        tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
                    }
                    break;
            }
        }
    }

    @Override
    public void responseCreateData(DataResult<String> result) {

    }

    /**
     * Converts the province tree into a JsonBean tree of names, keeping the same order at each
     * level, then lets initJsonData flatten it into the picker lists.
     */
    @Override
    public void getAreaInfo(ProvinceBean result) {
        if (result.isSuccess()) {
            provinceBeans = result.getData();

            for (int i = 0; i < provinceBeans.size(); i++) {//遍历省份
                JsonBean provinceBean = new JsonBean();
                provinceBean.setName(provinceBeans.get(i).getProvinceName());//省名字


                ArrayList<JsonBean.CityBean> _city = new ArrayList<>();//该省的城市列表（第二级）


                List<CityBean> citys = provinceBeans.get(i).getCitys();//省份对应的城市
                for (int c = 0; c < citys.size(); c++) {//遍历该省份的所有城市
                    JsonBean.CityBean cityBean = new JsonBean.CityBean();
                    cityBean.setName(citys.get(c).getCityName());//添加城市
                    List<DistrictBean> dists = citys.get(c).getDists();

                    ArrayList<String> _dis = new ArrayList<>();
                    //该城市的所有地区列表
                    for (int k = 0; k < dists.size(); k++) {//遍历该城市对应的地区

                        _dis.add(dists.get(k).getDistrictName());
                    }
                    cityBean.setArea(_dis);//添加该城市所有地区数据
                    _city.add(cityBean);
                }
                provinceBean.setCityList(_city);
                jsonBean.add(provinceBean);

            }
            initJsonData(jsonBean);
        } else {
            ToastUtils.showToast(this, result.getMessage());
        }
    }

    @Override
    public void responseStreetData(DataResult<List<StreetBean>> result) {

        // The list is stored before the success check; the picker opens only for a successful,
        // non-empty result, otherwise a toast explains why.
        mStreetData = result.getData();
        if (result.isSuccess()) {
            if (mStreetData != null && mStreetData.size() > 0) {
                showStreetPickerView();
            } else {
                showToast("暂无街道信息");
            }
        } else {
            showToast(result.getMessage());
        }


    }

    @Override
    public void responseHouseEstate(DataResult<List<NeighborhoodBean>> result) {
        // Same flow as the street response: an empty list shows a toast instead of the picker.
        mHouseEstatData = result.getData();
        if (result.isSuccess()) {
            if (mHouseEstatData != null && mHouseEstatData.size() > 0) {
                showNeighborhoodPickerView();
            } else {
                showToast("暂无小区信息");
            }
        } else {
            showToast(result.getMessage());
        }

    }

    @Override
    public void responseExitTeamData(DataResult<String> result) {
        if (result.isSuccess()) {
            // Posts EventReflash(2) on the default EventBus so subscribers can refresh, then
            // closes the screen; a failed result changes nothing visible.
            EventBus.getDefault().post(new EventReflash(2));
            if (mIsLeader) {
                showToast("解散成功");
            } else {
                showToast("退出成功");
            }
            finish();

        }
    }

    @Override
    public void responseUpdateData(DataResult<String> result) {
        // The loading dialog closes whatever the result; the screen finishes only on success.
        dismissLoadingDialog();
        if (result.isSuccess()) {
            ToastUtils.showToast(this, "修改成功");
            finish();
        }
    }

    @Override
    public void updateNickSuccess(DataResult<String> result) {
        if (result.isSuccess()) {
            showToast("昵称修改成功");
        } else {
            // On failure the nickname field is cleared, since the optimistic value set in the
            // nickname callback was not saved.
            tvNickName.setText("");
            showToast(result.getMessage());
        }
    }

    /**
     * Stores the team info as the baseline and sets mPath to the saved avatar, so save skips the
     * upload until a new image is picked.
     */
    @Override
    public void responseTeamInfoData(DataResult<TeamBaseBean> result) {
        if (result.isSuccess()) {
            teamInfo = result.getData();
            mTeamName = result.getData().getTeamName();
            mTeamAvator = result.getData().getTeamHeadImgUrl();
            mPath = mTeamAvator;
            leaderUserId = result.getData().getLeaderUserId();
            mTeamIntroduce = result.getData().getTeamDetails();
            tvNickName.setText(result.getData().getTeamUserName());
            popViewNickName.setNickName(result.getData().getTeamUserName());
            latitude = teamInfo.getLatitude();
            longitude = teamInfo.getLongitude();
            // Leaders get the editable fields and the area, street and neighborhood ids used by
            // the pickers and commitUpdate; members see only the read-only card, and their ids
            // stay 0.
            if (mIsLeader) {
                provinceId = result.getData().getProvinceId();
                cityId = result.getData().getCityId();
                distId = result.getData().getDistId();
                mStreetId = teamInfo.getStreetId();
                neighborhoodId = teamInfo.getNeighborhoodId();
                vTeamName.setText(mTeamName);
                // Moves the cursor to the end of the prefilled name.
                vTeamName.setSelection(vTeamName.getText().toString().length());
                ImageLoaderUtil.LoadImageDefault(this, mTeamAvator, vTeamAvator, R.mipmap.ic_default_avatar);
                vArea.setText(result.getData().getAddress1());
                tvTeamStreet.setText(result.getData().getStreetName());
                vHouseEstate.setText(result.getData().getNeighborhoodName());
                vIntroduce.setText(mTeamIntroduce);
                tvTeamAddress.setText(result.getData().getTeamAddress());

                // With no saved latitude the map falls back to the device location, which only
                // moves the marker and does not fill latitude or longitude. Otherwise the saved
                // strings are parsed as doubles.
                if (result.getData().getLatitude() == null) {
                    getLocation();
                } else {
                    LatLng latLng = new LatLng(Double.parseDouble(result.getData().getLatitude()), Double.parseDouble(result.getData().getLongitude()));
                    if (tencentMap == null) {
                        tencentMap = mMapView.getMap();
                    }
                    if (marker == null) {
                        marker = tencentMap.addMarker(new MarkerOptions(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_green_location)));
                    } else {
                        marker.setPosition(latLng);
                    }
                    tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
                }
            } else {
                vPlayerTeamName.setText(mTeamName);
                tvTeamInfo.setText("团队简介：" + mTeamIntroduce);
                vCreateTime.setText(result.getData().getCreateDate());
                ImageLoaderUtil.LoadImageDefault(this, mTeamAvator, vPlayerTeamAvator, R.mipmap.ic_default_avatar);
                vLocation.setText(result.getData().getAddress1());

            }
            // The member count is shown with a suffix for both roles.
            vMember.setText(result.getData().getTeamMemberCount() + "人");
        } else {
            ToastUtils.showToast(this, result.getMessage());
        }

    }

    /**
     * options1Items is set to the same list, not a copy. For each province, the city names go into
     * options2Items and a list of district names per city goes into options3Items; a province with
     * two cities of 3 and 1 districts adds [c0, c1] and [[d0, d1, d2], [d0]].
     */
    private void initJsonData(ArrayList<JsonBean> jsonBean) {
        ArrayList<JsonBean> jsonBean1 = jsonBean;
        this.options1Items = jsonBean1;

        for (int i = 0; i < jsonBean1.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean1.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean1.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表


                City_AreaList.addAll(jsonBean1.get(i).getCityList().get(c).getArea());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_team_setting;
    }


    /**
     * Gets the shared upload manager and registers this screen's listener; onDestroy releases it.
     */
    private void initALiYu() {
        aLiYunManager = ALiYunManager.getInstance();
        aLiYunManager.registerListener(mListener);
    }

    /**
     * Upload callbacks: success deletes the picture selector's cache directory, stores the
     * uploaded URL as the avatar, and commits the update. Failure only closes the loading dialog,
     * and each progress report closes it as well.
     */
    ALiYunManager.ALiYunListener mListener = new ALiYunManager.ALiYunListener() {

        @Override
        public void onSuccess(Object tag, String fileUrl) {
            //删除图片缓存
            PictureFileUtils.deleteCacheDirFile(TeamSettingActivity.this);
            mTeamAvator = fileUrl;
            commitUpdate();
        }

        @Override
        public void onFailure(Object tag, int currentSize) {
            dismissLoadingDialog();
        }

        @Override
        public void onProgress(Object tag, long progress, long max) {
            dismissLoadingDialog();
        }
    };

    /**
     * Stops a pending location request, destroys the map view and releases the upload manager
     * before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        if (mMapView != null)
            mMapView.onDestroy();
        if (aLiYunManager != null) {
            aLiYunManager.release();
        }
        super.onDestroy();
    }

    /**
     * The map view's lifecycle methods are forwarded from the matching activity callbacks so its
     * rendering starts, pauses and stops with the screen.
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
