/*
 * Binds MyHdActivity's duration text, title bar, tab texts and pager to its fields, and sends
 * clicks on the two tabs, the back image and the right image to onViewClicked. The two tab views
 * are stored in activity fields and also wired for clicks. The two images only get a listener, so
 * the activity holds no reference to them. Every view that gets a listener is also kept here so
 * unbind can detach it.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.MyTextView;

public class MyHdActivity_ViewBinding implements Unbinder {
  private MyHdActivity target;

  private View tvTabOneClickView;

  private View tvTabTwoClickView;

  private View imgBackClickView;

  private View imgRightClickView;

  @UiThread
  public MyHdActivity_ViewBinding(MyHdActivity target) {
    // Searches from the window's decor view, so each required id must be present in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHdActivity_ViewBinding(final MyHdActivity target, View source) {
    this.target = target;

    View view;
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", MyTextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // findRequiredView throws when the id is missing and uses the quoted text in its message;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_tab_one, "field 'tvTabOne' and method 'onViewClicked'");
    target.tvTabOne = Utils.castView(view, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
    tvTabOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_two, "field 'tvTabTwo' and method 'onViewClicked'");
    target.tvTabTwo = Utils.castView(view, R.id.tv_tab_two, "field 'tvTabTwo'", TextView.class);
    tvTabTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Only a click target: no activity field is set for this view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHdActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDuration = null;
    target.rlTitle = null;
    target.tvTabOne = null;
    target.tvTabTwo = null;
    target.viewPager = null;

    // Clearing the listeners removes the anonymous classes that capture the activity, so these
    // views stop referencing it.
    tvTabOneClickView.setOnClickListener(null);
    tvTabOneClickView = null;
    tvTabTwoClickView.setOnClickListener(null);
    tvTabTwoClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgRightClickView.setOnClickListener(null);
    imgRightClickView = null;
  }
}
