/*
 * Connects a ChooseTeamAddressActivity to its layout. The constructor looks up six views by
 * resource id and stores them in the activity's fields. It also attaches click listeners to the
 * input field and the try-location text, and both forward to the activity's onViewClicked. The two
 * clickable views are kept in fields only so that unbind can detach their listeners. unbind may
 * run once; it nulls every field it set and clears both listeners.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class ChooseTeamAddressActivity_ViewBinding implements Unbinder {
  private ChooseTeamAddressActivity target;

  private View etInputView;

  private View tvTryLocationView;

  @UiThread
  public ChooseTeamAddressActivity_ViewBinding(ChooseTeamAddressActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTeamAddressActivity_ViewBinding(final ChooseTeamAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'clParent'", CoordinatorLayout.class);
    // Both listeners call the same onViewClicked, so that method has to tell the two views apart
    // from the View argument it receives.
    view = Utils.findRequiredView(source, R.id.et_input, "method 'onViewClicked'");
    etInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_location, "method 'onViewClicked'");
    tvTryLocationView = view;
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
    ChooseTeamAddressActivity target = this.target;
    // Clearing target before anything else is what makes a second unbind call throw here instead
    // of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mMapView = null;
    target.recyclerView = null;
    target.layoutBottom = null;
    target.rl_show = null;
    target.clParent = null;

    // Detaching the listeners drops the reference these views hold, through the anonymous
    // listeners, to the activity.
    etInputView.setOnClickListener(null);
    etInputView = null;
    tvTryLocationView.setOnClickListener(null);
    tvTryLocationView = null;
  }
}
