/*
 * Shows a dialog for editing a nickname and passes the trimmed result to
 * OnEditNickNameCompleteListener. setNickName pre-fills the field, cancel closes the dialog, and
 * confirm accepts only non-blank text.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.ToastUtils;

public class PopViewNickName extends BasePopView {
    public View line;
    public EditText edit_nick_name;
    public TextView txt_sure, txt_cancel;
    private OnEditNickNameCompleteListener onEditNickNameCompleteListener;

    public void setOnEditNickNameCompleteListener(OnEditNickNameCompleteListener onEditNickNameCompleteListener) {
        this.onEditNickNameCompleteListener = onEditNickNameCompleteListener;
    }

    public interface OnEditNickNameCompleteListener {
        void editNickNameComplete(String nickName);
    }

    public PopViewNickName(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_nick_name, null);
        edit_nick_name = view.findViewById(R.id.edit_nick_name);
        txt_sure = view.findViewById(R.id.txt_sure);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        txt_sure.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        return view;
    }

    /**
     * Null or empty names leave the field unchanged; otherwise the cursor is placed after the last
     * character so typing continues at the end.
     */
    public void setNickName(String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            edit_nick_name.setText(nickName);
            edit_nick_name.setSelection(nickName.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_sure:
                // Text is trimmed first, so input of only spaces counts as empty, shows a toast
                // and keeps the dialog open.
                String nick_name = edit_nick_name.getText().toString().trim();
                if (TextUtils.isEmpty(nick_name)) {
                    ToastUtils.showToast(activity, "请输入昵称");
                    return;
                }

                // The listener is optional; without one, confirm still closes the dialog and the
                // entered name is dropped.
                if (onEditNickNameCompleteListener != null) {
                    onEditNickNameCompleteListener.editNickNameComplete(nick_name);
                }
                dismiss();
                break;
        }
    }
}
