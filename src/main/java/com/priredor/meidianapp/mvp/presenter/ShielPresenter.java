/*
 * Manages blocked users and blocked moments: it loads each list and lifts a block on a single user
 * or moment, forwarding every DataResult to the view. All four methods share one pattern. They
 * request through the RetrofitApi singleton, apply the scheduler transformer and the view's
 * bindToLife transformer, and use a BaseObserver. That observer closes the loading dialog first,
 * then calls a success callback or passes ExceptionHelper's translation to errorMessage. The
 * presenter does not reload a list after an unblock, so the view has to request any refresh
 * itself.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.ShielContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;

import java.util.List;

import okhttp3.RequestBody;

public  class ShielPresenter extends BasePresenter<ShielContact.View> implements ShielContact.Presenter {


    /**
     * The presenter sends no arguments with the list request.
     */
    @Override
    public void getShildUserList() {
        RetrofitApi.getInstance().getShildUserList().
                compose(RxSchedulers.<DataResult<List<User>>>applySchedulers()).
                compose(view.<DataResult<List<User>>>bindToLife()).
                subscribe(new BaseObserver<DataResult<List<User>>>() {

                    @Override
                    public void onSuccess(DataResult<List<User>> response) {
                        // The dialog is closed before the view callback runs, so it is already
                        // closed even if that callback throws.
                        view.dismissLoadingDialog();
                        view.getShildUserListSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * The body names the block to lift and is built by the caller. The String payload of the reply
     * goes untouched to cancelShieldUserSuccess.
     */
    @Override
    public void cancelShieldUser(RequestBody body) {
        RetrofitApi.getInstance().cancelShieldUser(body).
                compose(RxSchedulers.<DataResult<String>>applySchedulers()).
                compose(view.<DataResult<String>>bindToLife()).
                subscribe(new BaseObserver<DataResult<String>>() {

                    @Override
                    public void onSuccess(DataResult<String> response) {
                        view.dismissLoadingDialog();
                        view.cancelShieldUserSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Works like cancelShieldUser but for a moment. The two share the result type and error path
     * and differ only in the RetrofitApi call and view callback.
     */
    @Override
    public void cancelShieldMoment(RequestBody body) {
        RetrofitApi.getInstance().cancelShieldMoment(body).
                compose(RxSchedulers.<DataResult<String>>applySchedulers()).
                compose(view.<DataResult<String>>bindToLife()).
                subscribe(new BaseObserver<DataResult<String>>() {

                    @Override
                    public void onSuccess(DataResult<String> response) {
                        view.dismissLoadingDialog();
                        view.cancelShieldMomentSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }




    /**
     * Blocked moments come back as a list of CirclePost, which is handed whole to
     * getShildMomentListSuccess.
     */
    @Override
    public void getShildMomentList() {
        RetrofitApi.getInstance().getShildMomentList().
                compose(RxSchedulers.<DataResult<List<CirclePost>>>applySchedulers()).
                compose(view.<DataResult<List<CirclePost>>>bindToLife()).
                subscribe(new BaseObserver<DataResult<List<CirclePost>>>() {

                    @Override
                    public void onSuccess(DataResult<List<CirclePost>> response) {
                        view.dismissLoadingDialog();
                        view.getShildMomentListSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        // Both list loads and both unblock calls report errors through
                        // errorMessage, so the view cannot tell from the error alone which request
                        // failed.
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });

    }
}
