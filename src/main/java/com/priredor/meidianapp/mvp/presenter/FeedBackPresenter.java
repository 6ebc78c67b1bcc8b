/*
 * Sends and reads feedback through RetrofitApi: submitting personal or team feedback, listing
 * feedback for a page, fetching one item and marking one as read. Each method applies
 * applySchedulers, composes this.view's bindToLife and subscribes a BaseObserver whose onSuccess
 * and onFail both dismiss the loading dialog first. They then pass the DataResult to a view
 * callback, or the ExceptionHelper text to errorMessage. The only shared state is the inherited
 * view, which must be set before any call, and results come back only through those callbacks.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.FeedbackBean;
import com.priredor.meidianapp.mvp.bean.TeamFeedBack;
import com.priredor.meidianapp.mvp.contact.FeedBackContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

import okhttp3.RequestBody;

public class FeedBackPresenter extends BasePresenter<FeedBackContact.View> implements FeedBackContact.Presenter {


    @Override
    public void addFeedback(FeedbackBean feedbackBean) {
        // Submissions take a FeedbackBean rather than a RequestBody, and the bean itself is handed
        // to RetrofitApi.
        RetrofitApi.getInstance().addFeedback(feedbackBean).compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(this.view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.dismissLoadingDialog();
                        view.addFeedback(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // On failure the raw Throwable stays here; the view sees only the message
                        // that ExceptionHelper.handleException builds from it.
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }

    @Override
    public void addTeamFeedback(FeedbackBean feedbackBean) {
        // Team feedback uses a different RetrofitApi method, but success lands in
        // view.addFeedback, the same callback addFeedback uses, so one view handler serves both
        // kinds of submission.
        RetrofitApi.getInstance().addTeamFeedback(feedbackBean).compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(this.view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.dismissLoadingDialog();
                        view.addFeedback(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }

    @Override
    public void getFeedBackList(PageRequest request) {
        // List requests are paged by PageRequest. The TeamFeedBack list is forwarded inside its
        // DataResult without inspection, so empty pages are left to the view.
        RetrofitApi.getInstance().getFeedBackList(request).compose(RxSchedulers.<DataResult<List<TeamFeedBack>>>applySchedulers())
                .compose(this.view.<DataResult<List<TeamFeedBack>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<TeamFeedBack>>>() {
                    @Override
                    public void onSuccess(DataResult<List<TeamFeedBack>> listDataResult) {
                        view.dismissLoadingDialog();
                        view.getFeedBackListSuccess(listDataResult);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }

    @Override
    public void getFeedBackDetail(RequestBody requestBody) {
        // The detail and read calls take a RequestBody the caller has already built, and this
        // method adds nothing to it.
        RetrofitApi.getInstance().getFeedBackDetail(requestBody).compose(RxSchedulers.<DataResult<TeamFeedBack>>applySchedulers())
                .compose(this.view.<DataResult<TeamFeedBack>>bindToLife())
                .subscribe(new BaseObserver<DataResult<TeamFeedBack>>() {
                    @Override
                    public void onSuccess(DataResult<TeamFeedBack> feedbackDetailBeanDataResult) {
                        view.dismissLoadingDialog();
                        view.getFeedbackDetailSuccess(feedbackDetailBeanDataResult);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }

    @Override
    public void readFeedBack(RequestBody requestBody) {
        // Marking feedback as read returns only a DataResult<String>, which is passed to
        // readFeedbackSuccess after the dialog is dismissed.
        RetrofitApi.getInstance().readFeekBack(requestBody).compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(this.view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.dismissLoadingDialog();
                        view.readFeedbackSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }
}
