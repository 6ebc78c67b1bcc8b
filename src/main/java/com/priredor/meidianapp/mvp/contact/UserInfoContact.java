/*
 * Profile completion contract that walks an address hierarchy (area base info, streets,
 * neighborhoods, units and doors, plus buildings and rooms), then loads or updates the full
 * UserInfoAll and can add a temporary company. Each presenter call has a view method: most share
 * its name, and two add Success.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.BuildData;
import com.priredor.meidianapp.mvp.bean.BuildingBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.DoorBean;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;
import com.priredor.meidianapp.mvp.bean.ProvinceBean;
import com.priredor.meidianapp.mvp.bean.StreetBean;
import com.priredor.meidianapp.mvp.bean.UnitBean;
import com.priredor.meidianapp.mvp.bean.UserInfoAll;

import java.util.List;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 完善个人信息
 * </pre>
 */
public class UserInfoContact {

    /**
     * getAreaBaseInfo receives a bare ProvinceBean, while every other callback gets a DataResult.
     * The address levels come back as lists of StreetBean, NeighborhoodBean, UnitBean, DoorBean,
     * BuildingBean and BuildData.
     */
    public interface View extends BaseContract.BaseView {
        // 获取用户详情
        void getUserInfo(DataResult<UserInfoAll> model);
        // 地区基本信息
        void getAreaBaseInfo(ProvinceBean provinceBean);
        // 获取临时街道
        void getAreaStreet(DataResult<List<StreetBean>> model);
        // 获取临时圈子
        void getAreaNeighborhood(DataResult<List<NeighborhoodBean>> model);
        // 获取楼号
        void getAreaUnit(DataResult<List<UnitBean>> model);
        // 获取门牌号
        void getAreaDoors(DataResult<List<DoorBean>> model);
        // 更新个人信息
        void updateUserInfo(DataResult<String> model);
        // 添加临时单位
        void insertTempCompanySuccess(DataResult<Integer> model);
        //获取楼号
        void getABuilding(DataResult<List<BuildingBean>> model);
        //获取房间号
        void getAllDoorsSuccess(DataResult<List<BuildData>> model);
    }

    /**
     * getAreaBaseInfo takes no input and updateUserInfo takes the whole UserInfoAll object; every
     * other call takes a raw RequestBody. There are two building lookups, getABuilding and
     * getAreaUnit, and two door lookups, getAllDoors and getAreaDoors, each with its own result
     * type.
     */
    public interface Presenter extends BaseContract.BasePresenter<UserInfoContact.View>{
        //获取楼号
        void getABuilding(RequestBody body);
        //获取房间号
        void getAllDoors(RequestBody body);
        // 获取用户详情
        void getUserInfo(RequestBody body);
        // 地区基本信息
        void getAreaBaseInfo();
        // 获取临时街道
        void getAreaStreet(RequestBody body);
        // 获取临时圈子
        void getAreaNeighborhood(RequestBody body);
        // 获取楼号
        void getAreaUnit(RequestBody body);
        // 获取门牌号
        void getAreaDoors(RequestBody body);
        // 更新个人信息
        void updateUserInfo(UserInfoAll allInfo);
        // 添加临时单位
        void insertTempCompany( RequestBody body);


   }

}
