/*
 * Handles account info, goods list and detail, a gold detail list, score exchange, order
 * submission, and order list and detail. Each method subscribes a BaseObserver to a RetrofitApi
 * Observable after the shared scheduler and bindToLife transformers, and dismisses the loading
 * dialog first. The first four methods forward every DataResult to the view. exchangeScore,
 * submitOrder, getOrderList and getOrderDetail check isSuccess; when it is false they show the
 * server message as a toast and skip the view's success callback. Errors reaching onFail go to
 * errorMessage via ExceptionHelper.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.GoldenDetai;
import com.priredor.meidianapp.mvp.bean.Goods;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.Order;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.WelfareContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;
import com.priredor.meidianapp.utils.ToastUtils;

import okhttp3.RequestBody;

public class WelfarePresenter extends BasePresenter<WelfareContact.View> implements WelfareContact.Presenter {

    /**
     * Takes a UserScoreRequest rather than a PageRequest; the User in the result is forwarded
     * whether or not the server flagged success.
     */
    @Override
    public void getAccountInfo(UserScoreRequest request) {
        RetrofitApi.getInstance().getAccountInfo(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<User>>() {
                    @Override
                    public void onSuccess(DataResult<User> result) {
                        view.dismissLoadingDialog();
                        view.getAccountInfoSuccess(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Goods come back in a ListResponse and are forwarded unchecked, so any error code inside is
     * read by the view.
     */
    @Override
    public void getGoodsList(PageRequest request) {
        RetrofitApi.getInstance().getGoodsList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<Goods>>>() {
                    @Override
                    public void onSuccess(DataResult<ListResponse<Goods>> result) {
                        view.dismissLoadingDialog();
                        view.getGoodsListSuccess(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Detail parameters are encoded by the caller into the RequestBody; this method passes it
     * straight to the API.
     */
    @Override
    public void getGoodsDetail(RequestBody requestBody) {
        RetrofitApi.getInstance().getGoodsDetail(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<Goods>>() {
                    @Override
                    public void onSuccess(DataResult<Goods> result) {
                        view.dismissLoadingDialog();
                        view.getGoodsDetailSuccess(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * The element type is GoldenDetai as declared; the list is forwarded without an isSuccess
     * check, like the reads above.
     */
    @Override
    public void getGoldenDetail(PageRequest request) {
        RetrofitApi.getInstance().getGoldenDetail(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<GoldenDetai>>>() {

                    @Override
                    public void onSuccess(DataResult<ListResponse<GoldenDetai>> result) {
                        view.dismissLoadingDialog();
                        view.getGoldenDetailSuccess(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Exchange results are gated: exchangeScoreSuccess is called only when isSuccess is true, so
     * the view never handles a rejected exchange itself.
     */
    @Override
    public void exchangeScore(RequestBody requestBody) {
        RetrofitApi.getInstance().exchangeScore(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<User>>() {
                    @Override
                    public void onSuccess(DataResult<User> result) {
                        view.dismissLoadingDialog();
                        // isSuccess is read only after the dialog is dismissed, so the dialog
                        // closes on both branches.
                        if (result.isSuccess()) {
                            view.exchangeScoreSuccess(result);
                        } else {
                            // The toast uses the application instance as its context rather than
                            // the view. The view gets no callback on this branch, so any state it
                            // set before the request stays as it was.
                            ToastUtils.showToast(MdApp.getInstance(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        // A thrown error takes this path instead of the toast branch. Failures
                        // therefore surface through errorMessage, while rejected results surface
                        // as toasts.
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Uses the same gating as exchangeScore: a rejected order shows only a toast, and
     * submitOrderSuccess is not called.
     */
    @Override
    public void submitOrder(RequestBody requestBody) {
        RetrofitApi.getInstance().submitOrder(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<Order>>() {

                    @Override
                    public void onSuccess(DataResult<Order> result) {
                        view.dismissLoadingDialog();
                        if (result.isSuccess()) {
                            view.submitOrderSuccess(result);
                        } else {
                            ToastUtils.showToast(MdApp.getInstance(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Unlike the goods reads, the order list is gated on isSuccess, so getOrderListSuccess only
     * ever sees successful results.
     */
    @Override
    public void getOrderList(PageRequest request) {
        RetrofitApi.getInstance().getOrderList(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<Order>>>() {
                    @Override
                    public void onSuccess(DataResult<ListResponse<Order>> result) {
                        view.dismissLoadingDialog();
                        if (result.isSuccess()) {
                            view.getOrderListSuccess(result);
                        } else {
                            ToastUtils.showToast(MdApp.getInstance(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Gated the same way, so a failed detail lookup leaves the view with only the toast message.
     */
    @Override
    public void getOrderDetail(RequestBody requestBody) {
        RetrofitApi.getInstance().getOrderDetail(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<DataResult<Order>>() {
                    @Override
                    public void onSuccess(DataResult<Order> result) {
                        view.dismissLoadingDialog();
                        if (result.isSuccess()) {
                            view.getOrderDetailSuccess(result);
                        } else {
                            // This uses the same application-context toast as the other gated
                            // methods; getOrderDetailSuccess is skipped here.
                            ToastUtils.showToast(MdApp.getInstance(), result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(
                                ExceptionHelper.handleException(e));
                    }
                });
    }
}
