/*
 * Holds one feedback entry: the sender's name and avatar URL, the team name, the text with its
 * attachments, a formatted creation time and a reply state. It has no behavior beyond getters and
 * setters.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

/**
 * 团队反馈。replyState 1 为已读。
 */
public class TeamFeedBack {

    private int feedbackId;
    private String userName;
    private String appHeadImgUrl;
    private String teamName;
    private String content;
    /**
     * Null until set. The setter keeps the caller's list itself, so later changes to that list
     * show through this bean.
     */
    private List<AttachmentBean> attachments;
    /**
     * A display string rather than a parsed date, so sorting by it compares text, not time.
     */
    private String strCreateDate;
    /**
     * Any value other than the documented 1, including the 0 an unset field holds, is not the read
     * state.
     */
    private int replyState;

    public int getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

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

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AttachmentBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentBean> attachments) {
        this.attachments = attachments;
    }

    public String getStrCreateDate() {
        return strCreateDate;
    }

    public void setStrCreateDate(String strCreateDate) {
        this.strCreateDate = strCreateDate;
    }

    public int getReplyState() {
        return replyState;
    }

    public void setReplyState(int replyState) {
        this.replyState = replyState;
    }
}
