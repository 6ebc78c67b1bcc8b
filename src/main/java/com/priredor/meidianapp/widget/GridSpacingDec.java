package com.priredor.meidianapp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing around and between the cells of a GridLayoutManager list. Header views and
 * full-width rows (such as the load-more footer) get no spacing.
 */
public class GridSpacingDec extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int headerNum;

    /**
     * @param spacing   单位像素
     * @param headerNum 头部的View的个数
     */
    public GridSpacingDec(int spacing, int headerNum) {
        this.spacing = spacing;
        this.headerNum = headerNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerNum;
        if (position < 0 || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() == spanCount && spanCount > 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = lp.getSpanIndex();
        // E.g. 2 columns and 12px give left/right of 12/6 and 6/12, so edges and gaps are all 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
