// Stand-in for the Baidu face SDK's liveness screen (com.baidu.idl.face.platform.ui.FaceLivenessActivity),
// which an app subclasses and whose onLivenessCompletion it overrides. The camera is a device: the picture
// it "captures" is the image file named by the system property md.face.image. Each time the screen comes to
// the front without a finished capture, it reads that file on the main looper and calls
// onLivenessCompletion(OK, ..., maps holding it under "bestImage0" as Base64 NO_WRAP, ..., 1) with
// mIsCompletion set; with no readable picture it calls onLivenessCompletion(DetectRemindCodeTimeout, ...,
// empty maps, 0).
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

public class FaceLivenessActivity extends Activity {
    /**
     * True once a face has been captured; the screen then captures no more.
     */
    protected boolean mIsCompletion = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable capture = this::capture;
    private ImageView mFaceView;
    private TextView mTipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        mFaceView = new ImageView(this);
        mFaceView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mFaceView.setBackgroundColor(Color.DKGRAY);
        int size = (int) (240 * density);
        root.addView(mFaceView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        mTipsView = new TextView(this);
        mTipsView.setTextColor(Color.WHITE);
        mTipsView.setTextSize(18);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setText("请将脸移入取景框");
        FrameLayout.LayoutParams tipsParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        tipsParams.topMargin = (int) (72 * density);
        root.addView(mTipsView, tipsParams);

        TextView close = new TextView(this);
        close.setTextColor(Color.WHITE);
        close.setTextSize(16);
        close.setText("关闭");
        int pad = (int) (16 * density);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion) {
            handler.post(capture);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(capture);
        super.onPause();
    }

    private void capture() {
        String path = System.getProperty("md.face.image");
        byte[] bytes = null;
        Bitmap bitmap = null;
        if (path != null && new File(path).isFile()) {
            try {
                bytes = Files.readAllBytes(new File(path).toPath());
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException e) {
                bytes = null;
            }
        }
        HashMap<String, ImageInfo> cropMap = new HashMap<>();
        HashMap<String, ImageInfo> srcMap = new HashMap<>();
        if (bytes == null || bitmap == null) {
            // With no picture, the timeout status comes at once on the first resume, unlike the
            // SDK, which reports it only after its detection time runs out.
            onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "采集超时，未检测到人脸", cropMap, srcMap, 0);
            return;
        }
        mFaceView.setImageBitmap(bitmap);
        ImageInfo info = new ImageInfo();
        info.setBase64(Base64.encodeToString(bytes, Base64.NO_WRAP));
        // Both maps hold the same uncropped file, unlike the SDK, whose crop map holds a cropped
        // face.
        cropMap.put("bestImage0", info);
        srcMap.put("bestImage0", info);
        mIsCompletion = true;
        onLivenessCompletion(FaceStatusNewEnum.OK, "活体检测成功", cropMap, srcMap, 1);
    }

    /**
     * Called on the main thread when a capture ends. This base only shows the message.
     */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap,
                                     int currentLivenessCount) {
        mTipsView.setText(message);
    }
}
