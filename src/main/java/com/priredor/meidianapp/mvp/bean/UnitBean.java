/*
 * Models a unit row with its id, building id, name, floorFamilys count and oldId. It implements
 * IPickerViewData, so a picker labels each unit by its name. The only constructor takes all five
 * fields, and toString prints all five.
 */
package com.priredor.meidianapp.mvp.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class UnitBean implements IPickerViewData {
    private int UnitId;
    private int buildingId;
    private String UnitName;
    private int floorFamilys;
    private int oldId;

    public int getUnitId() {
        return UnitId;
    }

    public void setUnitId(int unitId) {
        UnitId = unitId;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public int getFloorFamilys() {
        return floorFamilys;
    }

    public void setFloorFamilys(int floorFamilys) {
        this.floorFamilys = floorFamilys;
    }

    public int getOldId() {
        return oldId;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    /**
     * Arguments go in the order unitId, buildingId, unitName, floorFamilys, oldId. Four of them
     * are ints, so swapping two of those compiles without any warning.
     */
    public UnitBean(int unitId, int buildingId, String unitName, int floorFamilys, int oldId) {
        UnitId = unitId;
        this.buildingId = buildingId;
        UnitName = unitName;
        this.floorFamilys = floorFamilys;
        this.oldId = oldId;
    }

    @Override
    public String toString() {
        return "UnitBean{" +
                "UnitId=" + UnitId +
                ", buildingId=" + buildingId +
                ", UnitName='" + UnitName + '\'' +
                ", floorFamilys=" + floorFamilys +
                ", oldId=" + oldId +
                '}';
    }

    @Override
    public String getPickerViewText() {
        // Delegates to getUnitName, so a null name reaches the picker unchanged.
        return this.getUnitName();
    }
}
