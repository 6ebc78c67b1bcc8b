/*
 * Holds one join request as a flat record: the applicant's id, name, avatar URL, phone and
 * address, the team's id and name, a join date and a status code. Applicant and team sit side by
 * side in one bean rather than as nested objects, and nothing in this class ties teamId to any
 * team data.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 入团申请：申请人与所申请的团队。
 */
public class TeamManger {

    private int userId;
    private String userName;
    private String appHeadImgUrl;
    /**
     * Kept as a string, so leading zeros and a leading plus sign survive unchanged.
     */
    private String mobilePhone;
    private String address;
    private int teamId;
    private String teamName;
    /**
     * Plain text; no parsing or time zone handling happens here.
     */
    private String userJoinDate;
    /**
     * A raw int with no named constants in this class; its values are defined only by the code
     * that sets and reads it.
     */
    private int userStatus;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAppHeadImgUrl() {
        return appHeadImgUrl;
    }

    public void setAppHeadImgUrl(String appHeadImgUrl) {
        this.appHeadImgUrl = appHeadImgUrl;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getUserJoinDate() {
        return userJoinDate;
    }

    public void setUserJoinDate(String userJoinDate) {
        this.userJoinDate = userJoinDate;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
