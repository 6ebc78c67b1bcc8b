/*
 * Finds the title bar and name input of NearbyNeighborhoodActivity by id and stores them in its
 * fields. There are no click bindings, since the submit button is set up in code. unbind nulls
 * both fields and throws if called twice.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;

public class NearbyNeighborhoodActivity_ViewBinding implements Unbinder {
  private NearbyNeighborhoodActivity target;

  @UiThread
  public NearbyNeighborhoodActivity_ViewBinding(NearbyNeighborhoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyNeighborhoodActivity_ViewBinding(NearbyNeighborhoodActivity target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or has another view type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyNeighborhoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editInput = null;
  }
}
