/*
 * Mutable holder for the token reply; the field names keep their underscore spelling, and since
 * nothing here checks error, callers choose between the token and the error.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 人脸识别接口的 access_token 回复；出错时 error 不为空。
 */
public class FaceToken {

    private String access_token;
    /**
     * Reads 0 when absent.
     */
    private long expires_in;
    private String error;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
