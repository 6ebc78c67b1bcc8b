/*
 * Banner item that also carries the DataResult envelope fields, with plain accessors for its own
 * values. Its only constructor needs the four envelope arguments, so Gson, having no no-arg
 * constructor to call, allocates it without running any constructor and leaves every field not
 * present in the JSON at its Java default.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

/**
 * 首页轮播图。与 MomentBean 一样同时是结果外壳，Data 为轮播图列表；整个对象以 "web_banner" 传给 WebViewActivity。
 */
public class BannerBean extends DataResult<List<BannerBean>> {

    private String bannerTitle;
    private String imageUrl;
    /**
     * An int rather than a boolean; this class places no limit on its values, and it reads 0 when
     * never set.
     */
    private int hasLinkUrl;
    private int isExternalLink;
    private String externalLinkUrl;
    /**
     * A second URL string kept apart from externalLinkUrl; nothing here decides which of the two
     * is used.
     */
    private String detailFileUrl;
    private int materialId;
    private String summary;

    /**
     * Forwards the envelope values to DataResult unchanged.
     */
    public BannerBean(boolean success, String msg, int code, List<BannerBean> data) {
        super(success, msg, code, data);
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getHasLinkUrl() {
        return hasLinkUrl;
    }

    public void setHasLinkUrl(int hasLinkUrl) {
        this.hasLinkUrl = hasLinkUrl;
    }

    public int getIsExternalLink() {
        return isExternalLink;
    }

    public void setIsExternalLink(int isExternalLink) {
        this.isExternalLink = isExternalLink;
    }

    public String getExternalLinkUrl() {
        return externalLinkUrl;
    }

    public void setExternalLinkUrl(String externalLinkUrl) {
        this.externalLinkUrl = externalLinkUrl;
    }

    public String getDetailFileUrl() {
        return detailFileUrl;
    }

    public void setDetailFileUrl(String detailFileUrl) {
        this.detailFileUrl = detailFileUrl;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
