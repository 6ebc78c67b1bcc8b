/*
 * Holds a set of temporary access values: key id, key secret, security token, expiration and
 * status code, each a String with a plain getter and setter.
 */
package com.priredor.meidianapp.mvp.bean;


public class OssSetting {


    private String AccessKeyId;
    private String AccessKeySecret;
    /**
     * Expiration is kept as a string and is never compared with the clock here, so any expiry
     * check has to happen in callers.
     */
    private String Expiration;
    private String SecurityToken;
    private String StatusCode;

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }
}
