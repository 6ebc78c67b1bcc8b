/*
 * Connects a GoodsHeadView to the views of its inflated layout and later disconnects it. The
 * constructor looks up each id under source, writes the view into the matching field and wires the
 * banner's clicks to onViewClicked; unbind reverses this by clearing those fields and the
 * listener. ButterKnife.bind returns an instance of this class as the Unbinder the header keeps.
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

public class GoodsHeadView_ViewBinding implements Unbinder {
  private GoodsHeadView target;

  private View imgBannerView;

  @UiThread
  public GoodsHeadView_ViewBinding(GoodsHeadView target, View source) {
    this.target = target;

    View view;
    // The banner is both a field and a click target, so it is found once and also kept in
    // imgBannerView for unbind to detach the listener; a missing id fails with the quoted
    // description in the message.
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'imgBanner' and method 'onViewClicked'");
    target.imgBanner = Utils.castView(view, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    imgBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvFuture = Utils.findRequiredViewAsType(source, R.id.tv_future, "field 'tvFuture'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvPast = Utils.findRequiredViewAsType(source, R.id.tv_past, "field 'tvPast'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsHeadView target = this.target;
    // Clearing target first means a second unbind throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBanner = null;
    target.tvFuture = null;
    target.tvPrice = null;
    target.tvGoods = null;
    target.tvPast = null;
    target.tvCountry = null;
    target.tvMaterial = null;
    target.tvSize = null;
    target.tvRule = null;

    imgBannerView.setOnClickListener(null);
    imgBannerView = null;
  }
}
