/*
 * Connects a UserMessageFragment to its layout. The constructor finds the message RecyclerView and
 * its SwipeRefreshLayout by id and stores them in the fragment's fields, and unbind sets them back
 * to null. A binder can be unbound only once; a second call throws IllegalStateException.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class UserMessageFragment_ViewBinding implements Unbinder {
  private UserMessageFragment target;

  @UiThread
  public UserMessageFragment_ViewBinding(UserMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the field in its error.
    target.informationRecyclerView = Utils.findRequiredViewAsType(source, R.id.information_recyclerView, "field 'informationRecyclerView'", RecyclerView.class);
    target.swipeUserMessage = Utils.findRequiredViewAsType(source, R.id.swipe_userMessage, "field 'swipeUserMessage'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationRecyclerView = null;
    target.swipeUserMessage = null;
  }
}
