/*
 * Binds DeviceLoginSuccessActivity's avatar, countdown and home-link fields, and routes clicks on
 * go_back_img through a debouncing listener to onViewClicked. tv_to_home is only looked up here;
 * its click listener is set by the activity itself. unbind clears the fields and the stored view's
 * listener, and may be called only once.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CircleImageView;

public class DeviceLoginSuccessActivity_ViewBinding implements Unbinder {
  private DeviceLoginSuccessActivity target;

  private View view2131231014;

  @UiThread
  public DeviceLoginSuccessActivity_ViewBinding(DeviceLoginSuccessActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceLoginSuccessActivity_ViewBinding(final DeviceLoginSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or has the wrong type.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_to_home = Utils.findRequiredViewAsType(source, R.id.tv_to_home, "field 'tv_to_home'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_back_img, "method 'onViewClicked'");
    view2131231014 = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLoginSuccessActivity target = this.target;
    // A second unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_time = null;
    target.tv_to_home = null;

    // Removing the listener drops the view's reference to the activity.
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
  }
}
