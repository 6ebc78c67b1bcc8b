/*
 * Wraps a single close flag, set at construction and changeable later through setClose; it has no
 * no-argument constructor.
 */
package com.priredor.meidianapp.mvp.bean;


public class ReleaseActivityBean {
    private boolean isClose;

    public ReleaseActivityBean(boolean close) {
        isClose = close;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }
}
