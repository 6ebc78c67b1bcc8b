/*
 * Connects the preview screen's cover image, name, time, location and detail views to the
 * activity's fields, and sends clicks on tv_preview to the activity's onViewClicked. The
 * constructor does all the lookups at once. unbind reverses them and may run only once.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View view7f0803b2;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    target.vCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'vCover'", ImageView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'vName'", TextView.class);
    target.vDate = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'vDate'", TextView.class);
    target.vLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'vLocation'", TextView.class);
    target.vDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'vDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onViewClicked'");
    view7f0803b2 = view;
    // The debouncing listener ignores clicks that arrive right after one is handled, so a quick
    // double tap reaches onViewClicked once.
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
    PreviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCover = null;
    target.vName = null;
    target.vDate = null;
    target.vLocation = null;
    target.vDetail = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0803b2.setOnClickListener(null);
    view7f0803b2 = null;
  }
}
