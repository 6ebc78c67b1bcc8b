/*
 * Binds SetPwdSuccessActivity's title bar field and its to-login button, whose taps reach
 * onViewClicked. unbind undoes both and works only once.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;

public class SetPwdSuccessActivity_ViewBinding implements Unbinder {
  private SetPwdSuccessActivity target;

  private View btnToLoginView;

  @UiThread
  public SetPwdSuccessActivity_ViewBinding(SetPwdSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdSuccessActivity_ViewBinding(final SetPwdSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the title bar or button id is absent from the layout or is of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_to_login, "method 'onViewClicked'");
    btnToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdSuccessActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Detaching the listener stops the button from referencing the activity after unbind.
    btnToLoginView.setOnClickListener(null);
    btnToLoginView = null;
  }
}
