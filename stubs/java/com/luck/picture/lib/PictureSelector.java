/*
 * Stand-in for PictureSelector's entry class (com.luck.picture.lib), written from how this app
 * calls it: PictureSelector.create(activity).openGallery(mimeType)...forResult(requestCode) opens
 * the gallery (PictureSelectorActivity) for a result, and obtainMultipleResult(data) reads the
 * picked files back from the result Intent (the gallery's and CameraActivity's alike).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Result Intent extra: ArrayList<LocalMedia>. */
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * @param mimeType PictureMimeType.ofAll() or ofImage()
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    /**
     * The files in a gallery or camera result; empty when there are none.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data == null) {
            return new ArrayList<>();
        }
        List<LocalMedia> result = (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<>() : result;
    }

    static Intent resultIntent(ArrayList<LocalMedia> medias) {
        return new Intent().putExtra(EXTRA_RESULT_SELECTION, medias);
    }
}
