/*
 * Drives the profile screen with two requests: one loads the user's data and one uploads a new
 * head image. Both take a prebuilt okhttp RequestBody, so the caller decides the body's content
 * and encoding. Both pass through the shared scheduler and view lifecycle transformers and close
 * the loading dialog in either callback. Then they pass the DataResult or handled error to
 * MyContact.View.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.MyContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;

import okhttp3.RequestBody;

public class MyPresenter extends BasePresenter<MyContact.View> implements MyContact.Presenter {


    @Override
    public void getMyData(RequestBody requestBody) {
        RetrofitApi.getInstance().getMyData(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.<DataResult<User>>bindToLife())
                .subscribe(new BaseObserver<DataResult<User>>() {
                    @Override
                    public void onSuccess(DataResult<User> userDataResult) {
                        view.dismissLoadingDialog();
                        view.getMyDataSuccess(userDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void updateHead(RequestBody body) {
        RetrofitApi.getInstance().updateHead(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.dismissLoadingDialog();
                        // The String payload is passed on unread by this presenter.
                        view.updateHeadSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }
}
