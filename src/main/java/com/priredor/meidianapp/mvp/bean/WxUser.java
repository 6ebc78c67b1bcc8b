/*
 * Collects the profile returned by a WeChat authorization into one object. The class has only
 * setters, so no code can read these values back through its methods.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 微信授权得到的用户信息，用于微信登录。
 */
public class WxUser {

    private String openId;
    /**
     * The openId and unionid are separate strings and both are kept; neither is derived from the
     * other.
     */
    private String unionid;
    private String nickname;
    private String headimgurl;
    /**
     * An int here, while UserInfoAll keeps sex as a string, so passing it on needs a conversion.
     */
    private int sex;
    private String country;
    private String province;
    private String city;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
