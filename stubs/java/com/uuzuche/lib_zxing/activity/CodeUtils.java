// Stand-in for the QR scanner library lib_zxing (com.uuzuche.lib_zxing.activity.CodeUtils): the scan
// callback and the fragment's layout argument.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {
    static final String LAYOUT_ID = "layout_id";

    /**
     * The fragment will show this layout (any views) as its scanning screen.
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
