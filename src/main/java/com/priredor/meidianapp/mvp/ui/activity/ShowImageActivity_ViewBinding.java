/*
 * Connects ShowImageActivity's annotated fields to views found by id and routes clicks on the back
 * and delete views to its onClick. The constructor performs all lookups at once, and unbind clears
 * them. unbind may be called only once.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShowImageActivity_ViewBinding implements Unbinder {
    private ShowImageActivity target;

    private View backClickView;
    private View delClickView;

    @UiThread
    public ShowImageActivity_ViewBinding(ShowImageActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and the quoted text names the field in the
        // error.
        target.vTitleLayout = Utils.findRequiredView(source, R.id.tv_title_view, "field 'vTitleLayout'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'vBack' and method 'onClick'");
        target.vBack = Utils.castView(view, R.id.iv_back, "field 'vBack'", ImageView.class);
        backClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'vDel' and method 'onClick'");
        target.vDel = Utils.castView(view, R.id.tv_right, "field 'vDel'", ImageView.class);
        // The view is kept so unbind can remove its listener.
        delClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.vViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vViewPager'", ViewPager.class);
        target.vIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'vIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowImageActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vTitleLayout = null;
        target.vBack = null;
        target.vTitle = null;
        target.vDel = null;
        target.vViewPager = null;
        target.vIndicator = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        delClickView.setOnClickListener(null);
        delClickView = null;
    }
}
