/*
 * Adapts the RxJava Observer to two callbacks: each onNext value goes to onSuccess and the
 * terminal error to onFail, while the subscribe and complete events do nothing.
 */
package com.priredor.meidianapp.mvp.base.retroft;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one request: the result goes to onSuccess, any error to onFail. Closing the loading
 * dialog is left to the subclasses.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    /**
     * Subclasses that don't override this only get the error logged, as ExceptionHelper maps it
     * to an HttpException.
     */
    public void onFail(Throwable e) {
        ExceptionHelper.handleException(e);
    }
}
