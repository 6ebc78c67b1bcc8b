/*
 * Connects CompanyActivity's four view fields and its two clickable rows to the views under a
 * root, and undoes this on unbind. The one-argument constructor uses the activity's window decor
 * view as the root. Each lookup throws if no view with that id exists or its type does not match,
 * and the message names the field or method. Both rows call onViewClicked through a listener that
 * ignores rapid repeat clicks.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  /**
   * The clickable rows are kept here only so unbind can detach their listeners.
   */
  private View userDistrictRl;

  private View userStreetRl;

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.province_tv, "field 'tvProvince'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_district_rl, "method 'onViewClicked'");
    userDistrictRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_street_rl, "method 'onViewClicked'");
    userStreetRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editInput = null;
    target.tvProvince = null;
    target.tvStreet = null;

    // Detaching the listeners drops the rows' references to the activity as well as the field
    // references above.
    userDistrictRl.setOnClickListener(null);
    userDistrictRl = null;
    userStreetRl.setOnClickListener(null);
    userStreetRl = null;
  }
}
