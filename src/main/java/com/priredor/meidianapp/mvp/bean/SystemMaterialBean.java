/*
 * Carries one material entry: title, title image URL, detail as HTML and as a file URL, a creation
 * date string, a summary, a numeric id, and an external-link flag with its URL. Every member is a
 * plain get/set pair. toString lists the first seven fields but leaves out isExternalLink and
 * externalLinkUrl, so logged output does not show them.
 */
package com.priredor.meidianapp.mvp.bean;

public class SystemMaterialBean {

    private String materialTitle;
    private String titleImageUrl;
    /**
     * The HTML markup is kept verbatim as a String, and toString prints it whole, so long bodies
     * produce long log lines.
     */
    private String detailHtml;
    private String detailFileUrl;
    /**
     * The date is a preformatted string, and no date parsing happens in this class.
     */
    private String strCreateDate;
    private String summary;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int materialId;
    /**
     * Stored as an int rather than a boolean and read back unchanged; this class neither checks
     * nor maps any value.
     */
    private int  isExternalLink;
    private String  externalLinkUrl;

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

    public String getDetailHtml() {
        return detailHtml;
    }

    public void setDetailHtml(String detailHtml) {
        this.detailHtml = detailHtml;
    }

    public String getDetailFileUrl() {
        return detailFileUrl;
    }

    public void setDetailFileUrl(String detailFileUrl) {
        this.detailFileUrl = detailFileUrl;
    }

    public String getStrCreateDate() {
        return strCreateDate;
    }

    public void setStrCreateDate(String strCreateDate) {
        this.strCreateDate = strCreateDate;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    @Override
    public String toString() {
        return "SystemMaterialBean{" +
                "materialTitle='" + materialTitle + '\'' +
                ", titleImageUrl='" + titleImageUrl + '\'' +
                ", detailHtml='" + detailHtml + '\'' +
                ", detailFileUrl='" + detailFileUrl + '\'' +
                ", strCreateDate='" + strCreateDate + '\'' +
                ", summary='" + summary + '\'' +
                ", materialId=" + materialId +
                '}';
    }
}
