/*
 * Connects NearbyActivity to its layout: it finds the map, back button, address and count views by
 * id, stores them in the activity's fields, and routes taps on the back, navigation and put-in
 * views to onViewClicked. unbind reverses all of this and can be called only once.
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

public class NearbyActivity_ViewBinding implements Unbinder {
  private NearbyActivity target;

  private View imgBackView;

  private View tvNavigationView;

  private View tvPutinView;

  @UiThread
  public NearbyActivity_ViewBinding(NearbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyActivity_ViewBinding(final NearbyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The navigation and put-in views only get a listener; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onViewClicked'");
    tvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_putin, "method 'onViewClicked'");
    tvPutinView = view;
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
    NearbyActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.imgBack = null;
    target.tvAddress = null;
    target.tvCount = null;

    // The listeners hold the activity, so detaching them stops the views from referencing it after
    // unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    tvPutinView.setOnClickListener(null);
    tvPutinView = null;
  }
}
