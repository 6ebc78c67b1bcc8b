/*
 * Runs the app-wide requests: OSS and app settings, notification info and switches, the update
 * check and the face token. Most methods use the shared chain of service call, applySchedulers,
 * bindToLife and a BaseObserver that closes the loading dialog and then reports to the view.
 * getAppSetting and getFaceToken differ in three ways: they persist results through DataManager,
 * they never touch the loading dialog, and getFaceToken calls the separate face service and does
 * not notify the view on success.
 */
package com.priredor.meidianapp.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.AppSetting;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.FaceToken;
import com.priredor.meidianapp.mvp.bean.OssSetting;
import com.priredor.meidianapp.mvp.bean.UpdateInfo;
import com.priredor.meidianapp.mvp.contact.AppContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.NotifiRequest;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;

import java.util.List;

public class AppPresenter extends BasePresenter<AppContact.View> implements AppContact.Presenter {

    /**
     * Success only closes the loading dialog. The OssSetting value is neither passed to the view
     * nor stored here.
     */
    @Override
    public void getOssSetting() {
        RetrofitApi.getInstance().getOssSetting()
                .compose(RxSchedulers.<OssSetting>applySchedulers())
                .compose(view.<OssSetting>bindToLife())
                .subscribe(new BaseObserver<OssSetting>() {
                    @Override
                    public void onSuccess(OssSetting ossSetting) {
                        view.dismissLoadingDialog();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Delivers the notification categories as DataResult<List<CircleType>> to
     * getNotificationInfoSuccess without checking them.
     */
    @Override
    public void getNotificationInfo() {
        RetrofitApi.getInstance().getNotificationInfo()
                .compose(RxSchedulers.<DataResult<List<CircleType>>>applySchedulers())
                .compose(view.<DataResult<List<CircleType>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<CircleType>>>() {
                    @Override
                    public void onSuccess(DataResult<List<CircleType>> data) {
                        view.dismissLoadingDialog();
                        view.getNotificationInfoSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * openNotifi and closeNotifi send the same NotifiRequest type to different endpoints and
     * report through openSuccess and closeSuccess, so the view can tell which switch answered.
     */
    @Override
    public void openNotifi(NotifiRequest request) {
        RetrofitApi.getInstance().openNotifi(request)
                .compose(RxSchedulers.<DataResult<Boolean>>applySchedulers())
                .compose(view.<DataResult<Boolean>>bindToLife())
                .subscribe(new BaseObserver<DataResult<Boolean>>() {
                    @Override
                    public void onSuccess(DataResult<Boolean> data) {
                        view.dismissLoadingDialog();
                        view.openSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void closeNotifi(NotifiRequest request) {
        RetrofitApi.getInstance().closeNotifi(request)
                .compose(RxSchedulers.<DataResult<Boolean>>applySchedulers())
                .compose(view.<DataResult<Boolean>>bindToLife())
                .subscribe(new BaseObserver<DataResult<Boolean>>() {
                    @Override
                    public void onSuccess(DataResult<Boolean> data) {
                        view.dismissLoadingDialog();
                        view.closeSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Takes no arguments, and the UpdateInfo result goes unexamined to checkUpdateSuccess.
     */
    @Override
    public void checkUpdate() {
        RetrofitApi.getInstance().checkUpdate()
                .compose(RxSchedulers.<DataResult<UpdateInfo>>applySchedulers())
                .compose(view.<DataResult<UpdateInfo>>bindToLife())
                .subscribe(new BaseObserver<DataResult<UpdateInfo>>() {
                    @Override
                    public void onSuccess(DataResult<UpdateInfo> updateInfoDataResult) {
                        view.dismissLoadingDialog();
                        view.checkUpdateSuccess(updateInfoDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void getAppSetting() {
        RetrofitApi.getInstance().getAPPSetttings()
                .compose(RxSchedulers.<DataResult<AppSetting>>applySchedulers())
                .compose(view.<DataResult<AppSetting>>bindToLife())
                .subscribe(new BaseObserver<DataResult<AppSetting>>() {
                    @Override
                    public void onSuccess(DataResult<AppSetting> settingDataResult) {
                        // A result that is not a success is dropped: nothing is stored and the
                        // view is not called. No branch of this method closes the loading dialog.
                        if(settingDataResult.isSuccess()){
                            // The whole AppSetting is stored as fastjson text under app_setting so
                            // it can be parsed back later. A successful result must carry non-null
                            // data, because every getter call below dereferences it.
                            DataManager.getInstance().setPrefEntry("app_setting", JSON.toJSONString(settingDataResult.getData()));
                            DataManager.getInstance().setPrefEntry("oss_url", settingDataResult.getData().getOssUrl());
                            DataManager.getInstance().setPrefEntry("domainNameAddress", settingDataResult.getData().getDomainNameAddress());
                            DataManager.getInstance().setPrefEntry("agreementsHtmUrl", settingDataResult.getData().getAgreementsHtmUrl());
                            DataManager.getInstance().setPrefEntry("privacyPolicyHtmlUrl", settingDataResult.getData().getPrivacyPolicyHtmlUrl());
                            DataManager.getInstance().setPrefEntry("scoreTypeHtmlUrl", settingDataResult.getData().getScoreTypeHtmlUrl());
                            // The activity detail page address is stored under the
                            // DataManager.ACTIVITY_DETAIL constant rather than under a literal key
                            // like the others.
                            DataManager.getInstance().setPrefEntry(DataManager.ACTIVITY_DETAIL, settingDataResult.getData().getActivityDetailHtmlUrl());
                            // These prefs are written before this callback, so the view can read
                            // app_setting, oss_url, domainNameAddress and the page addresses back inside it.
                            view.getAppSettingSuccess(settingDataResult);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only the error message is shown, and the loading dialog is left as it
                        // is.
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void getFaceToken() {
        // Uses the proxy from getFaceApiService, with the grant type, id and secret taken from
        // AppConfig.
        RetrofitApi.getFaceApiService().getFaceToken(AppConfig.GRANT_TYPE, AppConfig.FACE_ID, AppConfig.FACE_SECRET)
                .compose(RxSchedulers.<FaceToken>applySchedulers())
                .compose(view.<FaceToken>bindToLife())
                .subscribe(new BaseObserver<FaceToken>() {
                    @Override
                    public void onSuccess(FaceToken faceToken) {
                        // TextUtils.isEmpty is true for both null and "", so the token is kept
                        // only when the response has no error text. Otherwise nothing is saved and
                        // nothing is reported.
                        if(TextUtils.isEmpty(faceToken.getError())) {
                            // Stores the absolute expiry in epoch milliseconds: with expires_in
                            // 3600 and a clock reading of T ms, the stored value is T + 3,600,000.
                            // The 1000L makes the product a long, so large second counts do not
                            // overflow int arithmetic.
                            DataManager.getInstance().setLongEntry("face_token_time", faceToken.getExpires_in() * 1000L + System.currentTimeMillis());
                            DataManager.getInstance().setPrefEntry("face_token", faceToken.getAccess_token());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Transport failures are reported to the view, unlike an error carried
                        // inside the token response.
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

}
