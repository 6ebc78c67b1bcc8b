/*
 * Shares a web page to a social platform through the Umeng share SDK. A single static listener is
 * told about every successful share. Failures and cancellations only show a toast on the sharing
 * Activity, and onStart does nothing.
 */
package com.priredor.meidianapp.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    /**
     * One slot for the whole app: each call to setOnResultListener replaces the previous listener,
     * and it stays referenced until it is replaced or set to null.
     */
    private static OnResultListener onResultListener;

    /**
     * Called after every successful share, whichever screen started it.
     */
    public static void setOnResultListener(OnResultListener listener) {
        onResultListener = listener;
    }

    /**
     * 分享网页：标题、摘要和缩略图（有图片地址用地址，否则用图片资源 imageID，0 为无图）
     */
    public static void shareWeb(Activity activity, String webUrl, String title, String description,
                                String imageUrl, int imageID, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        } else if (imageID != 0) {
            web.setThumb(new UMImage(activity, imageID));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        // The listener is read when the share finishes, not when it starts, so a
                        // listener set in between is the one called.
                        if (onResultListener != null) {
                            onResultListener.onResult();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable throwable) {
                        // The throwable is dropped, and the user only sees a fixed message.
                        ToastUtils.showToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        ToastUtils.showToast(activity, "分享已取消");
                    }
                })
                .share();
    }

    public interface OnResultListener {
        void onResult();
    }
}
