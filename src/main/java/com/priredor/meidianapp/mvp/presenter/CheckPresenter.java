/*
 * Fetches clock-in data for the view: record info, daily record info, a record list, the month's
 * cumulative time and a daily record list. Every method sends its PageRequest through
 * RetrofitApi.getInstance(), applies RxSchedulers.applySchedulers and the view's bindToLife, and
 * subscribes a BaseObserver that closes the loading dialog on both outcomes. Results go to the
 * view unexamined, through one success callback per request, and failures become a message via
 * ExceptionHelper.handleException.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.CheckBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.contact.CheckContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

public class CheckPresenter extends BasePresenter<CheckContact.View> implements CheckContact.Presenter {

    /**
     * getClockInRecordInfo and getDailyClockInRecordInfo both yield DataResult<CheckBean>. Their
     * separate view callbacks are the only way the view can tell the two answers apart.
     */
    @Override
    public void getClockInRecordInfo(PageRequest request) {
        RetrofitApi.getInstance().getClockInRecordInfo(request)
                .compose(RxSchedulers.<DataResult<CheckBean>>applySchedulers())
                .compose(view.<DataResult<CheckBean>>bindToLife())
                .subscribe(new BaseObserver<DataResult<CheckBean>>() {
                    @Override
                    public void onSuccess(DataResult<CheckBean> data) {
                        view.dismissLoadingDialog();
                        // The dialog is closed before the view callback, in the same order as
                        // every other method here.
                        view.getClockInRecordInfoSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        // The view receives only the handled message, never the Throwable itself.
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void getDailyClockInRecordInfo(PageRequest request) {
        RetrofitApi.getInstance().getDailyClockInRecordInfo(request)
                .compose(RxSchedulers.<DataResult<CheckBean>>applySchedulers())
                .compose(view.<DataResult<CheckBean>>bindToLife())
                .subscribe(new BaseObserver<DataResult<CheckBean>>() {
                    @Override
                    public void onSuccess(DataResult<CheckBean> data) {
                        view.dismissLoadingDialog();
                        view.getDailyClockInRecordInfoSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * The whole list arrives in one DataResult<List<CheckBean>> and is passed on unchanged.
     */
    @Override
    public void getClockInRecordList(PageRequest request) {
        RetrofitApi.getInstance().getClockInRecordList(request)
                .compose(RxSchedulers.<DataResult<List<CheckBean>>>applySchedulers())
                .compose(view.<DataResult<List<CheckBean>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<CheckBean>>>() {
                    @Override
                    public void onSuccess(DataResult<List<CheckBean>> data) {
                        view.dismissLoadingDialog();
                        view.getClockInRecordListSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * The cumulative time comes back as a String inside DataResult and is passed on unparsed, so
     * its format is whatever the server sends.
     */
    @Override
    public void getMySameMonthCumulativeTime(PageRequest request) {
        RetrofitApi.getInstance().getMySameMonthCumulativeTime(request)
                .compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> data) {
                        view.dismissLoadingDialog();
                        view.getMySameMonthCumulativeTimeSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Same list type as getClockInRecordList, but a different endpoint and view callback, so the
     * two lists never reach the same handler.
     */
    @Override
    public void getMyDailyAtenRecordList(PageRequest request) {
        RetrofitApi.getInstance().getMyDailyAtenRecordList(request)
                .compose(RxSchedulers.<DataResult<List<CheckBean>>>applySchedulers())
                .compose(view.<DataResult<List<CheckBean>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<CheckBean>>>() {
                    @Override
                    public void onSuccess(DataResult<List<CheckBean>> data) {
                        view.dismissLoadingDialog();
                        view.getMyDailyAtenRecordListSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

}
