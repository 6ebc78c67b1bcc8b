/*
 * Looks up the RecyclerView and SwipeRefreshLayout of the activity list layout and assigns them to
 * a MyJoinHdFragment; unbind clears both again. A missing id throws during binding.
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

public class MyJoinHdFragment_ViewBinding implements Unbinder {
  private MyJoinHdFragment target;

  @UiThread
  public MyJoinHdFragment_ViewBinding(MyJoinHdFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJoinHdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind call throws at the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
