/*
 * Fetches ranking data built from a RankRequest: a ranking list wrapped in ListResponse<RankInfo>,
 * and a single top-ranking RankInfo. Each request goes through the shared scheduler and view
 * lifecycle transformers and closes the loading dialog in both callbacks. Failures are logged with
 * KLog under tag "api" and then reported to RankContact.View.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.RankInfo;
import com.priredor.meidianapp.mvp.contact.RankContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.RankRequest;
import com.socks.library.KLog;

public class RankPresenter extends BasePresenter<RankContact.View> implements RankContact.Presenter {


    @Override
    public void getRankInfo(RankRequest rankRequest) {
        // The ListResponse wrapper is passed through intact rather than unwrapped to a plain list.
        RetrofitApi.getInstance().getRankingInfo(rankRequest)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<RankInfo>>>() {
                    @Override
                    public void onSuccess(DataResult<ListResponse<RankInfo>> data) {
                        view.dismissLoadingDialog();
                        view.getRankInfoSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        // handleException runs twice, once for the debug log and once for the
                        // message the view shows.
                        KLog.d("api", ExceptionHelper.handleException(e).toString());
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void getRankTopInfo(RankRequest rankRequest) {
        RetrofitApi.getInstance().getRankingTopInfo(rankRequest)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<RankInfo>>() {
                    @Override
                    public void onSuccess(DataResult<RankInfo> data) {
                        view.dismissLoadingDialog();
                        // Each successful top-ranking response is logged under its own tag,
                        // separate from the "api" failure log.
                        KLog.d("getRankTopInfo","onSuccess");
                        view.getRankTopInfoSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        KLog.d("api", ExceptionHelper.handleException(e).toString());

                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });

    }
}
