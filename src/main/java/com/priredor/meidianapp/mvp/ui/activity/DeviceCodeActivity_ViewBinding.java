/*
 * Connects DeviceCodeActivity's annotated fields and its click handler to views under a root view,
 * and undoes this in unbind. The constructor looks up the map, address text, go button and back
 * icon as required views. Clicks on tv_go, img_back and device_code_rl are routed through
 * debouncing listeners to target.onClick. Each clicked view is stored so that unbind can detach
 * its listener. unbind clears the activity's fields and works only once.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class DeviceCodeActivity_ViewBinding implements Unbinder {
  private DeviceCodeActivity target;

  private View view2131231605;

  private View view2131231053;

  private View view2131230931;

  @UiThread
  public DeviceCodeActivity_ViewBinding(DeviceCodeActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceCodeActivity_ViewBinding(final DeviceCodeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or has the wrong type, so layout and fields
    // must stay in step.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.code_map, "field 'mMapView'", MapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    view2131231605 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // prevents double launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_code_rl, "method 'onClick'");
    view2131230931 = view;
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
    DeviceCodeActivity target = this.target;
    // A second unbind fails because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvAddress = null;
    target.tvGo = null;
    target.imgBack = null;

    // Detaching the listeners removes the views' references to the activity.
    view2131231605.setOnClickListener(null);
    view2131231605 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}
