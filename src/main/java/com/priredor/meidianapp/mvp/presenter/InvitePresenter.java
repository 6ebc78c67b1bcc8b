/*
 * Fetches one page of invite records and hands the result to InviteContact.View. The request goes
 * through the shared scheduler and view lifecycle transformers. On either outcome the loading
 * dialog is dismissed first; then the view gets the DataResult or the message ExceptionHelper
 * builds from the error.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.InviteBean;
import com.priredor.meidianapp.mvp.contact.InviteContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

public class InvitePresenter extends BasePresenter<InviteContact.View>implements InviteContact.Presenter{
    @Override
    public void getInviteList(PageRequest request) {
        RetrofitApi.getInstance().getInviteList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<InviteBean>>() {
                    @Override
                    public void onSuccess(DataResult<InviteBean> baseResponseInvite) {
                        view.dismissLoadingDialog();
                        // The DataResult goes to the view as is, with no isSuccess check here.
                        view.getInviteList(baseResponseInvite);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }
}
