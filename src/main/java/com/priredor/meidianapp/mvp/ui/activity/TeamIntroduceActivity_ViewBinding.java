/*
 * Looks up TeamIntroduceActivity's title bar and text input by id and stores them in the
 * activity's fields. unbind clears those fields again and works only once: a second call finds
 * target already null and throws.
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

public class TeamIntroduceActivity_ViewBinding implements Unbinder {
  private TeamIntroduceActivity target;

  @UiThread
  public TeamIntroduceActivity_ViewBinding(TeamIntroduceActivity target) {
    // The search starts at the window's decor view, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamIntroduceActivity_ViewBinding(TeamIntroduceActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.vInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'vInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vInput = null;
  }
}
