/*
 * Fetches one page of the user's notices and forwards it to the attached UserNotificationContact
 * view, closing the loading dialog on both success and failure.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.UserMessageBean;
import com.priredor.meidianapp.mvp.contact.UserNotificationContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

public class UserNotificationPresenter extends BasePresenter<UserNotificationContact.View> implements UserNotificationContact.Presenter {
    @Override
    public void getUserNoticeList(PageRequest request) {
        RetrofitApi.getInstance().getUserNoticeList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<ListResponse<UserMessageBean>>>() {
            @Override
            public void onSuccess(DataResult<ListResponse<UserMessageBean>> result) {
                view.dismissLoadingDialog();
                view.getUserNoticeList(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

}
