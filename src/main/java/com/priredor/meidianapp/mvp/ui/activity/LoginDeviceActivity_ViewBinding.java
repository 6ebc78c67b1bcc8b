/*
 * Butter Knife binding that finds three clickable views under the activity's root and sends each
 * one's clicks, through a debouncing listener, to the activity's single onViewClicked(View). The
 * activity has no fields for these views, so only this binding holds them, which lets unbind()
 * detach their listeners. unbind() may run only once per binding.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class LoginDeviceActivity_ViewBinding implements Unbinder {
  private LoginDeviceActivity target;

  private View goBackImgView;

  private View btnLoginView;

  private View btnCancleView;

  @UiThread
  public LoginDeviceActivity_ViewBinding(LoginDeviceActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginDeviceActivity_ViewBinding(final LoginDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text only names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.go_back_img, "method 'onViewClicked'");
    goBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the one handler can tell the three buttons apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    btnCancleView = view;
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
    // The null check makes a second unbind() throw; target is cleared before the views so that
    // check works next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goBackImgView.setOnClickListener(null);
    goBackImgView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
  }
}
