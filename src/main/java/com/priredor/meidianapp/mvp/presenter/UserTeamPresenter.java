/*
 * Loads team data for the user's team screen: a single NearByTeam count result and the list of
 * teams the user has joined. Both methods take a PageRequest and pass the RetrofitApi Observable
 * through the shared scheduler transformer and the view's bindToLife transformer before
 * subscribing a BaseObserver. On either outcome the loading dialog is dismissed first. The view
 * then receives the DataResult on success or an ExceptionHelper message on failure.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.mvp.contact.UserTeamContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

public class UserTeamPresenter extends BasePresenter<UserTeamContact.View> implements UserTeamContact.Presenter {
    /**
     * The count arrives as a NearByTeam object rather than a number and is passed on without
     * checking its success flag.
     */
    @Override
    public void getTeamCount(PageRequest request) {
        RetrofitApi.getInstance().getTeamCount(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<NearByTeam>>() {
                    @Override
                    public void onSuccess(DataResult<NearByTeam> nearByTeamDataResult) {
                        view.dismissLoadingDialog();
                        view.getTeamCountSuccess(nearByTeamDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        // Both requests report failures through this same errorMessage callback.
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Joined teams come back as a plain List inside DataResult; an empty list still goes to
     * getJoinTeamListSuccess, so the view handles the no-team case.
     */
    @Override
    public void getJoinTeamList(PageRequest request) {
        RetrofitApi.getInstance().getJoinTeamList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<List<NearByTeam>>>() {
                    @Override
                    public void onSuccess(DataResult<List<NearByTeam>> listDataResult) {
                        view.dismissLoadingDialog();
                        view.getJoinTeamListSuccess(listDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }
}
