/*
 * Connects the AboutusActivity layout to the activity: the constructor fills titleBar and
 * tvVersion and sends taps on the agreement, privacy and check-update rows to
 * target.onViewClicked, and unbind undoes all of it once. The three row views are kept in fields
 * only so that unbind can remove their listeners.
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

public class AboutusActivity_ViewBinding implements Unbinder {
  private AboutusActivity target;

  private View rlAgreementView;

  private View rlPrivacyView;

  private View rlCheckUpdateView;

  @UiThread
  public AboutusActivity_ViewBinding(AboutusActivity target) {
    // The one-argument form searches the whole window decor view, so it must run after the
    // activity's content view is set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onViewClicked'");
    rlAgreementView = view;
    // All three rows share one handler, which tells them apart by the view passed in.
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onViewClicked'");
    rlCheckUpdateView = view;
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
    AboutusActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVersion = null;

    // Each listener is removed before its field is nulled, so the view no longer holds an
    // anonymous listener that points at target.
    rlAgreementView.setOnClickListener(null);
    rlAgreementView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
    rlCheckUpdateView.setOnClickListener(null);
    rlCheckUpdateView = null;
  }
}
