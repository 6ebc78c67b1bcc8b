/*
 * Connects CreateTeamActivity's nine view fields, including the map view, and its six clickable
 * views to the views under a root, and undoes this on unbind. The one-argument constructor uses
 * the activity's window decor view as the root, and each lookup by id throws with a message naming
 * the field or method if the view is missing or of the wrong type. All six clickable views share
 * one handler, onClick, which has to tell them apart by view id. Each click goes through a
 * listener that ignores rapid repeat clicks. The unbind step can run only once.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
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

public class CreateTeamActivity_ViewBinding implements Unbinder {
  private CreateTeamActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; the activity's own
   * fields do not hold them.
   */
  private View tvCreate;

  private View llAvator;

  private View llArea;

  private View llHouseEstate;

  private View llStreet;

  private View llChooseAddress;

  @UiThread
  public CreateTeamActivity_ViewBinding(CreateTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTeamActivity_ViewBinding(final CreateTeamActivity target, View source) {
    this.target = target;

    View view;
    // Each field is assigned before any listener is attached, so by the time onClick can run, all
    // view fields are set.
    target.vTeamAvator = Utils.findRequiredViewAsType(source, R.id.siv_avator, "field 'vTeamAvator'", CircleImageView.class);
    target.vTeamArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'vTeamArea'", TextView.class);
    target.vTeamHousEstate = Utils.findRequiredViewAsType(source, R.id.tv_house_estate, "field 'vTeamHousEstate'", TextView.class);
    target.vInputTeamName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'vInputTeamName'", EditText.class);
    target.vInputTeamIntroduce = Utils.findRequiredViewAsType(source, R.id.et_input_introduce, "field 'vInputTeamIntroduce'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.tvTeamAddress = Utils.findRequiredViewAsType(source, R.id.tv_team_address, "field 'tvTeamAddress'", TextView.class);
    // The create button and the five rows (avatar, area, estate, street, address) are wired the
    // same way. Adding a clickable view means adding a field here, a lookup and a listener, plus
    // the matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onClick'");
    tvCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avator, "method 'onClick'");
    llAvator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    llArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house_estate, "method 'onClick'");
    llHouseEstate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_street, "method 'onClick'");
    llStreet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "method 'onClick'");
    llChooseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTeamActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target reference has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the views after unbinding. Code
    // in the activity that runs later must not rely on them.
    target.vTeamAvator = null;
    target.vTeamArea = null;
    target.vTeamHousEstate = null;
    target.vInputTeamName = null;
    target.vInputTeamIntroduce = null;
    target.titleBar = null;
    target.tvStreet = null;
    target.mMapView = null;
    target.tvTeamAddress = null;

    // Listeners are removed before the references are dropped, so none of the six views can call
    // onClick on the unbound activity.
    tvCreate.setOnClickListener(null);
    tvCreate = null;
    llAvator.setOnClickListener(null);
    llAvator = null;
    llArea.setOnClickListener(null);
    llArea = null;
    llHouseEstate.setOnClickListener(null);
    llHouseEstate = null;
    llStreet.setOnClickListener(null);
    llStreet = null;
    llChooseAddress.setOnClickListener(null);
    llChooseAddress = null;
  }
}
