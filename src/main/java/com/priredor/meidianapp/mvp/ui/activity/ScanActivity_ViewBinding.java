/*
 * Fills ScanActivity's title bar as a RelativeLayout and routes clicks on img_back to
 * onViewClicked through a DebouncingOnClickListener. The back view is kept so unbind can detach
 * that listener.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View imgBackView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // The layout's title_bar view must be a RelativeLayout, matching the field type declared in
    // ScanActivity.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    ScanActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Detaching the listener drops the anonymous class that holds the activity, so the back view
    // stops referencing it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
