/*
 * Loads two team lists for the group screen: teams found by the nearby search and the user's own
 * teams. Both requests take a caller-built RequestBody, return DataResult<List<NearByTeam>>, and
 * pass through the shared scheduler and view lifecycle transformers. In either case the loading
 * dialog is dismissed before the list or the handled error reaches PublicGroupContact.View. Each
 * list uses its own callback, so the view can tell the two apart.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.mvp.contact.PublicGroupContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;

import java.util.List;

import okhttp3.RequestBody;

public class PublicGroupPresenter extends BasePresenter<PublicGroupContact.View> implements PublicGroupContact.Presenter {
    /**
     * The explicit type argument below keeps the transformer's type in line with the list
     * observer.
     */
    @Override
    public void requestNearByTeamData(RequestBody requestBody) {
        RetrofitApi.getInstance().getNearbySearch(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.<DataResult<List<NearByTeam>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<NearByTeam>>>() {
                    @Override
                    public void onSuccess(DataResult<List<NearByTeam>> listDataResult) {
                        view.dismissLoadingDialog();
                        // The list is passed on without an isSuccess or empty check.
                        view.responseNearByTeamData(listDataResult);                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Same flow as the nearby search, but against the my-team endpoint and reported through
     * responseMyTeam.
     */
    @Override
    public void requestMyTeam(RequestBody body) {
        RetrofitApi.getInstance().getMyTeam(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.<DataResult<List<NearByTeam>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<NearByTeam>>>() {
                    @Override
                    public void onSuccess(DataResult<List<NearByTeam>> listDataResult) {
                        view.dismissLoadingDialog();
                        view.responseMyTeam(listDataResult);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }
}
