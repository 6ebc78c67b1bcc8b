/*
 * Connects seven views to ActivityDetailTwoActivity's fields and sends taps on the avatar, the top
 * status text and the input box to target.onClick, which tells them apart by the view passed in.
 * Views that are both a field and a click source are found once, cast for the field and kept for
 * unbind. unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CircleImageView;

public class ActivityDetailTwoActivity_ViewBinding implements Unbinder {
  private ActivityDetailTwoActivity target;

  private View ivAvatorView;

  private View tvTopStatueView;

  private View etInputView;

  @UiThread
  public ActivityDetailTwoActivity_ViewBinding(ActivityDetailTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailTwoActivity_ViewBinding(final ActivityDetailTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text only names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.iv_avator, "field 'vUserAvator' and method 'onClick'");
    target.vUserAvator = Utils.castView(view, R.id.iv_avator, "field 'vUserAvator'", CircleImageView.class);
    ivAvatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_statue, "field 'tvTopStatue' and method 'onClick'");
    // castView throws if the view under tv_top_statue is not a TextView, so a layout change to
    // another widget type fails here at bind time.
    target.tvTopStatue = Utils.castView(view, R.id.tv_top_statue, "field 'tvTopStatue'", TextView.class);
    tvTopStatueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.vRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'vRecycler'", RecyclerView.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTitle'", TextView.class);
    // layoutTop is looked up without a type, so any view with that id is accepted.
    target.layoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.vRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'vRight'", ImageView.class);
    // The input view is bound only for clicks; the activity gets no field for it.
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
    ActivityDetailTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vUserAvator = null;
    target.tvTopStatue = null;
    target.tvTopName = null;
    target.vRecycler = null;
    target.vTitle = null;
    target.layoutTop = null;
    target.vRight = null;

    // Listeners are removed before the fields are nulled, so the views stop holding anonymous
    // listeners that refer to target.
    ivAvatorView.setOnClickListener(null);
    ivAvatorView = null;
    tvTopStatueView.setOnClickListener(null);
    tvTopStatueView = null;
    etInputView.setOnClickListener(null);
    etInputView = null;
  }
}
