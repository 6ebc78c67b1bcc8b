/*
 * Sets InitiateSuccessActivity's title bar field from its layout and clears it on unbind. The
 * binding must be built after the content view is set, and unbind may be called only once.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;

public class InitiateSuccessActivity_ViewBinding implements Unbinder {
  private InitiateSuccessActivity target;

  @UiThread
  public InitiateSuccessActivity_ViewBinding(InitiateSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitiateSuccessActivity_ViewBinding(InitiateSuccessActivity target, View source) {
    this.target = target;

    // Throws if title_bar is missing from the layout or is not a TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitiateSuccessActivity target = this.target;
    // A repeated unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
