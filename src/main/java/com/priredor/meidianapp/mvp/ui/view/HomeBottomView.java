/*
 * Inflates home_bottom_view detached from any parent and binds it through ButterKnife, so the
 * caller can attach it with getContentView; it carries no data or click handling.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priredor.meidianapp.R;

public class HomeBottomView {
    Activity mActivity;
    private View contentView;
    Unbinder unbinder;

    public HomeBottomView(Activity mActivity) {
        this.mActivity = mActivity;
        contentView = View.inflate(this.mActivity, R.layout.home_bottom_view, null);
        unbinder = ButterKnife.bind(this, contentView);
    }

    public View getContentView() {
        return contentView;
    }



}
