/*
 * MVP contract for the home screen. It loads advertisements, home data and app settings, and each
 * request has a matching View callback.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.AdvertisementBean;
import com.priredor.meidianapp.mvp.bean.AppSetting;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.HomeData;

import java.util.List;

public class HomeContact {
    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getAdvertisement();
        void getHomeData();
        /**
         * The View answers this request through getAppSettingSuccess with an AppSetting result.
         */
        void getAppSetting2();
    }

    public interface View extends BaseContract.BaseView {
        /**
         * Shares its name with the Presenter request and receives the list of AdvertisementBean.
         */
        void getAdvertisement(DataResult<List<AdvertisementBean>> body);
        void getHomeDataSussess(DataResult<HomeData> body);
        void getAppSettingSuccess(DataResult<AppSetting> body);
    }
}
