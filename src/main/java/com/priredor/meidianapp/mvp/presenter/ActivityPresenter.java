/*
 * Forwards activity requests (join, cancel, exit, team detail and the WonderFul list) from the
 * view to the server and reports back. Every method builds the same chain: the
 * RetrofitApi.getInstance() call, RxSchedulers.applySchedulers, the view's bindToLife transformer,
 * and then a BaseObserver whose onSuccess and onFail both dismiss the loading dialog before
 * calling the view. Failures reach the view as the message ExceptionHelper.handleException builds
 * from the Throwable. The view field inherited from BasePresenter must be set before any method
 * runs, because every step dereferences it.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.ActivityDetailBean;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.contact.ActivityContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

public class ActivityPresenter extends BasePresenter<ActivityContact.View> implements ActivityContact.Presenter {

    /**
     * The DataResult goes to joinActivitySuccess unchecked, so the view itself must test whether
     * the server accepted the join. onFail only sees errors raised in the stream.
     */
    @Override
    public void joinActivity(PageRequest request) {
        RetrofitApi.getInstance().getJoinActivity(request)
                .compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> data) {
                        // The dialog is dismissed before the callback, so a dialog the view opens
                        // inside joinActivitySuccess is not closed afterwards.
                        view.dismissLoadingDialog();
                        view.joinActivitySuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        // handleException turns the Throwable into the text passed to
                        // errorMessage, so the view never receives the raw exception.
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Same flow as joinActivity, with the result going to cancelActivitySuccess.
     */
    @Override
    public void cancelActivity(PageRequest request) {
        RetrofitApi.getInstance().getCancelActivity(request)
                .compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> data) {
                        view.dismissLoadingDialog();
                        view.cancelActivitySuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Calls the service's exitActivity and answers through exitlActivitySuccess, keeping the
     * contract's spelling.
     */
    @Override
    public void exitlActivity(PageRequest request) {
        RetrofitApi.getInstance().exitActivity(request)
                .compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> data) {
                        view.dismissLoadingDialog();
                        view.exitlActivitySuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * The detail arrives as DataResult<ActivityDetailBean> and is handed to the view without an
     * isSuccess check.
     */
    @Override
    public void getTeamActivityDetail(PageRequest request) {
        RetrofitApi.getInstance().getTeamActivityDetail(request)
                .compose(RxSchedulers.<DataResult<ActivityDetailBean>>applySchedulers())
                .compose(view.<DataResult<ActivityDetailBean>>bindToLife())
                .subscribe(new BaseObserver<DataResult<ActivityDetailBean>>() {
                    @Override
                    public void onSuccess(DataResult<ActivityDetailBean> data) {
                        view.dismissLoadingDialog();
                        view.getTeamActivityDetailSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Unlike the other four calls, this response is a bare CirclePost with no DataResult envelope,
     * so the type arguments of both transformers and the observer change to match it.
     */
    @Override
    public void getActivityWonderFulList(PageRequest request) {
        RetrofitApi.getInstance().getActivityWonderFulList(request)
                .compose(RxSchedulers.<CirclePost>applySchedulers())
                .compose(view.<CirclePost>bindToLife())
                .subscribe(new BaseObserver<CirclePost>() {
                    @Override
                    public void onSuccess(CirclePost circlePost) {
                        view.dismissLoadingDialog();
                        view.getActivityWonderFulListSuccess(circlePost);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }
}
