/*
 * Butter Knife binding that fills ChooseComanyActivity's three view fields from its layout and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * search root.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;

public class ChooseComanyActivity_ViewBinding implements Unbinder {
  private ChooseComanyActivity target;

  @UiThread
  public ChooseComanyActivity_ViewBinding(ChooseComanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseComanyActivity_ViewBinding(ChooseComanyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseComanyActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInput = null;
    target.recyclerview = null;
    target.titleBar = null;
  }
}
