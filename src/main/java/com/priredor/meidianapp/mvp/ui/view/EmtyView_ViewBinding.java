/*
 * Fills EmtyView's three fields from views with matching ids under the given root, and routes
 * clicks on retry_bt to onViewClicked through a debouncing listener. unbind clears the fields,
 * detaches that listener and nulls target; a second call throws IllegalStateException.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class EmtyView_ViewBinding implements Unbinder {
  private EmtyView target;

  /**
   * Holds the retry button so unbind can remove its listener.
   */
  private View view2131231352;

  @UiThread
  public EmtyView_ViewBinding(final EmtyView target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, naming the field in the message, rather than on first use.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.vEmptyTry = Utils.findRequiredViewAsType(source, R.id.tv_empty_retry, "field 'vEmptyTry'", TextView.class);
    target.vEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'vEmptyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.retry_bt, "method 'onViewClicked'");
    view2131231352 = view;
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
    EmtyView target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.vEmptyTry = null;
    target.vEmptyImg = null;

    view2131231352.setOnClickListener(null);
    view2131231352 = null;
  }
}
