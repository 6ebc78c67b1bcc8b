/*
 * Read-only reply: inviteCode and inviteList have getters but no setters, so only reflection-based
 * mapping fills them. Each entry holds a name, an avatar URL and a date as strings.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

/**
 * 邀请列表回复。
 */
public class InviteBean {

    private String inviteCode;
    /**
     * Null if never filled, so check it before iterating.
     */
    private List<InviteListBean> inviteList;

    public String getInviteCode() {
        return inviteCode;
    }

    public List<InviteListBean> getInviteList() {
        return inviteList;
    }

    /**
     * 一位被邀请的好友。
     */
    public static class InviteListBean {

        private String userName;
        private String appHeadImgUrl;
        /**
         * Kept as the raw string; there is no parsing or date type here.
         */
        private String inviteDate;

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

        public String getInviteDate() {
            return inviteDate;
        }

        public void setInviteDate(String inviteDate) {
            this.inviteDate = inviteDate;
        }
    }
}
