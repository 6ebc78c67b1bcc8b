/*
 * Binds the three views that SignUpListActivity marks with BindView, looking each one up by id and
 * casting it, and clears them again on unbind. findRequiredViewAsType throws when a view is
 * missing or of the wrong type, so the layout must contain all three ids. The one-argument
 * constructor binds against the window's decor view.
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

public class SignUpListActivity_ViewBinding implements Unbinder {
  private SignUpListActivity target;

  @UiThread
  public SignUpListActivity_ViewBinding(SignUpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpListActivity_ViewBinding(SignUpListActivity target, View source) {
    this.target = target;

    target.vRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'vRecycler'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpListActivity target = this.target;
    // unbind may run only once; a second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecycler = null;
    target.titleBar = null;
    target.swipeLayout = null;
  }
}
