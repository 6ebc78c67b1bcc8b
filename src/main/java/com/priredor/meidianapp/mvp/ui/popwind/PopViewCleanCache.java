/*
 * Cache-clearing popup that lists option strings and passes the tapped string to the listener
 * before closing. Cancel and taps on the root view close it without a callback. setNewData fills
 * the list and needs the adapter created in initPopView.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.ui.adapter.PopAdapter;

import java.util.List;

/**
 * 清理缓存的弹窗
 */
public class PopViewCleanCache extends BasePopView {
    private OnPopclickListenr onPopclickListenr;
    private Button btn_cancel;
    private RecyclerView recyclerView;
    private PopAdapter mAdapter;

    public void setOnPopclickListenr(OnPopclickListenr onPopclickListenr) {
        this.onPopclickListenr = onPopclickListenr;
    }

    public PopViewCleanCache(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_clean_cahce, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new PopAdapter();
        recyclerView.setAdapter(mAdapter);

        // The popup closes on a row tap only when a listener is set; with none, rows do nothing.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (onPopclickListenr != null) {
                onPopclickListenr.onClickPosition(mAdapter.getItem(position));
                dismiss();
            }
        });

        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        // Tapping the root view itself, outside the rows and the button, closes the popup.
        view.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * Replaces all rows; calling it before initPopView fails because mAdapter is still null.
     */
    public void setNewData(List<String> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    public interface OnPopclickListenr {
        void onClickPosition(String type);
    }
}
