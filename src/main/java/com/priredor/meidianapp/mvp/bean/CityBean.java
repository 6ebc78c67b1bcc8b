/*
 * Holds a city id and name with its list of districts; dists stays null if never set, so code that
 * iterates it needs a null check.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

/**
 * 城市及其下属区县。
 */
public class CityBean {

    private int cityId;
    private String cityName;
    private List<DistrictBean> dists;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<DistrictBean> getDists() {
        return dists;
    }

    public void setDists(List<DistrictBean> dists) {
        this.dists = dists;
    }
}
