/*
 * Loads one page of system notices and passes the result to the view. It uses the same scheduler
 * and bindToLife transformer chain and the same ExceptionHelper error routing as the other
 * presenters.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.SystemMaterialBean;
import com.priredor.meidianapp.mvp.contact.SystemNotificationContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

public class SystemNotificationPresenter extends BasePresenter<SystemNotificationContact.View> implements SystemNotificationContact.Presenter{


    /**
     * The PageRequest is forwarded as given. The items come wrapped twice, SystemMaterialBean
     * inside ListResponse inside DataResult, and the view unpacks both layers to reach them.
     */
    @Override
    public void getSysNoticeList(PageRequest pageRequest) {
        RetrofitApi.getInstance().getSysNoticeList(pageRequest).
                compose(RxSchedulers.<DataResult<ListResponse<SystemMaterialBean>>>applySchedulers())
                .compose(view.<DataResult<ListResponse<SystemMaterialBean>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<SystemMaterialBean>>>() {
                    @Override
                    public void onSuccess(DataResult<ListResponse<SystemMaterialBean>> response) {
                        view.dismissLoadingDialog();
                        // The dialog is closed on both outcomes before the view is called. On
                        // failure, errorMessage receives ExceptionHelper's translation, never the
                        // raw Throwable.
                        view.getSysNoticeList(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }
}
