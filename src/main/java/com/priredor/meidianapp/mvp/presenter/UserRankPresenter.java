/*
 * Drives the score ranking screen: it loads the current user's own rank entry and the full rank
 * list, and sends like and cancel-like requests for a rank entry. The two reads take a
 * PageRequest, while the two writes take a prebuilt okhttp RequestBody, so the caller encodes the
 * write payload. Every call follows one pattern: a RetrofitApi Observable, the shared scheduler
 * transformer, the view's bindToLife transformer, then a BaseObserver that first dismisses the
 * loading dialog and then forwards either the DataResult or an ExceptionHelper message to the
 * view.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.UserRank;
import com.priredor.meidianapp.mvp.contact.UserRankContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

import okhttp3.RequestBody;

public class UserRankPresenter extends BasePresenter<UserRankContact.View> implements UserRankContact.Presenter {


    /**
     * Forwards a single UserRank wrapped in DataResult; no isSuccess check is made here, so the
     * view also receives results the server marked as unsuccessful.
     */
    @Override
    public void getMyScoreRankInfo(PageRequest request) {
        RetrofitApi.getInstance().getMyScoreRankInfo(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<UserRank>>() {
                    @Override
                    public void onSuccess(DataResult<UserRank> data) {
                        view.dismissLoadingDialog();
                        view.getMyScoreRankInfo(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Returns a plain List of UserRank rather than a ListResponse, so the view gets no list
     * wrapper from this call.
     */
    @Override
    public void getScoreRankList(PageRequest request) {
        RetrofitApi.getInstance().getScoreRankList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<List<UserRank>>>() {
                    @Override
                    public void onSuccess(DataResult<List<UserRank>> data) {
                        view.dismissLoadingDialog();
                        view.getScoreRankList(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Like and cancel-like each return a DataResult<String> but use separate view callbacks, so
     * the view can tell which request a result belongs to.
     */
    @Override
    public void scoreRankLike(RequestBody requestBody) {
        RetrofitApi.getInstance().scoreRankLike(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> data) {
                        view.dismissLoadingDialog();
                        view.scoreRankLike(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Both write methods share this failure path; the view receives only a
                        // message string through errorMessage.
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Runs independently of scoreRankLike; if both are in flight at once, their results arrive in
     * whatever order the requests finish.
     */
    @Override
    public void scoreRankCancelLike(RequestBody requestBody) {
        RetrofitApi.getInstance().scoreRankCancelLike(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> data) {
                        view.dismissLoadingDialog();
                        view.scoreRankCancelLike(data);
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
