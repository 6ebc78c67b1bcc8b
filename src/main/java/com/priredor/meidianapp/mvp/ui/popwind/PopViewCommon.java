/*
 * Two-button confirm dialog popup with adjustable title, button texts and cancel color. Either
 * button reports to an optional listener and then closes. Calling setCancelGone turns it into a
 * single-button prompt. The text and visibility setters write to views made in initPopView, so
 * they must run after it.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.priredor.meidianapp.R;

public class PopViewCommon extends BasePopView {

    private OnSureOrCancelListener onSureOrCancelListener;
    public TextView txt_title, txt_sure, txt_cancel;
    public View line;

    public void setOnSureOrCancelListener(OnSureOrCancelListener onSureOrCancelListener) {
        this.onSureOrCancelListener = onSureOrCancelListener;
    }

    public PopViewCommon(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_common, null);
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

    public void setCancelText(String text) {
        txt_cancel.setText(text);
    }

    public void setSureText(String text) {
        txt_sure.setText(text);
    }

    public void setCancelGone() {
        // The divider is hidden along with the cancel button so no separator is left next to the
        // sure button.
        line.setVisibility(View.GONE);
        txt_cancel.setVisibility(View.GONE);
    }

    public void setCancelTextColor(int color) {
        // Takes a color resource id, resolved through the activity, not a packed color value.
        txt_cancel.setTextColor(ContextCompat.getColor(activity, color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                // A null listener is allowed; the popup still closes.
                if (onSureOrCancelListener != null) {
                    onSureOrCancelListener.onCancel();
                }
                // Dismiss comes after the callback, so the listener runs while the popup is still
                // showing.
                dismiss();
                break;
            case R.id.txt_sure:
                if (onSureOrCancelListener != null) {
                    onSureOrCancelListener.onSure();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnSureOrCancelListener {
        void onSure();

        void onCancel();
    }
}
