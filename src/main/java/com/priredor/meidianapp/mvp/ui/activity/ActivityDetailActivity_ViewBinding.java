/*
 * Connects ActivityDetailActivity's title bar, recycler and avatar to its fields, and sends taps
 * on the avatar and the input box to target.onClick, which tells them apart by view. unbind clears
 * the fields and both listeners and can run only once.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.TitleBar;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  private ActivityDetailActivity target;

  private View ivAvatorView;

  private View etInputView;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.vRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'vRecycler'", RecyclerView.class);
    // The avatar is both a field and a click source, so the view is found once and then cast.
    // castView throws if the view under that id is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_avator, "field 'vUserAvator' and method 'onClick'");
    target.vUserAvator = Utils.castView(view, R.id.iv_avator, "field 'vUserAvator'", CircleImageView.class);
    ivAvatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input view gets only a click listener and is not assigned to the activity. It is kept in
    // etInputView so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.et_input, "method 'onClick'");
    etInputView = view;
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
    ActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vRecycler = null;
    target.vUserAvator = null;

    // Clearing the listeners stops these views from reaching target through the anonymous
    // listeners.
    ivAvatorView.setOnClickListener(null);
    ivAvatorView = null;
    etInputView.setOnClickListener(null);
    etInputView = null;
  }
}
