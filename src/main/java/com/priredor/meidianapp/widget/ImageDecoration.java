package com.priredor.meidianapp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priredor.meidianapp.mvp.ui.adapter.ImageAdapter;

/**
 * Spacing between the picture cells of the release grid. The adapter's header and footer rows
 * span the whole width and get no spacing.
 */
public class ImageDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final ImageAdapter mAdapter;

    /**
     * @param spacing 单位像素
     */
    public ImageDecoration(int spacing, ImageAdapter adapter) {
        this.spacing = spacing;
        this.mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - mAdapter.getHeaderLayoutCount();
        if (position < 0 || position >= mAdapter.getData().size()
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        // Gaps only between cells: e.g. 3 columns and 12px give left/right of 0/8, 4/4 and 8/0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = spacing;
    }
}
