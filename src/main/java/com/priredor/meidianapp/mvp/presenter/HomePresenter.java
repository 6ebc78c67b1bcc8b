/*
 * Loads the home screen's three data sets as separate requests: home content through an RxCache
 * layer, the app settings, and the advertisement list. Each request passes through the shared
 * scheduler transformer and the view's bindToLife transformer. Results and handled errors return
 * only through HomeContact.View callbacks. Only the settings request keeps state, saving its data
 * as JSON in preferences under "app_setting". The three methods can be called in any order.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.AdvertisementBean;
import com.priredor.meidianapp.mvp.bean.AppSetting;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.HomeData;
import com.priredor.meidianapp.mvp.contact.HomeContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.NetUtil;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContact.View>implements HomeContact.Presenter {

    /**
     * The network request is wrapped by the common cache under the fixed dynamic key 1321, so
     * every call reads and writes the same cache entry. EvictDynamicKey takes the network
     * availability. Online, it is true, so RxCache drops the stored entry and keeps the fresh
     * response. Offline, it is false, so the cached home data can be served instead.
     */
    @Override
    public void getHomeData() {
        //动态key，控制是否缓存
        RetrofitApi.getCommonCache().getHomeData(RetrofitApi.getInstance().getHomeData(), new DynamicKey(1321), new EvictDynamicKey(NetUtil.isNetworkAvailable(MdApp.getInstance())))
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<HomeData>>() {
                    @Override
                    public void onSuccess(DataResult<HomeData> homeDataDataResult) {
                        // The dialog is dismissed in both callbacks, so it closes however the
                        // request ends.
                        view.dismissLoadingDialog();
                        // The whole DataResult is passed on without checking isSuccess here.
                        view.getHomeDataSussess(homeDataDataResult);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void getAppSetting2() {
        RetrofitApi.getInstance().getAPPSettting2()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<AppSetting>>() {
                    @Override
                    public void onSuccess(DataResult<AppSetting> appSettingDataResult) {
                        // Only a successful result is saved and reported. When isSuccess is false,
                        // neither the stored setting nor the view changes, and this method
                        // dismisses no loading dialog.
                        if (appSettingDataResult.isSuccess()) {
                            // Serialized with fastjson so the settings object fits in a string
                            // preference entry.
                            DataManager.getInstance().setPrefEntry("app_setting", JSON.toJSONString(appSettingDataResult.getData()));

                            view.getAppSettingSuccess(appSettingDataResult);
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void getAdvertisement() {
        RetrofitApi.getInstance().getAdvertisement()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<List<AdvertisementBean>>>() {
                    @Override
                    public void onSuccess(DataResult<List<AdvertisementBean>> listDataResult) {
                        // The result is passed on unchecked, and unlike getHomeData, neither
                        // callback here touches the loading dialog.
                        view.getAdvertisement(listDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }
}
