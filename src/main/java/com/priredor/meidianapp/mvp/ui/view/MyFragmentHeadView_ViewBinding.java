/*
 * Connects a MyFragmentHeadView to its inflated layout and undoes that on unbind. The constructor
 * writes the avatar and five text views into the header's fields, then gives each of the four tab
 * containers a debouncing click listener that forwards the tapped view to onViewClicked. Each tab
 * view is also kept in a field here, because unbind needs it to remove the listener after the
 * header's fields are cleared.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class MyFragmentHeadView_ViewBinding implements Unbinder {
  private MyFragmentHeadView target;

  private View flTabJfView;

  private View flTabNlView;

  private View flTabHdView;

  private View flTabTeamView;

  @UiThread
  public MyFragmentHeadView_ViewBinding(MyFragmentHeadView target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view has another type, naming the
    // field in the message.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvNl = Utils.findRequiredViewAsType(source, R.id.tv_nl, "field 'tvNl'", TextView.class);
    target.tvHd = Utils.findRequiredViewAsType(source, R.id.tv_hd, "field 'tvHd'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    // The shared local view is reassigned for each tab, so the tab field must be saved before the
    // next lookup.
    view = Utils.findRequiredView(source, R.id.fl_tab_jf, "method 'onViewClicked'");
    flTabJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single handler switch on the tab's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tab_nl, "method 'onViewClicked'");
    flTabNlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tab_hd, "method 'onViewClicked'");
    flTabHdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tab_team, "method 'onViewClicked'");
    flTabTeamView = view;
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
    MyFragmentHeadView target = this.target;
    // Target is nulled first, so calling unbind a second time throws IllegalStateException instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvNl = null;
    target.tvHd = null;
    target.tvTeam = null;

    // Removing listeners stops taps from reaching the released header.
    flTabJfView.setOnClickListener(null);
    flTabJfView = null;
    flTabNlView.setOnClickListener(null);
    flTabNlView = null;
    flTabHdView.setOnClickListener(null);
    flTabHdView = null;
    flTabTeamView.setOnClickListener(null);
    flTabTeamView = null;
  }
}
