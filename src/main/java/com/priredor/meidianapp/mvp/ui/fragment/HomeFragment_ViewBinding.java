/*
 * Connects HomeFragment to its inflated layout. The constructor finds the required views, stores
 * them in the fragment's fields and sends clicks on the notice and scan buttons to the fragment's
 * shared onClick, which switches on the view id. unbind clears those fields and both listeners,
 * and throws if it is called a second time.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the listener; the same view also fills the fragment's
   * home_notice field.
   */
  private View homeNoticeView;

  private View homeScanView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rvTeam'", RecyclerView.class);
    target.home_swipe = Utils.findRequiredViewAsType(source, R.id.home_swipe, "field 'home_swipe'", SwipeRefreshLayout.class);
    target.bar_view = Utils.findRequiredView(source, R.id.bar_view, "field 'bar_view'");
    // One lookup serves both the field and the click handler, and the result is cast to ImageView
    // for the field.
    view = Utils.findRequiredView(source, R.id.home_notice, "field 'home_notice' and method 'onClick'");
    target.home_notice = Utils.castView(view, R.id.home_notice, "field 'home_notice'", ImageView.class);
    homeNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scan button has no fragment field, only a click route, so this reference is its only
    // handle.
    view = Utils.findRequiredView(source, R.id.home_scan, "method 'onClick'");
    homeScanView = view;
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
    HomeFragment target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeam = null;
    target.home_swipe = null;
    target.bar_view = null;
    target.home_notice = null;

    // Detaching both listeners stops the released views from keeping the fragment reachable.
    homeNoticeView.setOnClickListener(null);
    homeNoticeView = null;
    homeScanView.setOnClickListener(null);
    homeScanView = null;
  }
}
