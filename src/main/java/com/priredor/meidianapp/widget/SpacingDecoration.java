/*
 * Adds pixel spacing around RecyclerView items so that gaps between items come out even.
 * getItemOffsets subtracts the header count from the adapter position and checks the layout
 * manager type. For a grid or staggered grid it finds the item's column and passes it to
 * getGridItemOffsets, which splits each horizontal gap across neighbouring columns. For any other
 * LinearLayoutManager each item gets the same left and right padding, plus vertical gaps based on
 * its position.
 */
package com.priredor.meidianapp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格间的间隔
 */

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalSpacing = 0;
    private int mVerticalSpacing = 0;
    private boolean mIncludeEdge = false;
    /**
     * Number of leading adapter items to skip; stays 0 when the three-argument constructor is
     * used.
     */
    private int headerNum;

    /**
     *
     * @param hSpacing 单位像素
     * @param vSpacing 单位像素
     * @param mIncludeEdge 是否包含边缘
     */
    public SpacingDecoration(int hSpacing, int vSpacing, boolean mIncludeEdge) {
        this.mHorizontalSpacing = hSpacing;
        this.mVerticalSpacing = vSpacing;
        this.mIncludeEdge = mIncludeEdge;
    }

    /**
     *
     * @param hSpacing 单位像素
     * @param vSpacing 单位像素
     * @param mIncludeEdge 是否包含边缘
     * @param headerNum 头部的View的个数
     */
    public SpacingDecoration(int hSpacing, int vSpacing, boolean mIncludeEdge, int headerNum) {
        this.mHorizontalSpacing = hSpacing;
        this.mVerticalSpacing = vSpacing;
        this.mIncludeEdge = mIncludeEdge;
        this.headerNum = headerNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Header rows get negative positions here, and so does RecyclerView.NO_POSITION (-1); in
        // grids a negative position gets zero offsets.
        int position = parent.getChildAdapterPosition(view) - headerNum;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The column comes from position alone, which matches the layout only when each item
            // takes one span; position 7 with 3 spans gives column 1.
            int column = position % spanCount;
            getGridItemOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // In a staggered grid, item heights decide which column an item lands in, so the
            // column is read from the span index the layout manager assigned.
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            getGridItemOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.left = mHorizontalSpacing;
            outRect.right = mHorizontalSpacing;
            if (mIncludeEdge) {
                // With edges included, only the first item gets top spacing and every item gets
                // bottom spacing, so there is one gap between items plus one at each end.
                if (position == 0) {
                    outRect.top = mVerticalSpacing;
                }
                outRect.bottom = mVerticalSpacing;
            } else {
                // Without edges, each item after the first gets top spacing only, so no gap
                // appears above the first item or below the last.
                if (position > 0) {
                    outRect.top = mVerticalSpacing;
                }
            }
        }
    }

    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount) {
        if (position >= 0) {
            if (mIncludeEdge) {
                // Each column's right and left shares add up to one full spacing. With spacing 30
                // and 3 columns, the left/right pairs are 30/10, 20/20 and 10/30, so every inner
                // gap is 10+20=30 and both outer edges are 30.
                outRect.left = mHorizontalSpacing * (spanCount - column) / spanCount;
                outRect.right = mHorizontalSpacing * (column + 1) / spanCount;
                // Only the first row gets top spacing; the bottom spacing on every row separates
                // the rows below it.
                if (position < spanCount) {
                    outRect.top = mVerticalSpacing;
                }
                outRect.bottom = mVerticalSpacing;
            } else {
                // 0 1 2 3 4
                // 0 的左边 : 5*0/5 = 0
                // 0 的右边 : 5*(5-(0+1))/5
                // 1 的左边 : 5*1/5
                // 1 的右边 : 5*(5-(1+1))/5
                outRect.left = mHorizontalSpacing * column / spanCount;
                // Integer division can lose a pixel: with spacing 10 and 3 columns, the right/left
                // pairs are 6/0, 3/3 and 0/6, so the gaps are 6+3=9.
                outRect.right = mHorizontalSpacing * (spanCount - 1 - column) / spanCount;
                // Rows after the first get top spacing, which leaves the first row flush with the
                // top.
                if (position >= spanCount) {
                    outRect.top = mVerticalSpacing; // item top
                }
            }
        } else {
            // Offsets are cleared to zero because the Rect may hold values from an earlier call.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }

}
