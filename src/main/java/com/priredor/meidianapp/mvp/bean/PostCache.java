/*
 * Draft holder whose whole state is serialized together: the text, the chosen CircleType with its
 * select flag, a list position, the picked media, coordinates as strings, a place name and a guid
 * string.
 */
package com.priredor.meidianapp.mvp.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 发布动态时未发出的草稿，以 JSON 存在 "post_cache" 中。
 */
public class PostCache {

    private String content;
    private CircleType circleType;
    /**
     * An int that reads 0 when never set; nothing here checks it against any list size.
     */
    private int position;
    /**
     * LocalMedia is a library type, so the saved JSON follows that class's fields, and a draft
     * saved under different fields may not read back fully.
     */
    private List<LocalMedia> mediaList;
    /**
     * Strings that round-trip as text; null when never set.
     */
    private String lat;
    private String lng;
    private String locationName;
    private String momentGuid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CircleType getCircleType() {
        return circleType;
    }

    public void setCircleType(CircleType circleType) {
        this.circleType = circleType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getMomentGuid() {
        return momentGuid;
    }

    public void setMomentGuid(String momentGuid) {
        this.momentGuid = momentGuid;
    }
}
