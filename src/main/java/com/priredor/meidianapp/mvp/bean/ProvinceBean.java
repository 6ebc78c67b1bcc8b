/*
 * Holds one province's id, name and cities. Because it also extends DataResult with a list of
 * ProvinceBean as its data, the same type serves both as the list wrapper and as each element in
 * that list.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

/**
 * 省市区数据。接口直接返回本类（不带 DataResult 外壳），Data 中是各省。
 */
public class ProvinceBean extends DataResult<List<ProvinceBean>> {

    private int id;
    private String provinceName;
    private List<CityBean> citys;

    /**
     * Fixes the inherited DataResult values, so any instance built with this constructor starts
     * with the same success flag, message, code and null data.
     */
    public ProvinceBean() {
        super(true, "", 0, null);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CityBean> citys) {
        this.citys = citys;
    }
}
