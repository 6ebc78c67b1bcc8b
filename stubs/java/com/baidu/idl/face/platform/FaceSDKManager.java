// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform.FaceSDKManager): the image helper the app
// uses.
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;

public class FaceSDKManager {
    private static FaceSDKManager instance;

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    /**
     * The bitmap stretched to width x height.
     */
    public Bitmap scaleImage(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
