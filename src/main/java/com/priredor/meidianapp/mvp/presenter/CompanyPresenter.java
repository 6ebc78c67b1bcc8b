/*
 * Fetches the company list and the level list for the company view. Each request goes through
 * RetrofitApi, the shared scheduler transformer and the view's bindToLife transformer. Both
 * methods close the loading dialog on either outcome and send failures through ExceptionHelper to
 * view.errorMessage. The view inherited from BasePresenter must be attached before either method
 * is called.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.Level;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;
import com.priredor.meidianapp.mvp.contact.CompanyContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;

import java.util.List;

import okhttp3.RequestBody;

public class CompanyPresenter extends BasePresenter<CompanyContact.View> implements CompanyContact.Presenter {


    /**
     * Sends the caller-built body unchanged to getCompany. The list arrives as NeighborhoodBean
     * entries and is handed to getCompanyListSuccess as the raw DataResult.
     */
    @Override
    public void getCompanyList(RequestBody requestBody) {
        RetrofitApi.getInstance()
                .getCompany(requestBody)
                .compose(RxSchedulers.<DataResult<List<NeighborhoodBean>>>applySchedulers())
                .compose(view.<DataResult<List<NeighborhoodBean>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<NeighborhoodBean>>>() {
                    @Override
                    public void onSuccess(DataResult<List<NeighborhoodBean>> listDataResult) {
                        view.dismissLoadingDialog();
                        view.getCompanyListSuccess(listDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Takes no arguments, so every call requests the same full level list. There is no cache, so
     * each call repeats the request.
     */
    @Override
    public void getLevelList() {
        RetrofitApi.getInstance()
                .getLevelList()
                .compose(RxSchedulers.<DataResult<List<Level>>>applySchedulers())
                .compose(view.<DataResult<List<Level>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<Level>>>() {
                    @Override
                    public void onSuccess(DataResult<List<Level>> listDataResult) {
                        view.dismissLoadingDialog();
                        view.getLevelListSuccess(listDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

}
