/*
 * Fetches energy data from RetrofitApi: a check-in, a paged summary, a paged detail list and the
 * list of energy types. Each call applies applySchedulers, composes the view's bindToLife and
 * subscribes a BaseObserver that dismisses the loading dialog on both outcomes. It then forwards
 * either the DataResult to the matching view callback or the ExceptionHelper message to
 * errorMessage. No state is kept beyond the inherited view, which is dereferenced while the chain
 * is built and so must be set before any call.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.Energy;
import com.priredor.meidianapp.mvp.bean.EnergyData;
import com.priredor.meidianapp.mvp.contact.EnergyContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

public class EnergyPresenter extends BasePresenter<EnergyContact.View> implements EnergyContact.Presenter {


    @Override
    public void checkIn() {
        // The explicit type arguments pin both generic transformers to DataResult<String>;
        // CreateTeamPresenter leaves the same calls to type inference. Check-in takes no input, so
        // each call sends the same request.
        RetrofitApi.getInstance().checkIn().compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.dismissLoadingDialog();
                        view.checkInSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }

    @Override
    public void getEnergy(PageRequest request) {
        // The PageRequest is handed to RetrofitApi unchanged. The summary comes back as a string
        // inside DataResult, and the view receives the wrapper unopened.
        RetrofitApi.getInstance().getEnergy(request).compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.dismissLoadingDialog();
                        view.getEnergySuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }

    @Override
    public void getEnergyDetail(PageRequest request) {
        // Detail entries arrive as a List<Energy>, and the view gets the whole DataResult, so an
        // empty or missing list is the view's to handle.
        RetrofitApi.getInstance().getEnergyDetail(request).compose(RxSchedulers.<DataResult<List<Energy>>>applySchedulers())
                .compose(view.<DataResult<List<Energy>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<Energy>>>() {
                    @Override
                    public void onSuccess(DataResult<List<Energy>> listDataResult) {
                        view.dismissLoadingDialog();
                        view.getEnergyDetailSuccess(listDataResult);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }

    @Override
    public void getEnergyTypeList() {
        // Takes no arguments, so the same type list is requested each time; the answer is an
        // EnergyData inside DataResult.
        RetrofitApi.getInstance().getEnergyTypeList().compose(RxSchedulers.<DataResult<EnergyData>>applySchedulers())
                .compose(view.<DataResult<EnergyData>>bindToLife())
                .subscribe(new BaseObserver<DataResult<EnergyData>>() {
                    @Override
                    public void onSuccess(DataResult<EnergyData> stringDataResult) {
                        view.dismissLoadingDialog();
                        view.getEnergyTypeListSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(t));
                    }
                });
    }
}
