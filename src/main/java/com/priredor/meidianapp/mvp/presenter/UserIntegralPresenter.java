/*
 * Loads the user's score summary straight from RetrofitApi and a score list through an RxCache
 * layer, passing both to the attached UserIntegralContact view. getScoreList wraps the network
 * observable with a DynamicKey and an EvictDynamicKey, so its flag chooses between stored data and
 * a fresh fetch. Both methods close the loading dialog on success and on failure before reporting.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.UserIntegral;
import com.priredor.meidianapp.mvp.bean.UserScore;
import com.priredor.meidianapp.mvp.contact.UserIntegralContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.List;

public class UserIntegralPresenter extends BasePresenter<UserIntegralContact.View> implements UserIntegralContact.Presenter {
    @Override
    public void GetUserScoreInfo() {
        RetrofitApi.getInstance().getUserScoreInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<UserIntegral>>() {
                    @Override
                    public void onSuccess(DataResult<UserIntegral> result) {
                        view.dismissLoadingDialog();
                        view.GetUserScoreInfo(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }


    @Override
    public void getScoreList(UserScoreRequest request, boolean requesStrategy) {
        // When requesStrategy is true, EvictDynamicKey drops the entry stored under this key, so
        // RxCache runs the network observable. When it is false, a stored entry is returned if one
        // exists. The key is built with + from the request's user id, year and month.
        Observable<UserScore> observable = RetrofitApi.getCommonCache().getScoreList(
                RetrofitApi.getInstance().getScoreList(request), new DynamicKey(request.getUserId() + request.getYear() + request.getMonth()),
                new EvictDynamicKey(requesStrategy));
        observable.compose(RxSchedulers.applySchedulers()).compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<List<UserScore>>>() {
                    @Override
                    public void onSuccess(DataResult<List<UserScore>> result) {
                        view.dismissLoadingDialog();
                        // The original request is handed back with the result so the view knows
                        // which user, year and month the list belongs to.
                        view.getScoreList(request, result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }
}
