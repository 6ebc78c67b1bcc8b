/*
 * Holds a user's profile, scores and settings as one Serializable object, mostly through plain
 * get/set pairs. Two getters add defaults: getTempNeighborhoodId turns null into 0, and
 * getUserName turns null or empty into an empty string. Fields are scattered between their
 * accessors, and toString covers only some of them, so a logged User can look incomplete.
 */
package com.priredor.meidianapp.mvp.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    private int userId;
    private int neighborhoodId;
    /**
     * A boxed Integer, unlike neighborhoodId, so it can be null; read it through
     * getTempNeighborhoodId, which maps null to 0.
     */
    private Integer tempNeighborhoodId;
    private int companyId;
    private String userName;
    private String telphone;
    private String loginMarkGuid;
    private String inviteCode;
    private String appHeadImgUrl;
    private int levelId;
    /**
     * totalScore is a String here while restScore is an int, so the two cannot be compared without
     * parsing.
     */
    private String totalScore;
    private int restScore;
    /**
     * Version, SerialNumber and OperationSystemType start with a capital letter, unlike the other
     * fields. Their setters assign without "this." because the lowercase parameter names do not
     * shadow the fields.
     */
    private String Version;
    private String SerialNumber;
    private int OperationSystemType;

    /**
     * Some fields are declared just below the getter and setter that use them: ifBindFace,
     * teamInfoList, teamArea, tempCompanyId, levelIconUrl, openId, ifMomentForbidden and
     * checkInState.
     */
    public boolean isIfBindFace() {
        return ifBindFace;
    }

    public void setIfBindFace(boolean ifBindFace) {
        this.ifBindFace = ifBindFace;
    }

    private boolean ifBindFace;

    public List<NearByTeam> getTeamInfoList() {
        return teamInfoList;
    }

    public void setTeamInfoList(List<NearByTeam> teamInfoList) {
        this.teamInfoList = teamInfoList;
    }

    /**
     * The list is stored and returned by reference, so changes made through the returned list show
     * up in this User. For a User holding this list to serialize, its NearByTeam elements must be
     * serializable as well.
     */
    private List<NearByTeam> teamInfoList;

    public String getTeamArea() {
        return teamArea;
    }

    public void setTeamArea(String teamArea) {
        this.teamArea = teamArea;
    }

    private String teamArea;


    public int getTempCompanyId() {
        return tempCompanyId;
    }

    public void setTempCompanyId(int tempCompanyId) {
        this.tempCompanyId = tempCompanyId;
    }

    /**
     * tempCompanyId is a primitive int, so unlike tempNeighborhoodId it can never be null and
     * reads 0 until it is set.
     */
    private int tempCompanyId;

    public Integer getTempNeighborhoodId() {
        // Returns 0 when the field is null, for example when it was never set or
        // setTempNeighborhoodId(null) was called. The result is never null, so callers may unbox
        // it directly.
        return tempNeighborhoodId == null ? 0 : tempNeighborhoodId;
    }

    public void setTempNeighborhoodId(Integer tempNeighborhoodId) {
        this.tempNeighborhoodId = tempNeighborhoodId;
    }

    private int fromUserId;
    private int getFutureCoin; //未来币
    private int myIntegral;// 积分

    /**
     * The getter and setter for exchangeScore are split around the levelIconUrl accessors, but
     * both act on the same field.
     */
    public int getExchangeScore() {
        return exchangeScore;
    }

    private int exchangeScore;// 兑换币的积分
    private boolean postedFirstMoment;

    public String getLevelIconUrl() {
        return levelIconUrl;
    }

    public void setLevelIconUrl(String levelIconUrl) {
        this.levelIconUrl = levelIconUrl;
    }

    private String levelIconUrl;

    public void setExchangeScore(int exchangeScore) {
        this.exchangeScore = exchangeScore;
    }

    public int getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(int neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public boolean isPostedFirstMoment() {
        return postedFirstMoment;
    }

    public void setPostedFirstMoment(boolean postedFirstMoment) {
        this.postedFirstMoment = postedFirstMoment;
    }

    public int getGetFutureCoin() {
        return getFutureCoin;
    }

    public void setGetFutureCoin(int getFutureCoin) {
        this.getFutureCoin = getFutureCoin;
    }

    public int getMyIntegral() {
        return myIntegral;
    }

    public void setMyIntegral(int myIntegral) {
        this.myIntegral = myIntegral;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        // TextUtils.isEmpty treats null and "" alike, so both give "". toString prints the raw
        // field instead, so it can show null where this getter returns an empty string.
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getLoginMarkGuid() {
        return loginMarkGuid;
    }

    public void setLoginMarkGuid(String loginMarkGuid) {
        this.loginMarkGuid = loginMarkGuid;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getAppHeadImgUrl() {
        return appHeadImgUrl;
    }

    public void setAppHeadImgUrl(String appHeadImgUrl) {
        this.appHeadImgUrl = appHeadImgUrl;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public int getRestScore() {
        return restScore;
    }

    public void setRestScore(int restScore) {
        this.restScore = restScore;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public int getOperationSystemType() {
        return OperationSystemType;
    }

    public void setOperationSystemType(int operationSystemType) {
        OperationSystemType = operationSystemType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    private String openId;


    /**
     * ifMomentForbidden and checkInState are ints read back unchanged; this class maps no value to
     * a meaning.
     */
    public int getIfMomentForbidden() {
        return ifMomentForbidden;
    }

    public void setIfMomentForbidden(int ifMomentForbidden) {
        this.ifMomentForbidden = ifMomentForbidden;
    }

    private int ifMomentForbidden;

    public int getCheckInState() {
        return checkInState;
    }

    public void setCheckInState(int checkInState) {
        this.checkInState = checkInState;
    }

    private int checkInState;

    /**
     * Lists 24 fields but omits ifBindFace, teamInfoList, teamArea, tempCompanyId, totalEnergy,
     * teamCount, activityConnt and activityHour. It also prints the raw tempNeighborhoodId and
     * userName rather than the getter defaults.
     */
    @Override
    public String toString() {
        return "User{" +
                "userId=" + userId +
                ", neighborhoodId=" + neighborhoodId +
                ", tempNeighborhoodId=" + tempNeighborhoodId +
                ", companyId=" + companyId +
                ", userName='" + userName + '\'' +
                ", telphone='" + telphone + '\'' +
                ", loginMarkGuid='" + loginMarkGuid + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", appHeadImgUrl='" + appHeadImgUrl + '\'' +
                ", levelId=" + levelId +
                ", totalScore=" + totalScore +
                ", restScore=" + restScore +
                ", Version='" + Version + '\'' +
                ", SerialNumber='" + SerialNumber + '\'' +
                ", OperationSystemType=" + OperationSystemType +
                ", fromUserId=" + fromUserId +
                ", getFutureCoin=" + getFutureCoin +
                ", myIntegral=" + myIntegral +
                ", exchangeScore=" + exchangeScore +
                ", postedFirstMoment=" + postedFirstMoment +
                ", levelIconUrl='" + levelIconUrl + '\'' +
                ", checkInState=" + checkInState +
                ", ifMomentForbidden=" + ifMomentForbidden +
                ", openId='" + openId + '\'' +
                '}';
    }


    /**
     * These four totals are strings, so showing them as numbers or summing them needs parsing by
     * the caller.
     */
    private String totalEnergy;  // 累计热点积分
    private String teamCount;    // 组队会员个数
     private String activityConnt; // 活动承接数
     private String activityHour; //环保志愿小时


    public String getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(String totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public String getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(String teamCount) {
        this.teamCount = teamCount;
    }

    public String getActivityConnt() {
        return activityConnt;
    }

    public void setActivityConnt(String activityConnt) {
        this.activityConnt = activityConnt;
    }

    public String getActivityHour() {
        return activityHour;
    }

    public void setActivityHour(String activityHour) {
        this.activityHour = activityHour;
    }
}
