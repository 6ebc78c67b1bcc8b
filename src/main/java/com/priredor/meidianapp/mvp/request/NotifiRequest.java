/*
 * Has no setters, so the user id and the type value are fixed when the object is constructed.
 */
package com.priredor.meidianapp.mvp.request;

/**
 * 打开或关闭某类通知。
 */
public class NotifiRequest {

    private int userId;
    private int typeValue;

    public NotifiRequest(int userId, int typeValue) {
        this.userId = userId;
        this.typeValue = typeValue;
    }
}
