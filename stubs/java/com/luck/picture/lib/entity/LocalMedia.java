/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one picked or taken
 * file. path is the file; compressPath the smaller copy the picker made of it (empty when it made
 * none); pictureType its MIME type; width and height its size in pixels (of the compressed copy
 * when there is one). Serializable, so the picker can hand a list of them back in an Intent;
 * bean-shaped, so fastjson keeps them in the app's draft cache.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Only five of the real LocalMedia's fields exist here; others, such as the duration and whether
 * the file was compressed, are absent.
 */
public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String pictureType;
    private int width;
    private int height;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
