/*
 * Connects TeamDetailActivity's annotated fields and its onClick method to the views of an
 * inflated layout. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it on the target. Eight clickable views get a debouncing listener that forwards to
 * target.onClick, which branches on the view id. unbind undoes this by nulling every field and
 * detaching every listener. It can run only once, because the cleared target is the marker for a
 * second call.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.ShapedImageView;
import com.priredor.meidianapp.widget.TitleBar;

/**
 * Holds the target and the eight clickable views between binding and unbind.
 */
public class TeamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind sees that and throws.
   */
  private TeamDetailActivity target;

  /**
   * Each of the eight view fields keeps a clickable view so unbind can remove its listener. The
   * ones for ll_before_activity, tv_member_list and ll_member_list have no matching activity field
   * and exist only for this purpose.
   */
  private View view2131231554;

  private View view2131231547;

  private View view2131231365;

  private View view2131231656;

  private View view2131231617;

  private View view2131231167;

  private View view2131231638;

  private View view2131231182;

  @UiThread
  public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailActivity_ViewBinding(final TeamDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // message names the field.
    target.vTeamAvator = Utils.findRequiredViewAsType(source, R.id.siv_team_avator, "field 'vTeamAvator'", CircleImageView.class);
    target.vTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'vTeamName'", TextView.class);
    // Looks up the view once and uses it both as the vAddTeam field and as an onClick source.
    view = Utils.findRequiredView(source, R.id.tv_add_team, "field 'vAddTeam' and method 'onClick'");
    target.vAddTeam = Utils.castView(view, R.id.tv_add_team, "field 'vAddTeam'", TextView.class);
    view2131231554 = view;
    // Filters rapid repeated clicks before handing the view to onClick, whose switch decides the
    // action from the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vTeamCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_team_time, "field 'vTeamCreateTime'", TextView.class);
    target.vTeamArea = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'vTeamArea'", TextView.class);
    target.vMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'vMemberNumber'", TextView.class);
    target.vBeforeActivityNumber = Utils.findRequiredViewAsType(source, R.id.tv_activity_number, "field 'vBeforeActivityNumber'", TextView.class);
    target.vRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'vRecycler'", RecyclerView.class);
    // The id is tv_activity_list while the field is vActivityNumber; onClick matches on the id,
    // not on the field name.
    view = Utils.findRequiredView(source, R.id.tv_activity_list, "field 'vActivityNumber' and method 'onClick'");
    target.vActivityNumber = Utils.castView(view, R.id.tv_activity_list, "field 'vActivityNumber'", TextView.class);
    view2131231547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vTeamIntroduce = Utils.findRequiredViewAsType(source, R.id.et_team_introduce, "field 'vTeamIntroduce'", TextView.class);
    target.vActivityThumbImg = Utils.findRequiredViewAsType(source, R.id.siv_activity_thumb, "field 'vActivityThumbImg'", ShapedImageView.class);
    target.vActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'vActivityName'", TextView.class);
    target.vActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'vActivityTime'", TextView.class);
    target.vSignUpNumber = Utils.findRequiredViewAsType(source, R.id.tv_activity_sign_up, "field 'vSignUpNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_has_activity_lay, "field 'vHasActivityLay' and method 'onClick'");
    target.vHasActivityLay = Utils.castView(view, R.id.rl_has_activity_lay, "field 'vHasActivityLay'", RelativeLayout.class);
    view2131231365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_activity, "field 'vNotActivityLay' and method 'onClick'");
    target.vNotActivityLay = Utils.castView(view, R.id.tv_not_activity, "field 'vNotActivityLay'", TextView.class);
    view2131231656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemberNoActivity = Utils.findRequiredViewAsType(source, R.id.tv_member_no_activity, "field 'tvMemberNoActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_initiate_activity, "field 'vStartActivity' and method 'onClick'");
    target.vStartActivity = Utils.castView(view, R.id.tv_initiate_activity, "field 'vStartActivity'", TextView.class);
    view2131231617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_statue, "field 'vActivityStatus'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.vShowRecycler = Utils.findRequiredViewAsType(source, R.id.rv_team_show, "field 'vShowRecycler'", RecyclerView.class);
    target.vAddShow = Utils.findRequiredViewAsType(source, R.id.tv_add_show, "field 'vAddShow'", TextView.class);
    // Listener only: this view is a click target for onClick, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_before_activity, "method 'onClick'");
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like tv_member_list, ll_member_list below also routes to the member-list branch of onClick.
    view = Utils.findRequiredView(source, R.id.tv_member_list, "method 'onClick'");
    view2131231638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_list, "method 'onClick'");
    view2131231182 = view;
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
    // Reads the target into a local copy before clearing it, so the field nulling below still has
    // the object.
    TeamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released even if the activity object outlives
    // its window.
    target.vTeamAvator = null;
    target.vTeamName = null;
    target.vAddTeam = null;
    target.vTeamCreateTime = null;
    target.vTeamArea = null;
    target.vMemberNumber = null;
    target.vBeforeActivityNumber = null;
    target.vRecycler = null;
    target.vActivityNumber = null;
    target.vTeamIntroduce = null;
    target.vActivityThumbImg = null;
    target.vActivityName = null;
    target.vActivityTime = null;
    target.vSignUpNumber = null;
    target.vHasActivityLay = null;
    target.vNotActivityLay = null;
    target.tvMemberNoActivity = null;
    target.vStartActivity = null;
    target.vActivityStatus = null;
    target.titleBar = null;
    target.vShowRecycler = null;
    target.vAddShow = null;

    // Detaching each listener removes the views' references to the anonymous listeners, and
    // through them to the target.
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    view2131231547.setOnClickListener(null);
    view2131231547 = null;
    view2131231365.setOnClickListener(null);
    view2131231365 = null;
    view2131231656.setOnClickListener(null);
    view2131231656 = null;
    view2131231617.setOnClickListener(null);
    view2131231617 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231638.setOnClickListener(null);
    view2131231638 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
  }
}
