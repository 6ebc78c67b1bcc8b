/*
 * Loads two kinds of rubbish records, today's entries and the history, from the same paging
 * request type and hands each result to the view. Both methods compose the shared scheduler
 * transformer and the view's bindToLife transformer, then subscribe a BaseObserver. That observer
 * closes the loading dialog on either outcome and routes errors through ExceptionHelper to
 * errorMessage.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.HistoryRubbishDetail;
import com.priredor.meidianapp.mvp.bean.RubbishDetail;
import com.priredor.meidianapp.mvp.contact.RubbishDetailContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.RubblishPageRequest;

import java.util.List;

public class RubbishDetailPresenter  extends BasePresenter<RubbishDetailContact.View> implements RubbishDetailContact.Presenter{
    /**
     * The paging request is forwarded unchanged, so page numbering is the caller's job. Today's
     * data arrives as a plain list of RubbishDetail with no wrapper.
     */
    @Override
    public void getTodayRubbishList(RubblishPageRequest mRequest) {
        RetrofitApi.getInstance().getTodayRubbishList(mRequest)
                .compose(RxSchedulers.<DataResult<List<RubbishDetail>>>applySchedulers()).
                compose(view.<DataResult<List<RubbishDetail>>>bindToLife()).
                subscribe(new BaseObserver<DataResult<List<RubbishDetail>>>() {

                    @Override
                    public void onSuccess(DataResult<List<RubbishDetail>> response) {
                        view.dismissLoadingDialog();
                        // getTodayRubbishList here is the view's method of the same name, not a
                        // recursive call on this presenter.
                        view.getTodayRubbishList(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });

    }

    /**
     * The history payload is a single HistoryRubbishDetail object, not a list. The view's history
     * callback therefore receives a different type from its today callback.
     */
    @Override
    public void getHistoryRubbishList(RubblishPageRequest mRequest) {
        RetrofitApi.getInstance().getHistoryRubbishList(mRequest)
                .compose(RxSchedulers.<DataResult<HistoryRubbishDetail>>applySchedulers()).
                compose(view.<DataResult<HistoryRubbishDetail>>bindToLife()).
                subscribe(new BaseObserver<DataResult<HistoryRubbishDetail>>() {

                    @Override
                    public void onSuccess(DataResult<HistoryRubbishDetail> response) {
                        view.dismissLoadingDialog();
                        // This again calls the view's own method, which shares the presenter
                        // method's name.
                        view.getHistoryRubbishList(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });

    }
}
