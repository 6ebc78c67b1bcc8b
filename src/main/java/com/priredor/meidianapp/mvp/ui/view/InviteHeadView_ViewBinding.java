/*
 * Writes the invite_sum view from source into the header's field, failing if the id is missing or
 * not a TextView, and clears it again on unbind.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class InviteHeadView_ViewBinding implements Unbinder {
  private InviteHeadView target;

  @UiThread
  public InviteHeadView_ViewBinding(InviteHeadView target, View source) {
    this.target = target;

    target.invite_sum = Utils.findRequiredViewAsType(source, R.id.invite_sum, "field 'invite_sum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteHeadView target = this.target;
    // A second unbind throws, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite_sum = null;
  }
}
