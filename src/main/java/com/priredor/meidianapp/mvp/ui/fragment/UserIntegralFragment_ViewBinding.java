/*
 * Assigns the ExpandableListView found by id into the fragment's field and clears it on unbind.
 * unbind nulls target first, so calling it twice throws IllegalStateException.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class UserIntegralFragment_ViewBinding implements Unbinder {
  private UserIntegralFragment target;

  @UiThread
  public UserIntegralFragment_ViewBinding(UserIntegralFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view is not an ExpandableListView.
    target.user_integral_ExpandableListView = Utils.findRequiredViewAsType(source, R.id.user_integral_ExpandableListView, "field 'user_integral_ExpandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_integral_ExpandableListView = null;
  }
}
