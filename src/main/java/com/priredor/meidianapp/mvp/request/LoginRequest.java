/*
 * Holds the login form. A phone number plus either a password or an SMS code is chosen by
 * loginType, and the fields are filled through a constructor and setters.
 */
package com.priredor.meidianapp.mvp.request;

/**
 * 登录请求：loginType 1 为密码登录（password 为加密后的十六进制串），2 为短信验证码登录。
 */
public class LoginRequest {

    private String telephone;
    private String password;
    /**
     * The SMS code is set separately from the password, so a request can carry either one
     * depending on loginType.
     */
    private String vdCode;
    private int loginType;

    public LoginRequest() {
    }

    /**
     * Sets only phone and password. loginType stays 0, which is neither documented value, so
     * setLoginType must still be called.
     */
    public LoginRequest(String telephone, String password) {
        this.telephone = telephone;
        this.password = password;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setVdCode(String vdCode) {
        this.vdCode = vdCode;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
