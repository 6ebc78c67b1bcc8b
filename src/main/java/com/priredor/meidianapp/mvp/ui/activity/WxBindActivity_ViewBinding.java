/*
 * Binds WxBindActivity's views and clicks. The constructor looks up the mobile and code inputs,
 * the get-code label and the agreement label, and stores them in the activity's fields. Those two
 * labels and the login button get debouncing listeners that all call the same onViewClicked with
 * the clicked view, so the activity tells them apart by id. Each clickable view is kept in its own
 * field so unbind can remove its listener. unbind nulls the activity's fields and these views, and
 * works only once.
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

public class WxBindActivity_ViewBinding implements Unbinder {
  private WxBindActivity target;

  private View tvGetCodeView;

  private View tvProView;

  private View btnLoginView;

  @UiThread
  public WxBindActivity_ViewBinding(WxBindActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxBindActivity_ViewBinding(final WxBindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or has another type, with
    // the quoted text naming the field.
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pro, "field 'tvPro' and method 'onViewClicked'");
    target.tvPro = Utils.castView(view, R.id.tv_pro, "field 'tvPro'", TextView.class);
    tvProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button is not stored in the activity, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxBindActivity target = this.target;
    // target is cleared before the fields, so a second call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMobile = null;
    target.tvGetCode = null;
    target.editCode = null;
    target.tvPro = null;

    // Listeners are removed so these views no longer hold references leading back to the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvProView.setOnClickListener(null);
    tvProView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
