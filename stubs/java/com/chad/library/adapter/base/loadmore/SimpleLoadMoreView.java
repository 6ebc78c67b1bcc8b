/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's SimpleLoadMoreView
 * (com.chad.library.adapter.base.loadmore): the load-more row a BaseQuickAdapter uses when the
 * screen sets none. Its views are built in code (a small spinner with a text, and two texts).
 */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleLoadMoreView extends LoadMoreView {

    private final int loadingViewId = View.generateViewId();
    private final int loadFailViewId = View.generateViewId();
    private final int loadEndViewId = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(loadingViewId);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        int spinnerSize = (int) (20 * density);
        loading.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall),
                new LinearLayout.LayoutParams(spinnerSize, spinnerSize));
        TextView loadingText = text(context, "正在加载中...");
        loadingText.setPadding((int) (8 * density), 0, 0, 0);
        loading.addView(loadingText);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView fail = text(context, "加载失败，请点我重试");
        fail.setId(loadFailViewId);
        root.addView(fail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView end = text(context, "没有更多数据");
        end.setId(loadEndViewId);
        root.addView(end, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * No layout resource: createView builds the row.
     */
    @Override
    protected int getLayoutId() {
        // Returns 0 here, where the library returns its own bundled layout resource, so this
        // stub's row comes only from createView.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingViewId;
    }

    @Override
    protected int getLoadFailViewId() {
        return loadFailViewId;
    }

    @Override
    protected int getLoadEndViewId() {
        return loadEndViewId;
    }
}
