/*
 * Binds ForgotPwdActivity's four view fields from the layout and routes clicks on the get-code
 * label and the submit button to onViewClicked. Both listeners are DebouncingOnClickListener
 * instances that forward the clicked view, so onViewClicked tells the two apart by id. The views
 * that carry listeners are kept in fields so unbind() can remove those listeners as well as null
 * the activity's fields. Calling unbind() twice throws.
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

/**
 * <b>View绑定辅助类</b>
 */
public class ForgotPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind(), which makes a second call throw.
   */
  private ForgotPwdActivity target;

  /**
   * Kept only so unbind() can remove its click listener.
   */
  private View viewTvGetCode;

  private View viewBtnSubmit;

  @UiThread
  public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
    this.target = target;

    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    View view;
    // The same view is both the tvGetCode field and a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    // The submit button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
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
    ForgotPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMobile = null;
    target.tvGetCode = null;
    target.editCode = null;
    target.editPassword = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
