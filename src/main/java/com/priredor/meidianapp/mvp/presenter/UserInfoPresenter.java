/*
 * Loads area reference data, street, neighborhood, building, unit and door lists, and the user's
 * full profile. It also saves profile edits and inserts a temporary company, handing each result
 * to the attached UserInfoContact view. Nine of the ten methods share one pattern: a RetrofitApi
 * call, applySchedulers, the view's bindToLife transformer, and a BaseObserver that closes the
 * loading dialog on both outcomes before reporting. getAreaBaseInfo differs: it reads through a
 * Respository, uses applySchedulerNewThread, and its ProvinceBean result has no DataResult
 * wrapper. The class has no fields of its own, so any ordering between these lookups must come
 * from the view, which builds each RequestBody.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.BuildData;
import com.priredor.meidianapp.mvp.bean.BuildingBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.DoorBean;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;
import com.priredor.meidianapp.mvp.bean.ProvinceBean;
import com.priredor.meidianapp.mvp.bean.StreetBean;
import com.priredor.meidianapp.mvp.bean.UnitBean;
import com.priredor.meidianapp.mvp.bean.UserInfoAll;
import com.priredor.meidianapp.mvp.cache.Respository;
import com.priredor.meidianapp.mvp.contact.UserInfoContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;

import java.util.List;

import okhttp3.RequestBody;

public class UserInfoPresenter extends BasePresenter<UserInfoContact.View> implements UserInfoContact.Presenter {
    @Override
    public void getAreaBaseInfo() {
        // A fresh Respository is built on each call and is not kept after subscribing. It is the
        // only data source in this class not reached through RetrofitApi.
        Respository respository = new Respository();
        respository.getProvinceBean(2000, false)
                .compose(RxSchedulers.applySchedulerNewThread())
                .compose(view.bindToLife()).subscribe(new BaseObserver<ProvinceBean>() {
            @Override
            public void onSuccess(ProvinceBean result) {
                view.dismissLoadingDialog();
                // The ProvinceBean arrives without a DataResult wrapper, so there is no server
                // status to inspect. The view gets the object directly.
                view.getAreaBaseInfo(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void getAllDoors(RequestBody body) {
        RetrofitApi.getInstance().getAllDoors(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<List<BuildData>>>() {
            @Override
            public void onSuccess(DataResult<List<BuildData>> result) {
                view.dismissLoadingDialog();
                view.getAllDoorsSuccess(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }


    @Override
    public void getAreaStreet(RequestBody body) {
        RetrofitApi.getInstance().getAreaStreet(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<List<StreetBean>>>() {
            @Override
            public void onSuccess(DataResult<List<StreetBean>> result) {
                view.dismissLoadingDialog();
                view.getAreaStreet(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void getAreaNeighborhood(RequestBody body) {
        RetrofitApi.getInstance().getAreaNeighborhood(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<List<NeighborhoodBean>>>() {
            @Override
            public void onSuccess(DataResult<List<NeighborhoodBean>> result) {
                view.dismissLoadingDialog();
                view.getAreaNeighborhood(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });

    }

    @Override
    public void getABuilding(RequestBody body) {
        RetrofitApi.getInstance().getABuilding(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<List<BuildingBean>>>() {
            @Override
            public void onSuccess(DataResult<List<BuildingBean>> result) {
                view.dismissLoadingDialog();
                view.getABuilding(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });

    }

    @Override
    public void getAreaUnit(RequestBody body) {
        RetrofitApi.getInstance().getAreaUnit(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<List<UnitBean>>>() {
            @Override
            public void onSuccess(DataResult<List<UnitBean>> result) {
                view.dismissLoadingDialog();
                view.getAreaUnit(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void getUserInfo(RequestBody body) {
        RetrofitApi.getInstance().getUserInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<UserInfoAll>>() {
            @Override
            public void onSuccess(DataResult<UserInfoAll> result) {
                view.dismissLoadingDialog();
                view.getUserInfo(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void updateUserInfo(UserInfoAll all) {
        RetrofitApi.getInstance().updateUserInfo(all)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<String>>() {
            @Override
            public void onSuccess(DataResult<String> result) {
                view.dismissLoadingDialog();
                view.updateUserInfo(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void getAreaDoors(RequestBody body) {
        RetrofitApi.getInstance().getAreaDoors(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<List<DoorBean>>>() {
            @Override
            public void onSuccess(DataResult<List<DoorBean>> result) {
                view.dismissLoadingDialog();
                view.getAreaDoors(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void insertTempCompany(RequestBody body) {
        RetrofitApi.getInstance().insertTempCompany(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife()).subscribe(new BaseObserver<DataResult<Integer>>() {
            @Override
            public void onSuccess(DataResult<Integer> result) {
                view.dismissLoadingDialog();
                view.insertTempCompanySuccess(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.dismissLoadingDialog();
                view.errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }


}
