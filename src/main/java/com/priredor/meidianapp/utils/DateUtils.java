/*
 * Turns epoch milliseconds and Date objects into text with fixed patterns, and parses two text
 * patterns back into time values. Most methods use one of the static SimpleDateFormat fields, each
 * bound to a single pattern, in the device's default time zone. getDataString and getYYYYMMDD
 * instead build a formatter on each call. The two parse helpers catch ParseException and fall back
 * to the current moment rather than failing.
 */
package com.priredor.meidianapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static SimpleDateFormat ymdhmss = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    public static SimpleDateFormat ym = new SimpleDateFormat("yyyyMM");

    public static SimpleDateFormat ym2 = new SimpleDateFormat("yyyy年MM月");

    /**
     * Despite the field name, the pattern holds only the two-digit day of the month, so format2
     * returns just that day.
     */
    public static SimpleDateFormat ymd = new SimpleDateFormat("dd");

    public static SimpleDateFormat ymDate = new SimpleDateFormat("yyyy-MM");

    public static SimpleDateFormat mmddhhss = new SimpleDateFormat("MM-dd HH:mm");

    public static SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");

    public static SimpleDateFormat year = new SimpleDateFormat("yyyy");

    /**
     * A single M prints the month number without a leading zero, so the result has one or two
     * digits.
     */
    public static SimpleDateFormat month = new SimpleDateFormat("M");

    public static SimpleDateFormat birth = new SimpleDateFormat("yyyy/MM/dd");

    public static String format(long millis){
        return ymdhmss.format(millis);
    }

    public static String format1(long millis){
        return ym.format(millis);
    }

    public static String format2(long millis){
        return ymd.format(millis);
    }

    public static String format3(long millis){
        return ymDate.format(millis);
    }

    public static String format4(long millis){
        return hhmm.format(millis);
    }

    public static String formatYear(long millis){
        return year.format(millis);
    }

    public static String formatMonth(long millis){
        return month.format(millis);
    }

    public static long getBirthTimeMillis(String birthday){
        long date = System.currentTimeMillis();
        try {
            // Input must be year/month/day separated by slashes. On a ParseException the variable
            // keeps its initial value, so unparseable input comes back as the current time.
            date = birth.parse(birthday).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Calendar getScoreDate(String date){
        Calendar calendar = Calendar.getInstance();
        try {
            // Expects a year and month with the 年 and 月 markers, and yields midnight on the first
            // day of that month. On failure the calendar stays at the current time.
            calendar.setTime(ym2.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static String getDataString(Date date) {
        TimeZone timeZone;
        // The zone id PRC is fixed here, so the printed day can differ from the other formatters
        // when the device uses another zone.
        timeZone = TimeZone.getTimeZone("PRC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

    public static String formatMMddHHmm(Date date){
        return mmddhhss.format(date);
    }

    public static String getYYYYMMDD(Date date) {
        try {
            // A null date makes format throw; the catch turns that into an empty string.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            return simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Compares the year and the day of the year in the default zone, so the answer changes at
     * local midnight rather than 24 hours later. The year is checked because day-of-year numbers
     * repeat every year.
     */
    public static boolean isToday(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        Calendar now = Calendar.getInstance();

        int year1 = calendar.get(Calendar.YEAR);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);

        int year2 = now.get(Calendar.YEAR);
        int day2 = now.get(Calendar.DAY_OF_YEAR);

        return year1 == year2 && day1 == day2;
    }
}
