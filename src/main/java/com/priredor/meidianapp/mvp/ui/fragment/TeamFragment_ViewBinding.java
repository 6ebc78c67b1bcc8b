/*
 * Connects TeamFragment's annotated fields and click handler to the inflated view. It looks up the
 * recycler, message text and refresh layout, and routes clicks on tv_msg and tv_manager to
 * onViewClicked through debounced listeners. unbind reverses this once; a second call throws
 * IllegalStateException.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class TeamFragment_ViewBinding implements Unbinder {
  private TeamFragment target;

  /**
   * Kept so unbind can detach the listeners from the two clickable views.
   */
  private View view7f08039e;

  private View view7f080392;

  @UiThread
  public TeamFragment_ViewBinding(final TeamFragment target, View source) {
    this.target = target;

    View view;
    target.vRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'vRecycler'", RecyclerView.class);
    // The lookup fails with an exception if the view is missing, because both the field and the
    // click handler need it.
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'vTvMsg' and method 'onViewClicked'");
    target.vTvMsg = Utils.castView(view, R.id.tv_msg, "field 'vTvMsg'", TextView.class);
    view7f08039e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'vRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manager, "method 'onViewClicked'");
    view7f080392 = view;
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
    TeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.vRecycler = null;
    target.vTvMsg = null;
    target.vRefresh = null;

    view7f08039e.setOnClickListener(null);
    view7f08039e = null;
    view7f080392.setOnClickListener(null);
    view7f080392 = null;
  }
}
