/*
 * Searches for nearby locations by turning a LocationRequest into a map of query parameters and
 * calling the search endpoint at AppConfig.LOCATION_URL_datasearch. The response is a bare
 * LocationBean rather than a DataResult. It, or the handled error, goes to NearbyContact.View, and
 * no loading dialog is dismissed on either path.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.LocationBean;
import com.priredor.meidianapp.mvp.contact.NearbyContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.LocationRequest;
import com.priredor.meidianapp.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class NearbyPresenter extends BasePresenter<NearbyContact.View> implements NearbyContact.Presenter {

    @Override
    public void getLocal(LocationRequest locationRequest) {
        // Each key is a parameter name for the endpoint, and each value is copied from the
        // request. HashMap accepts null values, so a missing field is stored as null rather than
        // failing here.
        Map<String, Object> map = new HashMap<>();
        map.put("location", locationRequest.getLocation());
        map.put("radius", locationRequest.getRadius());
        map.put("key", locationRequest.getKey());
        map.put("table_id", locationRequest.getTable_id());
        map.put("page_size", locationRequest.getPage_size());
        map.put("page_index", locationRequest.getPage_index());
        // The lifecycle transformer is applied before the scheduler transformer, the reverse of
        // the order used in the other presenters.
        RetrofitApi.getInstance().getLocal(AppConfig.LOCATION_URL_datasearch, map)
                .compose(view.bindToLife())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<LocationBean>() {
                    @Override
                    public void onSuccess(LocationBean locationBean) {
                        view.getLocal(locationBean);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.errorMessage(ExceptionHelper.handleException(e));

                    }
                });
    }
}
