/*
 * Binds the five TextViews that SubmitOrderSuccessActivity marks with BindView and connects
 * go_back_img to its onViewClicked method. Views are looked up by id in the decor view, or in a
 * given source view, and cast to TextView. unbind clears every field, so the activity must not
 * touch these views after it. Only the clickable view is kept in a field, since unbind needs it to
 * remove the listener.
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

public class SubmitOrderSuccessActivity_ViewBinding implements Unbinder {
  private SubmitOrderSuccessActivity target;

  private View view7f080126;

  @UiThread
  public SubmitOrderSuccessActivity_ViewBinding(SubmitOrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderSuccessActivity_ViewBinding(final SubmitOrderSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type, so all five ids
    // must exist in the layout.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_back_img, "method 'onViewClicked'");
    view7f080126 = view;
    // The debouncing listener drops rapid repeat taps, so the screen is not asked to finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy holds the activity so that its fields can still be cleared after this.target is
    // set to null; a second unbind throws.
    SubmitOrderSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvId = null;
    target.tvDate = null;
    target.tvSize = null;
    target.tvMobile = null;

    // Removing the listener stops the back view from keeping the activity reachable once the view
    // is released.
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
  }
}
