/*
 * Binds UpdateNameActivity's name field and sends taps on its save and back views to the
 * activity's onClick, then clears the field and both listeners in unbind. Only update_name_tv
 * becomes a field; the two clickable views are held here just so their listeners can be removed
 * later.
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

public class UpdateNameActivity_ViewBinding implements Unbinder {
  private UpdateNameActivity target;

  private View updateNameSaveView;
  private View backUserInfoView;

  @UiThread
  public UpdateNameActivity_ViewBinding(UpdateNameActivity target) {
    // The window's decor view is the root for every lookup, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNameActivity_ViewBinding(final UpdateNameActivity target, View source) {
    this.target = target;

    View view;
    target.update_name_tv = Utils.findRequiredViewAsType(source, R.id.update_name_tv, "field 'update_name_tv'", TextView.class);
    // The description names only the method because no field receives this view; the lookup still
    // fails if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.update_name_save, "method 'onClick'");
    updateNameSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_userInfo, "method 'onClick'");
    backUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNameActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_name_tv = null;

    // Listeners are detached before the references are dropped, because each one holds the
    // activity.
    updateNameSaveView.setOnClickListener(null);
    updateNameSaveView = null;
    backUserInfoView.setOnClickListener(null);
    backUserInfoView = null;
  }
}
