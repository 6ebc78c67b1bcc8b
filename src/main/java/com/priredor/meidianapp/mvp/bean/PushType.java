/*
 * Gives names to int push codes 1 through 8, then 11 and 15; the values 9, 10, 12, 13 and 14 have
 * no name here.
 */
package com.priredor.meidianapp.mvp.bean;

public class PushType {
    public static final int SystemActivityNotice = 1;
    public static final int ReleaseRecordNotice = 2;

    public static final int OrderNotice = 3;
    public static final int OtherNotice = 4;
    public static final int LikeNotice = 5;
    public static final int CommentNotice = 6;
    public static final int DeviceNotice = 7;
    public static final int CheckNBHD = 8;
    public static final int LOGIN_OUT = 11;

    public static final int FEED_BACK = 15;


}
