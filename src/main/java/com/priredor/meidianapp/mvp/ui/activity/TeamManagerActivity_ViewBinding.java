/*
 * Binds TeamManagerActivity's title bar, indicator and pager fields by looking up their ids under
 * a root view, which is the window's decor view when only the activity is passed. unbind nulls
 * those same fields and may run once.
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

public class TeamManagerActivity_ViewBinding implements Unbinder {
  private TeamManagerActivity target;

  @UiThread
  public TeamManagerActivity_ViewBinding(TeamManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamManagerActivity_ViewBinding(TeamManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamManagerActivity target = this.target;
    // Calling unbind again throws, since the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewpager = null;
  }
}
