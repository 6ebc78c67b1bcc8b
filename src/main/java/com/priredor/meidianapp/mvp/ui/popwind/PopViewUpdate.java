/*
 * Shows an app-update popup with a message, an update button and a close area that callers can
 * hide. Clicks pass a fast-double-click guard first. Update calls OnUpdateListener.onUpdate and
 * dismisses, while close only dismisses.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;

public class PopViewUpdate extends BasePopView {
    public Button btn_update;
    public FrameLayout fl_close;
    public TextView tv_content;



    private OnUpdateListener onUpdateListener;

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public PopViewUpdate(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.pop_app_update, null);
        btn_update = view.findViewById(R.id.btn_update);
        fl_close = view.findViewById(R.id.fl_close);
        tv_content = view.findViewById(R.id.tv_content);

        btn_update.setOnClickListener(this);
        fl_close.setOnClickListener(this);


        return view;
    }


    /**
     * GONE removes the close area from both layout and clicks, leaving the update button as the
     * popup's only control.
     */
    public void setImgCloseVisible(boolean isVisible) {
        fl_close.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    @Override
    public void onClick(View v) {
        // A second tap within DoubleUtils' short interval is dropped, so one quick double tap
        // cannot start the update twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_update:
                // There is no null check here, so setOnUpdateListener must be called before the
                // user can press update.
                onUpdateListener.onUpdate();
                dismiss();
                break;
            case R.id.fl_close:
                dismiss();
                break;
        }
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
