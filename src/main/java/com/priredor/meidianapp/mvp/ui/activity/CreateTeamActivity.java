/*
 * Runs a screen for creating a team. The user picks an avatar, a province/city/district, then a
 * street and a neighborhood fetched through the presenter, enters a name and an introduction, and
 * chooses an address on another screen, which also moves a map marker. Once permissions are
 * granted, the map centers on a single location fix. Submitting checks the fields in order and
 * uploads the avatar through ALiYunManager. Only that upload's success callback builds the create
 * request from the shared selection fields, and a successful create response closes the screen.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.CityBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.DistrictBean;
import com.priredor.meidianapp.mvp.bean.MyPoi;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;
import com.priredor.meidianapp.mvp.bean.ProvinceBean;
import com.priredor.meidianapp.mvp.bean.StreetBean;
import com.priredor.meidianapp.mvp.bean.TeamBaseBean;
import com.priredor.meidianapp.mvp.contact.CreateTeamContact;
import com.priredor.meidianapp.mvp.presenter.CreateTeamPresenter;
import com.priredor.meidianapp.utils.ALiYunManager;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.LocationUtil;
import com.priredor.meidianapp.utils.StringUtils;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.utils.bean.JsonBean;
import com.priredor.meidianapp.widget.BottomDialog;
import com.priredor.meidianapp.widget.CircleImageView;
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

@SuppressLint("NonConstantResourceId")
public class CreateTeamActivity extends BaseActivity<CreateTeamContact.Presenter> implements CreateTeamContact.View {
   @BindView(R.id.title_bar)
   TitleBar titleBar;
   @BindView(R.id.siv_avator)
   CircleImageView vTeamAvator;
   @BindView(R.id.et_input_name)
   EditText vInputTeamName;
   @BindView(R.id.et_input_introduce)
   EditText vInputTeamIntroduce;
   @BindView(R.id.tv_team_address)
   TextView tvTeamAddress;
   @BindView(R.id.tv_area)
   TextView vTeamArea;
   @BindView(R.id.tv_street)
   TextView tvStreet;
   @BindView(R.id.tv_house_estate)
   TextView vTeamHousEstate;
   @BindView(R.id.map_view)
   MapView mMapView;
   /**
    * Request code passed to ChooseTeamAddressActivity and matched in onActivityResult to read back
    * the chosen MyPoi.
    */
   public static final int REQUEST_CHOOSE_ADDRESS = 1003;
   /**
    * Last neighborhood list returned by the presenter; positions chosen in the neighborhood picker
    * are indexes into this list.
    */
   private List<NeighborhoodBean> mHouseEstatData;
   /**
    * Set only from the address screen result; the upload success callback reads its latitude,
    * longitude and address into the create request.
    */
   private MyPoi poiItem;
   /**
    * Local image path of the chosen avatar, the compressed path when one exists; commit refuses to
    * submit while it is empty.
    */
   private String mAvatorPath;
   /**
    * Zero means no neighborhood chosen; commit does not require one, so zero can be sent in the
    * create request.
    */
   private int neighborhoodId;
   private String mHouseEstateName;
   /**
    * Created by the first location fix or address result, then only repositioned, so the map shows
    * at most one marker.
    */
   private Marker marker;
   private TencentMap tencentMap;
   private TencentLocationManager locationManager;


   /**
    * 选择省市区
    */
   private OptionsPickerView mAreaOptions;

   private ALiYunManager aLiYunManager;
   /**
    * Three parallel picker lists: options2Items[i] holds the city names of province i and
    * options3Items[i][c] the district names of city c, in provinceBeans order, so picker positions
    * can index straight back into provinceBeans.
    */
   private List<JsonBean> options1Items = new ArrayList<>();
   private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
   private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

   /**
    * Null until getAreaInfo receives a successful response; the area picker only shows after that
    * fills the option lists.
    */
   private List<ProvinceBean> provinceBeans;
   /**
    * Area ids use 0 for "not selected"; cityId is only used to restore the area picker's position,
    * while provinceId, distId and mStreetId are checked by commit and the request builders.
    */
   private int cityId = 0;
   private int provinceId = 0;
   private int distId = 0;
   private int mStreetId = 0;
   private List<StreetBean> mStreetData;
   private OptionsPickerView mStreetOptions;
   public OptionsPickerView neighborhoodOptions;
   public OptionsPickerView streetOptions;
   //定位监听
   TencentLocationListener listener = new TencentLocationListener() {
      @Override
      public void onLocationChanged(TencentLocation location, int error, String reason) {
         //定位回调接口
         if (error == 0) {
            // On success, places or moves the single marker to the fix and zooms the camera there
            // at level 15.
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (marker == null) {
               marker = tencentMap.addMarker(new MarkerOptions(latLng)
                     .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_green_location)));
            } else {
               marker.setPosition(latLng);
            }
            tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
         } else {
            //定位失败
            if (LocationUtil.isOPen(CreateTeamActivity.this))
               showToast("定位失败");
            else showToast("请打开GPS定位");
            KLog.d("location Error, ErrCode:"
                  + error + ", errInfo:" + reason);
         }
         // Removing updates here turns the continuous request into a single fix.
         locationManager.removeUpdates(listener);
      }

      @Override
      public void onStatusUpdate(String s, int i, String s1) {
         //定位状态提示回调接口
      }
   };

   @Override
   public int getContentLayout() {
      return R.layout.activity_create_team;
   }

   @Override
   protected CreateTeamPresenter initPresenter() {
      return new CreateTeamPresenter();
   }

   @Override
   public void bindView(View view, Bundle savedInstanceState) {
      titleBar.setTitle("创建团队");
      // The map is only set up inside the permission result, so with permissions refused the map
      // is never fetched here.
      checkPermission(AppConfig.needPermissions);
      // Builds the avatar bottom sheet once; the avatar click only shows this instance.
      showPhotoDialog();
      // Registers the upload listener up front, because commit's upload reports back only through
      // it.
      initALiYu();
   }

   @SuppressLint("CheckResult")
   public void checkPermission(String... permission) {
      new RxPermissions(this)
            .request(permission)
            .subscribe(grant -> {
               // RxPermissions emits one combined boolean for the whole set, true only when all
               // requested permissions are granted.
               if (grant) {
                  initMap();
               } else {
                  AlertDialog.Builder builder = new AlertDialog.Builder(CreateTeamActivity.this);
                  builder.setTitle(CreateTeamActivity.this.getResources().getString(R.string.warn));
                  builder.setMessage(CreateTeamActivity.this.getResources().getString(R.string.miss_permission));
                  // The dialog cannot be dismissed by tapping outside, so the user either leaves
                  // the screen via cancel or goes to settings.
                  builder.setNegativeButton(CreateTeamActivity.this.getResources().getString(R.string.text_cancel), (dialog, which) -> finish());
                  builder.setPositiveButton(CreateTeamActivity.this.getResources().getString(R.string.setting), (dialog, which) -> startAppSettings());
                  builder.setCancelable(false);
                  builder.show();
               }
            });
   }

   /**
    * 启动应用的设置
    *
    */
   private void startAppSettings() {
      try {
         Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
         // A "package:" URI opens this app's own details page in system settings.
         intent.setData(Uri.parse("package:" + getPackageName()));
         startActivity(intent);
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * 初始化地图
    */
   private void initMap() {
      // Reuses the map if onActivityResult already fetched it for an address result.
      if (tencentMap == null) {
         tencentMap = mMapView.getMap();
      }
      //设置不显示默认的定位按钮
      tencentMap.getUiSettings().setMyLocationButtonEnabled(false);
      //隐藏缩放按钮
      tencentMap.getUiSettings().setZoomControlsEnabled(false);
      getLocation();
   }

   /**
    * 开始定位
    */
   public void getLocation() {
      // Each call registers the listener again, and the listener removes itself after one
      // callback.
      locationManager = TencentLocationManager.getInstance(this);
      //创建定位请求
      TencentLocationRequest request = TencentLocationRequest.create();
      //注册定位监听
      locationManager.requestLocationUpdates(request, listener);
   }

   @Override
   public void initData() {

      // Requests the whole province/city/district tree once; getAreaInfo receives it.
      mPresenter.getAreaInfo();


   }

   @OnClick({R.id.ll_avator, R.id.ll_area, R.id.tv_create, R.id.ll_choose_address, R.id.ll_street, R.id.ll_house_estate})
   public void onClick(View view) {
      // Ignores taps that DoubleUtils reports as too fast a repeat, so a double tap cannot open
      // two pickers or submit twice.
      if (!DoubleUtils.isFastDoubleClick()) {
         // Hides the soft keyboard first so pickers and dialogs are not covered.
         closeKeyBoard();
         switch (view.getId()) {
            case R.id.ll_avator:
               mBottomPhotoDialog.show();
               break;
            case R.id.ll_area:
               // Opens the area picker only if the area lists are loaded; otherwise the tap does
               // nothing.
               initPickerView();
               break;
            case R.id.ll_street:
               // Only sends the street request; the picker opens later in responseStreetData if
               // streets came back.
               getAreaStreetData();
               break;
            case R.id.tv_create:
               commit();
               break;
            case R.id.ll_choose_address:
               ChooseTeamAddressActivity.nativeToAddressActivity(this, "团队地址", REQUEST_CHOOSE_ADDRESS);
               break;
            case R.id.ll_house_estate:
               // Same pattern for neighborhoods: request now, picker opens in responseHouseEstate.
               getNeighborhoodData();
               break;
         }
      }
   }

   private void showStreetPickerView() {

      // The picker is built once and reused; its data is reset from mStreetData on every call.
      if (streetOptions == null) {
         streetOptions = new OptionsPickerBuilder(CreateTeamActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            mStreetId = mStreetData.get(options1).getStreetId();
            tvStreet.setText(mStreetData.get(options1).getStreetName());
            // A new street clears the neighborhood, since the old one belongs to the previous
            // street.
            vTeamHousEstate.setText("");
            neighborhoodId = 0;

         }).setLayoutRes(R.layout.pick_view_neighborhood, view -> {
            //自定义布局中的控件初始化及事件处理
            TextView finish = (TextView) view.findViewById(R.id.tv_finish);
            TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView title = (TextView) view.findViewById(R.id.tvTitle);
            title.setText("选择街道");

            finish.setOnClickListener(v -> {
               // returnData hands the current position to the select listener above before the
               // picker closes.
               streetOptions.returnData();
               streetOptions.dismiss();
            });

            cancel.setOnClickListener(v -> streetOptions.dismiss());
         })
               .setTitleSize(17)
               .setContentTextSize(17)
               .setSubCalSize(15)
               .setLineSpacingMultiplier(2f)
               .setDividerColor(getResources().getColor(R.color.line_color))
               .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)))
               .build();
      }

      streetOptions.setPicker(mStreetData);

      // Preselects the row whose id equals mStreetId; with no match, such as mStreetId 0 on first
      // open, row 0 is preselected.
      int checkSelect = 0;
      if (mStreetData != null && mStreetData.size() > 0) {
         for (int i = 0; i < mStreetData.size(); i++) {
            if (mStreetId == mStreetData.get(i).getStreetId()) {
               checkSelect = i;
            }
         }
      }
      streetOptions.setSelectOptions(checkSelect);
      streetOptions.show();
   }

   private void showNeighborhoodPickerView() {


      if (neighborhoodOptions == null) {
         neighborhoodOptions = new OptionsPickerBuilder(CreateTeamActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (mHouseEstatData != null && mHouseEstatData.size() > 0) {
               neighborhoodId = mHouseEstatData.get(options1).getNeighborhoodId();
               vTeamHousEstate.setText(mHouseEstatData.get(options1).getNeighborhoodName());
            }
         }).setLayoutRes(R.layout.pick_view_neighborhood, view -> {
            //自定义布局中的控件初始化及事件处理
            TextView finish = (TextView) view.findViewById(R.id.tv_finish);
            TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView title = (TextView) view.findViewById(R.id.tvTitle);
            title.setText("选择小区");

            finish.setOnClickListener(v -> {
               neighborhoodOptions.returnData();
               neighborhoodOptions.dismiss();
            });

            cancel.setOnClickListener(v -> neighborhoodOptions.dismiss());
         })
               .setLineSpacingMultiplier(2f)
               .setDividerColor(getResources().getColor(R.color.line_color))
               .setOutSideCancelable(true)
               .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)))
               .build();
      }

      neighborhoodOptions.setPicker(mHouseEstatData);

      // If no row matches neighborhoodId, setSelectOptions is not called before showing.
      if (mHouseEstatData != null && mHouseEstatData.size() > 0) {
         for (int i = 0; i < mHouseEstatData.size(); i++) {
            if (neighborhoodId == mHouseEstatData.get(i).getNeighborhoodId()) {
               neighborhoodOptions.setSelectOptions(i);
            }
         }
      }
      neighborhoodOptions.show();
   }


   private void commit() {
      // Checks run in a fixed order: avatar, area, street, name, name emoji, introduction,
      // introduction emoji, address. The first failure shows its toast and stops; the neighborhood
      // is not checked.
      if (TextUtils.isEmpty(mAvatorPath)) {
         ToastUtils.showToast(this, "请设置头像");
         return;
      }
      // provinceId is 0 until an area is chosen, or after an area pick on an empty list.
      if (provinceId == 0) {
         ToastUtils.showToast(this, "请选择团队所属地区");
         return;
      }
      if (mStreetId == 0) {
         ToastUtils.showToast(this, "请选择团队所属街道");
         return;
      }
      if (TextUtils.isEmpty(vInputTeamName.getText())) {
         ToastUtils.showToast(this, "请输入团队名称");
         return;
      }
      if (StringUtils.isEmoji(vInputTeamName.getText().toString())) {
         ToastUtils.showToast(this, "团队名称不能包含表情");
         return;
      }
      if (TextUtils.isEmpty(vInputTeamIntroduce.getText())) {
         ToastUtils.showToast(this, "请输入团队简介");
         return;
      }
      if (StringUtils.isEmoji(vInputTeamIntroduce.getText().toString())) {
         ToastUtils.showToast(this, "团队简介不能包含表情");
         return;
      }
      // The address text is set only in the same branch that assigns poiItem, which the upload
      // callback reads.
      if (TextUtils.isEmpty(tvTeamAddress.getText())) {
         ToastUtils.showToast(this, "请选择团队地址");
         return;
      }

      // The loading dialog stays up through the upload; the upload failure callback is where it is
      // dismissed.
      showLoadingDialog("请稍后...");
      aLiYunManager.addUploadFile(mAvatorPath, mAvatorPath, 1);

   }

   private void getAreaStreetData() {
      // Streets are looked up by district, so a district must be chosen first.
      if (distId == 0) {
         ToastUtils.showToast(this, "请先选择城市地区");
         return;
      }

      // Posts a JSON body such as {"DistId":12} to the presenter.
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("DistId", distId);
      RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
      mPresenter.requestStreetData(body);
   }

   private void getNeighborhoodData() {
      if (distId == 0) {
         ToastUtils.showToast(this, "请先选择团队所属地区");
         return;
      }
      if (mStreetId == 0) {
         ToastUtils.showToast(this, "请先选择团队所属街道");
         return;
      }
      // Neighborhoods are looked up by street id, sent as {"StreetId":id}.
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("StreetId", mStreetId);
      RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
      mPresenter.requestHouseEstate(body);
   }


   /*点击头像popup*/
   BottomDialog mBottomPhotoDialog;

   private void showPhotoDialog() {
      // Built once in bindView and reused on each avatar tap.
      mBottomPhotoDialog = new BottomDialog(this, 0, true);
      View view = LayoutInflater.from(this).inflate(R.layout.bottom_photo, null, false);
      mBottomPhotoDialog.setContentView(view);
      // Clears the sheet container's background so only the inflated layout's own background is
      // drawn.
      FrameLayout bottomSheet = mBottomPhotoDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
      bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
      // This button closes the sheet and opens the gallery picker, whose result arrives with code
      // 188.
      view.findViewById(R.id.dialog_image_clicked_btn_delete).setOnClickListener(v -> {
         mBottomPhotoDialog.dismiss();
         initPictureSelector();
      });
      view.findViewById(R.id.dialog_image_clicked_btn_undetermined).setOnClickListener(v -> {
         mBottomPhotoDialog.dismiss();
         // This button launches CameraActivity for a photo; its result arrives with code 909.
         Intent intent = new Intent(this, CameraActivity.class);

         // The camera screen is only started if the intent resolves to an activity.
         if (intent.resolveActivity(getPackageManager()) != null) {
            //拍照类型为图片
            intent.putExtra("type", 1);
            startActivityForResult(intent, 909);
         }

      });
      view.findViewById(R.id.dialog_image_clicked_btn_cancel).setOnClickListener(view1 -> mBottomPhotoDialog.dismiss());
   }

   /*
    * 图片选择器
    * */
   public void initPictureSelector() {
      // Single-image gallery picker with compression enabled; the result comes back to
      // onActivityResult with request code 188.
      PictureSelector.create(this)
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
            .compressMaxKB(90)//压缩最大值kb
            .minimumCompressSize(100)//小于100kb的图片不压缩
            .forResult(188);
   }


   private void initPickerView() {
      if (mAreaOptions == null) {
         // Built once; the select listener maps the three picker positions back into
         // provinceBeans, using null at any level whose list is empty.
         mAreaOptions = new OptionsPickerBuilder(CreateTeamActivity.this, (options1, options2, options3, v) -> {

            ProvinceBean province = null;
            if (provinceBeans.size() > 0) {
               province = provinceBeans.get(options1);
            }

            CityBean city = null;
            if (provinceBeans.size() > 0 && provinceBeans.get(options1).getCitys().size() > 0) {
               city = provinceBeans.get(options1).getCitys().get(options2);
            }

            DistrictBean district = null;
            if (provinceBeans.size() > 0 && provinceBeans.get(options1).getCitys().size() > 0
                  && provinceBeans.get(options1).getCitys().get(options2).getDists().size() > 0) {
               district = provinceBeans.get(options1).getCitys().get(options2).getDists()
                     .get(options3);
            }
            // Missing levels fall back to id 0 and an empty name, which commit and the request
            // builders treat as not selected.
            provinceId = province != null ? province.getId() : 0;
            cityId = city != null ? city.getCityId() : 0;
            distId = district != null ? district.getDistId() : 0;
            String provinceName = province != null ? province.getProvinceName() : "";
            String cityName = city != null ? city.getCityName() : "";
            String distrName = district != null ? district.getDistrictName() : "";
            // The label joins the names with spaces, e.g. province, city and district names
            // separated by single spaces.
            vTeamArea.setText(provinceName + " " + cityName + " " + distrName);
            // A new area invalidates the street and neighborhood, so their text and ids are reset.
            tvStreet.setText("");
            vTeamHousEstate.setText("");
            mStreetId = 0;
            neighborhoodId = 0;

         })
               .setTitleSize(12)
               .setContentTextSize(17)
               .setSubCalSize(14)
               .setCancelColor(getResources().getColor(R.color.black_1f))
               .setSubmitColor(getResources().getColor(R.color.black_1f))
               .setDividerColor(getResources().getColor(R.color.background))
               .setTitleColor(getResources().getColor(R.color.blue_41))
               .setTextColorCenter(R.color.background)
               .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)))
               .build();
      }

      // The picker only shows when all three option lists are non-empty, which needs a successful
      // getAreaInfo first.
      if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
         mAreaOptions.setPicker(options1Items, options2Items, options3Items);

         // Restores the last choice by searching provinceBeans for the stored ids, with index 0
         // when none matches. On first open all ids are 0, so the selection is (0,0,0).
         int provinceIndex = 0;

         for (int i = 0; i < provinceBeans.size(); i++) {
            if (provinceId == provinceBeans.get(i).getId()) {
               provinceIndex = i;
               break;
            }
         }
         int cityIndex = 0;
         // The city search runs inside the province found above, and the district search inside
         // that city.
         for (int i = 0; i < provinceBeans.get(provinceIndex).getCitys().size(); i++) {
            if (cityId == provinceBeans.get(provinceIndex).getCitys().get(i).getCityId()) {
               cityIndex = i;
               break;
            }
         }

         int districIndex = 0;
         for (int i = 0; i < provinceBeans.get(provinceIndex).getCitys().get(cityIndex).getDists().size(); i++) {
            if (distId == provinceBeans.get(provinceIndex).getCitys().get(cityIndex).getDists().get(i).getDistId()) {
               districIndex = i;
               break;
            }
         }
         mAreaOptions.setSelectOptions(provinceIndex, cityIndex, districIndex);
         mAreaOptions.show();
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Cancelled or failed results are ignored, so the earlier avatar and address stay as they
      // were.
      if (resultCode == Activity.RESULT_OK) {
         switch (requestCode) {
            case 188://图片选择
            case 909://拍照
               // Gallery (188) and camera (909) results are both read with
               // PictureSelector.obtainMultipleResult, and only the first item is used.
               List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
               if (selectList != null && selectList.size() > 0) {
                  // Prefers the compressed file when the selector produced one, otherwise the
                  // original path.
                  mAvatorPath = TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getPath() : selectList.get(0).getCompressPath();
                  ImageLoaderUtil.LoadImageDefault(this, mAvatorPath, vTeamAvator, R.mipmap.ic_default_avatar);
               }
               break;
            case REQUEST_CHOOSE_ADDRESS:
               // The address screen returns its choice as a serializable MyPoi under the key
               // "PoiItem".
               poiItem = (MyPoi) data.getSerializableExtra("PoiItem");
               if (poiItem != null) {
                  tvTeamAddress.setText(poiItem.getAddress());
                  LatLng latLng = new LatLng(poiItem.getLat(), poiItem.getLng());
                  // The map may not have been fetched yet if permissions were refused, so it is
                  // fetched here before placing the marker.
                  if (tencentMap == null) {
                     tencentMap = mMapView.getMap();
                  }
                  if (marker == null) {
                     marker = tencentMap.addMarker(new MarkerOptions(latLng)
                           .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_green_location)));
                  } else {
                     marker.setPosition(latLng);
                  }
                  tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
               }

               break;
         }

      }

   }

   @Override
   public void getAreaInfo(ProvinceBean bean) {

      // On failure, only the server message is shown and the area lists stay empty, so the area
      // picker never opens.
      if (bean.isSuccess()) {
         //解析的数据 开始
         provinceBeans = bean.getData();

         // Copies each province's city and district names into JsonBean objects in the same order
         // as provinceBeans, so picker indexes stay aligned with the id lists.
         for (int i = 0; i < provinceBeans.size(); i++) {
            JsonBean provBean = new JsonBean();
            provBean.setName(provinceBeans.get(i).getProvinceName());

            List<CityBean> cityBeans = provinceBeans.get(i).getCitys();
            ArrayList<JsonBean.CityBean> cityBeanList = new ArrayList<>();
            for (int j = 0; j < cityBeans.size(); j++) {

               List<DistrictBean> districtBeans = cityBeans.get(j).getDists();
               JsonBean.CityBean cityBean = new JsonBean.CityBean();
               cityBean.setName(cityBeans.get(j).getCityName());
               ArrayList<String> city_AreaList = new ArrayList<>();
               for (int k = 0; k < districtBeans.size(); k++) {
                  city_AreaList.add(districtBeans.get(k).getDistrictName());
               }
               cityBean.setArea(city_AreaList);
               cityBeanList.add(cityBean);
            }

            provBean.setCityList(cityBeanList);
            // Appends to the jsonBean field declared below, which initJsonData then flattens.
            jsonBean.add(provBean);
         }
         //解析的数据 结束
         initJsonData(jsonBean);
      } else {
         ToastUtils.showToast(this, bean.getMessage());
      }

   }

   ArrayList<JsonBean> jsonBean = new ArrayList<>();

   @Override
   public void responseStreetData(DataResult<List<StreetBean>> bean) {

      // Stored before the success check, so a failed response still replaces the previous street
      // list.
      mStreetData = bean.getData();
      if (bean.isSuccess()) {
         if (mStreetData != null && mStreetData.size() > 0) {
            // The picker only opens when the list is non-empty; an empty list shows a "no street
            // info" toast.
            showStreetPickerView();
         } else {
            showToast("暂无街道信息");
         }

      } else {
         showToast(bean.getMessage());
      }
   }

   @Override
   public void responseUpdateData(DataResult<String> result) {

   }

   @Override
   public void responseTeamInfoData(DataResult<TeamBaseBean> result) {

   }

   @Override
   public void responseExitTeamData(DataResult<String> result) {

   }

   @Override
   public void updateNickSuccess(DataResult<String> result) {

   }

   @Override
   public void responseHouseEstate(DataResult<List<NeighborhoodBean>> bean) {

      // Same handling as streets: stored before the success check, and the picker opens only for a
      // non-empty list.
      mHouseEstatData = bean.getData();
      if (bean.isSuccess()) {
         if (mHouseEstatData != null && mHouseEstatData.size() > 0) {
            showNeighborhoodPickerView();
         } else {
            showToast("暂无小区信息");
         }

      } else {
         showToast(bean.getMessage());
      }
   }

   @Override
   public void responseCreateData(DataResult<String> bean) {
      // A successful create closes the screen; a failure shows the message and keeps the entered
      // data for another try.
      if (bean.isSuccess()) {
         finish();
      }else {
         showToast(bean.getMessage());
      }
   }

   private void initALiYu() {
      //初始化阿里云上传
      aLiYunManager = ALiYunManager.getInstance();
      // onSuccess only builds the create request while updateType still holds the value set here.
      aLiYunManager.updateType = 5;
      aLiYunManager.registerListener(new ALiYunManager.ALiYunListener() {
         @Override
         public void onSuccess(Object request, String url) {
            //上传结果回调

            if (aLiYunManager.updateType == 5) {
               // Clears the picture selector's cache directory once the avatar is uploaded.
               PictureFileUtils.deleteCacheDirFile(CreateTeamActivity.this);
               //创建团队
               JSONObject json = new JSONObject();
               json.put("teamName", vInputTeamName.getText().toString().trim());
               //所属地区
               json.put("distId", distId);
               //所属街道
               json.put("streetId", mStreetId);
               //小区
               json.put("neighborhoodId", neighborhoodId);
               //团队简介
               json.put("teamDetails", vInputTeamIntroduce.getText().toString().trim());
               //团队头像
               json.put("teamHeadImgUrl", url);
               //纬度
               json.put("latitude", poiItem.getLat());
               //经度
               json.put("longitude", poiItem.getLng());
               //团队地址
               json.put("teamAddress", poiItem.getAddress());
               json.put("teamHeadImgUrl", url);
               // The user id comes from DataManager's "user_id" preference, with a default of 0.
               json.put("userId", DataManager.getInstance().getIntegerPre("user_id", 0));

               RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJSONString());
               mPresenter.requestCreateData(body);
            }
         }

         @Override
         public void onFailure(Object request, int errorCode) {
            // Dismisses the loading dialog so the user can submit again, which repeats the upload.
            showToast("头像上传失败，请重试");
            dismissLoadingDialog();
         }

         @Override
         public void onProgress(Object request, long currentSize, long totalSize) {
         }
      });
   }

   private void initJsonData(ArrayList<JsonBean> jsonBean) {
      // options1Items becomes the same list object as jsonBean; the two other levels are derived
      // from it below.
      this.options1Items = jsonBean;

      // For each province, collects its city names into one list and each city's district names
      // into a nested list, matching the picker's three-level layout.
      for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
         ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
         ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

         for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
            String CityName = jsonBean.get(i).getCityList().get(c).getName();
            CityList.add(CityName);//添加城市

            ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

            City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

            Province_AreaList.add(City_AreaList);//添加该省所有地区数据
         }

      /*
        添加城市数据
       */
         options2Items.add(CityList);

      /*
        添加地区数据
       */
         options3Items.add(Province_AreaList);
      }
   }

   @Override
   protected void onDestroy() {
      // Unregisters the listener in case the screen closes before any location fix arrived.
      if (locationManager != null) {
         locationManager.removeUpdates(listener);
      }
      // Releases the upload manager obtained in initALiYu.
      aLiYunManager.release();
      if (mMapView != null) {
         mMapView.onDestroy();
      }
      super.onDestroy();
   }

   /**
    * 顺序：onCreate -> onStart -> onResume -> onPause -> onStop -> onDestroy
    */
   @Override
   protected void onStart() {
      //与 Activity 的 onStart 绑定
      mMapView.onStart();
      super.onStart();
   }

   @Override
   protected void onResume() {
      //与 Activity 的 onResume 绑定
      mMapView.onResume();
      super.onResume();
   }

   @Override
   protected void onPause() {
      //与 Activity 的 onPause 绑定
      mMapView.onPause();
      super.onPause();
   }

   @Override
   protected void onStop() {
      //与 Activity 的 onStop 绑定
      mMapView.onStop();
      super.onStop();
   }

   @Override
   protected void onRestart() {
      //与 Activity 的 onRestart 绑定
      mMapView.onRestart();
      super.onRestart();
   }

   /**
    * Launches the screen with no extras; all team data is gathered on the screen itself.
    */
   public static void nativeToCreateTeamActivity(Context context) {
      Intent intent = new Intent(context, CreateTeamActivity.class);
      context.startActivity(intent);
   }
}
