/*
 * Keeps app-wide settings in one private SharedPreferences file and offers typed get/set pairs for
 * strings, booleans, ints and longs. The public String constants are the keys that callers pass
 * in. They share one namespace, so each key must be read with the type it was written with,
 * because SharedPreferences throws ClassCastException on a mismatch. A lazily created singleton
 * holds the preferences handle, which it takes from MdApp.getInstance(), so that application
 * object must exist before the first getInstance() call.
 */
package com.priredor.meidianapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.priredor.meidianapp.MdApp;

public class DataManager {

    /**
     * 首次启动
     */
    public static final String FIRST_START = "first_start";

    /**
     * The stored key includes its trailing space, so reads and writes must go through this
     * constant; a key typed out without the space names a different entry.
     */
    public static final String WEBKEY = "WebKey ";

    /**
     * This key also ends in a space that is part of the stored key.
     */
    public static final String CLOUD_MAP_TABLEID = "CloudMapTableid ";

    /**
     * 地址
     */
    public static final String BASE_URL = "base_url";

    /**
     * token值
     */
    public static final String LOGIN_TOKEN = "login_token";

    /**
     * 用户资料
     */
    public static final String USER_INFO =  "user_info";

    /**
     * 用户id
     */
    public static final String USER_ID = "user_id";

    /**
     * 首次发布
     */
    public static final String FIRST_RELEASE = "first_release";


    public static final String USER_AVATAR =  "user_avatar";


    public static final String OSS_URL =  "oss_url";

    public static final String OSS_BUCKET =  "oss_bucket";

    public static final String OSS_ENDPOINT =  "oss_endpoint";

    public static final String SHOW_LEVEL =  "show_level";

    public static final String STARTIMAGRUrl =  "startUpImageUrl";
    public static final String AGREEMENTSHTMlURl =  "agreementsHtmUrl";


    /**
     * MOMENT_COMMENT and MOMENT_ENABLE end in a space while MOMENT_LIKE does not; always use the
     * constants rather than retyped strings.
     */
    public static final String MOMENT_COMMENT =  "moment_comment ";
    public static final String MOMENT_LIKE =  "moment_like";
    public static final String MOMENT_ENABLE =  "moment_enable ";

    public static final String SPALASH_DATA =  "spalash_data";

    public static final String TOKEN_TYPE = "token_type";


    public static final String INVITE_USER_HTMLURL =  "InviteUserHtmlUrl";
    public static final String HOME_BANNER =  "homeBannerMark";
    public static final String HOME_MATERIAL =  "homeMaterialMark";


    public static final String DOMAIN_NAME_ADDRESS =  "domainNameAddress";
    public static final String SCORETYPE_HTMlURl =  "scoreTypeHtmlUrl";
    public static final String PRIVACY_POLICY_HTMlUrl =  "privacyPolicyHtmlUrl";

    public static final String SYSTEM_MSG =  "system_msg";

    public static final String USER_MSG =  "user_msg";



    public static final String NET_STATUS =  "net_status";

    public static final String FUTURE_COIN =  "future_coin";

    public static final String ACTIVITY_DETAIL =  "activity_detail";

    public static final String FACE_TOKEN =  "face_token";

    public static final String FACE_TOKEN_TIME =  "face_token_time";

    public static final String POST_CACHE = "post_cache";

    public static final String SCORE_RATE =  "score_rate";

    public static final String APP_SETTING =  "app_setting";

    /**
     * Every DataManager instance opens this same file name, so values survive a release() and
     * re-creation.
     */
    private static final String PREF_NAME = "meidian";

    /**
     * Assigned once in the constructor and never null afterwards; every accessor relies on that.
     */
    private SharedPreferences mPref;

    /**
     * Only drops the static reference and leaves the stored values in place; the next
     * getInstance() builds a new manager over the same file, and references already held by
     * callers keep working.
     */
    public void release() {
        instance = null;
    }

    /**
     * volatile makes the double-checked locking in getInstance() hand other threads a fully
     * constructed instance.
     */
    private static volatile DataManager instance = null;

    /**
     * The outer check skips the lock once an instance exists; the inner check, made under the
     * lock, stops two threads that both saw null from creating two managers.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    private DataManager() {
        Context context = MdApp.getInstance();
        init(context);
    }

    private void init(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }


    /**
     * 获取key对应的String
     */
    public String getPrefEntry(String key) {
        // An absent key returns an empty string rather than null, so callers cannot tell a missing
        // entry from one stored as empty.
        return mPref.getString(key, "");
    }

    /**
     * 获取key对应的String
     */
    public String getPrefEntry(String key, String result) {
        return mPref.getString(key, result);
    }

    /**
     * 设置key对应的String
     */
    public void setPrefEntry(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read straight after this call already sees the new value.
        mPref.edit().putString(key, value).apply();
    }

    public void setBooleanPre(String key, boolean value) {
        mPref.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanPre(String key, boolean b) {
        // The second argument is returned only when the key is absent.
        return mPref.getBoolean(key, b);
    }

    public void setIntegerPre(String key, int value) {
        mPref.edit().putInt(key, value).apply();
    }

    public int getIntegerPre(String key, int b) {
        return mPref.getInt(key, b);
    }

    public void setLongEntry(String key, long value) {
        mPref.edit().putLong(key, value).apply();
    }
    public long getLongEntry(String key, long result) {
        return mPref.getLong(key, result);
    }

}
