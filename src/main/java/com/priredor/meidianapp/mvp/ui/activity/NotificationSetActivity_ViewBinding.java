/*
 * Binds NotificationSetActivity's title bar, notification button, status text and list from the
 * layout with ButterKnife. Debounced taps on the button go to onViewClicked, which takes no
 * arguments. unbind clears those fields and the button listener, and throws if called a second
 * time.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CustomClickBtn;
import com.priredor.meidianapp.widget.TitleBar;

public class NotificationSetActivity_ViewBinding implements Unbinder {
  private NotificationSetActivity target;

  private View btnNotificationView;

  @UiThread
  public NotificationSetActivity_ViewBinding(NotificationSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationSetActivity_ViewBinding(final NotificationSetActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The button is both a field and a click target, so it is fetched once as a plain View and
    // then cast; castView fails if the view is not a CustomClickBtn.
    view = Utils.findRequiredView(source, R.id.btn_notification, "field 'btnNotification' and method 'onViewClicked'");
    target.btnNotification = Utils.castView(view, R.id.btn_notification, "field 'btnNotification'", CustomClickBtn.class);
    // Kept so unbind can remove the listener after the activity's field has been cleared.
    btnNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnNotification = null;
    target.tvStatus = null;
    target.recyclerview = null;

    btnNotificationView.setOnClickListener(null);
    btnNotificationView = null;
  }
}
