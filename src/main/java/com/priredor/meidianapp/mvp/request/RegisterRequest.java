/*
 * Holds the four registration values, all fixed by the single constructor because the class has no
 * setters.
 */
package com.priredor.meidianapp.mvp.request;

/**
 * 注册请求：手机号、短信验证码、加密后的密码（十六进制串）和邀请码。
 */
public class RegisterRequest {

    private String telephone;
    private String validateCode;
    private String password;
    private String inviteCode;

    public RegisterRequest(String telephone, String validateCode, String password, String inviteCode) {
        this.telephone = telephone;
        this.validateCode = validateCode;
        // Stored exactly as passed; no encryption or encoding happens here, so callers hand in the
        // final form.
        this.password = password;
        this.inviteCode = inviteCode;
    }
}
