/*
 * Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config), written from how
 * this app calls it: what the gallery offers (openGallery(ofAll()) / openGallery(ofImage())),
 * and what kind of file a LocalMedia's picture type (its MIME type) names.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Pictures and videos. */
    public static int ofAll() {
        return 0;
    }

    /** Pictures only. */
    public static int ofImage() {
        return 1;
    }

    /**
     * 1 for a picture ("image/..."), 2 for a video ("video/..."), 3 for a sound ("audio/..."),
     * 0 otherwise.
     */
    public static int isPictureType(String pictureType) {
        if (pictureType == null) {
            return 0;
        }
        if (pictureType.startsWith("image/")) {
            return 1;
        }
        if (pictureType.startsWith("video/")) {
            return 2;
        }
        if (pictureType.startsWith("audio/")) {
            return 3;
        }
        return 0;
    }
}
