/*
 * Represents one neighborhood by its id, name and street id, usable both as a Serializable value
 * and as a picker item through IPickerViewData. The picker takes its label from getPickerViewText,
 * which returns the name.
 */
package com.priredor.meidianapp.mvp.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;


public class NeighborhoodBean implements Serializable, IPickerViewData {

    /**
     * The constructor does not set fromCutom, so it stays false unless setFromCutom is called.
     */
    private boolean fromCutom;

    private int neighborhoodId;
    private String neighborhoodName;
    private int streetId;

    public boolean isFromCutom() {
        return fromCutom;
    }

    public void setFromCutom(boolean fromCutom) {
        this.fromCutom = fromCutom;
    }

    public int getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(int neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public void setNeighborhoodName(String neighborhoodName) {
        this.neighborhoodName = neighborhoodName;
    }

    public int getStreetId() {
        return streetId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public NeighborhoodBean(int neighborhoodId, String neighborhoodName, int streetId) {
        this.neighborhoodId = neighborhoodId;
        this.neighborhoodName = neighborhoodName;
        this.streetId = streetId;
    }

    /**
     * toString leaves out fromCutom, so two beans that differ only in that flag print the same.
     */
    @Override
    public String toString() {
        return "NeighborhoodBean{" +
                "neighborhoodId=" + neighborhoodId +
                ", neighborhoodName='" + neighborhoodName + '\'' +
                ", streetId=" + streetId +
                '}';
    }

    @Override
    public String getPickerViewText() {
        // A null neighborhoodName gives the picker a null label.
        return this.neighborhoodName;
    }
}
