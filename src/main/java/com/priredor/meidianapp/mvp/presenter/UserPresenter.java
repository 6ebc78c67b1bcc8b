/*
 * Fetches a user's personal profile and their list of circle posts for the user view. Each method
 * gets an Observable from the RetrofitApi singleton, applies the shared scheduler transformer and
 * then the view's bindToLife transformer, and subscribes a BaseObserver whose two callbacks route
 * the outcome back to the inherited view field. The presenter never shows the loading dialog; it
 * only dismisses it, on success and on failure.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.UserContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

public class UserPresenter extends BasePresenter<UserContact.View> implements UserContact.Presenter {

    /**
     * The whole DataResult is handed to the view unchecked, so any success flag or message inside
     * it is for the view to read.
     */
    @Override
    public void getPersonalInfo(PageRequest request) {
        RetrofitApi.getInstance().getPersonalInfo(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<User>>() {
                    @Override
                    public void onSuccess(DataResult<User> data) {
                        view.dismissLoadingDialog();
                        view.getPersonalInfo(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The dialog is dismissed before the error is reported, and the raw
                        // Throwable is turned into a display message by ExceptionHelper.
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Same flow as getPersonalInfo; the result wraps a ListResponse of CirclePost and goes to its
     * own view callback.
     */
    @Override
    public void getPersonalStatus(PageRequest request) {
        RetrofitApi.getInstance().getPersonalStatus(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<CirclePost>>>() {
                    @Override
                    public void onSuccess(DataResult<ListResponse<CirclePost>> data) {
                        view.dismissLoadingDialog();
                        view.getPersonalStatus(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

}
