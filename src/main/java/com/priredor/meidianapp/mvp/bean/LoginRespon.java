/*
 * Plain holder for the token string and its type, a bind flag and the user object; each is null or
 * false when the reply leaves it out.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 登录、微信登录和绑定微信的回复：令牌、是否需要绑定手机号和用户信息。
 */
public class LoginRespon {

    private String access_token;
    private String token_type;
    private boolean needBind;
    private User userInfo;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    /**
     * A primitive boolean, so a missing value reads as false, the same as an explicit false.
     */
    public boolean getNeedBind() {
        return needBind;
    }

    public void setNeedBind(boolean needBind) {
        this.needBind = needBind;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }
}
