/*
 * Stand-in for PictureSelector's DoubleUtils (com.luck.picture.lib.tools): tells a second tap that
 * comes too soon after an accepted one, so a button does its work once.
 */
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public class DoubleUtils {

    private static final long TIME = 800;

    private static long lastClickTime = -TIME;

    /**
     * true when called less than 800 ms after the last call that returned false.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long gap = time - lastClickTime;
        if (gap >= 0 && gap < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
