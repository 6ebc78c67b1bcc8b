/*
 * Holds an activity check-in or check-out record: an address, check-in and check-out values,
 * coordinates as text and the activity id. It is Serializable so that it can be passed as one
 * value, and every field is stored and returned as set.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;

/**
 * 活动签到签退实体
 */
public class LocationSignBean implements Serializable {
    private String address;
    /**
     * Both markers are ints, not booleans; their codes are not interpreted here.
     */
    private int checkIn;
    private int checkOut;

    /**
     * Longitude and latitude are kept as strings with no parsing or range check.
     */
    private String longuti;
    private String latuti;

    /**
     * Package-private, unlike the other fields, so code in the same package can reach it directly.
     */
    int activityId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(int checkIn) {
        this.checkIn = checkIn;
    }

    public int getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(int checkOut) {
        this.checkOut = checkOut;
    }

    public String getLonguti() {
        return longuti;
    }

    public void setLonguti(String longuti) {
        this.longuti = longuti;
    }

    public String getLatuti() {
        return latuti;
    }

    public void setLatuti(String latuti) {
        this.latuti = latuti;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

}
