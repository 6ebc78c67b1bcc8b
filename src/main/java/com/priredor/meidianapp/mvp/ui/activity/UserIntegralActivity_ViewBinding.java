/*
 * Connects UserIntegralActivity to its layout. The constructor looks up the three bound views by
 * id and gives the leaderboard and back views debouncing click listeners that both call
 * target.onClick. unbind reverses all of this. The constructor needs the activity's layout to be
 * set already, or the required lookups fail. unbind may be called only once.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class UserIntegralActivity_ViewBinding implements Unbinder {
  private UserIntegralActivity target;

  private View view7f0801a8;

  private View view7f08005a;

  @UiThread
  public UserIntegralActivity_ViewBinding(UserIntegralActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIntegralActivity_ViewBinding(final UserIntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.user_integral_total = Utils.findRequiredViewAsType(source, R.id.user_integral_total, "field 'user_integral_total'", TextView.class);
    target.userIntegralTitle = Utils.findRequiredViewAsType(source, R.id.user_integral_title, "field 'userIntegralTitle'", RelativeLayout.class);
    target.user_integral_ExpandableListView = Utils.findRequiredViewAsType(source, R.id.user_integral_ExpandableListView, "field 'user_integral_ExpandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.leaderboard, "method 'onClick'");
    view7f0801a8 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run finish or startActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_user_integral, "method 'onClick'");
    view7f08005a = view;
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
    UserIntegralActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_integral_total = null;
    target.userIntegralTitle = null;
    target.user_integral_ExpandableListView = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view7f0801a8.setOnClickListener(null);
    view7f0801a8 = null;
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
  }
}
