/*
 * Shows a confirm dialog with a title and sure and cancel buttons. Sure calls the optional
 * OnSureOrCancelListener and then dismisses, while cancel only dismisses. Callers can change the
 * cancel text and colour, or hide the cancel button together with its divider to leave a single
 * button.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.priredor.meidianapp.R;

public class PopViewSureOrCancel extends BasePopView {
    public TextView txt_title;
    public View line;
    public TextView txt_sure, txt_cancel;

    private OnSureOrCancelListener onSureOrCancelListener;

    public void setOnSureOrCancelListener(OnSureOrCancelListener onSureOrCancelListener) {
        this.onSureOrCancelListener = onSureOrCancelListener;
    }

    public PopViewSureOrCancel(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.pop_sure_or_cancel, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_sure = view.findViewById(R.id.txt_sure);
        line = view.findViewById(R.id.line);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        txt_sure.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        return view;
    }

    public void setTitle(String title) {
        txt_title.setText(title);
    }

    public void setCancelText(String cancelText) {
        txt_cancel.setText(cancelText);
    }
    /**
     * Hides the divider line as well, so no separator is left beside the sure button.
     */
    public void setCancelGone() {
        line.setVisibility(View.GONE);
        txt_cancel.setVisibility(View.GONE);
    }
    /**
     * Takes a color resource id, resolved through ContextCompat.getColor; a raw ARGB value is not
     * a resource id and would fail the lookup.
     */
    public void setCancelTextColor(int color) {
        txt_cancel.setTextColor(ContextCompat.getColor(activity, color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_sure:
                if (onSureOrCancelListener != null) {
                    onSureOrCancelListener.onSure();
                }
                dismiss();
                break;
        }
    }

    /**
     * Only confirmation is reported; cancelling gives no callback.
     */
    public interface OnSureOrCancelListener {
        void onSure();
    }
}
