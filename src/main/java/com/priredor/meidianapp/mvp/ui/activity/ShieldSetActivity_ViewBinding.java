/*
 * Finds ShieldSetActivity's title bar, tab indicator and ViewPager by id and stores them in its
 * fields. It attaches no listeners, since the tabs get theirs in code. unbind nulls the three
 * fields and throws if run twice.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShieldSetActivity_ViewBinding implements Unbinder {
  private ShieldSetActivity target;

  @UiThread
  public ShieldSetActivity_ViewBinding(ShieldSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShieldSetActivity_ViewBinding(ShieldSetActivity target, View source) {
    this.target = target;

    // Throws if an id is absent from the layout or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShieldSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewpager = null;
  }
}
