package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.priredor.meidianapp.R;

/**
 * Same two-button confirm popup as the common one but built from the sure-or-cancel layout, with
 * only title and cancel-visibility setters. Either button calls its optional listener callback and
 * then closes. The setters need initPopView to have run.
 */
public class PopViewCustom extends BasePopView {

    private OnSureOrCancelListener onSureOrCancelListener;
    public TextView txt_title, txt_sure, txt_cancel;
    public View line;

    public void setOnSureOrCancelListener(OnSureOrCancelListener onSureOrCancelListener) {
        this.onSureOrCancelListener = onSureOrCancelListener;
    }

    public PopViewCustom(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_sure_or_cancel, null);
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

    public void setCancelGone() {
        // The divider goes with the cancel button, leaving a lone sure button.
        line.setVisibility(View.GONE);
        txt_cancel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                // Cancel calls onCancel when a listener is set, then closes either way.
                if (onSureOrCancelListener != null) {
                    onSureOrCancelListener.onCancel();
                }
                dismiss();
                break;
            case R.id.txt_sure:
                // Sure calls onSure when a listener is set; the close happens after the callback
                // returns.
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
