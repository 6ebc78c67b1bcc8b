/*
 * Keeps the single Application object in a static field and, once per process start, sets up the
 * file downloader, the push SDK and the Weixin app id and secret from AppConfig.
 */
package com.priredor.meidianapp;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.liulishuo.filedownloader.FileDownloader;
import com.priredor.meidianapp.utils.AppConfig;
import com.umeng.socialize.PlatformConfig;

public class MdApp extends Application {

    /**
     * Null until onCreate runs; nothing here clears it.
     */
    private static MdApp instance;

    /**
     * Set first thing in onCreate, before RetrofitApi, DataManager or JPushUtils are touched.
     */
    public static MdApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //文件下载（帖子图片保存）
        FileDownloader.setup(this);
        //极光推送（登录后设置别名）
        JPushInterface.init(this);
        //微信登录、分享
        PlatformConfig.setWeixin(AppConfig.WX_APP_ID, AppConfig.WX_APP_SECRET);
    }
}
