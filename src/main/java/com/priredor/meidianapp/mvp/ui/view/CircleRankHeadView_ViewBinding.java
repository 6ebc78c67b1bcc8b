/*
 * Connects CircleRankHeadView's annotated fields to the views with matching ids under a given
 * root, and sends clicks on the three like buttons to its onClick. Each field lookup uses
 * findRequiredViewAsType, so a missing id or wrong view type fails at bind time rather than later.
 * unbind undoes all of it: it nulls the fields, detaches the three listeners and clears target.
 * Clearing target marks the binding as used, so a second call throws.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CircleImageView;

public class CircleRankHeadView_ViewBinding implements Unbinder {
  /**
   * The bound view; unbind sets it to null and treats null as already unbound.
   */
  private CircleRankHeadView target;

  /**
   * Holds the cupRum_like button so unbind can remove its listener.
   */
  private View view2131230908;

  /**
   * Holds the gold_like button for the same reason.
   */
  private View view2131231016;

  /**
   * Holds the silver_like button for the same reason.
   */
  private View view2131231428;

  /**
   * Must run on the UI thread. The fields are filled first, then the three click listeners are
   * attached.
   */
  @UiThread
  public CircleRankHeadView_ViewBinding(final CircleRankHeadView target, View source) {
    this.target = target;

    View view;
    // The third argument only names the field in the error raised when the id is absent.
    target.head_rank_title = Utils.findRequiredViewAsType(source, R.id.head_rank_title, "field 'head_rank_title'", TextView.class);
    target.rank_gold_user = Utils.findRequiredViewAsType(source, R.id.rank_gold_user, "field 'rank_gold_user'", TextView.class);
    target.rank_silver_user = Utils.findRequiredViewAsType(source, R.id.rank_silver_user, "field 'rank_silver_user'", TextView.class);
    target.rank_cupRum_user = Utils.findRequiredViewAsType(source, R.id.rank_cupRum_user, "field 'rank_cupRum_user'", TextView.class);
    target.img_head_gold = Utils.findRequiredViewAsType(source, R.id.img_head_gold, "field 'img_head_gold'", CircleImageView.class);
    target.img_head_silver = Utils.findRequiredViewAsType(source, R.id.img_head_silver, "field 'img_head_silver'", CircleImageView.class);
    target.img_head_cupRum = Utils.findRequiredViewAsType(source, R.id.img_head_cupRum, "field 'img_head_cupRum'", CircleImageView.class);
    target.rank_gold_value = Utils.findRequiredViewAsType(source, R.id.rank_gold_value, "field 'rank_gold_value'", TextView.class);
    target.rank_silver_value = Utils.findRequiredViewAsType(source, R.id.rank_silver_value, "field 'rank_silver_value'", TextView.class);
    target.rank_cupRum_value = Utils.findRequiredViewAsType(source, R.id.rank_cupRum_value, "field 'rank_cupRum_value'", TextView.class);
    target.rank_silver_score = Utils.findRequiredViewAsType(source, R.id.rank_silver_score, "field 'rank_silver_score'", TextView.class);
    target.rank_gold_score = Utils.findRequiredViewAsType(source, R.id.rank_gold_score, "field 'rank_gold_score'", TextView.class);
    target.rank_cupRum_score = Utils.findRequiredViewAsType(source, R.id.rank_cupRum_score, "field 'rank_cupRum_score'", TextView.class);
    target.silver_cupRum__img = Utils.findRequiredViewAsType(source, R.id.silver_cupRum__img, "field 'silver_cupRum__img'", ImageView.class);
    target.silver_gold__img = Utils.findRequiredViewAsType(source, R.id.silver_gold__img, "field 'silver_gold__img'", ImageView.class);
    target.silver_like_img = Utils.findRequiredViewAsType(source, R.id.silver_like_img, "field 'silver_like_img'", ImageView.class);
    target.rank_gold_rl = Utils.findRequiredViewAsType(source, R.id.rank_gold_rl, "field 'rank_gold_rl'", RelativeLayout.class);
    target.silver_ll = Utils.findRequiredViewAsType(source, R.id.silver_ll, "field 'silver_ll'", RelativeLayout.class);
    target.rank_cupRum_rl = Utils.findRequiredViewAsType(source, R.id.rank_cupRum_rl, "field 'rank_cupRum_rl'", RelativeLayout.class);
    // Each like button passes the clicked view to target.onClick, where a switch on the view id
    // picks the slot; this debouncing listener comes on top of the 500 ms throttle inside onClick.
    view = Utils.findRequiredView(source, R.id.cupRum_like, "method 'onClick'");
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_like, "method 'onClick'");
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.silver_like, "method 'onClick'");
    view2131231428 = view;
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
    // Reads target into a local before clearing the field so the lines below can still reach the
    // view.
    CircleRankHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in CircleRankHeadView hits null, so unbind belongs at
    // the end of the view's life.
    target.head_rank_title = null;
    target.rank_gold_user = null;
    target.rank_silver_user = null;
    target.rank_cupRum_user = null;
    target.img_head_gold = null;
    target.img_head_silver = null;
    target.img_head_cupRum = null;
    target.rank_gold_value = null;
    target.rank_silver_value = null;
    target.rank_cupRum_value = null;
    target.rank_silver_score = null;
    target.rank_gold_score = null;
    target.rank_cupRum_score = null;
    target.silver_cupRum__img = null;
    target.silver_gold__img = null;
    target.silver_like_img = null;
    target.rank_gold_rl = null;
    target.silver_ll = null;
    target.rank_cupRum_rl = null;

    // The anonymous listeners hold the final target parameter, so removing them drops the buttons'
    // reference to the view.
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
  }
}
