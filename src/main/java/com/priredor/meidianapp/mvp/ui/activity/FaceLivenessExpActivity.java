/*
 * Adds two steps to the SDK's liveness screen. onCreate starts a token request when the stored
 * token is empty or past its expiry. onLivenessCompletion hands the cropped best image to the next
 * screen and closes this one. The request's Disposable is held so that onDestroy can cancel a
 * reply arriving after the screen is gone.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;
import com.socks.library.KLog;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * 人脸采集 on the Baidu face SDK's liveness screen. A finished capture goes to
 * CollectionSuccessExpActivity through IntentUtils, since the picture is too big for an Intent.
 * While the user is capturing, an expired or missing Baidu access token ("face_token") is fetched,
 * because CollectionSuccessExpActivity sends the picture with it.
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity {
    private Disposable tokenDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "face_token_time" holds an absolute time in milliseconds. Its default of 0 is always
        // earlier than now, so a first run always fetches.
        if (TextUtils.isEmpty(DataManager.getInstance().getPrefEntry("face_token"))
                || DataManager.getInstance().getLongEntry("face_token_time", 0) < System.currentTimeMillis()) {
            getFaceToken();
        }
    }

    private void getFaceToken() {
        // A failure is only logged and the stored token is left alone, so the next time this
        // screen opens the check in onCreate fails again and retries.
        tokenDisposable = RetrofitApi.getFaceApiService().getFaceToken(AppConfig.GRANT_TYPE, AppConfig.FACE_ID, AppConfig.FACE_SECRET)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(faceToken -> {
                    // An empty error field marks success; the expiry is stored as an absolute time.
                    if (TextUtils.isEmpty(faceToken.getError())) {
                        // For example, expires_in = 2592000 seconds adds 2592000 × 1000 =
                        // 2592000000 ms to now. The 1000L factor makes the product long, which
                        // matters because that value is beyond an int's range.
                        DataManager.getInstance().setLongEntry("face_token_time", faceToken.getExpires_in() * 1000L + System.currentTimeMillis());
                        DataManager.getInstance().setPrefEntry("face_token", faceToken.getAccess_token());
                    }
                }, throwable -> KLog.d("face token", throwable.toString()));
    }

    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap,
                                     int currentLivenessCount) {
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, currentLivenessCount);
        // Only a completed OK capture is forwarded; any other status does nothing here beyond the
        // superclass call.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            ImageInfo imageInfo = base64ImageCropMap.get("bestImage0");
            // A missing or empty "bestImage0" entry returns without leaving the screen, so the
            // user stays on the capture view.
            if (imageInfo == null || TextUtils.isEmpty(imageInfo.getBase64())) {
                return;
            }
            IntentUtils.getInstance().setBitmap(imageInfo.getBase64());
            startActivity(new Intent(this, CollectionSuccessExpActivity.class));
            // finish removes this screen, so pressing back on the next screen does not return to a
            // finished capture.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (tokenDisposable != null && !tokenDisposable.isDisposed()) {
            tokenDisposable.dispose();
        }
        super.onDestroy();
    }
}
