/*
 * Binds TeamManagerFragment's recycler and refresh fields, which use the ids recycler and refresh
 * rather than the recyclerview and swipe ids of the similar fragments. Both are required typed
 * lookups, and unbind clears them once; a second unbind throws IllegalStateException.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class TeamManagerFragment_ViewBinding implements Unbinder {
  private TeamManagerFragment target;

  @UiThread
  public TeamManagerFragment_ViewBinding(TeamManagerFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
