/*
 * Loads the selectable teams and a paged team-manager list, and submits member audits, forwarding
 * each server reply to the attached TeamContact view. All three methods share one pattern: a
 * RetrofitApi singleton call, the applySchedulers transformer, the view's bindToLife transformer,
 * and a BaseObserver. That observer closes the loading dialog on success and on failure, then
 * passes on either the result or the ExceptionHelper-converted error. The inherited view must be
 * set before any method is called.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.TeamManger;
import com.priredor.meidianapp.mvp.bean.TeamType;
import com.priredor.meidianapp.mvp.contact.TeamContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;

import java.util.List;

import okhttp3.RequestBody;

public class TeamPresenter extends BasePresenter<TeamContact.View> implements TeamContact.Presenter {
    @Override
    public void getSelectTeamsList(UserScoreRequest request) {
        RetrofitApi.getInstance().getSelectTeamsList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<List<TeamType>>>() {
            @Override
            public void onSuccess(DataResult<List<TeamType>> result) {
                view.dismissLoadingDialog();
                view.getSelectTeamsListSuccess(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void getTeamManagerList(PageRequest request) {
        RetrofitApi.getInstance().getTeamManagerList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<List<TeamManger>>>() {
            @Override
            public void onSuccess(DataResult<List<TeamManger>> result) {
                view.dismissLoadingDialog();
                view.getTeamManagerListtSuccess(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void auditTeamMemberInfo(RequestBody body) {
        // The audit body is built by the caller. The view receives it back with the server's
        // DataResult<String> as is and must check it for the outcome.
        RetrofitApi.getInstance().auditTeamMemberInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<String>>() {
            @Override
            public void onSuccess(DataResult<String> result) {
                view.dismissLoadingDialog();
                // The body parameter is never reassigned, so it is effectively final and can be
                // captured by this anonymous observer.
                view.auditTeamMemberInfoSuccess(body, result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });

    }
}
