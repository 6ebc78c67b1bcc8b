/*
 * Connects HistoryPutInFragment to its inflated layout. The constructor finds the required views
 * by id, stores them in the fragment's fields and routes clicks on the detail button to the
 * fragment's onClick. unbind reverses each step.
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

public class HistoryPutInFragment_ViewBinding implements Unbinder {
  private HistoryPutInFragment target;

  private View btnDetailView;

  @UiThread
  public HistoryPutInFragment_ViewBinding(final HistoryPutInFragment target, View source) {
    this.target = target;

    View view;
    target.putIn_RecyclerView = Utils.findRequiredViewAsType(source, R.id.putIn_RecyclerView, "field 'putIn_RecyclerView'", RecyclerView.class);
    target.gross_text = Utils.findRequiredViewAsType(source, R.id.gross_text, "field 'gross_text'", TextView.class);
    // The button is looked up only to attach the click handler; the fragment has no field for it,
    // so this class keeps its own reference for unbind.
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
    btnDetailView = view;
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
    HistoryPutInFragment target = this.target;
    // Guards against a second unbind; the owner must call it exactly once after binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.putIn_RecyclerView = null;
    target.gross_text = null;

    // Removes the listener so the detached button no longer holds on to the fragment.
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
  }
}
