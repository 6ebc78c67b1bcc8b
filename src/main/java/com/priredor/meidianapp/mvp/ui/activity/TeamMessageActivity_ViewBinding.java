/*
 * Links TeamMessageActivity's annotated fields to views in its layout, sends taps on both tab
 * buttons to onViewClicked, and undoes all of it in unbind. Views are looked up by id under the
 * given source, so the content view must already be set when this is built.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CustomTabBtn;
import com.priredor.meidianapp.widget.TitleBar;

public class TeamMessageActivity_ViewBinding implements Unbinder {
  private TeamMessageActivity target;

  private View btnOneView;
  private View btnTwoView;

  @UiThread
  public TeamMessageActivity_ViewBinding(TeamMessageActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMessageActivity_ViewBinding(final TeamMessageActivity target, View source) {
    this.target = target;

    View view;
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vViewPager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Found first as a plain View so the same instance is cast into btnOne and also kept in
    // btnOneView for detaching its listener.
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onViewClicked'");
    target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", CustomTabBtn.class);
    btnOneView = view;
    // The clicked view is passed on unchanged, which lets onViewClicked branch on its id; the
    // debouncing listener drops taps repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onViewClicked'");
    target.btnTwo = Utils.castView(view, R.id.btn_two, "field 'btnTwo'", CustomTabBtn.class);
    btnTwoView = view;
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
    TeamMessageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vViewPager = null;
    target.titleBar = null;
    target.btnOne = null;
    target.btnTwo = null;

    // Detached because each anonymous listener holds the activity.
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
  }
}
