/*
 * Handles nearby-team queries, team searches and add-team requests, delivering each DataResult to
 * a matching view callback. All three methods compose the scheduler transformer and the view's
 * bindToLife transformer, subscribe a BaseObserver, close the loading dialog on either outcome and
 * route errors through ExceptionHelper. The presenter holds no state between calls.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.mvp.contact.TeamListContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;

import java.util.List;

import okhttp3.RequestBody;

public  class TeamListPresenter extends BasePresenter<TeamListContact.View>  implements TeamListContact.Presenter{


    /**
     * This calls the nearby-search endpoint with a body built by the caller and forwarded
     * untouched.
     */
    @Override
    public void requestTeamListData(RequestBody body) {
        RetrofitApi.getInstance().getNearbySearch(body)
                .compose(RxSchedulers.<DataResult<List<NearByTeam>>>applySchedulers())
                .compose(view.<DataResult<List<NearByTeam>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<NearByTeam>>>() {

                    @Override
                    public void onSuccess(DataResult<List<NearByTeam>> response) {
                        view.dismissLoadingDialog();
                        // Nearby and search results share the List<NearByTeam> type. Sending them
                        // to separate callbacks is what lets the view tell which request a list
                        // came from.
                        view.responseNearByTeamData(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * This uses a different endpoint but the same payload type as requestTeamListData. Its result
     * is routed to responseSearchTeamData instead.
     */
    @Override
    public void requestSearchTeamData(RequestBody body) {
        RetrofitApi.getInstance().getSearchTeam(body)
                .compose(RxSchedulers.<DataResult<List<NearByTeam>>>applySchedulers())
                .compose(view.<DataResult<List<NearByTeam>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<NearByTeam>>>() {

                    @Override
                    public void onSuccess(DataResult<List<NearByTeam>> response) {
                        view.dismissLoadingDialog();
                        view.responseSearchTeamData(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * The add result is a String payload passed straight to responseAddTeam. The team lists are
     * not reloaded here, so any refresh is the view's to request.
     */
    @Override
    public void requestAddTeam(RequestBody body) {
        RetrofitApi.getInstance().getAddTeam(body)
                .compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {

                    @Override
                    public void onSuccess(DataResult<String> response) {
                        view.dismissLoadingDialog();
                        view.responseAddTeam(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        // All three methods share this error path, so errorMessage alone does not
                        // show which request failed.
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });

    }
}
