/*
 * Runs the account flows tied to registration: checking a mobile number, sending and checking an
 * SMS code, checking an invitation code, registering, updating a password and binding WeChat. Each
 * method sends one request through the RetrofitApi singleton, applies the shared scheduler
 * transformer and then the view's bindToLife transformer, and subscribes a BaseObserver whose
 * onSuccess and onFail close the loading dialog before reporting to the view. The presenter keeps
 * no fields of its own. The only state it writes is the preference store and push alias, after a
 * successful WeChat bind. The view inherited from BasePresenter must be attached before any call,
 * because each method dereferences it at once.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.contact.RegisterContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.RegisterRequest;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.JPushUtils;
import com.priredor.meidianapp.utils.ToastUtils;

import okhttp3.RequestBody;

public class RegisterPresenter extends BasePresenter<RegisterContact.View>  implements RegisterContact.Presenter{


    /**
     * The registration request object is sent as given. The DataResult<Integer> reply reaches
     * registerSuccess unchanged, so what the integer means is left to the view.
     */
    @Override
    public void register(RegisterRequest registerRequest) {
        // Each call subscribes afresh and the presenter stores no subscription, so calling
        // register twice sends two requests.
        RetrofitApi.getInstance().register(registerRequest).
                compose(RxSchedulers.<DataResult<Integer>>applySchedulers()).
                compose(view.<DataResult<Integer>>bindToLife()).
                subscribe(new BaseObserver<DataResult<Integer>>() {

                    @Override
                    public void onSuccess(DataResult<Integer> response) {
                        // The dialog is closed before the result is passed on. A dialog the view
                        // opens inside its success handler is therefore not closed by this
                        // callback, and the dialog is already closed even if that handler throws.
                        view.dismissLoadingDialog();
                        // The whole DataResult is forwarded, including a server-side failure flag.
                        // Only bingWx checks isSuccess itself; here the view decides what a failed
                        // result means.
                        view.registerSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        // The Throwable is converted by ExceptionHelper.handleException, and
                        // errorMessage receives that output rather than the raw exception.
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void checkMobileRegister(RequestBody body) {
        // The request body is built by the caller and forwarded as is. This presenter never reads
        // or checks its contents.
        RetrofitApi.getInstance().checkMobileRegist(body).
                compose(RxSchedulers.<DataResult<String>>applySchedulers()).
                compose(view.<DataResult<String>>bindToLife()).
                subscribe(new BaseObserver<DataResult<String>>() {

                    @Override
                    public void onSuccess(DataResult<String> response) {
                        view.dismissLoadingDialog();
                        view.checkMobileRegisterSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }
    /**
     * sendMsg, checkVerfi, checkInvita and updatePwd repeat the chain above with a
     * DataResult<String> payload. They differ only in the RetrofitApi call and the view callback:
     * sednMsgSuccess, checkVerfiSuccess, checkInvitaSuccess and updatePwdSuccess.
     */
    @Override
    public void sendMsg(RequestBody body) {
        RetrofitApi.getInstance().sendMsg(body).
                compose(RxSchedulers.<DataResult<String>>applySchedulers()).
                compose(view.<DataResult<String>>bindToLife()).
                subscribe(new BaseObserver<DataResult<String>>() {

                    @Override
                    public void onSuccess(DataResult<String> response) {
                        view.dismissLoadingDialog();
                        view.sednMsgSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void checkVerfi(RequestBody body) {
        RetrofitApi.getInstance().checkVerifi(body).
                compose(RxSchedulers.<DataResult<String>>applySchedulers()).
                compose(view.<DataResult<String>>bindToLife()).
                subscribe(new BaseObserver<DataResult<String>>() {

                    @Override
                    public void onSuccess(DataResult<String> response) {
                        view.dismissLoadingDialog();
                        view.checkVerfiSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void checkInvita(RequestBody body) {
        RetrofitApi.getInstance().checkInvita(body).
                compose(RxSchedulers.<DataResult<String>>applySchedulers()).
                compose(view.<DataResult<String>>bindToLife()).
                subscribe(new BaseObserver<DataResult<String>>() {

                    @Override
                    public void onSuccess(DataResult<String> response) {
                        view.dismissLoadingDialog();
                        view.checkInvitaSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void updatePwd(RequestBody body) {
        RetrofitApi.getInstance().updatePwd(body).
                compose(RxSchedulers.<DataResult<String>>applySchedulers()).
                compose(view.<DataResult<String>>bindToLife()).
                subscribe(new BaseObserver<DataResult<String>>() {

                    @Override
                    public void onSuccess(DataResult<String> response) {
                        view.dismissLoadingDialog();
                        view.updatePwdSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Unlike the other methods, a bind result that reports success also stores the login locally.
     * The access token, token type, user id, user info and first-release flag are written through
     * DataManager, and the push alias is set, all before the view is told.
     */
    @Override
    public void bingWx(RequestBody body) {
        RetrofitApi.getInstance().bingWx(body).
                compose(RxSchedulers.<DataResult<LoginRespon>>applySchedulers()).
                compose(view.<DataResult<LoginRespon>>bindToLife()).
                subscribe(new BaseObserver<DataResult<LoginRespon>>() {

                    @Override
                    public void onSuccess(DataResult<LoginRespon> response) {
                        view.dismissLoadingDialog();
                        // Nothing is stored when isSuccess is false, but the view is still
                        // notified below. On success, getData() and getUserInfo() are dereferenced
                        // without null checks, so both must be present in the reply or a
                        // NullPointerException follows.
                        if (response.isSuccess()) {
                            DataManager.getInstance().setPrefEntry("login_token", response.getData().getAccess_token());
                            DataManager.getInstance().setPrefEntry("token_type", response.getData().getToken_type());
                            DataManager.getInstance().setIntegerPre("user_id", response.getData().getUserInfo().getUserId());
                            // The user info object is stored as one fastjson string under
                            // user_info, next to the separate integer user_id entry.
                            DataManager.getInstance().setPrefEntry("user_info", JSON.toJSONString(response.getData().getUserInfo()));
                            DataManager.getInstance().setBooleanPre("first_release", response.getData().getUserInfo().isPostedFirstMoment());
                            // The alias is the user id turned into a decimal string by
                            // concatenation: a user id of 42 becomes the alias "42".
                            JPushUtils.shareInstance().setAlias(response.getData().getUserInfo().getUserId() + "");

                        }
                        // This is reached for both success and failure results, after any storing.
                        // The stored token is therefore already readable when the view handles a
                        // success.
                        view.bindWxSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        // This failure path skips ExceptionHelper and errorMessage. The
                        // exception's own message is shown as a toast on the application context,
                        // and the view receives no error callback.
                        ToastUtils.showToast(MdApp.getInstance(), e.getMessage());
                    }
                });
    }
}
