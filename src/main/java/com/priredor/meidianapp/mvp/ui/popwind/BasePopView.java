/*
 * Base class for full-screen popups. The constructor calls the subclass's initPopView and then
 * wraps the returned view in a focusable, outside-touchable PopupWindow with a tinted background.
 * Because initPopView runs inside this constructor, subclass field initializers have not run yet
 * when it executes. The showPopView variants do nothing if the activity is missing or finishing or
 * if the popup is already showing.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.DensityUtil;

public abstract class BasePopView implements View.OnClickListener {
    protected Activity activity;
    protected LayoutInflater infalter;
    public PopupWindow pop;
    public View popView;

    public BasePopView(Activity activity) {
        this.activity = activity;
        infalter = LayoutInflater.from(activity);
        popView = initPopView(infalter);
        initPopWindow();
    }

    public void initPopWindow() {
        // The popup is sized to match the parent, and clipping is turned off so it may extend past
        // the screen edges.
        pop = new PopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(activity,R.color.pop_bg));
        pop.setBackgroundDrawable(dw);
    }

    /**
     * 具体实现交给子类去做
     * @param infalter
     * @return
     */
    protected abstract View initPopView(LayoutInflater infalter);

    public void showPopView() {
        if (activity == null || activity.isFinishing()){
            return;
        }
        if (pop.isShowing()){
            return;
        }
        // The popup is anchored to the bottom-right of the window, with a y offset equal to the
        // navigation bar height so it sits above that bar.
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, DensityUtil.getCurrentNavigationBarHeight(activity));
    }

    public void showPopView(View view) {
        if (activity == null || activity.isFinishing()){
            return;
        }
        if (pop.isShowing()){
            return;
        }
        // On API 24 and up, the height is limited to the space below the anchor. For example, a
        // 1920px-tall screen with the anchor's bottom at 400 gives a height of 1520. The height
        // stays set for later shows of the same popup.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            pop.setHeight(h);
        }
        pop.showAsDropDown(view);
    }

    public void showPopView(View view, int offsetX, int offsetY) {
        if (activity == null || activity.isFinishing()){
            return;
        }
        if (pop.isShowing()){
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            pop.setHeight(h);
        }
        pop.showAsDropDown(view, offsetX, offsetY);
    }

    public void dismiss() {
        // Dismissing is allowed at any time; calling it while the popup is not showing does
        // nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

}
