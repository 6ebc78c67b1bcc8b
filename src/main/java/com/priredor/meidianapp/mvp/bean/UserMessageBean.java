/*
 * Holds one notification: a numeric type, its text and a formatted creation time, with no logic
 * beyond accessors.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 一条用户通知。
 */
public class UserMessageBean {

    /**
     * A raw int with no named constants in this class; the meaning of each value is defined only
     * where the field is set and read.
     */
    private int messageType;
    private String messageInfo;
    /**
     * A display string, not a date, so ordering by it is textual.
     */
    private String strCreateDate;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public String getStrCreateDate() {
        return strCreateDate;
    }

    public void setStrCreateDate(String strCreateDate) {
        this.strCreateDate = strCreateDate;
    }
}
