/*
 * Runs the circle feature's network calls on behalf of the attached view. Each public method sends
 * a request through RetrofitApi, applies the shared scheduler transformer and then the view's
 * bindToLife transformer, and passes the outcome to one matching success callback or to
 * view.errorMessage. Only getPostList and getMyPostList are wrapped by the RxCache provider from
 * getCommonCache, keyed by page index. The only shared state is the view field from BasePresenter.
 * It must be attached before any method runs, because bindToLife is called on it while each chain
 * is built.
 */
package com.priredor.meidianapp.mvp.presenter;

import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MommentMessage;
import com.priredor.meidianapp.mvp.contact.CircleContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.request.ReleaseRequest;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.NetUtil;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.List;

import okhttp3.RequestBody;

public class CirclePresenter extends BasePresenter<CircleContact.View> implements CircleContact.Presenter {

    /**
     * Loads the circle type list. The loading dialog is closed on both outcomes, so a dialog shown
     * before the call does not outlive the request.
     */
    @Override
    public void getShowType() {
        RetrofitApi.getInstance()
                .getShowTypeList()
                .compose(RxSchedulers.<DataResult<List<CircleType>>>applySchedulers())
                .compose(view.<DataResult<List<CircleType>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<List<CircleType>>>() {
                    @Override
                    public void onSuccess(DataResult<List<CircleType>> dataResult) {
                        view.dismissLoadingDialog();
                        view.getShowTypeSuccess(dataResult);
                    }

                    // ExceptionHelper turns the throwable into the message the view shows. Every
                    // method in this class sends its failures through this same path.
                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Publishes the post described by the request. The DataResult is handed to releasePostSuccess
     * exactly as received, so reading its status is left to the view.
     */
    @Override
    public void releasePost(ReleaseRequest request) {
        RetrofitApi.getInstance()
                .releasePost(request)
                .compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.dismissLoadingDialog();
                        view.releasePostSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Fetches one page of posts through the RxCache provider, with the Retrofit observable as its
     * loader. DynamicKey(pageIndex) stores each page under its own key. EvictDynamicKey is true
     * while the network is reachable, which drops that page's cached copy and reloads it. Offline
     * the flag is false, so a page cached earlier, for example page 2, is served from the cache.
     */
    @Override
    public void getPostList(final PageRequest request) {
        // Network availability is read once, while the chain is built. A connection that comes
        // back or drops during the request does not change the eviction decision for this call.
        RetrofitApi.getCommonCache()
                .getPostList(
                        RetrofitApi.getInstance().getPostList(request),
                        new DynamicKey(request.getPageIndex()),new EvictDynamicKey(NetUtil.isNetworkAvailable(MdApp.getInstance()))
                )
                .compose(RxSchedulers.<DataResult<ListResponse<CirclePost>>>applySchedulers())
                .compose(view.<DataResult<ListResponse<CirclePost>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<CirclePost>>>() {
                    @Override
                    public void onSuccess(DataResult<ListResponse<CirclePost>> dataResult) {
                        view.dismissLoadingDialog();
                        view.getPostListSuccess(dataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Uses the same page-keyed, evict-while-online cache scheme as getPostList, but through the
     * getMyPostList provider. Its result also goes to getPostListSuccess, so the view cannot tell
     * which of the two lists arrived.
     */
    @Override
    public void getMyPostList(PageRequest request) {
        RetrofitApi.getCommonCache()
                .getMyPostList(
                        RetrofitApi.getInstance().getMyPostList(request),new DynamicKey(request.getPageIndex()),new EvictDynamicKey(NetUtil.isNetworkAvailable(MdApp.getInstance()))
                )
                .compose(RxSchedulers.<DataResult<ListResponse<CirclePost>>>applySchedulers())
                .compose(view.<DataResult<ListResponse<CirclePost>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<CirclePost>>>() {
                    @Override
                    public void onSuccess(DataResult<ListResponse<CirclePost>> listResponseDataResult) {
                        view.dismissLoadingDialog();
                        view.getPostListSuccess(listResponseDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Sends the caller-built body to zanPost unchanged and returns the Boolean DataResult to
     * zanPostSuccess. The body's fields are decided by the caller, not here.
     */
    @Override
    public void zanPost(RequestBody requestBody) {
        RetrofitApi.getInstance()
                .zanPost(requestBody)
                .compose(RxSchedulers.<DataResult<Boolean>>applySchedulers())
                .compose(view.<DataResult<Boolean>>bindToLife())
                .subscribe(new BaseObserver<DataResult<Boolean>>() {
                    @Override
                    public void onSuccess(DataResult<Boolean> booleanDataResult) {
                        view.dismissLoadingDialog();
                        view.zanPostSuccess(booleanDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * The API method is spelled commnetPost. The reply carries a MommentMessage, which the view
     * receives wrapped in its DataResult.
     */
    @Override
    public void commentPost(MommentMessage commentMessage) {
        RetrofitApi.getInstance()
                .commnetPost(commentMessage)
                .compose(RxSchedulers.<DataResult<MommentMessage>>applySchedulers())
                .compose(view.<DataResult<MommentMessage>>bindToLife())
                .subscribe(new BaseObserver<DataResult<MommentMessage>>() {
                    @Override
                    public void onSuccess(DataResult<MommentMessage> commentMessageDataResult) {
                        view.dismissLoadingDialog();
                        view.commentPostSuccess(commentMessageDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Calls the API method spelled deleteCommnet. The caller's body is passed unchanged, and the
     * string result goes to deleteCommentSuccess.
     */
    @Override
    public void deleteComment(RequestBody requestBody) {
        RetrofitApi.getInstance()
                .deleteCommnet(requestBody)
                .compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.dismissLoadingDialog();
                        view.deleteCommentSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Fetches a single post by PageRequest straight from the API. Unlike the list methods, it has
     * no cache layer.
     */
    @Override
    public void getPostDetail(PageRequest request) {
        RetrofitApi.getInstance()
                .getPostDetail(request)
                .compose(RxSchedulers.<DataResult<CirclePost>>applySchedulers())
                .compose(view.<DataResult<CirclePost>>bindToLife())
                .subscribe(new BaseObserver<DataResult<CirclePost>>() {
                    @Override
                    public void onSuccess(DataResult<CirclePost> circlePostDataResult) {
                        view.dismissLoadingDialog();
                        view.getPostDetailSuccess(circlePostDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Loads a post's comment list as a ListResponse of MommentMessage. Like getPostDetail, it does
     * no caching, so paging through comments makes a new request for every page.
     */
    @Override
    public void getPostDetailComment(PageRequest request) {
        RetrofitApi.getInstance()
                .getPostDetailCommentList(request)
                .compose(RxSchedulers.<DataResult<ListResponse<MommentMessage>>>applySchedulers())
                .compose(view.<DataResult<ListResponse<MommentMessage>>>bindToLife())
                .subscribe(new BaseObserver<DataResult<ListResponse<MommentMessage>>>() {
                    @Override
                    public void onSuccess(DataResult<ListResponse<MommentMessage>> dataResult) {
                        view.dismissLoadingDialog();
                        view.getPostDetailCommentListSuccess(dataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Deletes the post named in the caller's body and reports the string result to
     * deletePostSuccess.
     */
    @Override
    public void deletePost(RequestBody requestBody) {
        RetrofitApi.getInstance()
                .deletePost(requestBody)
                .compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.dismissLoadingDialog();
                        view.deletePostSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Asks the server about a first release and records a local flag as a side effect before the
     * view is told.
     */
    @Override
    public void checkFirstRelease(RequestBody requestBody) {
        RetrofitApi.getInstance()
                .isFirstRelease(requestBody)
                .compose(RxSchedulers.<DataResult<Integer>>applySchedulers())
                .compose(view.<DataResult<Integer>>bindToLife())
                .subscribe(new BaseObserver<DataResult<Integer>>() {
                    @Override
                    public void onSuccess(DataResult<Integer> integerDataResult) {
                        // Only a successful result sets the first_release preference to true. The
                        // Integer payload is not inspected, so any value counts. The flag is
                        // already written when view.checkFirstRelease runs. A result that is not
                        // successful still reaches the view and leaves the flag untouched.
                        if (integerDataResult.isSuccess()) {
                            DataManager.getInstance().setBooleanPre("first_release", true);
                        }
                        view.dismissLoadingDialog();
                        view.checkFirstRelease(integerDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.dismissLoadingDialog();
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * This method and the three after it never touch the loading dialog on either outcome. A
     * dialog shown before one of these calls therefore stays open. The unread count is passed on
     * as the raw Integer DataResult.
     */
    @Override
    public void getCircleUnreadMsgCount(RequestBody requestBody) {
        RetrofitApi.getInstance()
                .getCircleUnreadMsgCount(requestBody)
                .compose(RxSchedulers.<DataResult<Integer>>applySchedulers())
                .compose(view.<DataResult<Integer>>bindToLife())
                .subscribe(new BaseObserver<DataResult<Integer>>() {
                    @Override
                    public void onSuccess(DataResult<Integer> integerDataResult) {
                        view.getCircleUnreadMsgCountSuccess(integerDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    /**
     * Sends the caller's body to addShieldUser and reports the string result. As with the unread
     * count, no dialog is dismissed.
     */
    @Override
    public void addShieldUser(RequestBody requestBody) {
        RetrofitApi.getInstance()
                .addShieldUser(requestBody)
                .compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.addShieldUserSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });

    }


    /**
     * Sends the caller's body to addShieldMoment. On success only addShieldMomentSuccess is
     * called, and failures go to errorMessage.
     */
    @Override
    public void addShieldMoment(RequestBody requestBody) {
        RetrofitApi.getInstance()
                .addShieldMoment(requestBody)
                .compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.addShieldMomentSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });

    }


    /**
     * Sends the caller's body to addWhistleblowing. Like the two shield calls, it leaves the
     * loading dialog alone and forwards the string result unchanged.
     */
    @Override
    public void addWhistleblowing(RequestBody requestBody) {
        RetrofitApi.getInstance()
                .addWhistleblowing(requestBody)
                .compose(RxSchedulers.<DataResult<String>>applySchedulers())
                .compose(view.<DataResult<String>>bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> stringDataResult) {
                        view.addWhistleblowingSuccess(stringDataResult);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.errorMessage(ExceptionHelper.handleException(e));
                    }
                });

    }

}
