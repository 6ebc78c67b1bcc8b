/*
 * Sends a temporary neighborhood record, already encoded as a RequestBody, and returns the
 * server's Integer result to NearbyNeighborhoodContact.View. The loading dialog is dismissed on
 * both outcomes.
 */
package com.priredor.meidianapp.mvp.presenter;

import android.widget.Toast;

import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.contact.NearbyNeighborhoodContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;

import okhttp3.RequestBody;

public class NearbyNeighborhoodPresenter extends BasePresenter<NearbyNeighborhoodContact.View> implements NearbyNeighborhoodContact.Presenter {

    @Override
    public void insertTempNeighborhood(RequestBody body) {
        RetrofitApi.getInstance().insertTempNeighborhood(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.<DataResult<Integer>>bindToLife())
                .subscribe(new BaseObserver<DataResult<Integer>>() {
                    @Override
                    public void onSuccess(DataResult<Integer> integerDataResult) {
                        view.dismissLoadingDialog();
                        view.insertTempNeighborhood(integerDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();

                        // Unlike the other presenters, failures skip ExceptionHelper and
                        // view.errorMessage. The raw exception message is shown as a short Toast,
                        // with the application instance as context rather than the view.
                        Toast.makeText(MdApp.getInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });


    }
}
