/*
 * Looks up SystemNotificationFragment's RecyclerView and SwipeRefreshLayout in the inflated layout
 * and assigns them to its fields, then clears those fields again on unbind.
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

public class SystemNotificationFragment_ViewBinding implements Unbinder {
    private SystemNotificationFragment target;

    @UiThread
    public SystemNotificationFragment_ViewBinding(SystemNotificationFragment target, View source) {
        this.target = target;

        // Each view is found by id and cast; the quoted field name appears in the exception thrown
        // if the view is missing or has another type.
        target.system_recyclerView = Utils.findRequiredViewAsType(source, R.id.system_recyclerView, "field 'system_recyclerView'", RecyclerView.class);
        target.swipe_system = Utils.findRequiredViewAsType(source, R.id.swipe_system, "field 'swipe_system'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemNotificationFragment target = this.target;
        // Unbinding works only once: target is cleared here, so a second call throws. Nulling the
        // fields stops the fragment from holding on to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.system_recyclerView = null;
        target.swipe_system = null;
    }
}
