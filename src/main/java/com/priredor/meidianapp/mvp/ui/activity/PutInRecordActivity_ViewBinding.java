/*
 * Finds the title bar, magic indicator and view pager by id in the activity's view tree and stores
 * them in the activity's fields, then sets those fields back to null on unbind. The one-argument
 * constructor searches the window's decor view, so it must run after the content view is set. Each
 * required lookup fails at bind time if its id is absent.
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

public class PutInRecordActivity_ViewBinding implements Unbinder {
  private PutInRecordActivity target;

  @UiThread
  public PutInRecordActivity_ViewBinding(PutInRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutInRecordActivity_ViewBinding(PutInRecordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutInRecordActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
