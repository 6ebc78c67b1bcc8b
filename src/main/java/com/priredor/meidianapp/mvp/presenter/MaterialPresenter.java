/*
 * Requests one page of materials and delivers the list to MaterialContact.View, or a handled error
 * message if the request fails. The request is skipped entirely while the view is null, so in that
 * case no callback fires.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.MaterialBean;
import com.priredor.meidianapp.mvp.contact.MaterialContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.socks.library.KLog;

import java.util.List;

public class MaterialPresenter extends BasePresenter<MaterialContact.View> implements MaterialContact.Presenter {

    @Override
    public void getMaterialsByPage(PageRequest request) {
        // The null check guards the view.bindToLife() call below; without a view, no request is
        // sent.
        if(null!=view){
            RetrofitApi.getInstance().getMaterialsByPage(request)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(view.bindToLife())
                    .subscribe(new BaseObserver<DataResult<List<MaterialBean>>>() {
                        @Override
                        public void onSuccess(DataResult<List<MaterialBean>> listDataResult) {
                            view.dismissLoadingDialog();
                            view.getMaterialsByPage(listDataResult);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            view.dismissLoadingDialog();
                            // The failure is logged under tag "api" before it is shown.
                            // handleException is called twice, once for the log and once for the
                            // view.
                            KLog.d("api", ExceptionHelper.handleException(e).toString());

                            view.errorMessage(ExceptionHelper.handleException(e));
                        }
                    });

        }

    }
}
