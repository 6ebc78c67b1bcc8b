/*
 * Looks up eight views by id and assigns each to the matching field of the activity: the back
 * image, the list, the avatar, three text fields for name, phone and integral, and two text views
 * for the device and its status. Unbind later sets every one of them back to null. Binding must
 * happen after the layout is inflated, because every lookup is required and fails when an id is
 * missing.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CircleImageView;

public class PutinActivity_ViewBinding implements Unbinder {
  private PutinActivity target;

  @UiThread
  public PutinActivity_ViewBinding(PutinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutinActivity_ViewBinding(PutinActivity target, View source) {
    this.target = target;

    target.go_back_img = Utils.findRequiredViewAsType(source, R.id.go_back_img, "field 'go_back_img'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // putinImg is declared as CircleImageView, so the view under R.id.putin_img must be that class
    // or a subclass, or the typed lookup fails.
    target.putinImg = Utils.findRequiredViewAsType(source, R.id.putin_img, "field 'putinImg'", CircleImageView.class);
    target.putinName = Utils.findRequiredViewAsType(source, R.id.putin_name, "field 'putinName'", TextView.class);
    target.putinPhone = Utils.findRequiredViewAsType(source, R.id.putin_phone, "field 'putinPhone'", TextView.class);
    target.putinIntegral = Utils.findRequiredViewAsType(source, R.id.putin_integral, "field 'putinIntegral'", TextView.class);
    target.bleDevice = Utils.findRequiredViewAsType(source, R.id.ble_device, "field 'bleDevice'", TextView.class);
    target.tv_ble_status = Utils.findRequiredViewAsType(source, R.id.tv_ble_status, "field 'tv_ble_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw at the check
    // above.
    this.target = null;

    target.go_back_img = null;
    target.recyclerView = null;
    target.putinImg = null;
    target.putinName = null;
    target.putinPhone = null;
    target.putinIntegral = null;
    target.bleDevice = null;
    target.tv_ble_status = null;
  }
}
