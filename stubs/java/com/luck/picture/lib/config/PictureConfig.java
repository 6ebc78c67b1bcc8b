/*
 * Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib.config), with the values
 * this app uses: the selection modes and the usual request code of the gallery.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** selectionMode: one file at most. */
    public static final int SINGLE = 1;
    /** selectionMode: up to maxSelectNum files. */
    public static final int MULTIPLE = 2;

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
