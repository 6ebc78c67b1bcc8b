/*
 * Write-only request content: it has setters but no getters, so its values leave the object only
 * through serialization, such as the Gson request converter.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

/**
 * 意见反馈或团队反馈的提交内容。
 */
public class FeedbackBean {

    private String content;
    private String contactPhone;
    private List<AttachmentBean> attachments;
    /**
     * teamId and teamLeaderId are ints, so an unset value is written as 0 rather than left out.
     */
    private int teamId;
    private int teamLeaderId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setAttachments(List<AttachmentBean> attachments) {
        this.attachments = attachments;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamLeaderId(int teamLeaderId) {
        this.teamLeaderId = teamLeaderId;
    }
}
