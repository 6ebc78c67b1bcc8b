/*
 * Connects the views of the InitiateActivity layout to fields of that activity and sends clicks
 * from nine views to its single onClick handler. The two-argument constructor looks up each id
 * under a root view and stores the typed view in the activity. For each clickable view, it also
 * keeps the view in a private field so unbind can later detach the listener. unbind nulls the
 * activity's view fields first and then removes every listener; it can succeed only once per
 * binding.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class InitiateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as released, and a second unbind throws.
   */
  private InitiateActivity target;

  /**
   * Each view field below keeps one clickable view so unbind can remove its listener; the four row
   * layouts are kept only here and have no field in the activity.
   */
  private View view2131231065;

  private View view2131231536;

  private View view2131231526;

  private View view2131231532;

  private View view2131231521;

  private View view2131231414;

  private View view2131231103;

  private View view2131231080;

  private View view2131231072;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window
   * content.
   */
  @UiThread
  public InitiateActivity_ViewBinding(InitiateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception if the id is missing or, for typed lookups, if the
   * view has another class; the message names the field or method from the description string.
   */
  @UiThread
  public InitiateActivity_ViewBinding(final InitiateActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found untyped, cast into the activity
    // field where one exists, stored for unbind, then given its listener.
    View view;
    target.vCoverImg = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'vCoverImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'vCameraImg' and method 'onClick'");
    target.vCameraImg = Utils.castView(view, R.id.iv_camera, "field 'vCameraImg'", ImageView.class);
    view2131231065 = view;
    // Every listener forwards to the same target.onClick, so the activity must tell the sources
    // apart by view id; the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vTheme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'vTheme'", EditText.class);
    target.vStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'vStartTime'", TextView.class);
    target.vEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'vEndTime'", TextView.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'vAddress'", TextView.class);
    target.vInputDetail = Utils.findRequiredViewAsType(source, R.id.et_input_detail, "field 'vInputDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_only, "field 'tvOnly' and method 'onClick'");
    target.tvOnly = Utils.castView(view, R.id.tv_only, "field 'tvOnly'", TextView.class);
    view2131231536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate' and method 'onClick'");
    target.tvChooseDate = Utils.castView(view, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    view2131231526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onClick'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    view2131231532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_initate, "field 'tvInitate' and method 'onClick'");
    target.tvInitate = Utils.castView(view, R.id.tv_initate, "field 'tvInitate'", TextView.class);
    view2131231521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start-time, end-time, address and type rows have no field in the activity; they are
    // looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_type, "method 'onClick'");
    view2131231414 = view;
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
    InitiateActivity target = this.target;
    // The line below clears target on the first call, so a repeated call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they do not outlive this binding.
    target.vCoverImg = null;
    target.vCameraImg = null;
    target.vTheme = null;
    target.vStartTime = null;
    target.vEndTime = null;
    target.vAddress = null;
    target.vInputDetail = null;
    target.tvOnly = null;
    target.tvChooseDate = null;
    target.titleBar = null;
    target.mMapView = null;
    target.tvPreview = null;
    target.tvInitate = null;

    // Each stored view loses its listener, which held the activity through the captured target,
    // and then the stored reference is released.
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231536.setOnClickListener(null);
    view2131231536 = null;
    view2131231526.setOnClickListener(null);
    view2131231526 = null;
    view2131231532.setOnClickListener(null);
    view2131231532 = null;
    view2131231521.setOnClickListener(null);
    view2131231521 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
