/*
 * Stand-in for the fork's additions to PictureSelector's Constant (com.luck.picture.lib.tools):
 * the app's picture folders, in the app's own external files folder (its internal files folder
 * when there is no external storage). IMAGE_CACHE receives photos taken with the camera and
 * pictures the app makes; DOWN_IMAGE receives pictures the user saves. Both end with "/".
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class Constant {

    public static final String IMAGE_CACHE = appDir() + "/image_cache/";

    public static final String DOWN_IMAGE = appDir() + "/down_image/";

    /**
     * Creates both folders.
     */
    public static void initDir() {
        new File(IMAGE_CACHE).mkdirs();
        new File(DOWN_IMAGE).mkdirs();
    }

    /**
     * These are static paths with no Context passed in, so the running application is asked
     * for through ActivityThread.currentApplication().
     */
    private static String appDir() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            File dir = app.getExternalFilesDir(null);
            return (dir != null ? dir : app.getFilesDir()).getAbsolutePath();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
