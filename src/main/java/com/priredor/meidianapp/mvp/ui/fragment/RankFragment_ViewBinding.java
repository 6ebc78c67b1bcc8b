/*
 * Fills RankFragment's five @BindView fields (the list, the refresh layout and the three summary
 * TextViews) from the inflated layout, and nulls them on unbind. Each lookup is required and
 * typed, so a layout that lacks an id, or holds a view of another class under it, fails when the
 * binding is built rather than later in the fragment.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    target.rank_recyclerView = Utils.findRequiredViewAsType(source, R.id.rank_recyclerView, "field 'rank_recyclerView'", RecyclerView.class);
    target.swipe_rank = Utils.findRequiredViewAsType(source, R.id.swipe_rank, "field 'swipe_rank'", SwipeRefreshLayout.class);
    target.circle_number = Utils.findRequiredViewAsType(source, R.id.circle_number, "field 'circle_number'", TextView.class);
    target.circle_name = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'circle_name'", TextView.class);
    target.circle_value = Utils.findRequiredViewAsType(source, R.id.circle_value, "field 'circle_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws at the check above instead
    // of touching the fragment again.
    this.target = null;

    target.rank_recyclerView = null;
    target.swipe_rank = null;
    target.circle_number = null;
    target.circle_name = null;
    target.circle_value = null;
  }
}
