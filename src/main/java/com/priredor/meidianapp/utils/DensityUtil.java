/*
 * Screen-size arithmetic for layouts: converting dp to pixels, reading display sizes and sizing
 * grid cells from the screen width. It also provides exact decimal division and the app's version
 * name. getImageWidth builds on getScreenWidth and dip2px, so every result follows the density and
 * size of the current display.
 */
package com.priredor.meidianapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 6dp at density 2.75 is
        // 16.5, giving 17.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * v1 / v2，保留 scale 位小数（四舍五入）
     */
    public static double div(double v1, double v2, int scale) {
        // Going through Double.toString keeps the short decimal form, so 0.1 is exactly 0.1 rather
        // than its binary expansion. div(10, 3, 2) gives 3.33, and a v2 of 0 makes divide throw
        // ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 当前显示的底部导航栏高度：整个屏幕与可用区域的高度差，没有导航栏时为 0
     */
    public static int getCurrentNavigationBarHeight(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    /**
     * 发布页九宫格每格的边长：屏幕宽减去左右边距（各 16dp）和两道间隔（各 6dp）后三等分
     */
    public static int getImageWidth(Context context) {
        // Example: a screen 1080 px wide at density 3 gives (1080 - 96 - 36) / 3 = 316. Integer
        // division drops any remainder.
        return (getScreenWidth(context) - dip2px(context, 16) * 2 - dip2px(context, 6) * 2) / 3;
    }

    /**
     * 应用版本名
     */
    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
