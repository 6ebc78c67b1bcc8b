/*
 * Shows a centered dialog, 250 dp wide with the dialog_success layout, as soon as an instance is
 * built. getInstance keeps one instance in static fields and cancels any previous one before
 * building a new one, so each call replaces the dialog on screen. The context must be an Activity,
 * since the constructor casts it, and a finishing activity gets no dialog.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.DensityUtil;

public class DialogHint {

    private static Context mContext;
    /**
     * Static, so cancel on any instance closes the dialog shown most recently.
     */
    private static AlertDialog dialog;
    static DialogHint myAlertDialog;

    public static DialogHint getInstance(Context context) {
        mContext = context;

        //被占用就销毁
        if (myAlertDialog != null) {
            // 进入同步块
            synchronized (DialogHint.class) {
                if (myAlertDialog != null) {
                    myAlertDialog.cancel();
                    myAlertDialog = null;
                }
            }
        }

        // 进入同步块
        synchronized (DialogHint.class) {
            if (myAlertDialog == null) {
                myAlertDialog = new DialogHint(context);
            }
        }
        return myAlertDialog;
    }

    public DialogHint(Context context) {
        if (!((Activity) context).isFinishing()) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The content and window size are set after show(), once the dialog's window is set
            // up.
            dialog.getWindow().setContentView(R.layout.dialog_success);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = DensityUtil.dip2px(context, 250f);
            dialog.getWindow().setAttributes(params);
        }
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
