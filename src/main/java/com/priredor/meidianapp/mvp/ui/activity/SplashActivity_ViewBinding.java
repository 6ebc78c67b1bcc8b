/*
 * Connects the fl_jump view of SplashActivity to its onViewClicked method. A
 * DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not open login
 * twice. The view is kept in a field so that unbind can remove the listener again.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view7f080113;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks fl_jump.
    view = Utils.findRequiredView(source, R.id.fl_jump, "method 'onViewClicked'");
    view7f080113 = view;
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
    // A second unbind throws. Removing the listener stops the view from keeping the activity
    // reachable through the anonymous listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080113.setOnClickListener(null);
    view7f080113 = null;
  }
}
