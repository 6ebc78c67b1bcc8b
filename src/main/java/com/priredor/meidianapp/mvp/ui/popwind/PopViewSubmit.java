/*
 * Shows a submit-success message set through setContent; a tap anywhere on the popup's root view
 * dismisses it.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.priredor.meidianapp.R;

/**
 * 提交成功弹窗
 */
public class PopViewSubmit extends BasePopView{
    private TextView tv_content;
    public PopViewSubmit(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.dialog_success, null);
        tv_content = view.findViewById(R.id.tv_content);
        // Clicks are handled by this lambda on the root view, not by this class's onClick.
        view.setOnClickListener(view1 -> dismiss());
        return view;
    }
    @Override
    public void onClick(View v) {

    }

    public void setContent(String msg) {
        tv_content.setText(msg);
    }
}
