/*
 * Fills SafeSetActivity's title bar by id and attaches a click listener to the btn_safe view that
 * calls the activity's onViewClicked. That view is kept in btnSafeView so unbind can detach the
 * listener later. unbind clears the field, drops the listener and the stored view, and throws if
 * called a second time.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;

public class SafeSetActivity_ViewBinding implements Unbinder {
  private SafeSetActivity target;

  private View btnSafeView;

  @UiThread
  public SafeSetActivity_ViewBinding(SafeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSetActivity_ViewBinding(final SafeSetActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_safe, "method 'onViewClicked'");
    btnSafeView = view;
    // The anonymous listener captures the final target, so each click on btn_safe reaches the
    // activity through doClick.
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
    SafeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing the listener releases the anonymous class and its reference to the activity, so the
    // view no longer keeps the activity reachable.
    btnSafeView.setOnClickListener(null);
    btnSafeView = null;
  }
}
