/*
 * Pairs a neighborhood name with a list of RubbishBean entries.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

public class PutData {
    /**
     * Both fields are package-private, so code in this package can read or write them without the
     * accessors.
     */
    String neighborhoodName;

    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public void setNeighborhoodName(String neighborhoodName) {
        this.neighborhoodName = neighborhoodName;
    }

    public List<RubbishBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<RubbishBean> typeList) {
        this.typeList = typeList;
    }

    List<RubbishBean> typeList;
}
