/*
 * Mutable Serializable holder for one activity, with private fields, plain accessors and no logic
 * of its own. Dates, times and coordinates are kept as strings, the type and status codes as ints,
 * and four booleans keep an is prefix in their field names. No serialVersionUID is declared, so
 * Java derives one from the class shape, and adding, removing or retyping a field changes it.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;

/**
 * 团队活动：编辑时从服务器读取的活动信息，也用于预览页和分享弹窗（以 Serializable 放入 Intent 和 Bundle）。
 */
public class ActivityBean implements Serializable {

    private int activityId;
    /**
     * Has a setter but no getter, so code outside the class cannot read it back; it still goes
     * along when the object is serialized.
     */
    private int teamId;
    private String activeCoverUrl;
    private String activityName;
    /**
     * activityType and activityStatus are plain int codes; nothing here defines or checks their
     * values, and both read 0 when never set.
     */
    private int activityType;
    /**
     * The activity date and the start and end times and dates are raw strings; nothing here parses
     * them or checks that an end follows its start.
     */
    private String activityDate;
    private String startTime;
    private String endTime;
    private String startDate;
    private String endDate;
    private String activityAddress;
    private String cityName;
    /**
     * Coordinates as text; turning them into numbers is left to callers, who must handle null or
     * non-numeric values.
     */
    private String longitude;
    private String latitude;
    private String activityDetails;
    private int activityStatus;
    /**
     * An int count that reads 0 when never set; nothing here keeps it from going negative.
     */
    private int checkInCount;
    /**
     * These four fields keep the is prefix while the setters drop it (setLeader, not setIsLeader);
     * a field-based mapper such as Gson uses the key isLeader.
     */
    private boolean isLeader;
    private boolean isAddActivity;
    private boolean isEditActivity;
    private boolean isCancelActivity;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getActiveCoverUrl() {
        return activeCoverUrl;
    }

    public void setActiveCoverUrl(String activeCoverUrl) {
        this.activeCoverUrl = activeCoverUrl;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getActivityDetails() {
        return activityDetails;
    }

    public void setActivityDetails(String activityDetails) {
        this.activityDetails = activityDetails;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getCheckInCount() {
        return checkInCount;
    }

    public void setCheckInCount(int checkInCount) {
        this.checkInCount = checkInCount;
    }

    public boolean isLeader() {
        return isLeader;
    }

    public void setLeader(boolean leader) {
        isLeader = leader;
    }

    public boolean isAddActivity() {
        return isAddActivity;
    }

    public void setAddActivity(boolean addActivity) {
        isAddActivity = addActivity;
    }

    public boolean isEditActivity() {
        return isEditActivity;
    }

    public void setEditActivity(boolean editActivity) {
        isEditActivity = editActivity;
    }

    public boolean isCancelActivity() {
        return isCancelActivity;
    }

    public void setCancelActivity(boolean cancelActivity) {
        isCancelActivity = cancelActivity;
    }
}
