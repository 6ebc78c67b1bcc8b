/*
 * Mutable id and name pair; without equals or hashCode, two instances with the same distId are
 * still different objects to collections.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 区县。
 */
public class DistrictBean {

    private int distId;
    private String districtName;

    public int getDistId() {
        return distId;
    }

    public void setDistId(int distId) {
        this.distId = distId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
