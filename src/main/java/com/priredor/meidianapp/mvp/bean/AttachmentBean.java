/*
 * Serializable value for one attachment, built through one of two constructors; afterwards only
 * attachmentUrl can be read or changed.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;

/**
 * 动态、反馈的附件：infoType 1 图片 2 视频，attachmentUrl 为上传后的地址，localPath 为上传前的本地路径。
 */
public class AttachmentBean implements Serializable {

    private int infoType;
    private String attachmentUrl;
    private String localPath;

    /**
     * Leaves localPath null; infoType and localPath have no getters, so they are reachable only
     * through serialization.
     */
    public AttachmentBean(int infoType, String attachmentUrl) {
        this.infoType = infoType;
        this.attachmentUrl = attachmentUrl;
    }

    public AttachmentBean(int infoType, String attachmentUrl, String localPath) {
        this.infoType = infoType;
        this.attachmentUrl = attachmentUrl;
        this.localPath = localPath;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }
}
