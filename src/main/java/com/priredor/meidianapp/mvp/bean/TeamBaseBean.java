/*
 * Plain holder for a team's basic settings: name, avatar URL, description, leader and member
 * count, creation date, and its location. The location is given as region ids with street and
 * neighborhood names, free address text, and coordinates. It has no logic beyond one getter and
 * setter per field. Unset ints stay 0 and unset strings stay null, so a caller cannot tell a
 * missing id from an explicit 0.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 团队设置页读取的团队基本信息。
 */
public class TeamBaseBean {

    private String teamName;
    private String teamHeadImgUrl;
    private String teamDetails;
    private String teamUserName;
    /**
     * A plain int with no link in this class to any user object, so matching it against the
     * current user is up to the caller.
     */
    private int leaderUserId;
    private int teamMemberCount;
    /**
     * Already a formatted string, not a date type, so nothing here parses it or applies a time
     * zone.
     */
    private String createDate;
    /**
     * The province, city, district, street and neighborhood ids are independent ints. Nothing here
     * checks that a city belongs to the province or a street to the district.
     */
    private int provinceId;
    private int cityId;
    private int distId;
    /**
     * Separate from teamAddress; neither is derived from the other, so updating one leaves the
     * other unchanged.
     */
    private String address1;
    private int streetId;
    /**
     * Street and neighborhood carry both an id and a name, and this class keeps no rule that the
     * two agree.
     */
    private String streetName;
    private int neighborhoodId;
    private String neighborhoodName;
    private String teamAddress;
    /**
     * Coordinates are strings, so any distance or map use must parse them first and cope with null
     * or non-numeric text.
     */
    private String latitude;
    private String longitude;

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

    public String getTeamUserName() {
        return teamUserName;
    }

    public void setTeamUserName(String teamUserName) {
        this.teamUserName = teamUserName;
    }

    public int getLeaderUserId() {
        return leaderUserId;
    }

    public void setLeaderUserId(int leaderUserId) {
        this.leaderUserId = leaderUserId;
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

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDistId() {
        return distId;
    }

    public void setDistId(int distId) {
        this.distId = distId;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public int getStreetId() {
        return streetId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public int getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(int neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public void setNeighborhoodName(String neighborhoodName) {
        this.neighborhoodName = neighborhoodName;
    }

    public String getTeamAddress() {
        return teamAddress;
    }

    public void setTeamAddress(String teamAddress) {
        this.teamAddress = teamAddress;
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
}
