// Stand-in for the Umeng social SDK (com.umeng.socialize.bean.SHARE_MEDIA): the platforms the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ
}
