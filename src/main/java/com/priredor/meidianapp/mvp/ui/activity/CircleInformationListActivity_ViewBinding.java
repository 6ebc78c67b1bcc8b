/*
 * Binds the activity's list, swipe-refresh layout and title bar from the given root view into its
 * fields, and unbind clears them again. The lookups are required, so a layout missing any of the
 * three ids fails at bind time. A second unbind call throws.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;

public class CircleInformationListActivity_ViewBinding implements Unbinder {
  private CircleInformationListActivity target;

  @UiThread
  public CircleInformationListActivity_ViewBinding(CircleInformationListActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleInformationListActivity_ViewBinding(CircleInformationListActivity target,
      View source) {
    this.target = target;

    target.circle_list_RecyclerView = Utils.findRequiredViewAsType(source, R.id.circle_list_RecyclerView, "field 'circle_list_RecyclerView'", RecyclerView.class);
    target.swipe_info_list = Utils.findRequiredViewAsType(source, R.id.swipe_info_list, "field 'swipe_info_list'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleInformationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets a repeated unbind detect itself and throw.
    this.target = null;

    target.circle_list_RecyclerView = null;
    target.swipe_info_list = null;
    target.titleBar = null;
  }
}
