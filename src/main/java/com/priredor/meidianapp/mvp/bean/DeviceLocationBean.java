/*
 * Serializable pairing of a title with a nested coordinate holder; location itself stays null if
 * never set.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;

/**
 * 腾讯位置云检索返回的一台设备：名称与坐标。
 */
public class DeviceLocationBean implements Serializable {

    private String title;
    private LatLngBean location;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LatLngBean getLocation() {
        return location;
    }

    public void setLocation(LatLngBean location) {
        this.location = location;
    }

    /**
     * 设备坐标。
     */
    public static class LatLngBean implements Serializable {

        /**
         * Doubles, so a missing value reads as 0.0, which cannot be told apart from a real zero
         * coordinate; ActivityBean and NearByTeam keep coordinates as strings instead.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
