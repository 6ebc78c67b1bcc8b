// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view.WheelTime): year / month / day / hour / minute /
// second wheels put into the given LinearLayout (whatever it held is replaced), the ones flagged false in type
// hidden. Months and days follow the chosen year and month and stay inside setRangDate's range. getTime() gives
// the chosen moment in dateFormat's pattern.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMinutes;
    private final WheelView wvSeconds;
    private int startYear = 1900;
    private int endYear = 2100;
    /**
     * Months here are 1 to 12.
     */
    private int startMonth = 1;
    private int endMonth = 12;
    private int startDay = 1;
    private int endDay = 31;
    private int year;
    private int month;
    private int day;

    public WheelTime(LinearLayout view, boolean[] type, int gravity, int textSize) {
        view.removeAllViews();
        view.setOrientation(LinearLayout.HORIZONTAL);
        wvYear = createWheel(view, type[0], gravity, textSize);
        wvMonth = createWheel(view, type[1], gravity, textSize);
        wvDay = createWheel(view, type[2], gravity, textSize);
        wvHours = createWheel(view, type[3], gravity, textSize);
        wvMinutes = createWheel(view, type[4], gravity, textSize);
        wvSeconds = createWheel(view, type[5], gravity, textSize);
        wvHours.setItems(numbers(0, 23, "时"));
        wvMinutes.setItems(numbers(0, 59, "分"));
        wvSeconds.setItems(numbers(0, 59, "秒"));
        wvYear.setOnItemSelectedListener(index -> {
            year = startYear + index;
            fillMonths();
        });
        wvMonth.setOnItemSelectedListener(index -> {
            month = firstMonth() + index;
            fillDays();
        });
        wvDay.setOnItemSelectedListener(index -> day = firstDay() + index);
    }

    private static WheelView createWheel(LinearLayout parent, boolean shown, int gravity, int textSize) {
        WheelView wheel = new WheelView(parent.getContext());
        wheel.setGravity(gravity);
        wheel.setTextSize(textSize);
        wheel.setVisibility(shown ? LinearLayout.VISIBLE : LinearLayout.GONE);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<String> numbers(int from, int to, String label) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i + label);
        }
        return items;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            startYear = startDate.get(Calendar.YEAR);
            startMonth = startDate.get(Calendar.MONTH) + 1;
            startDay = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR);
            endMonth = endDate.get(Calendar.MONTH) + 1;
            endDay = endDate.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * month is Calendar's 0-based month.
     */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        this.year = Math.max(startYear, Math.min(year, endYear));
        this.month = month + 1;
        this.day = day;
        wvYear.setItems(numbers(startYear, endYear, "年"));
        wvYear.setCurrentItem(this.year - startYear);
        fillMonths();
        wvHours.setCurrentItem(h);
        wvMinutes.setCurrentItem(m);
        wvSeconds.setCurrentItem(s);
    }

    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay() {
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, days) : days;
    }

    /**
     * Refills the months of the chosen year, keeping the chosen month where the range allows.
     */
    private void fillMonths() {
        month = Math.max(firstMonth(), Math.min(month, lastMonth()));
        wvMonth.setItems(numbers(firstMonth(), lastMonth(), "月"));
        wvMonth.setCurrentItem(month - firstMonth());
        fillDays();
    }

    /**
     * Refills the days of the chosen month, keeping the chosen day where the month and range allow.
     */
    private void fillDays() {
        day = Math.max(firstDay(), Math.min(day, lastDay()));
        wvDay.setItems(numbers(firstDay(), lastDay(), "日"));
        wvDay.setCurrentItem(day - firstDay());
    }

    /**
     * The chosen moment as "yyyy-MM-dd HH:mm:ss", readable with dateFormat.
     */
    public String getTime() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day,
                wvHours.getCurrentItem(), wvMinutes.getCurrentItem(), wvSeconds.getCurrentItem());
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels()) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setDividerColor(int dividerColor) {
        for (WheelView wheel : wheels()) {
            wheel.setDividerColor(dividerColor);
        }
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        for (WheelView wheel : wheels()) {
            wheel.setDividerType(dividerType);
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        for (WheelView wheel : wheels()) {
            wheel.setTextColorCenter(textColorCenter);
        }
    }

    public void setTextColorOut(int textColorOut) {
        for (WheelView wheel : wheels()) {
            wheel.setTextColorOut(textColorOut);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        for (WheelView wheel : wheels()) {
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        }
    }

    private WheelView[] wheels() {
        return new WheelView[]{wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds};
    }
}
