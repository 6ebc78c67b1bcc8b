/*
 * Fills WelfareHeadView's two counter fields and puts a debounced click listener on
 * tv_welfare_exchange, which calls onViewClicked without passing the view. The exchange button has
 * no field in the target, so the binding keeps the view itself in order to take the listener off
 * again in unbind.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

/**
 * Binding for WelfareHeadView, created by ButterKnife.bind. Every lookup is required, so a layout
 * missing any of these ids fails at bind time.
 */
public class WelfareHeadView_ViewBinding implements Unbinder {
  private WelfareHeadView target;

  private View tvExchangeView;

  @UiThread
  public WelfareHeadView_ViewBinding(WelfareHeadView target, View source) {
    this.target = target;

    View view;
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_welfare_integral, "field 'tvIntegral'", TextView.class);
    target.tvFutureCoin = Utils.findRequiredViewAsType(source, R.id.tv_welfare_future_coin, "field 'tvFutureCoin'", TextView.class);
    // Looked up untyped, since only a listener is attached and no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_welfare_exchange, "method 'onViewClicked'");
    tvExchangeView = view;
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
    WelfareHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegral = null;
    target.tvFutureCoin = null;

    // Removing the listener drops the anonymous class's hold on target, which would otherwise
    // outlive unbind.
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}
