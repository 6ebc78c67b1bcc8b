// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform.ui.utils.IntentUtils): holds the captured face
// (Base64 text) between the capture screen and the screen that shows it, since it is too big for an Intent.
package com.baidu.idl.face.platform.ui.utils;

public class IntentUtils {
    private static IntentUtils instance;
    private String bitmap;

    private IntentUtils() {
    }

    public static IntentUtils getInstance() {
        if (instance == null) {
            instance = new IntentUtils();
        }
        return instance;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void release() {
        bitmap = null;
    }
}
