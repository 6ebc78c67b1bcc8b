/*
 * Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): the builder behind
 * PictureSelector.create(activity).openGallery(mimeType), with the options this app's screens set.
 * The gallery stand-in (PictureSelectorActivity) has no grid, preview, camera tile or sounds, so
 * the options for those are taken and have no effect; it honours the file kind, how many files
 * may be picked, gifs, the longest video, the theme and the compression settings
 * (compressMode(1): re-encoding to a size limit).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {

    private final Activity mActivity;
    private final int mimeType;
    private int themeStyleId;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean isGif = false;
    private int videoSecond = 0;
    private boolean compress = false;
    private int compressMaxKB = 0;
    private int compressWidth = 0;
    private int compressHeight = 0;
    private int minimumCompressSize = 100;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /**
     * PictureConfig.SINGLE or PictureConfig.MULTIPLE.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    /**
     * Videos longer than this many seconds are not offered (0: no limit).
     */
    public PictureSelectionModel videoSecond(int videoSecond) {
        this.videoSecond = videoSecond;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /**
     * Only mode 1 (re-encoding by the picker itself) is offered.
     */
    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    /**
     * The grade of the Luban compressor, which compressMode(1) does not use.
     */
    public PictureSelectionModel compressGrade(int compressGrade) {
        return this;
    }

    public PictureSelectionModel compressMaxKB(int compressMaxKB) {
        this.compressMaxKB = compressMaxKB;
        return this;
    }

    public PictureSelectionModel compressWH(int width, int height) {
        this.compressWidth = width;
        this.compressHeight = height;
        return this;
    }

    /**
     * Pictures up to this many KB are left as they are.
     */
    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    // Options of the real picker's grid and preview screens, which this stand-in does not have.

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    /**
     * Opens the gallery; its result comes to the activity's onActivityResult with this code.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(PictureSelectorActivity.EXTRA_THEME, themeStyleId);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX_NUM, selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN_NUM, minSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_GIF, isGif);
        intent.putExtra(PictureSelectorActivity.EXTRA_VIDEO_SECOND, videoSecond);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS_MAX_KB, compressMaxKB);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS_WIDTH, compressWidth);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS_HEIGHT, compressHeight);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, minimumCompressSize);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
