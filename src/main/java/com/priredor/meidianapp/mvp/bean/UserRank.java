/*
 * Plain data holder for one row of a user ranking: area name, rank text, user id, name and avatar
 * URL, numeric rank position, total score, like count and the ifIlike value. Each field has a
 * plain getter and setter, and toString prints all of them for logging.
 */
package com.priredor.meidianapp.mvp.bean;

public class UserRank {
    private String areaName;
    /**
     * The field name starts with a capital letter. getStrRank and setStrRank read and write it,
     * but anything that maps by field name sees "StrRank", not "strRank".
     */
    private String StrRank;
    private int userId;
    private String userName;
    private String appHeadImgUrl;
    private int rankIndex;
    private int totalScore;
    private int likeNum;
    private int ifIlike;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStrRank() {
        return StrRank;
    }

    public void setStrRank(String strRank) {
        // No "this." prefix is needed here because the parameter strRank and the field StrRank
        // differ in case, and Java treats them as separate names.
        StrRank = strRank;
    }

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

    public int getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIfIlike() {
        return ifIlike;
    }

    public void setIfIlike(int ifIlike) {
        this.ifIlike = ifIlike;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are printed bare. A null
        // string shows as the text null inside the quotes, for example userName='null'.
        return "UserRank{" +
                "areaName='" + areaName + '\'' +
                ", StrRank='" + StrRank + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", appHeadImgUrl='" + appHeadImgUrl + '\'' +
                ", rankIndex=" + rankIndex +
                ", totalScore=" + totalScore +
                ", likeNum=" + likeNum +
                ", ifIlike=" + ifIlike +
                '}';
    }
}
