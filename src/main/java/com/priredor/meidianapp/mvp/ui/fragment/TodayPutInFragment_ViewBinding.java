/*
 * Binds the recycler view and the total text view by id into the fragment. It also wires the
 * btn_detail view to the fragment's onClick through a DebouncingOnClickListener. The clicked view
 * is kept in a field so unbind can remove its listener. unbind then clears all references, and a
 * second call throws because target is already null.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;

public class TodayPutInFragment_ViewBinding implements Unbinder {
  private TodayPutInFragment target;

  private View view7f080073;

  @UiThread
  public TodayPutInFragment_ViewBinding(final TodayPutInFragment target, View source) {
    this.target = target;

    View view;
    target.putIn_RecyclerView = Utils.findRequiredViewAsType(source, R.id.putIn_RecyclerView, "field 'putIn_RecyclerView'", RecyclerView.class);
    target.gross_text = Utils.findRequiredViewAsType(source, R.id.gross_text, "field 'gross_text'", TextView.class);
    // findRequiredView throws if btn_detail is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
    view7f080073 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which passes the
    // view on to onClick.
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
    TodayPutInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.putIn_RecyclerView = null;
    target.gross_text = null;

    // Removing the listener stops the view from holding a reference to the fragment after unbind.
    view7f080073.setOnClickListener(null);
    view7f080073 = null;
  }
}
