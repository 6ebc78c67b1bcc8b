/*
 * Pairs two int values, one for an image and one for text, both set by the constructor; nothing
 * checks that either refers to a real resource.
 */
package com.priredor.meidianapp.mvp.bean;


public class ResBean {
    private int  imgRes;
    private int  txtRes;

    public ResBean(int imgRes, int txtRes) {
        this.imgRes = imgRes;
        this.txtRes = txtRes;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getTxtRes() {
        return txtRes;
    }

    public void setTxtRes(int txtRes) {
        this.txtRes = txtRes;
    }
}
