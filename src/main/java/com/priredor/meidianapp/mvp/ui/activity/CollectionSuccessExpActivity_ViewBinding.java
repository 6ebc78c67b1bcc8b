/*
 * Connects a CollectionSuccessExpActivity to its views. The title bar and face image are stored in
 * the activity's fields, and the recollect and return-home buttons get click listeners. Both
 * listeners call the activity's onViewClicked with the clicked view. unbind may run once; it nulls
 * those fields and removes both listeners.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.idl.face.platform.ui.widget.CircleImageView;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.TitleBar;

public class CollectionSuccessExpActivity_ViewBinding implements Unbinder {
  private CollectionSuccessExpActivity target;

  private View btnRecollectView;

  private View btnReturnHomeView;

  @UiThread
  public CollectionSuccessExpActivity_ViewBinding(CollectionSuccessExpActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionSuccessExpActivity_ViewBinding(final CollectionSuccessExpActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.circleHead = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_recollect, "method 'onViewClicked'");
    btnRecollectView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_home, "method 'onViewClicked'");
    btnReturnHomeView = view;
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
    CollectionSuccessExpActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.circleHead = null;

    // Removing the listeners lets the buttons drop their reference to the activity.
    btnRecollectView.setOnClickListener(null);
    btnRecollectView = null;
    btnReturnHomeView.setOnClickListener(null);
    btnReturnHomeView = null;
  }
}
