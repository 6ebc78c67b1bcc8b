/*
 * Links TeamSettingActivity's fields to the views in its layout, sends clicks from ten views into
 * the activity's single onClick method, and releases all of it in unbind. The views fall into
 * three groups: display-only fields such as texts, layouts, avatars and the map; two views that
 * are both stored in a field and clickable (ll_feedback and btnSubmit); and eight rows that only
 * get a click listener. Every lookup is required, so a layout missing any of these ids makes
 * construction fail. Because every listener calls the same method, onClick has to tell the source
 * apart by view id.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.TitleBar;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class TeamSettingActivity_ViewBinding implements Unbinder {
  private TeamSettingActivity target;

  /**
   * One reference per clickable view, kept only so unbind can detach its listener; for eight of
   * them the activity has no field at all.
   */
  private View llFeedbackView;
  private View btnSubmitView;
  private View llAvatorView;
  private View llAreaView;
  private View llHousingEstateView;
  private View llIntroduceView;
  private View llStreetView;
  private View llNickNameView;
  private View llMemberView;
  private View llChooseAddressView;

  @UiThread
  public TeamSettingActivity_ViewBinding(TeamSettingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamSettingActivity_ViewBinding(final TeamSettingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent or the view is not of the given class; the string is
    // the description used in that failure message.
    target.vTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'vTeamName'", EditText.class);
    target.vLeaderLay = Utils.findRequiredViewAsType(source, R.id.ll_leader_layout, "field 'vLeaderLay'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // Assigned only here, like the other display fields; nothing in this class calls into the map.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.tvTeamAddress = Utils.findRequiredViewAsType(source, R.id.tv_team_address, "field 'tvTeamAddress'", TextView.class);
    target.tvTeamStreet = Utils.findRequiredViewAsType(source, R.id.tv_team_street, "field 'tvTeamStreet'", TextView.class);
    target.vPlayerLay = Utils.findRequiredViewAsType(source, R.id.rl_player_lay, "field 'vPlayerLay'", RelativeLayout.class);
    target.vPlayerTeamAvator = Utils.findRequiredViewAsType(source, R.id.siv_player_avator, "field 'vPlayerTeamAvator'", CircleImageView.class);
    target.vPlayerTeamName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'vPlayerTeamName'", TextView.class);
    target.vTeamAvator = Utils.findRequiredViewAsType(source, R.id.siv_team_avator, "field 'vTeamAvator'", CircleImageView.class);
    // Found first as a plain View so the same instance can be cast into ll_feedback and also kept
    // in llFeedbackView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback' and method 'onClick'");
    target.ll_feedback = Utils.castView(view, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
    llFeedbackView = view;
    // The clicked view itself is passed on, which is what lets onClick branch on its id; the
    // debouncing listener drops clicks repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vArea = Utils.findRequiredViewAsType(source, R.id.tv_team_area, "field 'vArea'", TextView.class);
    target.vHouseEstate = Utils.findRequiredViewAsType(source, R.id.tv_team_housing_estate, "field 'vHouseEstate'", TextView.class);
    target.vCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'vCreateTime'", TextView.class);
    target.vLocation = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'vLocation'", TextView.class);
    target.vIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'vIntroduce'", TextView.class);
    target.vMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'vMember'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    // Like ll_feedback, the submit button is both a field in the activity and a click source.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTeamInfo = Utils.findRequiredViewAsType(source, R.id.tv_team_info, "field 'tvTeamInfo'", TextView.class);
    // From here on, rows are wanted only for their clicks: the description names just the method,
    // and nothing is written into the activity.
    view = Utils.findRequiredView(source, R.id.ll_avator, "method 'onClick'");
    llAvatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_housing_estate, "method 'onClick'");
    llHousingEstateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onClick'");
    llIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_street, "method 'onClick'");
    llStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onClick'");
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'onClick'");
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the ten click sources; each one added needs a matching field above and a
    // matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "method 'onClick'");
    llChooseAddressView = view;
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
    TeamSettingActivity target = this.target;
    // The cleared target marks that unbind already ran, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here; one left out would keep that view
    // reachable from the activity after unbind.
    target.vTeamName = null;
    target.vLeaderLay = null;
    target.llAddress = null;
    target.mMapView = null;
    target.tvTeamAddress = null;
    target.tvTeamStreet = null;
    target.vPlayerLay = null;
    target.vPlayerTeamAvator = null;
    target.vPlayerTeamName = null;
    target.vTeamAvator = null;
    target.ll_feedback = null;
    target.vArea = null;
    target.vHouseEstate = null;
    target.vCreateTime = null;
    target.vLocation = null;
    target.vIntroduce = null;
    target.vMember = null;
    target.tvNickName = null;
    target.btnSubmit = null;
    target.titleBar = null;
    target.tvTeamInfo = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would keep it reachable through the view.
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llAvatorView.setOnClickListener(null);
    llAvatorView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llHousingEstateView.setOnClickListener(null);
    llHousingEstateView = null;
    llIntroduceView.setOnClickListener(null);
    llIntroduceView = null;
    llStreetView.setOnClickListener(null);
    llStreetView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
    llChooseAddressView.setOnClickListener(null);
    llChooseAddressView = null;
  }
}
