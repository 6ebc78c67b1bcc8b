/*
 * Serializable place record with text fields and double coordinates; title can be set but has no
 * getter, so it cannot be read back directly and only travels with the object.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;

/**
 * 选中的地点，以 "PoiItem" 传回。
 */
public class MyPoi implements Serializable {

    private String title;
    private String address;
    private String city;
    /**
     * Doubles that read 0.0 when never set.
     */
    private double lat;
    private double lng;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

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
