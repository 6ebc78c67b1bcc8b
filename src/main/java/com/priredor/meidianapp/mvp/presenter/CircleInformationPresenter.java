/*
 * Connects the circle message screen to the server: momentMessageList loads a page of moment
 * messages, and ReadMomentMessagesInfo posts a read update. Both run the shared chain of
 * RetrofitApi.getInstance(), applySchedulers and bindToLife, then a BaseObserver that closes the
 * loading dialog before passing on a result or an ExceptionHelper message.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MomentMessage;
import com.priredor.meidianapp.mvp.contact.CircleInformationContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;

import okhttp3.RequestBody;

public class CircleInformationPresenter  extends BasePresenter<CircleInformationContact.View> implements CircleInformationContact.Presenter
{
    /**
     * The result nests ListResponse<MomentMessage> inside DataResult and reaches the view's
     * momentMessageList unexamined. The service method it calls is the capitalised
     * MomentMessageList.
     */
    @Override
    public void momentMessageList(PageRequest request) {
        RetrofitApi.getInstance().MomentMessageList(request)
                .compose(RxSchedulers.<DataResult<ListResponse<MomentMessage>>>applySchedulers())
                .compose(view.<DataResult<ListResponse<MomentMessage>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<MomentMessage>>>() {
                    @Override
                    public void onSuccess(DataResult<ListResponse<MomentMessage>> data) {
                        view.dismissLoadingDialog();
                        view.momentMessageList(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Takes a prebuilt okhttp3 RequestBody instead of a request object, so the caller chooses the
     * body content and its media type. The answer is a DataResult<Boolean>.
     */
    @Override
    public void ReadMomentMessagesInfo(RequestBody body) {
        RetrofitApi.getInstance().ReadMomentMessagesInfo(body)
                .compose(RxSchedulers.<DataResult<Boolean>>applySchedulers())
                .compose(view.<DataResult<Boolean>>bindToLife())
                .subscribe(new BaseObserver<DataResult<Boolean>>() {
                    @Override
                    public void onSuccess(DataResult<Boolean> data) {
                        view.dismissLoadingDialog();
                        view.ReadMomentMessagesInfo(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        // Errors on either call reach the view only as the handled message, never
                        // as an exception object.
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }
}
