/*
 * Links SignInActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id and casts it to the declared type. It routes taps
 * on the sign button and the recenter button through debouncing listeners to onClick. unbind
 * reverses this by clearing the activity's fields and the stored listeners.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Keeps the sign button so unbind can detach its listener.
   */
  private View view7f0803c8;

  private View view7f0803e6;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    // The sign view serves both as the vSignStatus field and as a click source, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'vSignStatus' and method 'onClick'");
    target.vSignStatus = Utils.castView(view, R.id.tv_sign, "field 'vSignStatus'", TextView.class);
    view7f0803c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'vLocation'", TextView.class);
    target.tvMyLocation = Utils.findRequiredViewAsType(source, R.id.tv_my_location, "field 'tvMyLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_try_location, "method 'onClick'");
    view7f0803e6 = view;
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
    SignInActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.mMapView = null;
    target.vSignStatus = null;
    target.vLocation = null;
    target.tvMyLocation = null;

    view7f0803c8.setOnClickListener(null);
    view7f0803c8 = null;
    view7f0803e6.setOnClickListener(null);
    view7f0803e6 = null;
  }
}
