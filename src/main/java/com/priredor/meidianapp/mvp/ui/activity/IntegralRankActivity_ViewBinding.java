/*
 * Connects the views of the IntegralRankActivity layout to fields of that activity and sends
 * clicks on the date label and the back, rules, previous and next buttons to its onViewClicked.
 * Clickable views are kept in private fields only so unbind can remove their listeners; the back,
 * rules and arrow buttons have no activity field. unbind releases both kinds of reference, and a
 * second call throws.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CircleImageView;

public class IntegralRankActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private IntegralRankActivity target;

  /**
   * Each view field keeps one clickable view, only so unbind can detach the listener from it.
   */
  private View view2131231053;

  private View view2131231077;

  private View view2131231072;

  private View view2131231580;

  private View view2131231080;

  /**
   * Binds against the window's decor view, so ids anywhere in the activity content are found.
   */
  @UiThread
  public IntegralRankActivity_ViewBinding(IntegralRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw an exception naming the description string when an id is absent or, for
   * typed lookups, when the view class differs, so the layout and the activity fields must stay in
   * step.
   */
  @UiThread
  public IntegralRankActivity_ViewBinding(final IntegralRankActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The date label is both a field, read and written by the activity's month logic, and a click
    // source that opens the picker.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131231053 = view;
    // All listeners call the same onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_recyclerView, "field 'rankRecyclerView'", RecyclerView.class);
    target.swipeRank = Utils.findRequiredViewAsType(source, R.id.swipe_rank, "field 'swipeRank'", SwipeRefreshLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.imgNumber = Utils.findRequiredViewAsType(source, R.id.img_number, "field 'imgNumber'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    // The back, rules and arrow buttons are looked up only for their click handler; the activity
    // holds no field for them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rule, "method 'onViewClicked'");
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_previous, "method 'onViewClicked'");
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "method 'onViewClicked'");
    view2131231080 = view;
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
    IntegralRankActivity target = this.target;
    // Throws on a second call, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references before the listeners are detached.
    target.rlTitle = null;
    target.tvDate = null;
    target.rankRecyclerView = null;
    target.swipeRank = null;
    target.imgAvatar = null;
    target.imgNumber = null;
    target.tvNumber = null;
    target.tvName = null;
    target.tvValue = null;

    // Removing each listener drops the captured activity, and nulling the stored view releases
    // this binding's reference to it.
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
  }
}
