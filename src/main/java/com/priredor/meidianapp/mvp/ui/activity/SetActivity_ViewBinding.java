/*
 * Binds SetActivity to its layout: it stores the title bar and cache size label in the activity's
 * fields and attaches a click listener to each of the seven settings rows and the logout button,
 * all forwarding to onViewClicked. Each clickable view is kept in its own field only so that
 * unbind can detach its listener later. unbind clears the activity's fields, removes every
 * listener and may be called only once.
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
import com.priredor.meidianapp.widget.TitleBar;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View rlSafeView;

  private View rlNotificationView;

  private View rlNetView;

  private View rlShieldView;

  private View rlCleanCacheView;

  private View rlInviteView;

  private View rlAboutView;

  private View btnLoginOutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if an id is absent or the view is of another type; the quoted text names the
    // field or method in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // Rows are bound only for clicks; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.rl_safe, "method 'onViewClicked'");
    rlSafeView = view;
    // Debouncing drops further clicks until this one has been handled, so a quick double tap does
    // not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notification, "method 'onViewClicked'");
    rlNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_net, "method 'onViewClicked'");
    rlNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shield, "method 'onViewClicked'");
    rlShieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'onViewClicked'");
    rlCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'onViewClicked'");
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button only opens the confirmation popup in the activity; the logout request
    // starts from that popup.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onViewClicked'");
    btnLoginOutView = view;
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
    SetActivity target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, then each listener is removed and its view reference
    // dropped.
    target.titleBar = null;
    target.tvCacheSize = null;

    // Removing the listeners breaks the link from each view back to the activity.
    rlSafeView.setOnClickListener(null);
    rlSafeView = null;
    rlNotificationView.setOnClickListener(null);
    rlNotificationView = null;
    rlNetView.setOnClickListener(null);
    rlNetView = null;
    rlShieldView.setOnClickListener(null);
    rlShieldView = null;
    rlCleanCacheView.setOnClickListener(null);
    rlCleanCacheView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
  }
}
