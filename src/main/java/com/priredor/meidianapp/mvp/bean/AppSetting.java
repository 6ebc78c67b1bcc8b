/*
 * Holds the app-wide settings record: web page and storage URLs, key and signature strings, and a
 * set of int switches, each exposed through a plain getter and setter. Some field names start with
 * a capital letter, and two fields are reached through accessors whose names differ from the
 * field. A field-based JSON mapper such as Gson matches the field name, not the accessor.
 */
package com.priredor.meidianapp.mvp.bean;

public class AppSetting {

    /**
     * Capitalised names such as OssUrl, OssContainer, Signature and IsShowStartUpPage are kept as
     * is; renaming them to lower case would change the key a field-based mapper looks for.
     */
    private String OssUrl;
    private String InviteUserHtmlUrl;
    private String startUpImageUrl;
    private String privacyPolicyHtmlUrl;
    private String agreementsHtmUrl;
    private String scoreTypeHtmlUrl;
    private String domainNameAddress;
    private String activityDetailHtmlUrl;
    private String OssContainer;
    /**
     * Read and written through getWebKey and setWebKey, so searching for the accessor name will
     * not find the field.
     */
    private String TCWebKey;
    private String Signature;
    /**
     * Read and written through getCloudMapTableid and setCloudMapTableid, again with an accessor
     * name unlike the field name.
     */
    private String DeviceMapTableid;
    /**
     * scoreRate is an int, so a rate with a fractional part cannot be held here.
     */
    private int scoreRate;
    /**
     * These switches are ints rather than booleans and stay 0 if never set, so callers compare
     * against numeric codes.
     */
    private int proCityDistMark;
    private int homeMaterialMark;
    private int homeBannerMark;
    private int alertInviteComfirm;
    /**
     * appNeedLogin is only stored here; nothing in this class enforces login.
     */
    private int appNeedLogin;
    private int momentLike;
    private int momentComment;
    private int IsShowStartUpPage;

    public int getIsShowStartUpPage() {
        return IsShowStartUpPage;
    }

    public void setIsShowStartUpPage(int isShowStartUpPage) {
        IsShowStartUpPage = isShowStartUpPage;
    }

    public int getMomentComment() {
        return momentComment;
    }

    public void setMomentComment(int momentComment) {
        this.momentComment = momentComment;
    }

    public int getMomentLike() {
        return momentLike;
    }

    public void setMomentLike(int momentLike) {
        this.momentLike = momentLike;
    }

    public int getAppNeedLogin() {
        return appNeedLogin;
    }

    public void setAppNeedLogin(int appNeedLogin) {
        this.appNeedLogin = appNeedLogin;
    }

    public int getAlertInviteComfirm() {
        return alertInviteComfirm;
    }

    public void setAlertInviteComfirm(int alertInviteComfirm) {
        this.alertInviteComfirm = alertInviteComfirm;
    }

    public int getHomeBannerMark() {
        return homeBannerMark;
    }

    public void setHomeBannerMark(int homeBannerMark) {
        this.homeBannerMark = homeBannerMark;
    }

    public int getHomeMaterialMark() {
        return homeMaterialMark;
    }

    public void setHomeMaterialMark(int homeMaterialMark) {
        this.homeMaterialMark = homeMaterialMark;
    }

    public int getProCityDistMark() {
        return proCityDistMark;
    }

    public void setProCityDistMark(int proCityDistMark) {
        this.proCityDistMark = proCityDistMark;
    }

    public int getScoreRate() {
        return scoreRate;
    }

    public void setScoreRate(int scoreRate) {
        this.scoreRate = scoreRate;
    }

    public String getOssUrl() {
        return OssUrl;
    }

    /**
     * Assigns with this although the parameter name differs in case, so either form works here.
     */
    public void setOssUrl(String ossUrl) {
        this.OssUrl = ossUrl;
    }

    public String getOssContainer() {
        return OssContainer;
    }

    public void setOssContainer(String ossContainer) {
        OssContainer = ossContainer;
    }

    public String getDomainNameAddress() {
        return domainNameAddress;
    }

    public void setDomainNameAddress(String domainNameAddress) {
        this.domainNameAddress = domainNameAddress;
    }

    public String getScoreTypeHtmlUrl() {
        return scoreTypeHtmlUrl;
    }

    public void setScoreTypeHtmlUrl(String scoreTypeHtmlUrl) {
        this.scoreTypeHtmlUrl = scoreTypeHtmlUrl;
    }

    public String getAgreementsHtmUrl() {
        return agreementsHtmUrl;
    }

    public void setAgreementsHtmUrl(String agreementsHtmUrl) {
        this.agreementsHtmUrl = agreementsHtmUrl;
    }

    public String getPrivacyPolicyHtmlUrl() {
        return privacyPolicyHtmlUrl;
    }

    public void setPrivacyPolicyHtmlUrl(String privacyPolicyHtmlUrl) {
        this.privacyPolicyHtmlUrl = privacyPolicyHtmlUrl;
    }

    public String getStartUpImageUrl() {
        return startUpImageUrl;
    }

    public void setStartUpImageUrl(String startUpImageUrl) {
        this.startUpImageUrl = startUpImageUrl;
    }

    public String getInviteUserHtmlUrl() {
        return InviteUserHtmlUrl;
    }

    public void setInviteUserHtmlUrl(String inviteUserHtmlUrl) {
        this.InviteUserHtmlUrl = inviteUserHtmlUrl;
    }

    /**
     * The key field is TCWebKey; this accessor only renames it.
     */
    public String getWebKey() {
        return TCWebKey;
    }

    public void setWebKey(String webKey) {
        TCWebKey = webKey;
    }

    /**
     * Returns DeviceMapTableid under a different name.
     */
    public String getCloudMapTableid() {
        return DeviceMapTableid;
    }

    public void setCloudMapTableid(String cloudMapTableid) {
        DeviceMapTableid = cloudMapTableid;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }


    public String getActivityDetailHtmlUrl() {
        return activityDetailHtmlUrl;
    }

    public void setActivityDetailHtmlUrl(String activityDetailHtmlUrl) {
        this.activityDetailHtmlUrl = activityDetailHtmlUrl;
    }
}
