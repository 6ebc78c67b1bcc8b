/*
 * Builds the app's loading dialog entirely in code, so no layout file is needed: a vertical,
 * centred panel holding a spinner and a caption. The caption carries a fixed id so the text can be
 * found and changed after the dialog is created.
 */
package com.priredor.meidianapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priredor.meidianapp.R;

public class DialogHelper {

    /**
     * 加载框：转圈和一行文字（R.id.tv_load_dialog，由 showLoadingDialog 填写）
     */
    public static Dialog getLoadingDialog(Context context) {
        int padding = DensityUtil.dip2px(context, 16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Translucent black with 8dp rounded corners. It shows as a floating panel only because
        // the window background is made transparent below.
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        TextView textView = new TextView(context);
        textView.setId(R.id.tv_load_dialog);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        // Top padding of half of 16dp separates the caption from the spinner.
        textView.setPadding(0, padding / 2, 0, 0);
        textView.setText("加载中...");
        layout.addView(textView);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The back key closes the dialog, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }
}
