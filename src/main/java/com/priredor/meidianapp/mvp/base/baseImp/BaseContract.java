/*
 * Pairs presenters with views: a presenter is attached to a BaseView and later detached, and the
 * view exposes loading-dialog, error and lifecycle-binding calls for the presenter to use.
 */
package com.priredor.meidianapp.mvp.base.baseImp;

import com.priredor.meidianapp.utils.HttpException;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface BaseContract {
    interface BasePresenter<T extends BaseView> {
        /**
         * 附加view
         */
        void attachView(T view);

        /**
         * 取消View的绑定
         */
        void detachView();
    }

    interface BaseView {
        void dismissLoadingDialog();

        void showLoadingDialog(String msg);

        void errorMessage(HttpException e);

        <T> LifecycleTransformer<T> bindToLife();
    }
}
