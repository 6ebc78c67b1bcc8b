/*
 * Binds CheckInListActivity's three view fields by id, from the window's decor view or a given
 * root, and sets no click handlers. unbind nulls the fields and throws if called a second time.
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

public class CheckInListActivity_ViewBinding implements Unbinder {
  private CheckInListActivity target;

  @UiThread
  public CheckInListActivity_ViewBinding(CheckInListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInListActivity_ViewBinding(CheckInListActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.vRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'vRecycler'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInListActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecycler = null;
    target.titleBar = null;
    target.swipeLayout = null;
  }
}
