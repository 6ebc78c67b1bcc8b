package com.priredor.meidianapp.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.priredor.meidianapp.R;

/**
 * Load-more footer of the app's lists: a spinner while loading, a retry line after a failure and
 * a "no more" line at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
