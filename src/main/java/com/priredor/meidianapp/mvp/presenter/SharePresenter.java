/*
 * Sends one materials-forward request with the caller's body and hands the DataResult<Integer>
 * reply to the view. It uses the same scheduler and bindToLife transformer chain as the other
 * presenters.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.contact.ShareContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;

import okhttp3.RequestBody;

public class SharePresenter extends BasePresenter<ShareContact.View>  implements  ShareContact.Presenter{

    @Override
    public void materialsTranspond(RequestBody body) {
        RetrofitApi.getInstance().materialsTranspond(body)
                .compose(RxSchedulers.<DataResult<Integer>>applySchedulers())
                .compose(view. <DataResult<Integer>>bindToLife()).
                subscribe(new BaseObserver<DataResult<Integer>>() {

                    @Override
                    public void onSuccess(DataResult<Integer> response) {
                        // The dialog is closed before the result is handed over, and the integer
                        // payload is not interpreted here.
                        view.dismissLoadingDialog();
                        view.materialsTranspond(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure only closes the loading dialog. There is no ExceptionHelper call
                        // and no error callback, so the view learns of the failure only when the
                        // dialog closes.
                        view.dismissLoadingDialog();
                    }
                });
    }
}
