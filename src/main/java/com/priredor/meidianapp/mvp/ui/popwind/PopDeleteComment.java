/*
 * Confirmation popup with delete and cancel buttons: delete calls onSureClick and then closes,
 * while cancel only closes. The public fields message, parentPosition and msgPosition are never
 * read here, so callers can store which message the prompt is about and read it back in
 * onSureClick. btn_title is public so callers can set the prompt text.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.MommentMessage;

public class PopDeleteComment extends BasePopView {

    private OnPopClickListenr onPopClickListenr;
    public TextView btn_delete, btn_cancel, btn_title;
    public MommentMessage message;
    public int parentPosition;
    public int msgPosition;

    public void setOnPopClickListenr(OnPopClickListenr onPopClickListenr) {
        this.onPopClickListenr = onPopClickListenr;
    }

    public PopDeleteComment(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_delete_comment, null);
        btn_delete = view.findViewById(R.id.btn_delete);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_title = view.findViewById(R.id.btn_title);
        btn_cancel.setOnClickListener(this);
        btn_delete.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_delete:
                // The listener is called before the popup closes; it is not null-checked, so it
                // must be set before delete is tapped.
                onPopClickListenr.onSureClick();
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnPopClickListenr {
        void onSureClick();
    }
}
