/*
 * Lets a signed-in user edit their profile: nickname, sex, birthday, avatar, company and a home
 * address chosen level by level (province, city and district, then street, neighborhood, building,
 * and unit, floor and door). initData reads the cached user from preferences and asks the
 * presenter for the full profile and the area tree, and the presenter's answers come back through
 * the View callbacks below, which fill the shared id fields and open the matching picker. Each
 * address picker writes its chosen id into a field and clears every level beneath it, so the ids
 * stay consistent from top to bottom. Saving validates those ids, builds a UserInfoAll and either
 * sends it at once or first uploads a newly picked avatar through the shared ALiYunManager, whose
 * success callback then sends it. A successful save rewrites the cached user and either shows the
 * points popup or closes the screen.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.CameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.Constant;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.BuildData;
import com.priredor.meidianapp.mvp.bean.BuildingBean;
import com.priredor.meidianapp.mvp.bean.CityBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.DistrictBean;
import com.priredor.meidianapp.mvp.bean.DoorBean;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;
import com.priredor.meidianapp.mvp.bean.ProvinceBean;
import com.priredor.meidianapp.mvp.bean.StreetBean;
import com.priredor.meidianapp.mvp.bean.UnitBean;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.bean.UserInfoAll;
import com.priredor.meidianapp.mvp.contact.UserInfoContact;
import com.priredor.meidianapp.mvp.presenter.UserInfoPresenter;
import com.priredor.meidianapp.mvp.ui.popwind.PopIntegral;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewCleanCache;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewDate;
import com.priredor.meidianapp.utils.ALiYunManager;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DateUtils;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.utils.bean.JsonBean;
import com.priredor.meidianapp.widget.BottomDialog;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.TitleBar;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdateUserInfoActivity extends BaseActivity<UserInfoContact.Presenter> implements UserInfoContact.View {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the gallery
     * (188) and camera (909) use literal codes instead.
     */
    public static final int REQUEST_CHOOSE_COMPANY = 1000;
    public static final int REQUEST_CHOOSE_UpdateName = 1002;
    public static final int REQUEST_CHOOSE_tempNeighborhoodId = 1001;

    String TAG = "UpdateUserInfoActivity";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.user_img)
    CircleImageView user_img;

    @BindView(R.id.user_name_tv)
    EditText user_name_tv;
    @BindView(R.id.user_phone_tv)
    TextView user_phone_tv;
    @BindView(R.id.user_birthday_tv)
    TextView user_birthday_tv;
    @BindView(R.id.tv_street)
    TextView tv_street;
    @BindView(R.id.neighborhood_tv)
    TextView neighborhood_tv;
    @BindView(R.id.building_tv)
    TextView building_tv;
    @BindView(R.id.unit_tv)
    TextView unit_tv;
    @BindView(R.id.province_tv)
    TextView province_tv;
    private int userId;
    private String userImgUrl;

    /**
     * Currently chosen address and company ids; 0 means nothing chosen, and the address ids are
     * what submitUserInfo validates and the pickers use to preselect a row.
     */
    private int cityId = 0;
    private int provinceId = 0;
    private int distId = 0;
    private int streetId = 0;
    private int neighborhoodId = 0;
    private int buildingId = 0;
    private int unitId = 0;
    /**
     * Id of a neighborhood the user proposed through NearbyNeighborhoodActivity, kept apart from
     * neighborhoodId; a save needs only one of the two to be non-zero.
     */
    private int tempNeighborhoodId = 0;
    private int companyId = 0;
    /**
     * Sex value sent on save and compared by updateHint; the two literals here and in onClick are
     * also the values matched against the profile in getUserInfo.
     */
    private String sexData = "男";


    private String streetName;
    private int floorNumber;
    private String unitName;
    private String doorNo;
    private int doorId;

    /**
     * Avatar URL as loaded from the profile or built from an upload as ALiYunManager.ENDPOINT plus
     * the object name; submitUserInfo strips the ENDPOINT prefix before sending it.
     */
    private String networkImg;


    BottomDialog mBottomPhotoDialog;

    /**
     * Picker kinds for showOnePickerView; the value decides which list the confirmed row indexes
     * into and which lower address levels get cleared.
     */
    private final int streetType = 4;
    private final int buildingType = 6;
    private final int sexType = 10;

    private List<StreetBean> streetBeans;
    private List<NeighborhoodBean> neighborhoodBeans;
    private OptionsPickerView pvOptions;
    public OptionsPickerView neighborhoodOptions, pcsOptions, doorOptions;
    private List<BuildingBean> buildingBeans;
    private List<UnitBean> unitBeans;
    private List<DoorBean> doorBeans;
    private List<ProvinceBean> provinceBeans;

    /**
     * Province, city and district labels for the three-level picker, built by initJsonData so that
     * index i, c and d here match provinceBeans[i].citys[c].dists[d].
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    ArrayList<JsonBean> jsonBean = new ArrayList<>();//省市区数据
    /**
     * Unit names, floor labels and door numbers filled by getAreaUnit, getUserInfo and
     * getAreaDoors; door2Items holds floors as the strings "1" up to the floor count.
     */
    private List<String> door1Items = new ArrayList<>();
    private ArrayList<String> door2Items = new ArrayList<>();
    private ArrayList<String> door3Items = new ArrayList<>();
    /**
     * Labels for whichever single-column picker is open; street, building and neighborhood
     * responses each clear and refill this one list before showing a picker.
     */
    private ArrayList<String> showOneOptionPickerData = new ArrayList<>();
    /**
     * JSON body shared by every area request; callers clear it first so each request carries only
     * its own key.
     */
    private JSONObject result = new JSONObject();
    private PopViewDate popViewDate;
    private PopViewCleanCache popViewCleanCache;
    /**
     * Becomes false after a successful save so the back button then leaves without the discard
     * prompt.
     */
    private boolean saveHint = true;
    private ALiYunManager aLiYunManager;

    RequestBody body;

    /**
     * Set from the "register" intent extra; when true, leaving through the back button also opens
     * the main screen.
     */
    private boolean register = false;
    /**
     * Profile snapshot returned by the server; updateHint compares the edited fields against it
     * and the neighborhood row stays inert until it is set.
     */
    UserInfoAll getUserInfo;
    private RxPermissions rxPermissions;
    private User user;

    @Override
    public int getContentLayout() {
        // Layout holding every view bound with @BindView above.
        return R.layout.activity_update_userinfo;
    }

    @Override
    public void initData() {
        // The upload listener is registered before anything else so an avatar upload started later
        // always finds it in place.
        initALiYu();
        register = getIntent().getBooleanExtra("register", false);
        // The user cached under "user_info" supplies the id for the profile request; with no
        // cached user the profile request is skipped but the area tree is still fetched.
        if (!TextUtils.isEmpty(DataManager.getInstance().getPrefEntry("user_info"))) {
            user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        }
        if (user != null) {
            user_name_tv.setText(user.getUserName());
            user_phone_tv.setText(user.getTelphone());
            userId = user.getUserId();
            ImageLoaderUtil.LoadImageDefault(this, user.getAppHeadImgUrl(), user_img, R.mipmap.ic_default_avatar);
            result.put("userId", userId);
            // A local RequestBody is built here; the field of the same name is used only by
            // getDoors.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
            showLoadingDialog("");
            mPresenter.getUserInfo(body);
        }
        // Requested every time because the province, city and district picker cannot open until
        // getAreaBaseInfo has filled its lists.
        mPresenter.getAreaBaseInfo();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.user_info_title));
        titleBar.setBottomLineShow(true);
        titleBar.setRightBtnText("保存", R.color.app_theme_color);
        // The chosen company comes back in onActivityResult under REQUEST_CHOOSE_COMPANY.
        findViewById(R.id.user_company_rl).setOnClickListener(v -> startActivityForResult(new Intent(this, ChooseComanyActivity.class), REQUEST_CHOOSE_COMPANY));
        titleBar.setLeftBtnListener(v -> {
            // Leaves directly when nothing has been edited or the edits are already saved;
            // otherwise a one-entry popup offers to abandon the edit, and tapping it finishes the
            // screen.
            if (updateHint() || !saveHint) {
                if (register) {
                    JumpManager.jumnpToMain(UpdateUserInfoActivity.this);
                }
                finish();
            } else {
                // The popup and its listener are created once and reused on later back presses.
                if (popViewCleanCache == null) {
                    popViewCleanCache = new PopViewCleanCache(UpdateUserInfoActivity.this);
                    List<String> titles = new ArrayList<>();
                    titles.add("放弃此次编辑");
                    popViewCleanCache.setNewData(titles);
                    popViewCleanCache.setOnPopclickListenr(position -> finish());
                }
                popViewCleanCache.showPopView();
            }
        });
        titleBar.setRightBtnListener(v -> {
            // submitUserInfo changes nothing unless it returns 0, so evaluating it again in the
            // else branches just recomputes the same failure code: 1 means an empty nickname, 2
            // means an incomplete address.
            if (submitUserInfo() == 0) {
                KLog.d(TAG, "提交信息");
            } else if (submitUserInfo() == 1) {
                ToastUtils.showToast(this, "昵称不能为空");
            } else {
                ToastUtils.showToast(this, "请完善小区信息");
            }
        });
    }

    /**
     * Asks for camera and storage access before the photo choices are shown; a refusal opens a
     * dialog that cannot be dismissed by tapping outside, whose cancel button closes this screen
     * and whose other button opens the app's system settings page.
     */
    private void checkPimiss() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                showPhotoDialog();
            } else {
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
     * Opens this app's details page in system settings; any failure to start it is caught and
     * printed instead of crashing the screen.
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
     * Registers on the shared ALiYunManager singleton and sets updateType to 1; every callback
     * checks that value so that uploads started under another type are ignored here.
     */
    private void initALiYu() {
        aLiYunManager = ALiYunManager.getInstance();
        aLiYunManager.updateType = 1;
        aLiYunManager.registerListener(new ALiYunManager.ALiYunListener() {
            @Override
            public void onProgress(Object o, long currentSize, long totalSize) {
                // The loading dialog shown by submitUserInfo is dismissed as soon as upload
                // progress is reported.
                if (aLiYunManager.updateType == 1) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onSuccess(Object o, String name) {
                if (aLiYunManager.updateType == 1) {
                    KLog.d(TAG, updateUserInfoAll + "____onSuccess=============" + name);
                    // Kept with the ENDPOINT prefix so updateUserInfo can cache a full URL; the
                    // request itself gets only the bare name below.
                    networkImg = ALiYunManager.ENDPOINT + name;
                    // Normally submitUserInfo has already built the request before starting the
                    // upload; this block rebuilds it from the current fields when it is missing,
                    // without the company id.
                    if (updateUserInfoAll == null) {
                        updateUserInfoAll = new UserInfoAll();
                        updateUserInfoAll.setUserId(user.getUserId());
                        updateUserInfoAll.setNeighborhoodId(neighborhoodId);
                        updateUserInfoAll.setTempNeighborhoodId(tempNeighborhoodId);
                        updateUserInfoAll.setBirthday(userBirthday);
                        updateUserInfoAll.setUserSex(sexData);
                        updateUserInfoAll.setUserName(user_name_tv.getText().toString());

                        updateUserInfoAll.setProvinceId(provinceId);
                        updateUserInfoAll.setCityId(cityId);
                        updateUserInfoAll.setDistId(distId);
                        updateUserInfoAll.setStreetId(streetId);
                        updateUserInfoAll.setBuildingId(buildingId);
                        updateUserInfoAll.setUnitId(unitId);
                        updateUserInfoAll.setFloorNumber(floorNumber);
                        updateUserInfoAll.setDoorId(doorId);
                    }
                    // Only the object name is sent, e.g. an upload stored as "a.jpg" sends "a.jpg"
                    // while networkImg holds ENDPOINT + "a.jpg".
                    updateUserInfoAll.setAppHeadImgUrl(name);
                    mPresenter.updateUserInfo(updateUserInfoAll);
                    // Picture cache files are deleted once the upload has succeeded.
                    PictureFileUtils.deleteCacheDirFile(UpdateUserInfoActivity.this);
                }
            }

            @Override
            public void onFailure(Object o, int code) {
                if (aLiYunManager.updateType == 1) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    public UserInfoPresenter initPresenter() {
        // Supplies the presenter that BaseActivity stores in mPresenter.
        return new UserInfoPresenter();
    }

    @OnClick({R.id.user_photo_rl, R.id.tv_male, R.id.tv_female, R.id.user_district_rl, R.id.user_street_rl, R.id.user_neighborhoods_rl,
            R.id.user_building_rl, R.id.user_unit_rl, R.id.user_birthday_rl})
    public void onClick(View v) {
        // Taps arriving too fast after the previous one are dropped, so a double tap cannot fire
        // two requests or open two pickers.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Cleared before the switch so the key put by a previous row does not ride along in this
        // request's body.
        result.clear();
        switch (v.getId()) {
            case R.id.user_photo_rl:
                checkPimiss();
                break;
            case R.id.tv_male:
                tvMale.setSelected(true);
                tvFemale.setSelected(false);
                sexData = "男";
                break;
            case R.id.tv_female:
                tvFemale.setSelected(true);
                tvMale.setSelected(false);
                sexData = "女";
                break;
            // popViewDate is created only by initTimePicker after the profile loads, so before
            // that this tap does nothing; it also does nothing while the popup is already showing.
            case R.id.user_birthday_rl:
                if (popViewDate != null && !popViewDate.pop.isShowing()) {
                    popViewDate.showPopView();
                }
                break;
            case R.id.user_district_rl:
                showPickerView();
                break;
            case R.id.user_street_rl: {
                // The street list for the current district arrives in getAreaStreet, which opens
                // the street picker; with distId 0 the server is asked for district 0.
                result.put("DistId", distId);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
                showLoadingDialog("");
                mPresenter.getAreaStreet(body);
                break;
            }
            case R.id.user_building_rl: {
                // Buildings of the chosen neighborhood arrive in getABuilding, which opens the
                // building picker.
                result.put("neighborhoodid", neighborhoodId);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
                showLoadingDialog("");
                mPresenter.getABuilding(body);
                break;
            }
            case R.id.user_neighborhoods_rl:
                // The row stays inert until the profile has loaded because the review state is
                // read from getUserInfo.
                if (getUserInfo == null) {
                    return;
                }
                // A state of 0 marks a proposed neighborhood still under review, so the list is
                // not fetched and a wait message is shown instead.
                if (Integer.valueOf(0).equals(getUserInfo.getTempNbhdCheckState())) {
                    showToast("您提交的小区暂未审核，请等待审核");
                } else {
                    result.put("StreetId", streetId);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
                    showLoadingDialog("");
                    mPresenter.getAreaNeighborhood(body);
                }
                break;
            case R.id.user_unit_rl: {
                // Fetches every unit with its floors and doors in one call; getAllDoorsSuccess
                // builds the three-level unit picker from the answer.
                result.put("Buildingid", buildingId);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
                showLoadingDialog("");
                mPresenter.getAllDoors(body);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Birthday in yyyy/MM/dd form, set from the profile or by the date picker, sent as is on save.
     */
    String userBirthday;

    /**
     * Returns 0 after starting a save, 1 when the nickname is empty and 2 when province, city,
     * district, street or neighborhood is missing; only the 0 path shows the loading dialog or
     * touches any state.
     */
    private int submitUserInfo() {
        KLog.d(TAG, networkImg + "_________");

        // The raw text is checked, so a nickname of only spaces passes.
        if (TextUtils.isEmpty(user_name_tv.getText().toString())) {
            return 1;
        }

        if (provinceId == 0) {
            return 2;
        }

        if (cityId == 0) {
            return 2;
        }

        if (distId == 0) {
            return 2;
        }

        if (streetId == 0) {
            return 2;
        }

        // Either a listed neighborhood or a proposed one satisfies the check; building, unit and
        // door are optional.
        if (neighborhoodId == 0 && tempNeighborhoodId == 0) {
            return 2;
        }

        showLoadingDialog("");
        // Stored in a field because when an avatar upload is needed the upload callback sends this
        // same object after adding the image name.
        updateUserInfoAll = new UserInfoAll();
        updateUserInfoAll.setUserId(user.getUserId());
        updateUserInfoAll.setUserName(user_name_tv.getText().toString());
        updateUserInfoAll.setUserSex(sexData);
        updateUserInfoAll.setBirthday(userBirthday);

        updateUserInfoAll.setProvinceId(provinceId);
        updateUserInfoAll.setCityId(cityId);
        updateUserInfoAll.setDistId(distId);
        updateUserInfoAll.setStreetId(streetId);
        updateUserInfoAll.setNeighborhoodId(neighborhoodId);
        updateUserInfoAll.setTempNeighborhoodId(tempNeighborhoodId);
        updateUserInfoAll.setBuildingId(buildingId);
        updateUserInfoAll.setUnitId(unitId);
        updateUserInfoAll.setFloorNumber(floorNumber);
        updateUserInfoAll.setDoorId(doorId);
        updateUserInfoAll.setCompanyId(companyId);

        // The server's URL is reduced to its object name, e.g. ENDPOINT + "a.jpg" becomes "a.jpg";
        // a value not starting with ENDPOINT leaves the head image unset here.
        if (!TextUtils.isEmpty(networkImg) && networkImg.startsWith(ALiYunManager.ENDPOINT)) {
            updateUserInfoAll.setAppHeadImgUrl(networkImg.replace(ALiYunManager.ENDPOINT, ""));
        }
        // With no new local photo the update is sent now; otherwise the file is uploaded first and
        // the initALiYu success callback sends the update, so the save completes only after the
        // upload does.
        if (TextUtils.isEmpty(userImgUrl)) {
            mPresenter.updateUserInfo(updateUserInfoAll);
        } else {
            aLiYunManager.addUploadFile(userImgUrl, userImgUrl, 1);
        }
        return 0;
    }

    /**
     * The bottom sheet is inflated once and reused, with its sheet background made transparent;
     * one button opens the gallery (result 188) and the other opens CameraActivity with type 1
     * (result 909).
     */
    private void showPhotoDialog() {
        if (mBottomPhotoDialog == null) {
            mBottomPhotoDialog = new BottomDialog(this, 0, true);

            View view = LayoutInflater.from(this).inflate(R.layout.bottom_photo, null, false);
            mBottomPhotoDialog.setContentView(view);
            mBottomPhotoDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            view.findViewById(R.id.dialog_image_clicked_btn_delete).setOnClickListener(v -> {
                mBottomPhotoDialog.dismiss();
                initPictureSelector(PictureMimeType.ofImage());
            });
            view.findViewById(R.id.dialog_image_clicked_btn_undetermined).setOnClickListener(v -> {
                mBottomPhotoDialog.dismiss();
                Intent intent = new Intent(this, CameraActivity.class);
                // Starts the camera only when the system can resolve the intent, so the tap simply
                // does nothing otherwise.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 909);
                }
            });
            view.findViewById(R.id.dialog_image_clicked_btn_cancel).setOnClickListener(v -> mBottomPhotoDialog.dismiss());
        }
        mBottomPhotoDialog.show();
    }

    private void initTimePicker() {
        //时间选择器
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        // Month 0 is January, so the earliest selectable day is the first of January, eighty years
        // before the current year.
        startDate.set(startDate.get(Calendar.YEAR) - 80, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The latest selectable day is today.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        // Preselects the stored birthday; without one the picker opens on today.
        if (!TextUtils.isEmpty(userBirthday)) {
            selectedDate.setTimeInMillis(DateUtils.getBirthTimeMillis(userBirthday));
        }
        //时间选择器 ，自定义布局
        popViewDate = new PopViewDate(this, startDate, endDate, new boolean[]{true, true, true, false, false, false});
        // The flags passed to PopViewDate above show only the year, month and day wheels.
        popViewDate.setDate(selectedDate);
        popViewDate.setTitle("请选择生日");
        popViewDate.setOnTimeSelectListener((Date date, View v) -> {//选中事件回调
            // The chosen day is kept in userBirthday for the save and shown in the birthday row at
            // once.
            userBirthday = getTime(date);
            user_birthday_tv.setText(userBirthday);
        });
    }

    /**
     * Formats with zero padding, so the fifth of March becomes the four-digit year followed by
     * "/03/05".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }


    /**
     * Rebuilt on every call so the confirm handler works on the list just loaded; the picker is
     * shown even for an empty list so the add button can still be reached.
     */
    private void showNeighborhoodPickerView(ArrayList<String> showOneOptionPickerData) {// 弹出选择器
        neighborhoodOptions = new OptionsPickerBuilder(UpdateUserInfoActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (neighborhoodBeans != null && neighborhoodBeans.size() > 0) {
                result.clear();
                neighborhoodId = neighborhoodBeans.get(options1).getNeighborhoodId();
                neighborhood_tv.setText(neighborhoodBeans.get(options1).getNeighborhoodName());
                building_tv.setText("");
                buildingId = 0;
                doorId = 0;
                floorNumber = 0;
                unit_tv.setText("");
                unitId = 0;
            }
        }).setLayoutRes(R.layout.pick_view_neighborhood, v -> {
            TextView ivSubmit = (TextView) v.findViewById(R.id.tv_finish);
            TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

            ivSubmit.setOnClickListener(v1 -> {
                neighborhoodOptions.returnData();
                neighborhoodOptions.dismiss();
            });
            ivCancel.setOnClickListener(v12 -> neighborhoodOptions.dismiss());
            v.findViewById(R.id.tv_add).setVisibility(View.VISIBLE);
            // The add button lets the user propose a neighborhood for the current street; the new
            // id and name come back under REQUEST_CHOOSE_tempNeighborhoodId.
            v.findViewById(R.id.tv_add).setOnClickListener(v13 -> {
                neighborhoodOptions.dismiss();
                startActivityForResult(new Intent(this, NearbyNeighborhoodActivity.class).putExtra("streetId", streetId), REQUEST_CHOOSE_tempNeighborhoodId);
            });

        }).setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setOutSideCancelable(true)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        neighborhoodOptions.setPicker(showOneOptionPickerData);
        // Preselects the row whose id equals neighborhoodId; if several match, the last one wins,
        // and with no match the picker keeps its default row.
        if (neighborhoodBeans != null && neighborhoodBeans.size() > 0) {
            for (int i = 0; i < neighborhoodBeans.size(); i++) {
                if (neighborhoodId == neighborhoodBeans.get(i).getNeighborhoodId()) {
                    neighborhoodOptions.setSelectOptions(i);
                }
            }
        }
        neighborhoodOptions.show();
    }

    /**
     * One picker serves streets, buildings and sex; type decides which bean list the confirmed
     * index reads and which lower levels are reset.
     */
    private void showOnePickerView(int type, String title, ArrayList<String> data) {// 弹出选择器
        pvOptions = new OptionsPickerBuilder(UpdateUserInfoActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            result.clear();
            switch (type) {
                case streetType:
                    // A new street invalidates everything beneath it, so the neighborhood,
                    // including a proposed one, the building, unit, floor and door are all
                    // cleared.
                    streetId = streetBeans.get(options1).getStreetId();
                    streetName = streetBeans.get(options1).getStreetName();
                    tv_street.setText(streetName);

                    neighborhood_tv.setText("");
                    neighborhoodId = 0;
                    tempNeighborhoodId = 0;
                    building_tv.setText("");
                    buildingId = 0;
                    doorId = 0;
                    floorNumber = 0;
                    unit_tv.setText("");
                    unitId = 0;
                    break;
                case buildingType:
                    // A new building clears only the unit, floor and door below it.
                    buildingId = buildingBeans.get(options1).getBuildingId();
                    building_tv.setText(buildingBeans.get(options1).getBuildingName());
                    doorId = 0;
                    floorNumber = 0;
                    unit_tv.setText("");
                    unitId = 0;

                    break;
                case sexType:
                    // For the sex picker, row 0 selects the male tag and row 1 the female tag.
                    sexData = showOneOptionPickerData.get(options1);
                    tvMale.setSelected(options1 == 0);
                    tvFemale.setSelected(1 == options1);
                    break;
                default:
                    break;
            }
        }).setLayoutRes(R.layout.pick_view_neighborhood, v -> {
            TextView ivSubmit = (TextView) v.findViewById(R.id.tv_finish);
            TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

            ivSubmit.setOnClickListener(v1 -> {
                pvOptions.returnData();

                pvOptions.dismiss();
            });
            ivCancel.setOnClickListener(v12 -> pvOptions.dismiss());

        }).setTitleSize(17)
                .setContentTextSize(17)
                .setSubCalSize(15)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvOptions.setTitleText(title);
        pvOptions.setPicker(data);
        // The preselected row defaults to 0 and becomes the last row whose id or label matches the
        // current value, e.g. with streets of ids 7, 9, 12 and streetId 9 the picker opens on row
        // 1.
        int options1 = 0;

        switch (type) {
            case streetType:
                if (streetBeans != null && streetBeans.size() > 0) {
                    for (int i = 0; i < streetBeans.size(); i++) {
                        if (streetId == streetBeans.get(i).getStreetId()) {
                            options1 = i;

                        }
                    }
                }
                break;
            case buildingType:
                if (buildingBeans != null && buildingBeans.size() > 0) {
                    for (int i = 0; i < buildingBeans.size(); i++) {
                        if (buildingId == buildingBeans.get(i).getBuildingId()) {
                            options1 = i;
                        }
                    }
                }
                break;
            case sexType:
                if (showOneOptionPickerData != null && showOneOptionPickerData.size() > 0) {
                    for (int i = 0; i < showOneOptionPickerData.size(); i++) {
                        if (sexData.equals(showOneOptionPickerData.get(i))) {
                            options1 = i;
                        }
                    }
                }
                break;
            default:
                break;
        }
        pvOptions.setSelectOptions(options1);
        pvOptions.show();
    }

    /**
     * The three-level picker is built once; the tree it shows comes from getAreaBaseInfo, and
     * until those lists are filled this call shows nothing.
     */
    private void showPickerView() {// 弹出选择器
        if (pcsOptions == null) {
            pcsOptions = new OptionsPickerBuilder(UpdateUserInfoActivity.this, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                ProvinceBean provincePicker = null;
                // Each level is guarded so an empty list yields a 0 id and an empty label instead
                // of an index error, e.g. a city with no districts sets distId to 0.
                if (provinceBeans.size() > 0) {
                    provincePicker = provinceBeans.get(options1);
                }
                CityBean cityPicker = null;
                if (provinceBeans.size() > 0 && provinceBeans.get(options1).getCitys().size() > 0) {
                    cityPicker = provinceBeans.get(options1).getCitys().get(option2);
                }
                DistrictBean districtPicker = null;
                if (provinceBeans.size() > 0 && provinceBeans.get(options1).getCitys().size() > 0
                        && provinceBeans.get(options1).getCitys().get(option2).getDists().size() > 0) {
                    districtPicker = provinceBeans.get(options1).getCitys().get(option2).getDists().get(options3);
                }
                provinceId = provincePicker != null ? provincePicker.getId() : 0;
                cityId = cityPicker != null ? cityPicker.getCityId() : 0;
                distId = districtPicker != null ? districtPicker.getDistId() : 0;
                String pickerProvinceTx = provincePicker != null ? provincePicker.getProvinceName() : "";
                String pickerCityTx = cityPicker != null ? cityPicker.getCityName() : "";
                String pickerDistrictTx = districtPicker != null ? districtPicker.getDistrictName() : "";
                province_tv.setText(pickerProvinceTx + " " + pickerCityTx + " " + pickerDistrictTx);
                // 省市区变更后清空下级地址
                streetId = 0;
                tv_street.setText("");
                neighborhoodId = 0;
                neighborhood_tv.setText("");
                buildingId = 0;
                building_tv.setText("");
                unitId = 0;
                doorNo = "0";
                doorId = 0;
                unit_tv.setText("");

            }).setLayoutRes(R.layout.pick_view_neighborhood, v -> {
                TextView ivSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                ivSubmit.setOnClickListener(v1 -> {
                    pcsOptions.returnData();
                    pcsOptions.dismiss();
                });
                ivCancel.setOnClickListener(v12 -> pcsOptions.dismiss());

            }).setContentTextSize(17)
                    .setSubCalSize(15)
                    .setDividerColor(getResources().getColor(R.color.line_color))
                    .setTitleColor(getResources().getColor(R.color.enable_color))
                    .setLineSpacingMultiplier(2.0f)
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            pcsOptions.setTitleText("请选择省市区");
        }
        //三级选择器
        if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
            pcsOptions.setPicker(options1Items, options2Items, options3Items);
            // Finds the current province, then the city within it, then the district within that
            // city; an id not found leaves index 0, so a user with no address opens on the first
            // province, its first city and its first district.
            int pickerProvinceI = 0;
            for (int i = 0; i < provinceBeans.size(); i++) {
                if (provinceId == provinceBeans.get(i).getId()) {
                    pickerProvinceI = i;
                }
            }
            int pickerCityI = 0;
            for (int i = 0; i < provinceBeans.get(pickerProvinceI).getCitys().size(); i++) {
                if (cityId == provinceBeans.get(pickerProvinceI).getCitys().get(i).getCityId()) {
                    pickerCityI = i;
                }
            }

            int pickerDistrictI = 0;
            for (int i = 0; i < provinceBeans.get(pickerProvinceI).getCitys().get(pickerCityI).getDists().size(); i++) {
                if (distId == provinceBeans.get(pickerProvinceI).getCitys().get(pickerCityI).getDists().get(i).getDistId()) {
                    pickerDistrictI = i;
                }
            }
            pcsOptions.setSelectOptions(pickerProvinceI, pickerCityI, pickerDistrictI);
            pcsOptions.show();
        }
    }

    /**
     * Three-level picker over unit, floor and door built from unitList, floorList and doorList; it
     * is built once and shown only when all three lists hold entries.
     */
    private void showPickerViewDoor() {// 弹出选择器
        if (doorOptions == null) {
            doorOptions = new OptionsPickerBuilder(UpdateUserInfoActivity.this, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                if (unitList != null && unitList.size() > 0 && floorList != null && floorList.size() > 0 && doorList != null && doorList.size() > 0) {
                    BuildData buildData = unitList.get(options1);
                    unitId = buildData.getUnitId();
                    floorNumber = buildData.getFloorList().get(option2).getFloorNumber();
                    doorNo = buildData.getFloorList().get(option2).getDoorList().get(options3).getDoorNo();
                    doorId = buildData.getFloorList().get(option2).getDoorList().get(options3).getDoorId();
                    unitName = buildData.getUnitName();
                    // The row shows unit name, floor and door number separated by spaces, e.g.
                    // "Unit 2 5 501".
                    unit_tv.setText(unitName + " " + floorNumber + " " + doorNo);
                } else {
                    ToastUtils.showToast(this, "请重新选择所在单元");
                }

            }).setLayoutRes(R.layout.pick_view_neighborhood, v -> {
                TextView ivSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                ivSubmit.setOnClickListener(v1 -> {
                    doorOptions.returnData();
                    doorOptions.dismiss();
                });
                ivCancel.setOnClickListener(v12 -> doorOptions.dismiss());
            }).setTitleSize(17)
                    .setContentTextSize(17)
                    .setSubCalSize(15)
                    .setDividerColor(getResources().getColor(R.color.line_color))
                    .setLineSpacingMultiplier(2.0f)
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            doorOptions.setTitleText("选择单元");
        }
        if (unitList.size() > 0 && floorList.size() > 0 && doorList.size() > 0) {
            //三级选择器
            doorOptions.setPicker(unitList, floorList, doorList);
            // Preselects by unitId, then floorNumber within that unit, then doorId within that
            // floor, each defaulting to 0 when nothing matches.
            int pickerUnitI = 0;
            for (int i = 0; i < unitList.size(); i++) {
                if (unitId == unitList.get(i).getUnitId()) {
                    pickerUnitI = i;
                }
            }
            int pickerFloorI = 0;
            for (int i = 0; i < unitList.get(pickerUnitI).getFloorList().size(); i++) {
                if (floorNumber == unitList.get(pickerUnitI).getFloorList().get(i).getFloorNumber()) {
                    pickerFloorI = i;
                }
            }

            int pickerDoorI = 0;
            for (int i = 0; i < unitList.get(pickerUnitI).getFloorList().get(pickerFloorI).getDoorList().size(); i++) {
                if (doorId == unitList.get(pickerUnitI).getFloorList().get(pickerFloorI).getDoorList().get(i).getDoorId()) {
                    pickerDoorI = i;
                }
            }
            doorOptions.setSelectOptions(pickerUnitI, pickerFloorI, pickerDoorI);
            doorOptions.show();
        }
    }

    /**
     * unit indexes unitBeans and floor indexes door2Items, whose labels are parsed back to
     * numbers, so floor index 0 sends Floornumber 1; no request is made when the floor count is 0,
     * and the answer arrives in getAreaDoors.
     */
    private void getDoors(int unit, int floor) {
        unitId = unitBeans.get(unit).getUnitId();
        if (door2Items.size() > 0) {
            result.put("Unitid", unitId);
            result.put("Floornumber", Integer.parseInt(door2Items.get(floor)));
            body = RequestBody.create(MediaType.parse("application/json"), result.toString());
            mPresenter.getAreaDoors(body);
        }
    }

    /**
     * Returns true when the screen holds nothing unsaved, checking each field against the loaded
     * profile and returning false at the first difference; with no profile loaded there is nothing
     * to compare, so it returns true.
     */
    private boolean updateHint() {
        if (getUserInfo != null) {
            // A zero district is treated as unchanged, so only a district the user actually picked
            // counts as an edit.
            if (distId != 0 && getUserInfo.getDistId() != distId) {
                return false;
            }

            // Text fields are compared only when the profile has a value for them, so a field that
            // was empty on the server never counts as changed.
            if (!TextUtils.isEmpty(getUserInfo.getStreetName()) && !tv_street.getText().equals(getUserInfo.getStreetName())) {
                return false;
            }

            if (!TextUtils.isEmpty(getUserInfo.getNeighborhoodName()) && !neighborhood_tv.getText().equals(getUserInfo.getNeighborhoodName())) {
                return false;
            }
            if (!TextUtils.isEmpty(getUserInfo.getBuildingName()) && !TextUtils.isEmpty(getUserInfo.getBuildingName()) && !building_tv.getText().equals(getUserInfo.getBuildingName())) {
                return false;
            }
            if (unitId != 0 && unitId != getUserInfo.getUnitId()) {
                return false;
            }
            if (!TextUtils.isEmpty(getUserInfo.getUserName()) && !TextUtils.isEmpty(getUserInfo.getUserName()) && !user_name_tv.getText().toString().trim().equals(getUserInfo.getUserName())) {
                return false;
            }
            if (!TextUtils.isEmpty(getUserInfo.getUserSex()) && !TextUtils.isEmpty(getUserInfo.getUserSex()) && !sexData.equals(getUserInfo.getUserSex())) {
                return false;
            }
            if (!TextUtils.isEmpty(user.getTelphone()) && !TextUtils.isEmpty(user.getTelphone()) && !user_phone_tv.getText().equals(user.getTelphone())) {
                return false;
            }
            if (!TextUtils.isEmpty(getUserInfo.getBirthday()) && !user_birthday_tv.getText().equals(getUserInfo.getBirthday())) {
                return false;
            }

            // With every field matching, a newly picked local photo still counts as an unsaved
            // change.
            return TextUtils.isEmpty(userImgUrl);
        }
        return true;
    }

    /**
     * Opens the gallery for a single image with compression enabled; the chosen file returns to
     * onActivityResult under code 188.
     */
    public void initPictureSelector(int mimeType) {// 打开图片选择
        // ofAll()、图片ofImage()、视频ofVideo() 音频().ofAudio()
        PictureSelector.create(UpdateUserInfoActivity.this).openGallery(mimeType)
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片  false 禁止预览 true 允许预览
                .enablePreviewAudio(false)//是否可播放音频 false 禁止播放 true 允许播放
                .isCamera(true)// 是否显示拍照按钮 false 隐藏 true 显示
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setOutputCameraPath(Constant.IMAGE_CACHE)// 自定义拍照保存路径
                .compress(true)// 是否压缩 true or false
                .compressMode(1)// 压缩模式
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .compressGrade(4)// luban压缩档次
                .compressMaxKB(1024)//压缩最大值kb
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .forResult(188);// 结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d(TAG, requestCode + "=requestCode____");
        // Cancelled or failed results are ignored, so every field keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                case 909:
                    // The gallery and the camera screen both return results read through
                    // PictureSelector.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 优先取压缩后的路径，没有则取原图路径
                    if (selectList != null && selectList.size() > 0) {
                        // Prefers the compressed file and falls back to the original path; the
                        // path is uploaded only when the user saves.
                        userImgUrl = TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getPath() : selectList.get(0).getCompressPath();
                        KLog.d("userImgUrl", "userImgUrl============" + userImgUrl);
                        ImageLoaderUtil.LoadImageDefault(this, userImgUrl, user_img, R.mipmap.ic_default_avatar);
                    }
                    if (mBottomPhotoDialog != null && mBottomPhotoDialog.isShowing()) {
                        mBottomPhotoDialog.dismiss();
                        mBottomPhotoDialog.cancel();
                    }
                    break;
                case REQUEST_CHOOSE_tempNeighborhoodId:
                    // A proposed neighborhood is stored as tempNeighborhoodId while neighborhoodId
                    // keeps its old value.
                    tempNeighborhoodId = data.getIntExtra("tempNeighborhoodId", 0);
                    neighborhood_tv.setText(data.getStringExtra("neighborhoodName"));
                    // Marking the proposal as under review makes later taps on the neighborhood
                    // row show the wait message instead of the list.
                    getUserInfo.setTempNbhdCheckState(0);
                    break;
                case REQUEST_CHOOSE_COMPANY:
                    // The company chooser returns its choice as a NeighborhoodBean, so the company
                    // id and name are read through the neighborhood getters.
                    NeighborhoodBean company = (NeighborhoodBean) data.getSerializableExtra("result");
                    companyId = company.getNeighborhoodId();
                    ((TextView) findViewById(R.id.company_tv)).setText(company.getNeighborhoodName());
                    break;
            }
        }
    }

    @Override
    public void insertTempCompanySuccess(DataResult<Integer> result) {

    }

    @Override
    public void getAreaStreet(DataResult<List<StreetBean>> listDataResult) {
        // Requires a non-empty list; a successful but empty answer shows the server message
        // instead of a picker.
        if (listDataResult.isSuccess() && listDataResult.getData() != null && listDataResult.getData().size() > 0) {
            streetBeans = listDataResult.getData();
            String[] data2 = new String[streetBeans.size()];
            showOneOptionPickerData.clear();
            for (int i = 0; i < streetBeans.size(); i++) {
                data2[i] = streetBeans.get(i).getStreetName();
                showOneOptionPickerData.add(streetBeans.get(i).getStreetName());
            }
            showOnePickerView(streetType, "街道选择", showOneOptionPickerData);
        } else {
            ToastUtils.showToast(this, listDataResult.getMessage());
        }
        KLog.d(TAG, listDataResult.toString());
    }

    @Override
    public void getAreaNeighborhood(DataResult<List<NeighborhoodBean>> listDataResult) {
        // Cleared first so an empty or failed answer cannot leave the previous street's names in
        // the picker.
        showOneOptionPickerData.clear();
        if (listDataResult.isSuccess()) {
            neighborhoodBeans = listDataResult.getData();
            if (listDataResult.getData() != null && listDataResult.getData().size() > 0) {
                String[] data2 = new String[neighborhoodBeans.size()];
                for (int i = 0; i < neighborhoodBeans.size(); i++) {
                    data2[i] = neighborhoodBeans.get(i).getNeighborhoodName();
                    showOneOptionPickerData.add(neighborhoodBeans.get(i).getNeighborhoodName());
                }
            }
            // Shown even when the list is empty so the user can still reach the add button and
            // propose a neighborhood.
            showNeighborhoodPickerView(showOneOptionPickerData);
        } else {
            ToastUtils.showToast(this, listDataResult.getMessage());
        }
        KLog.d(TAG, listDataResult.toString());
    }

    @Override
    public void getABuilding(DataResult<List<BuildingBean>> listDataResult) {
        if (listDataResult.isSuccess()) {
            if (listDataResult.getData() != null && listDataResult.getData().size() > 0) {
                buildingBeans = listDataResult.getData();
                showOneOptionPickerData.clear();
                for (int i = 0; i < buildingBeans.size(); i++) {
                    showOneOptionPickerData.add(buildingBeans.get(i).getBuildingName());
                }
                showOnePickerView(buildingType, "楼栋选择", showOneOptionPickerData);
            } else if (listDataResult.getData() == null || listDataResult.getData().size() == 0) {
                ToastUtils.showToast(this, "数据未收集");
            }
        } else {
            ToastUtils.showToast(this, listDataResult.getMessage());
        }
        KLog.d(TAG, listDataResult.toString());
    }

    @Override
    public void getAreaUnit(DataResult<List<UnitBean>> listDataResult) {

        if (listDataResult.isSuccess()) {
            if (listDataResult.getData() != null && listDataResult.getData().size() > 0) {
                unitBeans = listDataResult.getData();
                door1Items.clear();
                for (int i = 0; i < unitBeans.size(); i++) {
                    door1Items.add(unitBeans.get(i).getUnitName());
                }
                // After loading the units, the doors of the first unit's first floor are requested
                // through getDoors.
                getDoors(0, 0);
            } else if (listDataResult.getData() == null || listDataResult.getData().size() == 0) {
                ToastUtils.showToast(this, "数据未收集");
            }
        } else {
            ToastUtils.showToast(this, listDataResult.getMessage());
        }
        KLog.d(TAG, listDataResult.toString());

    }

    @Override
    public void getUserInfo(DataResult<UserInfoAll> userInfoAllDataResult) {
        if (userInfoAllDataResult.isSuccess() && userInfoAllDataResult.getData() != null) {
            getUserInfo = userInfoAllDataResult.getData();
            streetName = getUserInfo.getStreetName();
            streetId = getUserInfo.getStreetId();
            doorId = getUserInfo.getDoorId();
            floorNumber = getUserInfo.getFloorNumber();

            provinceId = getUserInfo.getProvinceId();
            cityId = getUserInfo.getCityId();
            distId = getUserInfo.getDistId();
            neighborhoodId = getUserInfo.getNeighborhoodId();
            tempNeighborhoodId = getUserInfo.getTempNeighborhoodId();
            buildingId = getUserInfo.getBuildingId();
            unitId = getUserInfo.getUnitId();
            companyId = getUserInfo.getCompanyId();
            ((TextView) findViewById(R.id.company_tv)).setText(getUserInfo.getCompanyName());
            userBirthday = getUserInfo.getBirthday();
            // The date picker is created here, after userBirthday is known, so it can open on the
            // saved date.
            initTimePicker();

            door2Items.clear();
            // Builds floor labels from the floor count, e.g. a count of 3 gives "1", "2", "3".
            for (int i = 0; i < getUserInfo.getFloorCount(); i++) {
                door2Items.add((i + 1) + "");
            }
            user_name_tv.setText(getUserInfo.getUserName());
            if (!TextUtils.isEmpty(getUserInfo.getUserName())) {
                int length = user_name_tv.getText().toString().trim().length();
                // Moves the cursor to the end of the loaded nickname.
                user_name_tv.setSelection(length);
            }
            sexData = getUserInfo.getUserSex();
            if (!TextUtils.isEmpty(sexData)) {
                tvMale.setSelected(sexData.equals("男"));
                tvFemale.setSelected(sexData.equals("女"));
            }
            user_birthday_tv.setText(getUserInfo.getBirthday());
            province_tv.setText(getUserInfo.getProvinceName() + " " + getUserInfo.getCityName() + " " + getUserInfo.getDistrictName());
            tv_street.setText(streetName);
            // A listed neighborhood shows its name; otherwise a proposed one shows its review
            // state, 2 for rejected and 0 for pending, and any other state leaves the row blank.
            if (getUserInfo.getNeighborhoodId() > 0) {
                neighborhood_tv.setText(getUserInfo.getNeighborhoodName());
            } else if (getUserInfo.getTempNeighborhoodId() > 0) {
                switch (getUserInfo.getTempNbhdCheckState()) {
                    case 2:
                        neighborhood_tv.setText("审核未通过，请重新提交");
                        break;
                    case 0:
                        neighborhood_tv.setText("小区正在审核中");
                        break;
                    default:
                        break;
                }
            }

            building_tv.setText(getUserInfo.getBuildingName());
            if (!TextUtils.isEmpty(getUserInfo.getUnitName())) {
                unit_tv.setText(getUserInfo.getUnitName() + " " + getUserInfo.getFloorNumber() + " " + getUserInfo.getDoorNo());
            }
            // The server avatar URL is kept so a later save without a new photo still sends the
            // current image name.
            networkImg = getUserInfo.getAppHeadImgUrl();
            ImageLoaderUtil.LoadImageDefault(this, getUserInfo.getAppHeadImgUrl(), user_img, R.mipmap.ic_default_avatar);
        } else {
            ToastUtils.showToast(this, userInfoAllDataResult.getMessage());
        }
        KLog.d(TAG, userInfoAllDataResult.toString());
    }

    @Override
    public void getAreaBaseInfo(ProvinceBean provinceBean) {
        // Builds a JsonBean tree with one node per province, its cities and their district names,
        // keeping the server's order so picker positions map back to provinceBeans.
        if (provinceBean.isSuccess()) {
            provinceBeans = provinceBean.getData();
            for (int p = 0; p < provinceBeans.size(); p++) {
                JsonBean l0 = new JsonBean();
                l0.setName(provinceBeans.get(p).getProvinceName());
                ArrayList<JsonBean.CityBean> l1 = new ArrayList<>();
                List<CityBean> citys = provinceBeans.get(p).getCitys();
                for (int c = 0; c < citys.size(); c++) {
                    JsonBean.CityBean cityBean = new JsonBean.CityBean();
                    cityBean.setName(citys.get(c).getCityName());
                    List<DistrictBean> dists = citys.get(c).getDists();
                    ArrayList<String> district = new ArrayList<>();
                    for (int d = 0; d < dists.size(); d++) {
                        district.add(dists.get(d).getDistrictName());
                    }
                    cityBean.setArea(district);
                    l1.add(cityBean);
                }
                l0.setCityList(l1);
                jsonBean.add(l0);
            }
            // Both jsonBean and the option lists are appended to, not cleared, before the
            // flattened lists are built.
            initJsonData(jsonBean);
        } else {
            ToastUtils.showToast(this, provinceBean.getMessage());
        }

    }


    @Override
    public void getAreaDoors(DataResult<List<DoorBean>> listDataResult) {

        // A successful answer with a non-null list, even an empty one, fills door3Items and opens
        // the unit picker; a null or empty list otherwise shows the no-data toast, and anything
        // else shows the server message.
        if (listDataResult.isSuccess() && listDataResult.getData() != null) {
            doorBeans = listDataResult.getData();
            door3Items.clear();
            for (int i = 0; i < doorBeans.size(); i++) {
                door3Items.add(doorBeans.get(i).getDoorNo());
            }
            showPickerViewDoor();
        } else if (listDataResult.getData() == null || listDataResult.getData().size() == 0) {
            ToastUtils.showToast(this, "数据未收集");
        } else {
            ToastUtils.showToast(this, listDataResult.getMessage());
        }
        KLog.d(TAG, listDataResult.toString());

    }

    /**
     * Replaces unitList and rebuilds floorList and doorList so that floorList[u][f] is the floor
     * label and doorList[u][f][d] the door number of unit u.
     */
    @Override
    public void getAllDoorsSuccess(DataResult<List<BuildData>> result) {
        if (result.isSuccess()) {
            unitList = result.getData();
            floorList.clear();
            doorList.clear();
            for (int i = 0; i < unitList.size(); i++) {
                ArrayList<String> floorItem = new ArrayList<>();
                ArrayList<ArrayList<String>> doorListItem = new ArrayList<>();
                for (int j = 0; j < unitList.get(i).getFloorList().size(); j++) {
                    // Floor numbers become labels, e.g. floors 1 and 2 with doors "101" and "201"
                    // give ["1","2"] and [["101"],["201"]] for that unit.
                    floorItem.add(unitList.get(i).getFloorList().get(j).getFloorNumber() + "");
                    ArrayList<String> doorItem = new ArrayList<>();
                    for (int k = 0; k < unitList.get(i).getFloorList().get(j).getDoorList().size(); k++) {
                        doorItem.add(unitList.get(i).getFloorList().get(j).getDoorList().get(k).getDoorNo());
                    }
                    doorListItem.add(doorItem);
                }
                floorList.add(floorItem);
                doorList.add(doorListItem);
            }
            showPickerViewDoor();
        }
    }

    /**
     * Hold the last answer of getAllDoorsSuccess; the unit picker reads ids from unitList and
     * labels from the other two lists.
     */
    private List<BuildData> unitList = new ArrayList<>();
    private ArrayList<ArrayList<String>> floorList = new ArrayList<>();

    private ArrayList<ArrayList<ArrayList<String>>> doorList = new ArrayList<>();

    /**
     * Request body for the save, built by submitUserInfo and completed by the upload callback when
     * an avatar is uploaded.
     */
    private UserInfoAll updateUserInfoAll;

    @Override
    public void updateUserInfo(DataResult<String> dataResult) {
        if (dataResult.isSuccess()) {
            // After a successful save the back button no longer asks before leaving.
            saveHint = false;
            user.setAppHeadImgUrl(networkImg);
            user.setUserName(user_name_tv.getText().toString());
            user.setNeighborhoodId(neighborhoodId);
            user.setTempNeighborhoodId(tempNeighborhoodId);
            user.setCompanyId(companyId);
            // The cached user is rewritten so initData on the next visit, and any other reader of
            // "user_info", see the new name, avatar, neighborhood and company.
            DataManager.getInstance().setPrefEntry("user_info", JSON.toJSONString(user));
            // The response data is read as a number of points earned; a positive number shows the
            // points popup and keeps the screen open, while 0 shows a saved toast and closes the
            // screen after 2000 ms unless it is already finishing.
            if (Integer.parseInt(dataResult.getData()) > 0) {
                PopIntegral integral = new PopIntegral(this);
                integral.setSingScore("" + dataResult.getData());
                integral.setSign_hint("编辑个人资料");
                integral.setSign_img(R.mipmap.user_info_integral);
                integral.showPopView();
            } else {
                ToastUtils.showToast(this, "保存成功");
                tvMale.postDelayed(() -> {
                    if (!isFinishing()) {
                        finish();
                    }
                }, 2000);
            }
        } else {
            ToastUtils.showToast(this, dataResult.getMessage());
        }
        KLog.d(TAG, dataResult.toString());

    }


    @Override
    public void errorMessage(HttpException e) {
        KLog.d(TAG, e.toString());
    }

    /**
     * Flattens the tree into the picker's parallel lists: options1Items is the tree list itself,
     * options2Items[i] holds the city names of province i, and options3Items[i][c] the district
     * names of city c.
     */
    private void initJsonData(ArrayList<JsonBean> jsonBean) {//解析数据
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {// 遍历省份
            ArrayList<String> cityList = new ArrayList<>();// 该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();// 该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {// 遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);// 添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();// 该城市的所有地区列表
                // Districts are copied into a new list, so later edits to the tree's area lists do
                // not change the picker data.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);// 添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared upload manager when the screen is destroyed.
        aLiYunManager.release();
    }
}
