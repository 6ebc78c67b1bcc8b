/*
 * Wraps one path string passed in at construction and returns it unchanged.
 */
package com.priredor.meidianapp.mvp.bean;

public class DeleteBean {
    private String mPath;

    public DeleteBean(String mPath) {
        this.mPath = mPath;
    }

    public String getmPath() {
        return mPath;
    }

}
