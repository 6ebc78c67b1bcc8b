/*
 * Binds the login screen's views into a LoginFragment's fields and routes taps on five of them to
 * its single onViewClicked handler; unbind later reverses every assignment. The constructor runs
 * on the UI thread against the inflated layout, and unbind may run only once after it. Each
 * clickable view is also kept in a field of this class, so unbind can detach its listener after
 * the fragment's own fields have been nulled.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginFragment target;

  /**
   * Holds the login button so unbind can remove its click listener; the other view fields below do
   * the same for their own views.
   */
  private View view7f08007b;

  private View view7f080374;

  private View view7f08038f;

  private View view7f080370;

  private View view7f0803ef;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Reused reference: each clickable view is first looked up as a plain View, so it can both be
    // cast into the fragment field and be given a listener.
    View view;
    // Required lookups throw if the id is absent from source, so a layout missing any of these
    // views fails at bind time rather than later. The mobile and password fields get no listener.
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f080374 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the tapped view, so onViewClicked has to tell them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    view7f08038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot, "field 'tvForgot' and method 'onViewClicked'");
    target.tvForgot = Utils.castView(view, R.id.tv_forgot, "field 'tvForgot'", TextView.class);
    view7f080370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'tvWechatLogin' and method 'onViewClicked'");
    target.tvWechatLogin = Utils.castView(view, R.id.tv_wechat_login, "field 'tvWechatLogin'", ImageView.class);
    view7f0803ef = view;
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
    LoginFragment target = this.target;
    // Stops a second unbind, which would otherwise fail on the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMobile = null;
    target.tvGetCode = null;
    target.editPassword = null;
    target.btnLogin = null;
    target.tvLoginType = null;
    target.tvForgot = null;
    target.tvWechatLogin = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous class, which captures the fragment.
    view7f080374.setOnClickListener(null);
    view7f080374 = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f08038f.setOnClickListener(null);
    view7f08038f = null;
    view7f080370.setOnClickListener(null);
    view7f080370 = null;
    view7f0803ef.setOnClickListener(null);
    view7f0803ef = null;
  }
}
