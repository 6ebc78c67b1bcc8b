/*
 * Plain stand-in for the fork's camera screen (com.luck.picture.lib.CameraActivity). The camera
 * is a device here: "taking" a photo copies the first picture of the folder named by the Java
 * system property "md.pictures" (the same folder that plays the gallery) into the app's camera
 * folder, Constant.IMAGE_CACHE, as a new file. The screen is started with the int extra "type"
 * (1: a photo; otherwise a photo or a video may come back) and returns, like the gallery, a list
 * of one LocalMedia that PictureSelector.obtainMultipleResult reads (RESULT_OK); RESULT_CANCELED
 * when there is nothing to take.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mimeType = getIntent().getIntExtra("type", 1) == 1 ? PictureMimeType.ofImage() : PictureMimeType.ofAll();
        List<File> files = PictureSelectorActivity.galleryFiles(mimeType, false, 0);
        if (files.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File source = files.get(0);
        String name = source.getName();
        File shot = new File(Constant.IMAGE_CACHE, System.currentTimeMillis() + name.substring(name.lastIndexOf('.')));
        try {
            Constant.initDir();
            copy(source, shot);
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<LocalMedia> medias = new ArrayList<>();
        medias.add(PictureSelectorActivity.toLocalMedia(shot));
        setResult(RESULT_OK, PictureSelector.resultIntent(medias));
        finish();
    }

    private static void copy(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
