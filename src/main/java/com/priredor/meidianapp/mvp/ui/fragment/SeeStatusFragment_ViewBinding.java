/*
 * Binds SeeStatusFragment's recyclerview and swipe fields to the views with the same ids in the
 * root view, and releases them on unbind. Both lookups are required, so the fragment's layout must
 * contain a RecyclerView with id recyclerview and a SwipeRefreshLayout with id swipe.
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

public class SeeStatusFragment_ViewBinding implements Unbinder {
  private SeeStatusFragment target;

  @UiThread
  public SeeStatusFragment_ViewBinding(SeeStatusFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipe = null;
  }
}
