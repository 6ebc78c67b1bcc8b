/*
 * Connects RegistFragment to its inflated layout with ButterKnife: it stores the input fields and
 * the code and agreement text views on the fragment, and sends clicks on the code button, register
 * button, agreement text and WeChat login to onViewClicked. Each clicked view is also kept in a
 * field of its own so that unbind can remove its listener and then drop every reference.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class RegistFragment_ViewBinding implements Unbinder {
  private RegistFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the register and WeChat views have no
   * field on the fragment itself.
   */
  private View tvGetCodeView;
  private View tvProView;
  private View btnRegisterView;
  private View tvWechatLoginView;

  @UiThread
  public RegistFragment_ViewBinding(final RegistFragment target, View source) {
    this.target = target;

    View view;
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    // One lookup serves both the fragment field and the click binding; the quoted text names both
    // in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the last one, then passes
    // the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pro, "field 'tvPro' and method 'onViewClicked'");
    target.tvPro = Utils.castView(view, R.id.tv_pro, "field 'tvPro'", TextView.class);
    tvProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only, so the view is found but not cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onViewClicked'");
    tvWechatLoginView = view;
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
    RegistFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMobile = null;
    target.tvGetCode = null;
    target.editCode = null;
    target.editPassword = null;
    target.tvPro = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvProView.setOnClickListener(null);
    tvProView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvWechatLoginView.setOnClickListener(null);
    tvWechatLoginView = null;
  }
}
