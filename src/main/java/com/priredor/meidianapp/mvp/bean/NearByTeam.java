/*
 * Serializable team entry with mutable fields and no logic. Coordinates and distance are strings,
 * so any distance math must first parse latitude and longitude and handle null or malformed text.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;

/**
 * 团队列表的一项。myJoinState：1 已加入，3 申请中，其余未加入；distance 由列表页按当前位置算出。
 */
public class NearByTeam implements Serializable {

    private int teamId;
    private String teamName;
    private String teamHeadImgUrl;
    private String teamDetails;
    private String address;
    /**
     * An int count that reads 0 when absent.
     */
    private int teamMemberCount;
    /**
     * Raw date string, not parsed here.
     */
    private String createDate;
    /**
     * latitude and longitude are strings, unlike MyPoi and DeviceLocationBean, which use doubles;
     * parsing them can fail on null or non-numeric text.
     */
    private String latitude;
    private String longitude;
    /**
     * Primitive int: an unset value is 0, which the class note groups with not joined.
     */
    private int myJoinState;
    /**
     * A string, so sorting by it compares text: "10" sorts before "9".
     */
    private String distance;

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

    public String getTeamHeadImgUrl() {
        return teamHeadImgUrl;
    }

    public void setTeamHeadImgUrl(String teamHeadImgUrl) {
        this.teamHeadImgUrl = teamHeadImgUrl;
    }

    public String getTeamDetails() {
        return teamDetails;
    }

    public void setTeamDetails(String teamDetails) {
        this.teamDetails = teamDetails;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTeamMemberCount() {
        return teamMemberCount;
    }

    public void setTeamMemberCount(int teamMemberCount) {
        this.teamMemberCount = teamMemberCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getMyJoinState() {
        return myJoinState;
    }

    public void setMyJoinState(int myJoinState) {
        this.myJoinState = myJoinState;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
