/*
 * Connects UpdateUserInfoActivity's profile screen to its layout. The title bar, the avatar, the
 * name input and the text views for phone, birthday and the address parts are stored into the
 * activity's fields. Nine views, the two gender texts and seven rows, all send their clicks to the
 * single target.onClick, which therefore has to branch on the clicked view's id. unbind nulls the
 * fields, takes every listener off, clears its own view references and may run only once.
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

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  private UpdateUserInfoActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, because most rows have no
   * field and unbind still needs them to remove the listeners.
   */
  private View tvMaleView;

  private View tvFemaleView;

  private View userPhotoRlView;

  private View userDistrictRlView;

  private View userStreetRlView;

  private View userNeighborhoodsRlView;

  private View userBuildingRlView;

  private View userUnitRlView;

  private View userBirthdayRlView;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The gender texts are both a field and a click target, so one lookup serves both:
    // findRequiredView with a description naming both uses, then castView to TextView.
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onClick'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    tvMaleView = view;
    // Each listener is a debouncing one, which drops a click that comes too soon after another.
    // All nine listeners call the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onClick'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every required lookup fails at once if its id is missing from the layout or the view is not
    // of the stated type, rather than leaving a null field for later.
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", CircleImageView.class);
    // user_name_tv is bound as an EditText despite its name, so it is the one editable profile
    // field bound here.
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", EditText.class);
    target.user_phone_tv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'user_phone_tv'", TextView.class);
    target.user_birthday_tv = Utils.findRequiredViewAsType(source, R.id.user_birthday_tv, "field 'user_birthday_tv'", TextView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.neighborhood_tv = Utils.findRequiredViewAsType(source, R.id.neighborhood_tv, "field 'neighborhood_tv'", TextView.class);
    target.building_tv = Utils.findRequiredViewAsType(source, R.id.building_tv, "field 'building_tv'", TextView.class);
    target.unit_tv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unit_tv'", TextView.class);
    target.province_tv = Utils.findRequiredViewAsType(source, R.id.province_tv, "field 'province_tv'", TextView.class);
    // The seven rows from here on are click targets only; the activity cannot reach them through a
    // field.
    view = Utils.findRequiredView(source, R.id.user_photo_rl, "method 'onClick'");
    userPhotoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_district_rl, "method 'onClick'");
    userDistrictRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_street_rl, "method 'onClick'");
    userStreetRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_neighborhoods_rl, "method 'onClick'");
    userNeighborhoodsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_building_rl, "method 'onClick'");
    userBuildingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_unit_rl, "method 'onClick'");
    userUnitRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_birthday_rl, "method 'onClick'");
    userBirthdayRlView = view;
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
    UpdateUserInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.user_img = null;
    target.user_name_tv = null;
    target.user_phone_tv = null;
    target.user_birthday_tv = null;
    target.tv_street = null;
    target.neighborhood_tv = null;
    target.building_tv = null;
    target.unit_tv = null;
    target.province_tv = null;

    // Each listener is removed before its view reference is dropped, so no view keeps an anonymous
    // listener that holds the activity.
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    userPhotoRlView.setOnClickListener(null);
    userPhotoRlView = null;
    userDistrictRlView.setOnClickListener(null);
    userDistrictRlView = null;
    userStreetRlView.setOnClickListener(null);
    userStreetRlView = null;
    userNeighborhoodsRlView.setOnClickListener(null);
    userNeighborhoodsRlView = null;
    userBuildingRlView.setOnClickListener(null);
    userBuildingRlView = null;
    userUnitRlView.setOnClickListener(null);
    userUnitRlView = null;
    userBirthdayRlView.setOnClickListener(null);
    userBirthdayRlView = null;
  }
}
