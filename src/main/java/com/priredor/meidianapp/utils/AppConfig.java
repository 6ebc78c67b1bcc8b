/*
 * Holds the app's network roots, service credentials and runtime permission list. Every static
 * field is computed once, when the class is first loaded, so a system property set after that
 * point has no effect. The interface, face and device-search addresses are all built by plain
 * string concatenation onto SERVER, so a root given without its trailing slash would run "face/"
 * or "place/datasearch" into its last path segment.
 */
package com.priredor.meidianapp.utils;

import android.Manifest;

/**
 * Addresses and keys the app reads. Every address hangs off one setting, the system property
 * md.server (root of the app's backend), which defaults to the server replacement on this
 * machine's loopback address. The keys are placeholder settings (md.face.id, md.face.secret,
 * md.wx.id, md.wx.secret), not real ones.
 */
public class AppConfig {

    /**
     * 服务器地址，以 "/" 结尾
     */
    public static final String SERVER = System.getProperty("md.server", "http://127.0.0.1:18080/");

    /**
     * 接口地址，RetrofitApiService 的路径（如 "Account/UserLogin"）接在后面
     */
    public static final String BASE_URL = SERVER;

    /**
     * 人脸服务地址，FaceApiService 的路径 "oauth/2.0/token"、"rest/2.0/face/v1/feature" 接在后面
     */
    public static final String FACE_URL = SERVER + "face/";

    /**
     * 附近设备查询地址（GET，参数 location、radius、key、table_id、page_size、page_index）
     */
    public static final String LOCATION_URL_datasearch = SERVER + "place/datasearch";

    /**
     * 人脸服务的授权参数
     */
    public static final String GRANT_TYPE = "client_credentials";
    /**
     * Client id and secret sent with GRANT_TYPE when the face service is asked for a token. Each
     * can be replaced at launch through its own system property.
     */
    public static final String FACE_ID = System.getProperty("md.face.id", "face-client-id");
    public static final String FACE_SECRET = System.getProperty("md.face.secret", "face-client-secret");

    /**
     * 友盟微信登录、分享的应用标识
     */
    public static final String WX_APP_ID = System.getProperty("md.wx.id", "wx-app-id");
    /**
     * Read the same way as the face keys, from a property with a fallback value.
     */
    public static final String WX_APP_SECRET = System.getProperty("md.wx.secret", "wx-app-secret");

    /**
     * 定位、地图需要的权限
     */
    public static final String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
}
