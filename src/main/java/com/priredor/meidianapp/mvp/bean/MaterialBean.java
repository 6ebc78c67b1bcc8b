/*
 * Describes one content article: its id, sort order, title, cover image and detail page addresses,
 * like and read counters, creation date, summary, and a flag choosing between an internal page and
 * an external link. By extending DataResult of a list of MaterialBean, one object can also serve
 * as the reply envelope for a list of materials. The only constructor needs the envelope values,
 * so each instance is built with a success flag, message, status and payload. HomeRecycleViewBean
 * keeps one of these objects per list row.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 素材内容实体
 */
public class MaterialBean extends DataResult<List<MaterialBean>> implements Serializable {
    /**
     * materialId
     */
    private int materialId;
    /**
     * 排序字段
     */
    private int sortNo;
    /**
     * 材料标题
     */
    private String materialTitle;
    /**
     * 素材封面图片地址 -全路径
     */
    private String titleImageUrl;
    /**
     * 素材详情界面 -全路经
     */
    private String detailFileUrl;
    /**
     * 点赞数
     */
    private int likeNum;
    /**
     * 阅读数
     */
    private int readNum;
    /**
     * 创建时间
     */
    private String createDate;
    /**
     * 简介
     */
    private String summary;

    //1:外部链接，    0 内部链接
    private int isExternalLink;
    /**
     * Used together with isExternalLink, where 1 marks an external link; otherwise the detail page
     * address describes an internal page.
     */
    private String externalLinkUrl;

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

    /**
     * No no-argument constructor exists, so every creation goes through the envelope values, which
     * may be a null list.
     */
    public MaterialBean(boolean isSuccess, String message, int statusCode, List<MaterialBean> materialBeans) {
        super(isSuccess, message, statusCode, materialBeans);
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getMaterialTitle() {
        return materialTitle;
    }

    public void setMaterialTitle(String materialTitle) {
        this.materialTitle = materialTitle;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        // Prints the material fields only; the external-link flag, its address and the inherited
        // envelope fields do not appear.
        return "MaterialBean{" +
                "materialId=" + materialId +
                ", sortNo=" + sortNo +
                ", materialTitle='" + materialTitle + '\'' +
                ", titleImageUrl='" + titleImageUrl + '\'' +
                ", detailFileUrl='" + detailFileUrl + '\'' +
                ", likeNum=" + likeNum +
                ", readNum=" + readNum +
                ", createDate='" + createDate + '\'' +
                ", summary='" + summary + '\'' +
                '}';
    }
}
