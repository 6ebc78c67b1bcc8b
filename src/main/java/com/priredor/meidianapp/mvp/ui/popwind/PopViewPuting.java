/*
 * Inflates a static layout for the disposal-in-progress state. It binds no views and its onClick
 * does nothing, so it has no controls of its own.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.priredor.meidianapp.R;

/**
 * @Description: 投放中
 */
public class PopViewPuting extends BasePopView {
    public PopViewPuting(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.pop_puting, null);
        return view;
    }

    @Override
    public void onClick(View v) {

    }

}
