/*
 * Comment input popup, full width and focusable, that brings up the soft keyboard when shown and
 * hides it when closed. The send frame is enabled only while the box holds text, and its label
 * switches between the theme color and the disabled color. Pressing it checks the text, passes it
 * to SendMsgCallBack, clears the box and dismisses. Unlike the other popups here it extends
 * PopupWindow directly and does all window setup in the constructor. setSendMsgCallBack must be
 * called before a send, because goToComment calls the callback without a check.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.StringUtils;
import com.priredor.meidianapp.widget.MTextWatcher;

/**
 * 评论
 */

public class PopComment extends PopupWindow {

    private Activity mContext;
    private View rootView;

    private EditText edit_msg;
    private TextView tv_send;
    private ImageView img_send;
    private FrameLayout fl_send;

    private SendMsgCallBack sendMsgCallBack;

    public PopComment(Activity context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set together with outside-touchable so touches outside the window can
        // close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        // Adjust-resize lets the window shrink above the keyboard instead of being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_comment, null);
        edit_msg = rootView.findViewById(R.id.edit_msg);
        tv_send = rootView.findViewById(R.id.tv_send);
        img_send = rootView.findViewById(R.id.img_send);
        fl_send = rootView.findViewById(R.id.fl_send);

        //图片按钮暂无操作
        img_send.setOnClickListener(v -> {
        });

        //点击空白处消失
        rootView.setOnClickListener(v -> {
            closeKeyBoard();
            dismiss();
        });

        //弹窗消失时关闭键盘
        setOnDismissListener(() -> closeKeyBoard());

        // The frame, not the text or image inside it, takes the send tap; its enabled state is
        // what the text watcher toggles.
        fl_send.setOnClickListener(v -> {
            goToComment();
        });

        Drawable drawable = mContext.getDrawable(R.mipmap.ic_comment_pic);
        // SRC_IN recolors the icon's pixels with the disabled color while keeping their alpha.
        drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.enable_color), PorterDuff.Mode.SRC_IN);
        img_send.setImageDrawable(drawable);

        edit_msg.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables the frame and grays the label; any character enables it and
                // applies the theme color. Until the first edit the state comes from the layout.
                fl_send.setEnabled(s.length() > 0);
                tv_send.setTextColor(s.length() > 0 ? ContextCompat.getColor(mContext, R.color.app_theme_color) :
                        ContextCompat.getColor(mContext, R.color.enable_color));
            }
        });
        setContentView(rootView);
    }

    private void goToComment() {
        String msg = edit_msg.getText().toString();
        // Checked again even though the frame is disabled for empty text; whitespace-only text
        // passes this check.
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, "评论不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Text that StringUtils.isEmoji flags is refused with a toast and kept in the box for
        // editing.
        if (StringUtils.isEmoji(msg)) {
            Toast.makeText(mContext, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMsgCallBack.sendMsgCallBack(msg);
        // Clearing the box fires afterTextChanged with length 0, so the send frame is disabled
        // again for the next opening.
        edit_msg.setText("");
        closeKeyBoard();
        dismiss();

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Resets the input mode before showKeyBoard adds STATE_VISIBLE, and both happen before the
        // window is shown.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showKeyBoard();
        super.showAtLocation(parent, gravity, x, y);
    }


    /**
     * 开启软键盘
     */
    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard up, then asks that the popup open with the keyboard visible and
        // interact with it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
    }

    /**
     * 关闭键盘事件
     */
    public void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding only when the activity window's mode equals STATE_HIDDEN exactly; a mode
        // that combines other flags does not match, so hiding still runs.
        if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Hiding needs a window token, taken from the activity's focused view; with no focused
            // view nothing is hidden.
            if (mContext.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    //发送评论回调
    public interface SendMsgCallBack {
        void sendMsgCallBack(String msg);
    }

    public void setSendMsgCallBack(SendMsgCallBack sendMsgCallBack) {
        this.sendMsgCallBack = sendMsgCallBack;
    }
}
