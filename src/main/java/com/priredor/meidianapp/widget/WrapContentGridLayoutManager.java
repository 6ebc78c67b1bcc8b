/*
 * A GridLayoutManager with the same constructor that reports no support for predictive item
 * animations, so RecyclerView skips that pre-layout animation pass.
 */
package com.priredor.meidianapp.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
