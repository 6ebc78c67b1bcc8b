/*
 * Connects NetSetActivity to its layout with ButterKnife. The constructor looks up the title bar
 * and the three icons and stores them in the activity's fields. It then attaches debouncing click
 * listeners to the three rows, and each listener calls onViewClicked with the clicked view. unbind
 * reverses this by clearing the fields and listeners, and it may be called only once per binding.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;

public class NetSetActivity_ViewBinding implements Unbinder {
  private NetSetActivity target;

  private View rlAllView;

  private View rlWifiView;

  private View rlCloseView;

  @UiThread
  public NetSetActivity_ViewBinding(NetSetActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetSetActivity_ViewBinding(final NetSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout that drops one of these ids fails here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.imgAll = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'imgAll'", ImageView.class);
    target.imgWifi = Utils.findRequiredViewAsType(source, R.id.img_wifi, "field 'imgWifi'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
    // The row views are kept only so unbind can remove their listeners; the activity has no fields
    // for them.
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wifi, "method 'onViewClicked'");
    rlWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onViewClicked'");
    rlCloseView = view;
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
    NetSetActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgAll = null;
    target.imgWifi = null;
    target.imgClose = null;

    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlWifiView.setOnClickListener(null);
    rlWifiView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
