/*
 * Attaches the seven views of the disposal-details screen to the activity's fields by id, and
 * clears them again on unbind. Every lookup is required, so a layout missing any id, or holding a
 * view of another type, fails at bind time rather than later. No listeners are set here; the
 * activity wires all its own handlers in bindView.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;

public class PutInDetailsActivity_ViewBinding implements Unbinder {
  private PutInDetailsActivity target;

  @UiThread
  public PutInDetailsActivity_ViewBinding(PutInDetailsActivity target) {
    // The one-argument form searches the window's decor view, so it only works after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutInDetailsActivity_ViewBinding(PutInDetailsActivity target, View source) {
    this.target = target;

    target.spinner_time = Utils.findRequiredViewAsType(source, R.id.spinner_time, "field 'spinner_time'", MaterialSpinner.class);
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", MaterialSpinner.class);
    target.rubbish_time = Utils.findRequiredViewAsType(source, R.id.rubbish_time, "field 'rubbish_time'", TextView.class);
    target.putin_count = Utils.findRequiredViewAsType(source, R.id.gross_text, "field 'putin_count'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.putin_details_recyclerView = Utils.findRequiredViewAsType(source, R.id.putin_details_recyclerView, "field 'putin_details_recyclerView'", RecyclerView.class);
    target.swipe_putin = Utils.findRequiredViewAsType(source, R.id.swipe_putin, "field 'swipe_putin'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutInDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_time = null;
    target.spinner_type = null;
    target.rubbish_time = null;
    target.putin_count = null;
    target.titleBar = null;
    target.putin_details_recyclerView = null;
    target.swipe_putin = null;
  }
}
