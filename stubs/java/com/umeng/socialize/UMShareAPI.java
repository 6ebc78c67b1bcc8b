// Stand-in for the Umeng social SDK (com.umeng.socialize.UMShareAPI), WeChat sign-in part. The WeChat client
// is a device: it counts as installed and signed in when the system property md.wx.openid is set, and the
// profile it hands back comes from settings: md.wx.openid, md.wx.unionid (default: the openid), md.wx.name,
// md.wx.avatar, md.wx.city, md.wx.province, md.wx.country, md.wx.gender ("男"/"女"). Answers come on the
// main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /**
     * The action reported with a profile answer.
     */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Activity and platform are ignored, so QQ or Sina count as installed too; the SDK checks the
     * named platform's own app.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return System.getProperty("md.wx.openid") != null;
    }

    /**
     * Any platform gets the same WeChat-style profile; the SDK asks the chosen platform for its
     * own.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            String openid = System.getProperty("md.wx.openid");
            if (openid == null) {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("没有微信账号 (md.wx.openid)"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("openid", openid);
            data.put("unionid", System.getProperty("md.wx.unionid", openid));
            data.put("name", System.getProperty("md.wx.name", ""));
            data.put("profile_image_url", System.getProperty("md.wx.avatar", ""));
            data.put("city", System.getProperty("md.wx.city", ""));
            data.put("province", System.getProperty("md.wx.province", ""));
            data.put("country", System.getProperty("md.wx.country", ""));
            data.put("gender", System.getProperty("md.wx.gender", ""));
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /**
     * Sign-in and share answers are handed to their listeners directly, so a result coming back to an
     * activity carries nothing for the stand-in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
