/*
 * Holds one member's data as plain private fields with a getter and setter for each, with no
 * validation and no derived values, so callers read and write it field by field.
 */
package com.priredor.meidianapp.mvp.bean;


public class MemberBean {
    private String activityHour;
    private int activityType;
    private int userId;
    /**
     * checkInStatus and isOriginator are int codes rather than booleans; no range is enforced, so
     * any int a caller supplies is kept as is.
     */
    private int checkInStatus;
    private int isOriginator;
    private String headImgUrl;
    private String userName;
    private boolean isLeader;
    private String telphone;

    public String getActivityHour() {
        return activityHour;
    }

    public void setActivityHour(String activityHour) {
        this.activityHour = activityHour;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(int checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public int getIsOriginator() {
        return isOriginator;
    }

    public void setIsOriginator(int isOriginator) {
        this.isOriginator = isOriginator;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * By the Java bean rule for boolean getters, isIsLeader exposes a property named isLeader,
     * which matches the setter setIsLeader.
     */
    public boolean isIsLeader() {
        return isLeader;
    }

    public void setIsLeader(boolean isLeader) {
        this.isLeader = isLeader;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
