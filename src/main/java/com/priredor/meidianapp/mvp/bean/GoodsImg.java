/*
 * Pairs one image address with a sort number; both are stored and returned as given.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;

public class GoodsImg implements Serializable {
    private String imgUrl;
    /**
     * Only stored here; nothing in this class sorts by it.
     */
    private int sortNo;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }
}
