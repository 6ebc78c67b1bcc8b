/*
 * Binds MyNlActivity's title bar, energy total text, check-in button and recycler view to its
 * fields, and sends clicks on the check-in button, back image, detail view and rule image to
 * onViewClicked. Only the check-in button is both a field and a click target. The other three
 * click targets are kept only here, so that unbind can detach their listeners.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.MyTextView;

public class MyNlActivity_ViewBinding implements Unbinder {
  private MyNlActivity target;

  private View tvSignClickView;

  private View imgBackClickView;

  private View tvDetailClickView;

  private View imgRuleClickView;

  @UiThread
  public MyNlActivity_ViewBinding(MyNlActivity target) {
    // The window's decor view is the search root, so each required id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNlActivity_ViewBinding(final MyNlActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvNl = Utils.findRequiredViewAsType(source, R.id.tv_nl, "field 'tvNl'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    // castView checks that the view found for tv_sign is a Button and throws otherwise, naming the
    // field in the message.
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", Button.class);
    tvSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    tvDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view = Utils.findRequiredView(source, R.id.img_rule, "method 'onViewClicked'");
    imgRuleClickView = view;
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
    MyNlActivity target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvNl = null;
    target.tvSign = null;
    target.recyclerView = null;

    // Detaching the listeners removes the anonymous classes that capture the activity, so the
    // views stop referencing it.
    tvSignClickView.setOnClickListener(null);
    tvSignClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvDetailClickView.setOnClickListener(null);
    tvDetailClickView = null;
    imgRuleClickView.setOnClickListener(null);
    imgRuleClickView = null;
  }
}
