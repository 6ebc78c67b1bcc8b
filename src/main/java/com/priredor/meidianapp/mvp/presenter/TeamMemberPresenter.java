/*
 * Fetches a team's member list, sign-up list and check-in list, and sends kick-out requests,
 * through the RetrofitApi singleton. Each outcome goes to the attached TeamMemberContact view. All
 * four methods build the same chain: the API call, the RxSchedulers.applySchedulers transformer,
 * then the view's bindToLife transformer, subscribed with a BaseObserver. That observer closes the
 * loading dialog on both success and failure before reporting. The inherited view is the only
 * shared state and must be non-null when a method runs, because each chain dereferences it at
 * once.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MemberBean;
import com.priredor.meidianapp.mvp.contact.TeamMemberContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

import okhttp3.RequestBody;

public class TeamMemberPresenter extends BasePresenter<TeamMemberContact.View> implements TeamMemberContact.Presenter {
    @Override
    public void getTeamMemberList(PageRequest request) {
        RetrofitApi.getInstance().getTeamMemberList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<List<MemberBean>>>() {
            @Override
            public void onSuccess(DataResult<List<MemberBean>> result) {
                view.dismissLoadingDialog();
                view.getTeamMemberListSuccess(result);
            }

            @Override
            public void onFail(Throwable e) {
                // The throwable goes through ExceptionHelper.handleException, so errorMessage gets
                // that converted form rather than the raw exception. The dialog is closed first so
                // that a failed request does not leave it on screen.
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void getSignUpList(PageRequest request) {
        RetrofitApi.getInstance().getTeamSignUpMemberList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<ListResponse<MemberBean>>>() {
            @Override
            public void onSuccess(DataResult<ListResponse<MemberBean>> result) {
                view.dismissLoadingDialog();
                view.getSignUpLisSuccess(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void getCheckInMemberList(PageRequest request) {
        RetrofitApi.getInstance().getTeamCheckInMemberList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<ListResponse<MemberBean>>>() {
            @Override
            public void onSuccess(DataResult<ListResponse<MemberBean>> result) {
                view.dismissLoadingDialog();
                view.getCheckInMemberListSuccess(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void kickOutTeamMember(RequestBody body) {
        RetrofitApi.getInstance().kickOutTeamMember(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<String>>() {
            @Override
            public void onSuccess(DataResult<String> result) {
                view.dismissLoadingDialog();
                view.kickOutTeamMemberSuccess(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });

    }
}
