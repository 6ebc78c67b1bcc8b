/*
 * Loads a page of Hd records and a duration figure from RetrofitApi. Both methods share one
 * pipeline: applySchedulers, then the view's bindToLife, then a BaseObserver that dismisses the
 * loading dialog on success and on failure. After that it calls getMyHdListSuccess,
 * getMyHdDurationSuccess or errorMessage with the ExceptionHelper text. The inherited view must be
 * set before either call.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.HdBean;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.contact.HdContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

public class HdPresenter extends BasePresenter<HdContact.View> implements HdContact.Presenter {


    @Override
    public void getMyHdList(PageRequest request) {
        // The list comes wrapped twice, as a ListResponse of HdBean inside a DataResult, and both
        // layers pass to the view unopened.
        RetrofitApi.getInstance().getMyHdList(request).compose(RxSchedulers.<DataResult<ListResponse<HdBean>>>applySchedulers())
                .compose(view.<DataResult<ListResponse<HdBean>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<HdBean>>>() {
                    @Override
                    public void onSuccess(DataResult<ListResponse<HdBean>> stringDataResult) {
                        view.dismissLoadingDialog();
                        view.getMyHdListSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }

    @Override
    public void getMyHdDuration(PageRequest request) {
        // The duration call also takes a PageRequest, passed on unchanged, and yields a string
        // result.
        RetrofitApi.getInstance().getMyHdDuration(request).compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.dismissLoadingDialog();
                        view.getMyHdDurationSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }
}
