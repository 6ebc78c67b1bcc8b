/*
 * Stand-in for PictureSelector's PictureFileUtils (com.luck.picture.lib.tools), with what this app
 * calls: clearing the picker's cache folder (where the gallery writes compressed copies), and
 * putting a saved picture into the phone's gallery.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

public class PictureFileUtils {

    /**
     * The picker's cache folder (created if missing).
     */
    public static File getDiskCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_cache");
        dir.mkdirs();
        return dir;
    }

    /**
     * Deletes the files in the picker's cache folder.
     */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getDiskCacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Adds a copy of the picture to the phone's picture gallery (MediaStore).
     */
    public static void saveImage(Context context, File file) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
