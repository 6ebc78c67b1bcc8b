/*
 * Carries one message about a moment: who sent it, who it is addressed to, the moment's id and
 * text, the message text and time, and the moment's attachments. Each of the twelve fields is
 * private with a plain getter and setter, nothing is validated or derived, and toString prints all
 * twelve for logging.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;


public class MomentMessage {


    private String fromHeadImgUrl;
    /**
     * infoType and msgType are separate int codes; the class keeps whatever values it is given and
     * attaches no meaning to them.
     */
    private int infoType;
    private int msgType;
    private String momentText;
    private int fromUserId;
    private String fromUserName;
    /**
     * toUserId and toUserName describe the addressee apart from fromUserId and fromUserName;
     * nothing checks that the two sides differ.
     */
    private int toUserId;
    private String toUserName;
    private int momentId;
    private String msgText;
    /**
     * msgCreateDate is held as text and never parsed here, so its format is whatever the sender
     * supplied.
     */
    private String msgCreateDate;
    /**
     * The attachment list is null until set, and toString then prints the word null for it.
     */
    private List<AttachmentBean> appMomentAttachments;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMomentText() {
        return momentText;
    }

    public void setMomentText(String momentText) {
        this.momentText = momentText;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public int getMomentId() {
        return momentId;
    }

    public void setMomentId(int momentId) {
        this.momentId = momentId;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getMsgCreateDate() {
        return msgCreateDate;
    }

    public void setMsgCreateDate(String msgCreateDate) {
        this.msgCreateDate = msgCreateDate;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public List<AttachmentBean> getAppMomentAttachments() {
        return appMomentAttachments;
    }

    public void setAppMomentAttachments(List<AttachmentBean> appMomentAttachments) {
        this.appMomentAttachments = appMomentAttachments;
    }

    public String getFromHeadImgUrl() {
        return fromHeadImgUrl;
    }

    public void setFromHeadImgUrl(String fromHeadImgUrl) {
        this.fromHeadImgUrl = fromHeadImgUrl;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not, so a null string appears as
        // 'null' inside quotes; the attachment list is appended through its own toString.
        return "MomentMessage{" +
                "fromHeadImgUrl='" + fromHeadImgUrl + '\'' +
                ", infoType=" + infoType +
                ", msgType=" + msgType +
                ", momentText='" + momentText + '\'' +
                ", fromUserId=" + fromUserId +
                ", fromUserName='" + fromUserName + '\'' +
                ", toUserId=" + toUserId +
                ", toUserName='" + toUserName + '\'' +
                ", momentId=" + momentId +
                ", msgText='" + msgText + '\'' +
                ", msgCreateDate='" + msgCreateDate + '\'' +
                ", appMomentAttachments=" + appMomentAttachments +
                '}';
    }
}
