/*
 * Connects a UserUseIntegralFragment to its layout. The constructor finds the expandable list by
 * id and stores it in the fragment's field, and unbind sets the field back to null. A binder can
 * be unbound only once; after that, unbind throws IllegalStateException.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class UserUseIntegralFragment_ViewBinding implements Unbinder {
  private UserUseIntegralFragment target;

  @UiThread
  public UserUseIntegralFragment_ViewBinding(UserUseIntegralFragment target, View source) {
    this.target = target;

    target.user_integral_ExpandableListView = Utils.findRequiredViewAsType(source, R.id.user_integral_ExpandableListView, "field 'user_integral_ExpandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUseIntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_integral_ExpandableListView = null;
  }
}
