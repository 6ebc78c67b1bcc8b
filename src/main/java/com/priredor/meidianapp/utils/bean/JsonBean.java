/*
 * Data shape for the province, city and district picker: a province holds its cities, and each
 * city holds a list of district names.
 */
package com.priredor.meidianapp.utils.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区选择器的一个省：名称及其城市，城市下是区县名称。
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> cityList;

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows this text for each province entry. It is null until setName is called.
        return name;
    }

    /**
     * 一个城市及其区县名称。
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
