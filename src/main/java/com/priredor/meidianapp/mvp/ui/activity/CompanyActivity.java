/*
 * Lets the user type a company (unit) name, pick its province, city and district and then its
 * street, and submit it to the server, returning the created entry to the calling screen. initData
 * asks the presenter for the area tree, and getAreaBaseInfo flattens it into the three parallel
 * option lists that the three-level picker needs. Choosing a district clears any chosen street.
 * The street row then fetches the streets of the current district id and shows a one-column
 * picker. Submitting needs all four ids nonzero and a non-blank name; on success a popup shows,
 * and two seconds later the activity finishes with a NeighborhoodBean under the "result" extra.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.tools.DoubleUtils;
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
import com.priredor.meidianapp.mvp.bean.UserInfoAll;
import com.priredor.meidianapp.mvp.contact.UserInfoContact;
import com.priredor.meidianapp.mvp.presenter.UserInfoPresenter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewSubmit;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.utils.bean.JsonBean;
import com.priredor.meidianapp.widget.MTextWatcher;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 手填单位
 */
public class CompanyActivity extends BaseActivity<UserInfoContact.Presenter> implements UserInfoContact.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.province_tv)
    TextView tvProvince;
    @BindView(R.id.tv_street)
    TextView tvStreet;
    private PopViewSubmit popViewSubmit;


    /**
     * Area tree as received from the server, null until getAreaBaseInfo succeeds. The district
     * picker callback indexes it directly with the picker positions, which works only because the
     * option lists are built from it in the same order.
     */
    private List<ProvinceBean> provinceBeans;
    /**
     * Last street list fetched. The single-column picker position indexes it directly, since
     * showOneOptionPickerData is filled from it in the same order.
     */
    private List<StreetBean> streetBeans;
    /**
     * Province entries converted from the area tree; getAreaBaseInfo appends to it and then hands
     * it to initJsonData.
     */
    ArrayList<JsonBean> jsonBean = new ArrayList<>();
    /**
     * Parallel picker data: options2Items.get(i) holds the city names of province i, and
     * options3Items.get(i).get(j) holds the district names of city j in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Street names for the single-column picker, cleared and refilled on each street response.
     */
    private ArrayList<String> showOneOptionPickerData = new ArrayList<>();
    private String streetName;
    /**
     * Each id stays 0 until chosen, and 0 means "not chosen". Both the text watcher and submitData
     * treat 0 as missing.
     */
    private int cityId = 0;
    private int provinceId = 0;
    private int distId = 0;
    private int streetId = 0;


    @Override
    protected UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_company;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("选择单位");
        titleBar.setRightBtnText("提交");
        // DoubleUtils.isFastDoubleClick swallows a quick repeat tap, so one tap cannot post the
        // company twice.
        titleBar.setRightBtnListener(v -> {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            } else
                submitData();
        });
        popViewSubmit = new PopViewSubmit(this);
        // The submit button gets the theme color only when the name is non-empty and all four ids
        // are set. The color is recomputed only when the text changes, not when a picker sets an
        // id.
        editInput.addTextChangedListener((MTextWatcher) s -> {
            if (s.length()>0&&provinceId!=0&&cityId!=0&&distId!=0&&streetId!=0){
                titleBar.setRightBtnColor(ContextCompat.getColor(CompanyActivity.this,R.color.app_theme_color));
            }else {
                titleBar.setRightBtnColor(ContextCompat.getColor(CompanyActivity.this,R.color.enable_color));
            }
        });
    }

    /**
     * Checks run in order: area, then street, then name. The first one that fails shows its toast
     * and stops. The body carries the trimmed name, the street id and the "user_id" preference (0
     * if absent), and the reply arrives in insertTempCompanySuccess.
     */
    private void submitData() {
        if (provinceId == 0 || cityId == 0 || distId == 0) {
            showToast("请先选择地区");
            return;
        }
        if (streetId == 0) {
            showToast("请先选择街道");
            return;
        }
        if (TextUtils.isEmpty(editInput.getText().toString().trim())) {
            showToast("请输入单位名称");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("companyName", editInput.getText().toString().trim());
        jsonObject.put("streetId", streetId);
        jsonObject.put("CreateUserId", DataManager.getInstance().getIntegerPre("user_id",0));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        showLoadingDialog("");
        mPresenter.insertTempCompany(requestBody);
    }

    @Override
    public void initData() {
        // Requests the area tree. The reply is delivered to getAreaBaseInfo, which prepares the
        // district picker data.
        mPresenter.getAreaBaseInfo();
    }

    @OnClick({R.id.user_district_rl, R.id.user_street_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_district_rl:
                closeKeyBoard();
                showPickerView();
                break;
            case R.id.user_street_rl:
                closeKeyBoard();
                // Sends {"DistId": distId} with the current district id, even if it is still 0.
                // getAreaStreet opens the street picker only if the reply is successful and has at
                // least one street.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("DistId", distId);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                showLoadingDialog("");
                mPresenter.getAreaStreet(requestBody);

                break;
        }
    }


    private void showPickerView() {// 弹出选择器
        // The callback gets the three selected positions. Each deeper level is looked up only when
        // the list at that level is non-empty, so a province with no cities leaves city and
        // district null. For example, positions (1, 0, 2) pick provinceBeans[1], its city 0 and
        // that city's district 2.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            ProvinceBean province = null;
            CityBean city = null;
            DistrictBean district = null;
            if (provinceBeans.size() > 0)
                province = provinceBeans.get(options1);
            if (provinceBeans.size() > 0 && provinceBeans.get(options1).getCitys().size() > 0)
                city = provinceBeans.get(options1).getCitys().get(options2);
            if (provinceBeans.size() > 0 && provinceBeans.get(options1).getCitys().size() > 0 && provinceBeans.get(options1).getCitys().get(options2).getDists().size() > 0)
                district = provinceBeans.get(options1).getCitys().get(options2).getDists().get(options3);
            // A missing level becomes id 0 and an empty name, so submitData will still ask for an
            // area.
            provinceId = province != null ? province.getId() : 0;
            cityId = city != null ? city.getCityId() : 0;
            distId = district != null ? district.getDistId() : 0;
            String provinceName = province != null ? province.getProvinceName() : "";
            String cityName = city != null ? city.getCityName() : "";
            String districtName = district != null ? district.getDistrictName() : "";
            tvProvince.setText(provinceName + " " + cityName + " " + districtName);
            // The street is cleared because it belonged to the previously chosen district.
            streetId = 0;
            tvStreet.setText("");
        })
                .setTitleSize(12)
                .setContentTextSize(17)
                .setSubCalSize(14)
                .setCancelColor(getResources().getColor(R.color.black_1f))
                .setSubmitColor(getResources().getColor(R.color.black_1f))
                .setDividerColor(getResources().getColor(R.color.background))
                .setTitleColor(getResources().getColor(R.color.blue_41))
                .setTextColorCenter(R.color.background)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        // The picker is shown only after the area data has loaded; until then a tap on the
        // district row does nothing visible.
        if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        }
    }

    /**
     * Replaces options1Items but appends to options2Items and options3Items, one entry per
     * province. For example, a province with cities A (districts x, y) and B (district z) adds [A,
     * B] to options2Items and [[x, y], [z]] to options3Items.
     */
    private void initJsonData(ArrayList<JsonBean> options1Items) {/**
     * 解析数据
     */
        //  选项1
        this.options1Items = options1Items;

        for (int i = 0; i < options1Items.size(); i++) {
            //  选项2
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options2Items_02 = new ArrayList<>();
            for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                options2Items_01.add(options1Items.get(i).getCityList().get(j).getName());
                ArrayList<String> options3Items_02 = new ArrayList<>();
                options3Items_02.addAll(options1Items.get(i).getCityList().get(j).getArea());
                options2Items_02.add(options3Items_02);
            }
            options2Items.add(options2Items_01);
            options3Items.add(options2Items_02);
        }
    }
    /**
     * The chosen position maps straight into streetBeans to take the street id and name shown in
     * tvStreet.
     */
    private void showOnePickerView(ArrayList<String> options1Items) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            streetId = streetBeans.get(options1).getStreetId();
            streetName = streetBeans.get(options1).getStreetName();
            tvStreet.setText(streetName);
        })
                .setTitleSize(12)
                .setContentTextSize(17)
                .setSubCalSize(14)
                .setCancelColor(getResources().getColor(R.color.black_1f))
                .setSubmitColor(getResources().getColor(R.color.black_1f))
                .setDividerColor(getResources().getColor(R.color.background))
                .setTitleColor(getResources().getColor(R.color.blue_41))
                .setTextColorCenter(R.color.background)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }


    /**
     * The remaining UserInfoContact.View callbacks are empty because this screen never triggers
     * those requests.
     */
    @Override
    public void getUserInfo(DataResult<UserInfoAll> userInfo) {
    }

    @Override
    public void getAreaBaseInfo(ProvinceBean provinceBean) {
        // For each province, builds a JsonBean with the province name and its cities. Each city
        // carries its name and the names of its districts, and the result is then split into the
        // picker lists. On failure the server message is toasted.
        if (provinceBean.isSuccess()) {
            provinceBeans = provinceBean.getData();
            for (int i = 0; i < provinceBeans.size(); i++) {//遍历省份
                JsonBean json1 = new JsonBean();
                json1.setName(provinceBeans.get(i).getProvinceName());
                ArrayList<JsonBean.CityBean> cityBeans = new ArrayList<>();
                List<CityBean> citys = provinceBeans.get(i).getCitys();
                for (int j = 0; j < citys.size(); j++) {//遍历该省份的所有城市
                    JsonBean.CityBean cityJson = new JsonBean.CityBean();
                    cityJson.setName(citys.get(j).getCityName());
                    List<DistrictBean> dists = citys.get(j).getDists();
                    ArrayList<String> strings = new ArrayList<>();
                    for (int k = 0; k < dists.size(); k++) {//遍历该城市的所有地区
                        strings.add(dists.get(k).getDistrictName());
                    }
                    cityJson.setArea(strings);
                    cityBeans.add(cityJson);
                }
                json1.setCityList(cityBeans);
                jsonBean.add(json1);
            }
            initJsonData(jsonBean);
        } else {
            ToastUtils.showToast(this, provinceBean.getMessage());
        }
    }

    @Override
    public void getAreaStreet(DataResult<List<StreetBean>> dataResult) {
        // A failed reply, null data or an empty list all fall through to toasting the server
        // message.
        if (dataResult.isSuccess() && dataResult.getData()!=null&&dataResult.getData().size()>0) {
            streetBeans = dataResult.getData();
            String[] streetOption = new String[streetBeans.size()];
            showOneOptionPickerData.clear();
            for (int j = 0; j < streetBeans.size(); j++) {
                streetOption[j] = streetBeans.get(j).getStreetName();
                showOneOptionPickerData.add(streetBeans.get(j).getStreetName());
            }
            showOnePickerView(showOneOptionPickerData);
        } else {
            ToastUtils.showToast(this, dataResult.getMessage());
        }
    }

    @Override
    public void updateUserInfo(DataResult<String> stringDataResult) {

    }

    @Override
    public void getAreaUnit(DataResult<List<UnitBean>> dataResult) {

    }

    @Override
    public void getAreaDoors(DataResult<List<DoorBean>> dataResult) {

    }

    @Override
    public void getABuilding(DataResult<List<BuildingBean>> dataResult) {

    }

    @Override
    public void getAllDoorsSuccess(DataResult<List<BuildData>> dataResult) {

    }

    @Override
    public void getAreaNeighborhood(DataResult<List<NeighborhoodBean>> neighborhoodBeanDataResult) {

    }

    /**
     * On success the popup appears first. The 2000 ms delay keeps it visible before the result is
     * returned.
     */
    @Override
    public void insertTempCompanySuccess(DataResult<Integer> dataResult) {
        if (dataResult.isSuccess()){
            if (dataResult!=null){
                popViewSubmit.showPopView();
                titleBar.postDelayed(() -> {
                    Intent intent =new Intent();
                    // The returned company id, the trimmed name and the street id are read when
                    // the delay fires. The bean is marked as a custom entry so the caller can tell
                    // it apart from a listed one.
                    NeighborhoodBean neighborhoodBean=new NeighborhoodBean(dataResult.getData(),editInput.getText().toString().trim(),streetId);
                    neighborhoodBean.setFromCutom(true);
                    intent.putExtra("result",neighborhoodBean);
                    setResult(RESULT_OK,intent);
                    finish();
                }, 2000);
            }else {
                ToastUtils.showToast(this, "网络异常请重试");
            }

        }else {
            // A failed insert leaves the screen open with the server message, so the user can
            // retry.
            ToastUtils.showToast(this, dataResult.getMessage());
        }
    }
}
