/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView
 * (com.chad.library.adapter.base.loadmore), written from how this app uses it: the row a
 * BaseQuickAdapter shows after its items while paging. A subclass names its layout and, in it,
 * the view shown while loading, the one shown when loading failed (a click on the row then
 * retries) and the one shown when there is nothing more to load.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /** Nothing shown; binding the row asks for the next page. */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Shows the one view that matches the current status and hides the other two.
     */
    public void convert(BaseViewHolder holder) {
        // Every id goes to setGone here, unlike the library, which skips an id of 0 (it allows 0
        // for a load-end view it never shows).
        holder.setGone(getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        holder.setGone(getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        holder.setGone(getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    /**
     * The row's view, inflated from getLayoutId().
     */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    protected abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
