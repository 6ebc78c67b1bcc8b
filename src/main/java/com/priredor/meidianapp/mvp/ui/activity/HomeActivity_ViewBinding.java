/*
 * Connects HomeActivity's bottom tab views to its fields and its single click handler, and removes
 * those connections again on unbind. The constructor looks up each id in the source view tree and
 * casts the view to the field's type. It then stores the view on the target. For every clickable
 * view it also keeps its own reference, so that unbind can detach the listener later. The four
 * text tabs and the team frame all send clicks to the same onViewClicked, which tells them apart
 * by the view it receives. The constructor must run before unbind, and unbind may run only once.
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

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private HomeActivity target;

  private View tvTabHomeView;

  private View tvTabCircleView;

  private View tvTabWelfareView;

  private View tvTabMyView;

  /**
   * HomeActivity has no field for this frame, so this reference is the only handle unbind has for
   * clearing its listener.
   */
  private View flTabTeamView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in this text, when the layout lacks the
    // id. A layout change therefore fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome' and method 'onViewClicked'");
    target.tvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    tvTabHomeView = view;
    // The debouncing listener drops a quick repeat tap, so a double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_circle, "field 'tvTabCircle' and method 'onViewClicked'");
    target.tvTabCircle = Utils.castView(view, R.id.tv_tab_circle, "field 'tvTabCircle'", TextView.class);
    tvTabCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The team tab's text gets no listener of its own; the click binding for the team tab is made
    // on fl_tab_team below.
    target.tvTabTeam = Utils.findRequiredViewAsType(source, R.id.tv_tab_team, "field 'tvTabTeam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_welfare, "field 'tvTabWelfare' and method 'onViewClicked'");
    target.tvTabWelfare = Utils.castView(view, R.id.tv_tab_welfare, "field 'tvTabWelfare'", TextView.class);
    tvTabWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_my, "field 'tvTabMy' and method 'onViewClicked'");
    target.tvTabMy = Utils.castView(view, R.id.tv_tab_my, "field 'tvTabMy'", TextView.class);
    tvTabMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, with no cast and no listener.
    target.imgRed = Utils.findRequiredView(source, R.id.img_red, "field 'imgRed'");
    view = Utils.findRequiredView(source, R.id.fl_tab_team, "method 'onViewClicked'");
    flTabTeamView = view;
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
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabHome = null;
    target.tvTabCircle = null;
    target.tvTabTeam = null;
    target.tvTabWelfare = null;
    target.tvTabMy = null;
    target.imgRed = null;

    // Each listener holds the target, so removing it stops these views from keeping the activity
    // reachable.
    tvTabHomeView.setOnClickListener(null);
    tvTabHomeView = null;
    tvTabCircleView.setOnClickListener(null);
    tvTabCircleView = null;
    tvTabWelfareView.setOnClickListener(null);
    tvTabWelfareView = null;
    tvTabMyView.setOnClickListener(null);
    tvTabMyView = null;
    flTabTeamView.setOnClickListener(null);
    flTabTeamView = null;
  }
}
