// Stand-in for the Umeng social SDK (com.umeng.socialize.PlatformConfig): the app's WeChat app id and secret.
// The stand-in talks to no WeChat server, so they are only kept.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
