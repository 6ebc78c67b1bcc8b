/*
 * Holds the view between attachView and detachView; after detachView, view is null for subclasses.
 */
package com.priredor.meidianapp.mvp.base.baseImp;

public abstract class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
