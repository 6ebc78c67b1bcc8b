/*
 * Binds the single list view R.id.putin_RecyclerView into PutinWasteActivity's putin_RecyclerView
 * field, which the activity's bindView then configures. Unbind nulls the field. The lookup is
 * required, so the layout must contain that id.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class PutinWasteActivity_ViewBinding implements Unbinder {
  private PutinWasteActivity target;

  @UiThread
  public PutinWasteActivity_ViewBinding(PutinWasteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutinWasteActivity_ViewBinding(PutinWasteActivity target, View source) {
    this.target = target;

    target.putin_RecyclerView = Utils.findRequiredViewAsType(source, R.id.putin_RecyclerView, "field 'putin_RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutinWasteActivity target = this.target;
    // A second unbind throws here, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.putin_RecyclerView = null;
  }
}
