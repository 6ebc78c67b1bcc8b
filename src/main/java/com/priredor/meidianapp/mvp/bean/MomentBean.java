/*
 * Describes one posted moment with its author, location, counters and attached lists, and also
 * extends DataResult over a list of the same type, so one class serves both as an item and as a
 * wrapper for a list of items. The only constructor passes success, msg, code and the list
 * straight to DataResult and leaves every moment field at its default until setters fill it. Every
 * accessor is plain except getUserName, which turns a missing name into an empty string.
 */
package com.priredor.meidianapp.mvp.bean;

import android.text.TextUtils;

import java.util.List;


public class MomentBean extends DataResult<List<MomentBean>>{

    private String levelIconUrl;

    private int  companyId;
    private int  neighborhoodId;
    private String  momentText;
    private String locationName;
    /**
     * Longitude and latitude are kept as strings; nothing here parses them or checks that they
     * form a valid coordinate.
     */
    private String longitude;
    private String  latitude;
    private int  userId;
    private String  appHeadImgUrl;
    private String postDateTime;

    private int  momentId;
    /**
     * likeNum and commentNum are stored counts and are not recomputed from
     * praisePointsHandImgsList or appMommentMessages, so the counts and the lists can disagree
     * unless a caller updates both.
     */
    private int  likeNum;
    private int  commentNum;

    private boolean  isPraise;
    private boolean  isDelete;
    /**
     * The list fields start as null and stay null unless set, so callers need a null check before
     * iterating.
     */
    private List<User> praisePointsHandImgsList;
    private String userName;
    private List<AttachmentBean> appMomentAttachments;
    /**
     * appMommentMessages holds MommentMessage items, a type separate from the MomentMessage class
     * in this package.
     */
    private List<MommentMessage> appMommentMessages;
    private int infoType;
    private int showType;

    /**
     * There is no no-argument constructor, so any code that builds a MomentBean must supply all
     * four DataResult values.
     */
    public MomentBean(boolean success, String msg, int code, List<MomentBean> obj) {
        super(success, msg, code, obj);
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public List<User> getPraisePointsHandImgsList() {
        return praisePointsHandImgsList;
    }

    public void setPraisePointsHandImgsList(List<User> praisePointsHandImgsList) {
        this.praisePointsHandImgsList = praisePointsHandImgsList;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public String getUserName() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so this returns an
        // empty string in either case and never null; a name made of a single space is returned
        // unchanged.
        return TextUtils.isEmpty(userName)?"":userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<AttachmentBean> getAppMomentAttachments() {
        return appMomentAttachments;
    }

    public void setAppMomentAttachments(List<AttachmentBean> appMomentAttachments) {
        this.appMomentAttachments = appMomentAttachments;
    }

    public int getMomentId() {
        return momentId;
    }

    public void setMomentId(int momentId) {
        this.momentId = momentId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(int neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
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

    public String getAppHeadImgUrl() {
        return appHeadImgUrl;
    }

    public void setAppHeadImgUrl(String appHeadImgUrl) {
        this.appHeadImgUrl = appHeadImgUrl;
    }

    public String getMomentText() {
        return momentText;
    }

    public void setMomentText(String momentText) {
        this.momentText = momentText;
    }


    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getPostDateTime() {
        return postDateTime;
    }

    public void setPostDateTime(String postDateTime) {
        this.postDateTime = postDateTime;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<MommentMessage> getAppMommentMessages() {
        return appMommentMessages;
    }

    public void setAppMommentMessages(List<MommentMessage> appMommentMessages) {
        this.appMommentMessages = appMommentMessages;
    }

    public String getLevelIconUrl() {
        return levelIconUrl;
    }

    public void setLevelIconUrl(String levelIconUrl) {
        this.levelIconUrl = levelIconUrl;
    }
}
