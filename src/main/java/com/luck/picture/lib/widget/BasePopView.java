/*
 * Shows a full-screen PopupWindow around a content view that each subclass builds. The constructor
 * first asks initPopView for the content, then initPopWindow wraps it, so both pop and popView are
 * set once construction returns. The show overloads place the window either over the activity's
 * decor view or below a given anchor, and each one returns without doing anything if the window is
 * already showing.
 */
package com.luck.picture.lib.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Desc: PopView基类,在此进行UI的初始化和显示,其他重写此类,在initPopView中进行UI初始化,
 * 需要初始化点击事件的可以在对应的类中初始化
 */
public abstract class BasePopView implements View.OnClickListener {
    protected LayoutInflater infalter;
    public PopupWindow pop;
    public View popView;
    protected Activity activity;

    public BasePopView(Activity activity) {
        this.activity = activity;
        infalter = LayoutInflater.from(activity);
        //初始化UI
        popView = initPopView(infalter);
        //初始化窗口
        initPopWindow();
    }


    //初始化popWindow
    public void initPopWindow() {
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus and outside touch let the window take key events and close on a touch outside it;
        // with clipping disabled, it may extend past the screen edges.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
    }


    protected abstract View initPopView(LayoutInflater infalter);

    //弹出popWindow
    public void showPopView() {
        if (pop.isShowing()) return;
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    //弹出popWindow
    public void showPopView(View anchor) {
        if (pop.isShowing()) return;
        //7.0以上设置pop的高度为锚点下方到屏幕底部的距离
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The remaining height is the screen height minus the anchor's visible bottom edge.
            // For example, a 1920 px display with the anchor ending at 300 gives 1620, so the
            // full-height window stays within the screen.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            pop.setHeight(h);
        }
        pop.showAsDropDown(anchor);
    }

    //弹出popWindow
    public void showPopView(View anchor, int x, int y) {
        if (pop.isShowing()) return;
        //7.0以上设置pop的高度为锚点下方到屏幕底部的距离
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            pop.setHeight(h);
        }

        pop.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }
}
