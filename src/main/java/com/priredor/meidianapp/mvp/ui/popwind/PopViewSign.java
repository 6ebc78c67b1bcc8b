/*
 * Shows the sign-in result popup. Callers fill in the day count, picture, hint and message through
 * the setters after the layout is inflated. The ranking button opens the rank activity and
 * dismisses the popup, while confirm only dismisses it.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.JumpManager;

/**
 * 签到弹窗
 */
public class PopViewSign extends BasePopView {

    /**
     * Package-private views bound in initPopView; callers reach them through the setters below.
     */
    TextView sign_day;
    ImageView sign_img;
    TextView sign_hint;
    TextView content_tv;

    public PopViewSign(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater mInflater) {
        View inflate = mInflater.inflate(R.layout.dialog_sign, null);
        inflate.findViewById(R.id.sign_rank).setOnClickListener(this);
        inflate.findViewById(R.id.sign_confirm).setOnClickListener(this);
        sign_day = inflate.findViewById(R.id.sign_day);
        sign_img = inflate.findViewById(R.id.sign_img);
        sign_hint = inflate.findViewById(R.id.sign_hint);
        content_tv = inflate.findViewById(R.id.content_tv);
        return inflate;
    }
    public void setContent_tv(String content) {
        content_tv.setText(content);
    }
    /**
     * Sets the view's background from a drawable resource id, not its image source.
     */
    public void setSign_img(int res) {
        sign_img.setBackgroundResource(res);
    }
    public void setSign_hint(String sign_hintCon) {
        sign_hint.setText(sign_hintCon);
    }
    public void setSingScore(String score) {
        sign_day.setText(score);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_rank:
                JumpManager.jumnpToRankActivity(activity);
                dismiss();
                break;
            case R.id.sign_confirm:
                dismiss();
                break;
        }
    }
}
