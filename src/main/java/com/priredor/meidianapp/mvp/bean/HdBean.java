/*
 * Subclass adding one string field; instances can be used wherever ActivityDetailBean is expected.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 活动列表的一项。字段同活动详情 ActivityDetailBean，另加当前用户在该活动的时长。
 */
public class HdBean extends ActivityDetailBean {

    /**
     * Raw string, not parsed or formatted here.
     */
    private String curentUserActivityHour;

    public String getCurentUserActivityHour() {
        return curentUserActivityHour;
    }

    public void setCurentUserActivityHour(String curentUserActivityHour) {
        this.curentUserActivityHour = curentUserActivityHour;
    }
}
