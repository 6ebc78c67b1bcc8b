/*
 * Runs the team screen's server calls through RetrofitApi: street and neighborhood lookups, and
 * creating, exiting, disbanding, editing, reading and renaming teams. Province data is the
 * exception and comes from a repository instead. Every method follows one pipeline: get an
 * observable, apply a scheduler transformer, compose the view's bindToLife, then subscribe a
 * BaseObserver whose onSuccess and onFail both call dismissLoadingDialog before handing the view
 * either the result or the ExceptionHelper message. The class declares no fields of its own. The
 * only shared state is the inherited view, which each method dereferences while building the
 * chain, so a view must be attached before any call.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;
import com.priredor.meidianapp.mvp.bean.ProvinceBean;
import com.priredor.meidianapp.mvp.bean.StreetBean;
import com.priredor.meidianapp.mvp.bean.TeamBaseBean;
import com.priredor.meidianapp.mvp.cache.Respository;
import com.priredor.meidianapp.mvp.contact.CreateTeamContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;

import java.util.List;

import okhttp3.RequestBody;

/**
 * The methods return nothing, and each answer reaches the screen only through the matching view
 * callback. None of them shows the loading dialog; they only dismiss it, so a caller that wants a
 * spinner has to open it before calling.
 */
public class CreateTeamPresenter extends BasePresenter<CreateTeamContact.View> implements CreateTeamContact.Presenter {
    @Override
    public void getAreaInfo() {
        // Province data comes from a fresh Respository on each call rather than from RetrofitApi.
        // It also uses applySchedulerNewThread, while every other method in this class uses
        // applySchedulers.
        new Respository().getProvinceBean(2000,false)
                .compose(RxSchedulers.applySchedulerNewThread())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<ProvinceBean>() {

                    @Override
                    public void onSuccess(ProvinceBean provinceBeans) {
                        // The dialog is dismissed before the result is delivered, so it is already
                        // closed even if the view callback that follows throws.
                        view.dismissLoadingDialog();
                        view.getAreaInfo(provinceBeans);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // The failure branch mirrors success: the dialog is closed, and only the
                        // text built by ExceptionHelper.handleException reaches the view, never
                        // the raw Throwable.
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }

    @Override
    public void requestStreetData(RequestBody body) {
        // The caller builds the RequestBody and this method forwards it untouched, so every field
        // of the street query is set by the caller.
        RetrofitApi.getInstance().getAreaStreet(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<List<StreetBean>>>() {

                           @Override
                           public void onSuccess(DataResult<List<StreetBean>> listDataResult) {
                               view.dismissLoadingDialog();
                               // The whole DataResult wrapper is passed on, so checking its status
                               // or unwrapping the street list, including an empty one, is left to
                               // the view.
                               view.responseStreetData(listDataResult);
                           }

                           @Override
                           public void onFail(Throwable t) {
                               view.dismissLoadingDialog();
                               view.errorMessage(ExceptionHelper.handleException(t));

                           }
                       }
                );
    }

    @Override
    public void requestHouseEstate(RequestBody body) {
        // The neighborhood lookup follows the same shape as the street lookup, with its own
        // endpoint and its own view callback, responseHouseEstate.
        RetrofitApi.getInstance().getAreaNeighborhood(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<List<NeighborhoodBean>>>() {

                           @Override
                           public void onSuccess(DataResult<List<NeighborhoodBean>> listDataResult) {
                               view.dismissLoadingDialog();
                               view.responseHouseEstate(listDataResult);
                           }

                           @Override
                           public void onFail(Throwable t) {
                               view.dismissLoadingDialog();
                               // Neighborhood failures share the single errorMessage channel with
                               // every other call here, so the view cannot tell from the message
                               // alone which request failed.
                               view.errorMessage(ExceptionHelper.handleException(t));
                           }
                       }
                );
    }

    @Override
    public void requestCreateData(RequestBody body) {
        // Creation returns only a DataResult<String>, and that result is handed straight to
        // responseCreateData once the dialog is closed.
        RetrofitApi.getInstance().getCreateTeam(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                           @Override
                           public void onSuccess(DataResult<String> stringDataResult) {
                               view.dismissLoadingDialog();
                               view.responseCreateData(stringDataResult);
                           }

                           @Override
                           public void onFail(Throwable t) {
                               view.dismissLoadingDialog();
                               view.errorMessage(ExceptionHelper.handleException(t));
                           }
                       }
                );
    }

    @Override
    public void requestExitData(RequestBody body) {
        // Leaving a team posts the caller's RequestBody to getTeamExit and reports through
        // responseExitTeamData.
        RetrofitApi.getInstance().getTeamExit(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                           @Override
                           public void onSuccess(DataResult<String> stringDataResult) {
                               view.dismissLoadingDialog();
                               view.responseExitTeamData(stringDataResult);

                           }

                           @Override
                           public void onFail(Throwable t) {
                               view.dismissLoadingDialog();
                               view.errorMessage(ExceptionHelper.handleException(t));

                           }
                       }
                );
    }

    @Override
    public void disbandTeam(RequestBody body) {
        // Disbanding reports success through responseExitTeamData, the same callback
        // requestExitData uses, so one view handler receives both outcomes.
        RetrofitApi.getInstance().disbandTeam(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                               @Override
                               public void onSuccess(DataResult<String> stringDataResult) {
                                   view.dismissLoadingDialog();
                                   view.responseExitTeamData(stringDataResult);

                               }

                               @Override
                               public void onFail(Throwable t) {
                                   view.dismissLoadingDialog();
                                   view.errorMessage(ExceptionHelper.handleException(t));
                               }
                           }
                );
    }

    @Override
    public void requestUpdateTeamData(RequestBody body) {
        // Edits go to getTeamEdit, and the result comes back through responseUpdateData rather
        // than responseCreateData, so the view can handle creating and editing separately.
        RetrofitApi.getInstance().getTeamEdit(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                               @Override
                               public void onSuccess(DataResult<String> stringDataResult) {
                                   view.dismissLoadingDialog();
                                   view.responseUpdateData(stringDataResult);
                               }

                               @Override
                               public void onFail(Throwable t) {
                                   view.dismissLoadingDialog();
                                   view.errorMessage(ExceptionHelper.handleException(t));

                               }
                           }
                );
    }

    @Override
    public void requestTeamInfoData(RequestBody body) {
        // The team details arrive as a TeamBaseBean inside DataResult, and the wrapper is
        // forwarded as is to responseTeamInfoData.
        RetrofitApi.getInstance().getTeamSimpleInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<TeamBaseBean>>() {
                               @Override
                               public void onSuccess(DataResult<TeamBaseBean> teamSimpleBean) {
                                   view.dismissLoadingDialog();
                                   view.responseTeamInfoData(teamSimpleBean);

                               }

                               @Override
                               public void onFail(Throwable t) {
                                   view.dismissLoadingDialog();
                                   view.errorMessage(ExceptionHelper.handleException(t));

                               }
                           }
                );

    }

    @Override
    public void updateNick(RequestBody body) {
        // Renaming uses RetrofitApi.updateNickname, and success goes to updateNickSuccess with the
        // plain string result.
        RetrofitApi.getInstance().updateNickname(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                               @Override
                               public void onSuccess(DataResult<String> stringDataResult) {
                                   view.dismissLoadingDialog();
                                   view.updateNickSuccess(stringDataResult);
                               }

                               @Override
                               public void onFail(Throwable t) {
                                   view.dismissLoadingDialog();
                                   view.errorMessage(ExceptionHelper.handleException(t));
                               }
                           }
                );
    }
}
