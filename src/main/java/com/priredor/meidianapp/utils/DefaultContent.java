/*
 * Holds fixed share content (a link, image, audio and video addresses, a body text and a title) as
 * public static, non-final strings that any caller can read or overwrite.
 */
package com.priredor.meidianapp.utils;

public class DefaultContent {

    public static String url = "https://mobile.umeng.com/";
    public static String imageurl = "http://dev.umeng.com/images/tab2_1.png";
    public static String musicurl = "http://music.huoxing.com/upload/20130330/1364651263157_1085.mp3";
    public static String text = "让公益成为习惯，常驻你我心中。加入我的公益社交圈，为环境贡献自己的一份力量！";
    public static String title = "快来加入我~让垃圾分类变得更有价值！";
    public static String videourl = "http://video.sina.com.cn/p/sports/cba/v/2013-10-22/144463050817.html";
}
