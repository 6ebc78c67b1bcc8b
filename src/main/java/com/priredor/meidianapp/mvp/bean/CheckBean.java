/*
 * Holds one check-in or check-out entry whose fields are all strings and whose getters never
 * return null.
 */
package com.priredor.meidianapp.mvp.bean;

import android.text.TextUtils;

/**
 * 签到签退
 */
public class CheckBean {

    private String punchDate;
    private String clockInTime;
    private String activityName;
    private String activityAddress;
    private String activityHour;

    /**
     * Null and empty both come back as an empty string, so views can show the value without a null
     * check; the setter still stores null as given.
     */
    public String getPunchDate() {
        return TextUtils.isEmpty(punchDate) ? "" : punchDate;
    }

    public void setPunchDate(String punchDate) {
        this.punchDate = punchDate;
    }

    public String getClockInTime() {
        return TextUtils.isEmpty(clockInTime) ? "" : clockInTime;
    }

    public void setClockInTime(String clockInTime) {
        this.clockInTime = clockInTime;
    }

    public String getActivityName() {
        return TextUtils.isEmpty(activityName) ? "" : activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityAddress() {
        return TextUtils.isEmpty(activityAddress) ? "" : activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    /**
     * Falls back to 0 rather than to an empty string, so a null activityHour reads as 0 and a
     * numeric parse of it never meets an empty string.
     */
    public String getActivityHour() {
        return TextUtils.isEmpty(activityHour) ? "0" : activityHour;
    }

    public void setActivityHour(String activityHour) {
        this.activityHour = activityHour;
    }
}
