/*
 * Finds the pager and indicator views by id in the inflated layout and assigns them into the
 * fragment's fields. unbind clears those fields again. unbind nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamMessageFragment_ViewBinding implements Unbinder {
  private TeamMessageFragment target;

  @UiThread
  public TeamMessageFragment_ViewBinding(TeamMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // ViewPager.
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vViewPager = null;
    target.magicIndicator = null;
  }
}
