/*
 * Holds one social-feed post together with its author, location, counters, attachments, messages,
 * liker list and team, and inherits the response envelope from DataResult. Because the envelope's
 * payload type is a ListResponse of CirclePost, one class can describe both a single post and a
 * server reply carrying a page of posts. Each field has a plain getter and setter, except
 * getUserName and getAppMommentMessages, which replace empty values with safe defaults so that
 * display code can use them without checking. Instances are Serializable, so every object they
 * reference must be Serializable as well.
 */
package com.priredor.meidianapp.mvp.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic parameter makes getData() return a ListResponse whose items are themselves CirclePost
 * objects, so a page of posts nests post objects inside a post-typed envelope.
 */
public class CirclePost extends DataResult<ListResponse<CirclePost>> implements Serializable {
    private int momentId;
    private int companyId;
    private int userId;
    private String userName;
    private String appHeadImgUrl;
    private String levelIconUrl;
    private String content;
    /**
     * Coordinates are kept as text, exactly as they are set, with no parsing or range check.
     */
    private String longitude;
    private String latitude;

    private int neighborhoodId;
    private String cityOriginName;
    /**
     * 点赞个数
     */
    private int likeNum;
    /**
     * 评论个数
     */
    private int commentNum;
    /**
     * 动态信息类型
     */
    private int infoType;

    /**
     * 时间日期显示方式
     */
    private int showType;
    /**
     * Date and time stay an unformatted string; showType travels alongside it and is left for the
     * display side to interpret.
     */
    private String postDateTime;


    /**
     * May be null when nothing was set; unlike the message list, its getter passes null through
     * unchanged.
     */
    private List<AttachmentBean> appMomentAttachments;

    private String momentText;

    /**
     * Read through getAppMommentMessages, which never returns null.
     */
    private List<MommentMessage> appMommentMessages;

    private String teamName;

    private int teamId;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    /**
     * 是否删除了动态
     */
    private boolean isDelete;

    /**
     * Users who liked the post; stored and returned as given, null included.
     */
    private List<User> praisePointsHandImgsList;
    /**
     * 当前用户是否点赞
     */
    private boolean isPraise;


    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * Builds the envelope form of the object by passing every argument straight to DataResult.
     */
    public CirclePost(boolean isSuccess, String message, int statusCode, ListResponse<CirclePost> circlePostListResponse) {
        super(isSuccess, message, statusCode, circlePostListResponse);
    }

    /**
     * Default envelope values: success true, an empty message, status 0 and no payload, so a post
     * built on its own still reports success.
     */
    public CirclePost() {
        super(true, "", 0, null);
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
        // TextUtils.isEmpty treats both null and "" as empty, so callers always get a non-null
        // string to show.
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        return userName;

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

    public String getCityOriginName() {
        return cityOriginName;
    }

    public void setCityOriginName(String cityOriginName) {
        this.cityOriginName = cityOriginName;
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
        // On null a fresh empty ArrayList comes back each time and is not stored, so items added
        // to it are lost; use setAppMommentMessages to attach a list.
        if (appMommentMessages == null) {
            return new ArrayList<>();
        }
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
