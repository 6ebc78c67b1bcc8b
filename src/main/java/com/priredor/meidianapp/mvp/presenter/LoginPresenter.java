/*
 * Handles the login screen's network calls: password login, login from a WxUser, checking a
 * scanned login code, and logging out. Each call is one independent request through the shared
 * scheduler and view lifecycle transformers, and each reports only through LoginContact.View
 * callbacks. Only password login writes shared state. On a successful result it saves the token,
 * token type, user id, serialized user info and first-post flag in preferences, then registers the
 * user id as the push alias.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.bean.WxUser;
import com.priredor.meidianapp.mvp.contact.LoginContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.LoginRequest;
import com.priredor.meidianapp.mvp.request.ScanRequest;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.JPushUtils;

public class LoginPresenter extends BasePresenter<LoginContact.View> implements LoginContact.Presenter {

    @Override
    public void login(LoginRequest loginRequest) {
        RetrofitApi.getInstance().Login(loginRequest)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<LoginRespon>>() {
                    @Override
                    public void onSuccess(DataResult<LoginRespon> baseLogin) {
                        view.dismissLoadingDialog();
                        // Session data is stored only when isSuccess is true. getData() and
                        // getUserInfo() are read without null checks, so a successful result must
                        // carry both.
                        if (baseLogin.isSuccess()) {
                            DataManager.getInstance().setPrefEntry("login_token", baseLogin.getData().getAccess_token());
                            DataManager.getInstance().setPrefEntry("token_type", baseLogin.getData().getToken_type());
                            // The user id is kept as an integer preference, while the full user
                            // info is also kept as a fastjson string under "user_info".
                            DataManager.getInstance().setIntegerPre("user_id", baseLogin.getData().getUserInfo().getUserId());
                            DataManager.getInstance().setPrefEntry("user_info", JSON.toJSONString(baseLogin.getData().getUserInfo()));
                            DataManager.getInstance().setBooleanPre("first_release", baseLogin.getData().getUserInfo().isPostedFirstMoment());

                            // The alias is the user id as text, for example 42 becomes "42", so
                            // JPush can address messages to this user.
                            JPushUtils.shareInstance().setAlias(baseLogin.getData().getUserInfo().getUserId()+"");

                        }

                        // This is called for failed results too, so the view must check isSuccess
                        // before treating the user as logged in.
                        view.loginSuccess(baseLogin);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void loginByWx(WxUser user) {

        RetrofitApi.getInstance().LoginByWx(user)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<LoginRespon>>() {
                    @Override
                    public void onSuccess(DataResult<LoginRespon> baseLogin) {
                        view.dismissLoadingDialog();
                        // Unlike login, this path stores nothing and sets no push alias; the raw
                        // result goes straight to the view.
                        view.loginByWxSuccess(baseLogin);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void checkScanLoginInfo(ScanRequest request) {
        RetrofitApi.getInstance().checkScanLoginInfo(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<Boolean>>() {
                    @Override
                    public void onSuccess(DataResult<Boolean> result) {
                        // Neither callback of the scan check dismisses the loading dialog.
                        view.checkScanLoginInfoSuccess(result);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void loginOut() {
        RetrofitApi.getInstance().LoginOut()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> result) {
                        view.dismissLoadingDialog();
                        // Logout only reports the server's answer, and this presenter removes none
                        // of the entries that login saved.
                        view.loginOutSuccess(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }
}
