/*
 * Fetches the rubbish types for a device and the rubbish totals, and passes each DataResult to the
 * view unchanged. Both requests use the shared scheduler transformer and the view's bindToLife
 * transformer, and both route failures through ExceptionHelper to errorMessage.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.PutData;
import com.priredor.meidianapp.mvp.bean.RubbishTotal;
import com.priredor.meidianapp.mvp.contact.RubbishContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;

import okhttp3.RequestBody;

public  class RubbishPresenter extends BasePresenter<RubbishContact.View>  implements RubbishContact.Presenter{

    /**
     * The caller builds the body; the presenter forwards it without reading it. The type list
     * comes back as a PutData payload.
     */
    @Override
    public void getDeviceRubbishTypeList(RequestBody body) {
        RetrofitApi.getInstance().getDeviceRubbishTypeList(body).
                compose(RxSchedulers.<DataResult<PutData>>applySchedulers()).
                compose(view.<DataResult<PutData>>bindToLife()).
                subscribe(new BaseObserver<DataResult<PutData>>() {

                    @Override
                    public void onSuccess(DataResult<PutData> response) {
                        // Unlike the other success callbacks in these presenters, this one does
                        // not call dismissLoadingDialog. It forwards the result straight to
                        // getRubbishTypeList.
                        view.getRubbishTypeList(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });

    }

    /**
     * The totals come back as one RubbishTotal object inside DataResult. The request body is taken
     * from the caller without inspection.
     */
    @Override
    public void getTotalRubbish(RequestBody body) {
        RetrofitApi.getInstance().getTotalRubbish(body).
                compose(RxSchedulers.<DataResult<RubbishTotal>>applySchedulers()).
                compose(view.<DataResult<RubbishTotal>>bindToLife()).
                subscribe(new BaseObserver<DataResult<RubbishTotal>>() {

                    @Override
                    public void onSuccess(DataResult<RubbishTotal> response) {
                        view.dismissLoadingDialog();
                        // getTotalRubbish here is the view's callback of the same name; the
                        // presenter only forwards the result.
                        view.getTotalRubbish(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });

    }
}
