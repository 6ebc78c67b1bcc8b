/*
 * Connects LoginActivity's tab labels and reason text to its fields, and sends taps on the two
 * tabs to onViewClicked. The constructor finds each view by id, casts it and stores it on the
 * target. For the tabs it also keeps its own references so unbind can remove their listeners.
 * unbind clears the fields and listeners and then refuses a second call. The binding must be made
 * after the content view is set, because the decor view is searched.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can detach this tab's listener without going through the target, whose fields
   * it clears first.
   */
  private View tvTabLoginView;

  private View tvTabRegistView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming both the field and the method in this text, when tv_tab_login is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_tab_login, "field 'tvTabLogin' and method 'onViewClicked'");
    target.tvTabLogin = Utils.castView(view, R.id.tv_tab_login, "field 'tvTabLogin'", TextView.class);
    tvTabLoginView = view;
    // The debouncing listener drops a quick repeat tap, so a fast double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_regist, "field 'tvTabRegist' and method 'onViewClicked'");
    target.tvTabRegist = Utils.castView(view, R.id.tv_tab_regist, "field 'tvTabRegist'", TextView.class);
    tvTabRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reason label gets no listener; only the two tabs are clickable.
    target.tvLoginText = Utils.findRequiredViewAsType(source, R.id.tv_login_text, "field 'tvLoginText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second unbind, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabLogin = null;
    target.tvTabRegist = null;
    target.tvLoginText = null;

    // Listeners hold the target, so they are removed for the activity to be released.
    tvTabLoginView.setOnClickListener(null);
    tvTabLoginView = null;
    tvTabRegistView.setOnClickListener(null);
    tvTabRegistView = null;
  }
}
