/*
 * Check-in points popup with a points field, an image, a hint and a content text. Callers fill
 * these through the setters, and a close button dismisses the popup and reports position 0 to an
 * optional listener.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priredor.meidianapp.R;

/**
 * 签到积分弹窗
 */
public class PopIntegral extends BasePopView {

    /**
     * Views found in initPopView; every setter below writes to them, so the setters work only
     * after the view is built.
     */
    TextView sign_day;
    ImageView sign_img;
    TextView sign_hint;
    TextView content_tv;

    private OnPopClickListener onPopClickListenr;

    public void setOnPopClickListenr(OnPopClickListener onPopClickListenr) {
        this.onPopClickListenr = onPopClickListenr;
    }

    public PopIntegral(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_integral, null);
        view.findViewById(R.id.close).setOnClickListener(this);
        sign_day = view.findViewById(R.id.sign_day);
        sign_img = view.findViewById(R.id.sign_img);
        sign_hint = view.findViewById(R.id.sign_hint);
        content_tv = view.findViewById(R.id.content_tv);

        return view;
    }

    public void setContent_tv(String s) {
        content_tv.setText(s);
    }

    public void setSign_img(int s) {
        // The resource id goes on as the image view's background, not its image source.
        sign_img.setBackgroundResource(s);
    }

    public void setSign_hint(String s) {
        sign_hint.setText(s);
    }

    public void setSingScore(String s) {
        sign_day.setText(s);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the close button is registered in initPopView, so this is the only click handled.
        if (viewId == R.id.close) {
            dismiss();
            // Dismisses first, then reports position 0; a null listener is allowed.
            if (onPopClickListenr != null) {
                onPopClickListenr.onClickPosition(0);
            }
        }
    }

    public interface OnPopClickListener {
        void onClickPosition(int position);
    }
}
