/*
 * Connects a HomeHeadView to its inflated layout: the banner and article list are written into the
 * header's fields, and the two more links are wired to its onViewClicked. Both link views are kept
 * here only so unbind can detach their listeners.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.youth.banner.Banner;

public class HomeHeadView_ViewBinding implements Unbinder {
  private HomeHeadView target;

  private View tvMoreFeaturedArticlesView;

  private View tvMoreTeamView;

  @UiThread
  public HomeHeadView_ViewBinding(HomeHeadView target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerViewFeaturedArticles = Utils.findRequiredViewAsType(source, R.id.recyclerView_featured_articles, "field 'recyclerViewFeaturedArticles'", RecyclerView.class);
    // A missing id fails at bind time with the quoted method name in the message.
    view = Utils.findRequiredView(source, R.id.tv_more_featured_articles, "method 'onViewClicked'");
    tvMoreFeaturedArticlesView = view;
    // Each debouncing listener passes the tapped view through, which lets the header's single
    // onViewClicked tell the two links apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_team, "method 'onViewClicked'");
    tvMoreTeamView = view;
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
    HomeHeadView target = this.target;
    // Nulling target before clearing fields makes a repeated unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerViewFeaturedArticles = null;

    tvMoreFeaturedArticlesView.setOnClickListener(null);
    tvMoreFeaturedArticlesView = null;
    tvMoreTeamView.setOnClickListener(null);
    tvMoreTeamView = null;
  }
}
