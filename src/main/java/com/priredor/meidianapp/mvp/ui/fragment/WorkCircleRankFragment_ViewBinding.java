/*
 * ButterKnife binding for WorkCircleRankFragment. The constructor looks up six views in the
 * inflated layout by id and assigns them to the fragment's fields, and unbind clears those fields
 * so the fragment stops referencing the views.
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
import com.priredor.meidianapp.widget.CircleImageView;

public class WorkCircleRankFragment_ViewBinding implements Unbinder {
  private WorkCircleRankFragment target;

  @UiThread
  public WorkCircleRankFragment_ViewBinding(WorkCircleRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted field name is used in that error message.
    target.rank_recyclerView = Utils.findRequiredViewAsType(source, R.id.rank_recyclerView, "field 'rank_recyclerView'", RecyclerView.class);
    target.swipe_rank = Utils.findRequiredViewAsType(source, R.id.swipe_rank, "field 'swipe_rank'", SwipeRefreshLayout.class);
    target.circle_number = Utils.findRequiredViewAsType(source, R.id.circle_number, "field 'circle_number'", TextView.class);
    target.circle_name = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'circle_name'", TextView.class);
    target.circle_img = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'circle_img'", CircleImageView.class);
    target.circle_value = Utils.findRequiredViewAsType(source, R.id.circle_value, "field 'circle_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkCircleRankFragment target = this.target;
    // A second unbind fails, because target is cleared before the fields below are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank_recyclerView = null;
    target.swipe_rank = null;
    target.circle_number = null;
    target.circle_name = null;
    target.circle_img = null;
    target.circle_value = null;
  }
}
