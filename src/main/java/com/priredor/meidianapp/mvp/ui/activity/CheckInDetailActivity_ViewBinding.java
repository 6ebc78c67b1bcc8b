/*
 * Connects CheckInDetailActivity's view fields and its click handler to the inflated layout. The
 * constructor finds each required view by id, casts it and stores it in the activity. It also
 * routes clicks on tv_date, img_previous and img_next to onViewClicked. unbind undoes all of this
 * and throws if called a second time.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;

public class CheckInDetailActivity_ViewBinding implements Unbinder {
  private CheckInDetailActivity target;

  /**
   * These views are kept here only so unbind can remove their click listeners; img_previous and
   * img_next have no field in the activity.
   */
  private View tvDateView;

  private View imgPreviousView;

  private View imgNextView;

  @UiThread
  public CheckInDetailActivity_ViewBinding(CheckInDetailActivity target) {
    // With no root given, views are looked up in the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInDetailActivity_ViewBinding(final CheckInDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOneDay = Utils.findRequiredViewAsType(source, R.id.tv_one_day, "field 'tvOneDay'", TextView.class);
    View view;
    // tv_date is fetched once as a plain View and then cast, because it both fills a field and
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener drops repeat taps that arrive before it resets, so a fast double tap
    // does not move the month twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutEveryDay = Utils.findRequiredViewAsType(source, R.id.layout_every_day, "field 'layoutEveryDay'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_previous, "method 'onViewClicked'");
    imgPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "method 'onViewClicked'");
    imgNextView = view;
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
    CheckInDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvOneDay = null;
    target.tvDate = null;
    target.layoutEveryDay = null;
    target.tvTotal = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.layoutInfo = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the views.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    imgPreviousView.setOnClickListener(null);
    imgPreviousView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
  }
}
