/*
 * Holds the full personal profile: identity, sex, birthday and avatar, an address chain of ids and
 * names from province down to door, a pending neighborhood with its check state, and the company.
 * Each level of the address keeps its id and its name side by side, and nothing here keeps the two
 * consistent. If one instance is loaded, edited and saved, fields the screen does not touch go
 * back with their loaded values, and any unset int goes out as 0.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 个人资料：读取时由服务器返回，保存时作为请求体发出。
 */
public class UserInfoAll {

    /**
     * userId has only a setter and companyName only a getter, so outside code can change the first
     * and read the second but not the reverse.
     */
    private int userId;
    private String userName;
    /**
     * Sex is a string here, unlike WxUser where it is an int, so moving a value between the two
     * needs an explicit mapping.
     */
    private String userSex;
    private String birthday;
    private String appHeadImgUrl;
    /**
     * For each level from province to neighborhood, the id and the display name are separate
     * fields. Changing one id without also changing its name, and the lower levels, leaves a mixed
     * address.
     */
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int distId;
    private String districtName;
    private int streetId;
    private String streetName;
    private int neighborhoodId;
    private String neighborhoodName;
    /**
     * The pending neighborhood is kept apart from neighborhoodId, so a pending change does not
     * replace the current value. Its check state is a raw int with no named values here.
     */
    private int tempNeighborhoodId;
    private int tempNbhdCheckState;
    /**
     * Building, unit and door each pair an id with a display label in the same way as the region
     * fields above.
     */
    private int buildingId;
    private String buildingName;
    private int unitId;
    private String unitName;
    /**
     * floorCount and floorNumber are independent ints; nothing checks that floorNumber lies within
     * floorCount.
     */
    private int floorCount;
    private int floorNumber;
    private int doorId;
    /**
     * A string, so door labels with letters or leading zeros are kept exactly.
     */
    private String doorNo;
    private int companyId;
    private String companyName;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAppHeadImgUrl() {
        return appHeadImgUrl;
    }

    public void setAppHeadImgUrl(String appHeadImgUrl) {
        this.appHeadImgUrl = appHeadImgUrl;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getDistId() {
        return distId;
    }

    public void setDistId(int distId) {
        this.distId = distId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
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

    public int getTempNeighborhoodId() {
        return tempNeighborhoodId;
    }

    public void setTempNeighborhoodId(int tempNeighborhoodId) {
        this.tempNeighborhoodId = tempNeighborhoodId;
    }

    public int getTempNbhdCheckState() {
        return tempNbhdCheckState;
    }

    public void setTempNbhdCheckState(int tempNbhdCheckState) {
        this.tempNbhdCheckState = tempNbhdCheckState;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getFloorCount() {
        return floorCount;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
    }

    public int getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(int floorNumber) {
        this.floorNumber = floorNumber;
    }

    public int getDoorId() {
        return doorId;
    }

    public void setDoorId(int doorId) {
        this.doorId = doorId;
    }

    public String getDoorNo() {
        return doorNo;
    }

    public void setDoorNo(String doorNo) {
        this.doorNo = doorNo;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
