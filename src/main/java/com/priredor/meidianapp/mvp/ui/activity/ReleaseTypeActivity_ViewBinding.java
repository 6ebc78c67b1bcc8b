/*
 * Binds the list R.id.recyclerview into ReleaseTypeActivity's recyclerview field and routes clicks
 * on R.id.tv_back to onViewClicked. The click goes through a DebouncingOnClickListener, which
 * suppresses rapid repeat clicks. Unbind nulls the field and removes the listener.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class ReleaseTypeActivity_ViewBinding implements Unbinder {
  private ReleaseTypeActivity target;

  /**
   * The back view is kept only so unbind can remove its click listener.
   */
  private View tvBack;

  @UiThread
  public ReleaseTypeActivity_ViewBinding(ReleaseTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseTypeActivity_ViewBinding(final ReleaseTypeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw before it touches tvBack, which is already
    // null by then.
    this.target = null;

    target.recyclerview = null;

    tvBack.setOnClickListener(null);
    tvBack = null;
  }
}
