/*
 * Binds the message screen's views to MsgActivity fields and sends clicks on its three tab buttons
 * to the activity's onClick; unbind undoes all of it. The constructor looks up each required view
 * by id under the given root and casts it to the field's type. Each tab button is also kept in a
 * field of its own so unbind can later detach its listener. unbind must be called once, after
 * which the activity's view fields are null.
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

public class MsgActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private MsgActivity target;

  private View infoSystemClickView;

  private View infoUserClickView;

  private View teamInfoClickView;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tabBtn_infoSystem, "field 'tabBtn_infoSystem' and method 'onClick'");
    target.tabBtn_infoSystem = Utils.castView(view, R.id.tabBtn_infoSystem, "field 'tabBtn_infoSystem'", CustomTabBtn.class);
    infoSystemClickView = view;
    // All three buttons share the activity's onClick, which must tell them apart by the view
    // passed in; the debouncing listener drops a repeated click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabBtn_infoUser, "field 'tabBtn_infoUser' and method 'onClick'");
    target.tabBtn_infoUser = Utils.castView(view, R.id.tabBtn_infoUser, "field 'tabBtn_infoUser'", CustomTabBtn.class);
    infoUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.information_pager = Utils.findRequiredViewAsType(source, R.id.information_pager, "field 'information_pager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tab_team_info, "field 'tabTeamInfo' and method 'onClick'");
    target.tabTeamInfo = Utils.castView(view, R.id.tab_team_info, "field 'tabTeamInfo'", CustomTabBtn.class);
    teamInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBtn_infoSystem = null;
    target.tabBtn_infoUser = null;
    target.information_pager = null;
    target.titleBar = null;
    target.tabTeamInfo = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a reference to it.
    infoSystemClickView.setOnClickListener(null);
    infoSystemClickView = null;
    infoUserClickView.setOnClickListener(null);
    infoUserClickView = null;
    teamInfoClickView.setOnClickListener(null);
    teamInfoClickView = null;
  }
}
