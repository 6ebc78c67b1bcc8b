/*
 * Holds one advertisement entry: ids, display order, title, image and detail-file URLs, like and
 * read counts, summary and dates, each through a plain getter and setter.
 */
package com.priredor.meidianapp.mvp.bean;

public class AdvertisementBean {

    private int advId;
    /**
     * sortNo is only stored; nothing here sorts, so any ordering by it happens in the code that
     * reads these beans.
     */
    private int sortNo;
    private String advertTitle;
    private String imageUrl;
    private String detailFileUrl;
    /**
     * Counts are plain ints set from outside; nothing here increments them when an ad is liked or
     * read.
     */
    private int likeNum;
    private int readNum;
    private String summary;
    private String createDate;
    private int materialId;
    /**
     * hasLinkUrl is an int marker, not a boolean, and stays 0 when unset; it is kept apart from
     * detailFileUrl, so the two can disagree.
     */
    private int hasLinkUrl;
    /**
     * Kept as an unparsed string, like createDate.
     */
    private String activityDateTime;

    public int getAdvId() {
        return advId;
    }

    public void setAdvId(int advId) {
        this.advId = advId;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetailFileUrl() {
        return detailFileUrl;
    }

    public void setDetailFileUrl(String detailFileUrl) {
        this.detailFileUrl = detailFileUrl;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public int getHasLinkUrl() {
        return hasLinkUrl;
    }

    public void setHasLinkUrl(int hasLinkUrl) {
        this.hasLinkUrl = hasLinkUrl;
    }

    public String getActivityDateTime() {
        return activityDateTime;
    }

    public void setActivityDateTime(String activityDateTime) {
        this.activityDateTime = activityDateTime;
    }
}
