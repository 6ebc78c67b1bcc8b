/*
 * Shows a date/time wheel picker in a full-screen PopupWindow and reports the chosen date through
 * an OnTimeSelectListener. The constructor inflates the layout, builds the WheelTime from the
 * start date, end date and column flags, and then creates the PopupWindow around the inflated
 * view. The wheel starts at the current time, and setDate moves it to another date. Submit parses
 * the wheel's text back into a Date for the listener, and submit, cancel or a tap on the root view
 * closes the popup. Each showPopView overload does nothing while the activity is null or finishing
 * or the popup is already showing.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.WheelTime;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.DensityUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class PopViewDate implements View.OnClickListener {
    private View rootView;
    protected Activity activity;
    public View popView;
    public PopupWindow pop;
    /**
     * Six flags, one per wheel column; the constructor always replaces this default with the
     * caller's array before the wheel is built.
     */
    public boolean[] type = {true, true, false, false, false, false};
    /**
     * Read only while the constructor builds the wheel, so changing it or textSizeContent
     * afterwards does not affect the wheel.
     */
    public int textGravity = Gravity.CENTER;
    public int textSizeContent = 17;
    private OnTimeSelectListener onTimeSelectListener;
    private LinearLayout llContainer;
    /**
     * nowDate stays null until setDate is called, and null means "use the current time".
     */
    private Calendar startDate, endDate, nowDate;
    private WheelTime wheelTime;
    private TextView tvTitle, tvCancel, tvSubmit;

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public PopViewDate(Activity activity, Calendar startDate, Calendar endDate, boolean[] type) {
        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        // The view must be inflated before initPopWindow, because the PopupWindow is created
        // around popView; the root click listener uses pop only later, at click time.
        popView = initView(LayoutInflater.from(activity));
        initPopWindow();
    }

    protected View initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.pick_view_birth, null);
        LinearLayout timepickerView = rootView.findViewById(R.id.timepicker);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvSubmit = rootView.findViewById(R.id.tv_submit);
        llContainer = rootView.findViewById(R.id.ll_container);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // The root fills the whole window, so a tap that the root view receives closes the popup.
        rootView.setOnClickListener(view -> pop.dismiss());
        initWheelTime(timepickerView);
        return rootView;
    }

    public void initPopWindow() {
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
    }

    private void initWheelTime(LinearLayout timepickerView) {
        // startDate and endDate must be non-null here, since their years are read directly.
        wheelTime = new WheelTime(timepickerView, type, textGravity, textSizeContent);
        wheelTime.setStartYear(startDate.get(Calendar.YEAR));
        wheelTime.setEndYear(endDate.get(Calendar.YEAR));
        wheelTime.setRangDate(startDate, endDate);
        // During construction nowDate is still null, so the wheel first shows the current time,
        // limited to the range set just above.
        setTime();
        // 设置是否循环滚动
        wheelTime.setCyclic(false);
        // 设置分割线的颜色
        wheelTime.setDividerColor(ContextCompat.getColor(activity, R.color.line_color));
        // 设置分割线的类型
        wheelTime.setDividerType(WheelView.DividerType.FILL);
        /**设置分割线之间的文字的颜色**/
        wheelTime.setTextColorCenter(ContextCompat.getColor(activity, R.color.black));
        // 设置分割线的间距
        wheelTime.setLineSpacingMultiplier(2f);
        wheelTime.setTextColorOut(ContextCompat.getColor(activity, R.color.enable_color));
    }

    /**
     * Only the centered case changes anything; with false the container keeps the layout from the
     * XML.
     */
    public void setLayout(boolean isCenter) {
        RelativeLayout.LayoutParams params;
        if (isCenter) {
            // The new params copy the container's current size, so only the centering rule, the
            // 32dp side margins and the background change.
            params = new RelativeLayout.LayoutParams(llContainer.getLayoutParams());
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.leftMargin = DensityUtil.dip2px(activity, 32);
            params.rightMargin = DensityUtil.dip2px(activity, 32);
            llContainer.setLayoutParams(params);
            llContainer.setBackground(activity.getDrawable(R.drawable.shape_circle_white10));
        }
    }

    /**
     * Stores the date so that later calls to setTime also use it, and moves the wheel right away.
     */
    public void setDate(Calendar nowDate) {
        this.nowDate = nowDate;
        setTime();
    }

    private void setTime() {
        //获取系统时间
        Calendar c = Calendar.getInstance();
        int year, month, day, hour, minute, second;
        if (nowDate == null) {
            c.setTimeInMillis(System.currentTimeMillis());
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
            second = c.get(Calendar.SECOND);
        } else {
            year = nowDate.get(Calendar.YEAR);
            month = nowDate.get(Calendar.MONTH);
            day = nowDate.get(Calendar.DAY_OF_MONTH);
            hour = nowDate.get(Calendar.HOUR_OF_DAY);
            minute = nowDate.get(Calendar.MINUTE);
            second = nowDate.get(Calendar.SECOND);
        }
        // The month is the zero-based Calendar.MONTH value, passed through unchanged.
        wheelTime.setPicker(year, month, day, hour, minute, second);
    }

    @Override
    public void onClick(View view) {
        // Clicks that DoubleUtils reports as too quick are ignored entirely, so no dismissal
        // happens either.
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.tv_submit: {
                    if (onTimeSelectListener != null) {
                        try {
                            // The wheel's text is parsed with the same WheelTime.dateFormat, so
                            // the Date matches the columns shown; on a ParseException the listener
                            // is skipped but the popup still closes.
                            Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
                            onTimeSelectListener.onTimeSelect(date, tvSubmit);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    dismiss();
                }
                break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
            }
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showPopView() {
        if (activity==null||activity.isFinishing()){
            return;
        }
        if (pop.isShowing()) {
            return;
        }
        // Anchored to the activity's decor view at the bottom-right, and lifted by the height that
        // DensityUtil reports for the navigation bar.
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0 + DensityUtil.getCurrentNavigationBarHeight(activity));
    }

    public void showPopView(View view) {
        if (activity==null||activity.isFinishing()){
            return;
        }
        if (pop.isShowing()) {
            return;
        }
        // On API 24 and later the full-screen popup is shrunk to the space below the anchor: a
        // screen 1920px high and an anchor bottom of 400px give a height of 1520.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            pop.setHeight(h);
        }
        pop.showAsDropDown(view);
    }

    public void showPopView(View view, int x, int y) {
        if (activity==null||activity.isFinishing()){
            return;
        }
        if (pop.isShowing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            pop.setHeight(h);
        }
        pop.showAsDropDown(view, x, y);
    }

    public void dismiss() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }
}
