/*
 * Collects a post before it is submitted: text, content kind, visibility, an optional position, a
 * thumbnail, an optional activity id and the uploaded attachments. Most fields have setters only;
 * infoType and thumbnail also have getters so other code can read them back after setting.
 */
package com.priredor.meidianapp.mvp.request;

import com.priredor.meidianapp.mvp.bean.AttachmentBean;

import java.util.List;

/**
 * 发布动态（或活动精彩瞬间）：infoType 1 图片 2 视频 3 文字，showType 为可见范围，附件为上传后的地址。
 */
public class ReleaseRequest {

    /**
     * An identifying string for the post, set by the caller; this class never generates one.
     */
    private String momentGuid;
    private String momentText;
    private int infoType;
    private int showType;
    /**
     * The flag and the lat, lng and locationName strings are set independently. Nothing here
     * clears the coordinates when the flag is false.
     */
    private boolean myPosition;
    private String lat;
    private String lng;
    private String locationName;
    private String thumbnail;
    /**
     * Stays 0 unless setActivityId is called.
     */
    private int activityId;
    /**
     * The setter keeps the caller's list itself, so changes to that list after setting still show
     * in this request.
     */
    private List<AttachmentBean> appMommentAttachmentList;

    public void setMomentGuid(String momentGuid) {
        this.momentGuid = momentGuid;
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

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setMyPosition(boolean myPosition) {
        this.myPosition = myPosition;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setAppMommentAttachmentList(List<AttachmentBean> appMommentAttachmentList) {
        this.appMommentAttachmentList = appMommentAttachmentList;
    }
}
