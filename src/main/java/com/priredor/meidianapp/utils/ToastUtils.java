/*
 * Shows short toasts one at a time through a single static Toast.
 */
package com.priredor.meidianapp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    /**
     * One toast at a time: a new message replaces the one still showing.
     */
    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // Built on the application context, so the toast does not keep the calling Activity
        // referenced.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
