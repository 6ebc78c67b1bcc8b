/*
 * Serializable record of one comment: its sender, its addressee, the moment it belongs to, and its
 * text and creation date as strings, with plain accessors and no logic.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;

/**
 * 动态的一条评论（与圈子消息 MomentMessage 不同）。isReplies 0 为评论动态，1 为回复某条评论。
 */
public class MommentMessage implements Serializable {

    /**
     * msgId identifies the comment and momentId its moment; both read 0 when never set.
     */
    private int msgId;
    private int momentId;
    private int fromUserId;
    private String fromUserName;
    private String fromHeadImgUrl;
    /**
     * When never set, toUserId is 0 and toUserName is null.
     */
    private int toUserId;
    private String toUserName;
    /**
     * An int, not a boolean; nothing here limits it to the two values noted above, and it reads 0
     * when never set.
     */
    private int isReplies;
    private String msgText;
    /**
     * Raw date string; nothing here parses or orders it.
     */
    private String msgCreateDate;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getMomentId() {
        return momentId;
    }

    public void setMomentId(int momentId) {
        this.momentId = momentId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    /**
     * The accessors are spelled getfromHeadImgUrl and setfromHeadImgUrl, unlike the other getters
     * here, and callers must use that exact spelling.
     */
    public String getfromHeadImgUrl() {
        return fromHeadImgUrl;
    }

    public void setfromHeadImgUrl(String fromHeadImgUrl) {
        this.fromHeadImgUrl = fromHeadImgUrl;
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

    public int getIsReplies() {
        return isReplies;
    }

    public void setIsReplies(int isReplies) {
        this.isReplies = isReplies;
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
}
