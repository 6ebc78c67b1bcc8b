/*
 * Loads the months that have score records and the score exchange list for one month, with the
 * month list served through an RxCache layer. getSEMonthList calls the API directly.
 * getScoreExchangeList hands the network Observable to the common cache provider together with a
 * key built from the user and month and an evict flag. Both calls pass through the shared
 * scheduler transformer and the view's bindToLife transformer, and both dismiss the loading dialog
 * before reporting back.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ScoreExchangeBean;
import com.priredor.meidianapp.mvp.bean.UserIntegralTime;
import com.priredor.meidianapp.mvp.contact.UserUseScoreContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.List;

public class UserUseScorePresenter extends BasePresenter<UserUseScoreContact.View> implements UserUseScoreContact.Presenter {

    /**
     * Takes no request: the month list is fetched without parameters and forwarded whole.
     */
    @Override
    public void getSEMonthList() {
        RetrofitApi.getInstance().getSEMonthList()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<List<UserIntegralTime>>>() {
                    @Override
                    public void onSuccess(DataResult<List<UserIntegralTime>> data) {
                        view.dismissLoadingDialog();
                        view.getSEMonthList(data);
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
     * The network Observable built here only serves as the loader RxCache falls back to. With
     * isEvict false, a stored entry for the key can be returned instead; with isEvict true, the
     * entry is dropped and the loader runs. The key is built from the request's user id, year and
     * month.
     */
    @Override
    public void getScoreExchangeList(UserScoreRequest request, boolean isEvict) {
        RetrofitApi.getCommonCache().getScoreExchangeList(RetrofitApi.getInstance().getScoreExchangeList(request),
                new DynamicKey(request.getUserId() + request.getYear() + request.getMonth()),
                new EvictDynamicKey(isEvict))
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<List<ScoreExchangeBean>>>() {
                    @Override
                    public void onSuccess(DataResult<List<ScoreExchangeBean>> data) {
                        view.dismissLoadingDialog();
                        // The request is passed back with the data so the view can match the
                        // result to the month it asked for.
                        view.getScoreExchangeList(request, data);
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
