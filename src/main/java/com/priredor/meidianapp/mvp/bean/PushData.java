/*
 * Holds a received push payload as a data string, a success flag and an int type, with plain
 * accessors only.
 */
package com.priredor.meidianapp.mvp.bean;


public class PushData {



    private String data;
    private boolean isSuccece;

    public boolean isIsSuccece() {
        return isSuccece;
    }

    public void setIsSuccece(boolean isSuccece) {
        this.isSuccece = isSuccece;
    }

    /**
     * type defaults to 0 until set, and nothing here limits it to a range.
     */
    private int type;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
