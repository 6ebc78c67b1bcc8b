/*
 * Three-level tree for a cascading picker: a unit holds floors, and each floor holds its doors.
 * Only the unit level implements IPickerViewData.
 */
package com.priredor.meidianapp.mvp.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 楼栋下的单元，含各楼层及其门号，供单元/楼层/门号三级选择器使用。
 */
public class BuildData implements IPickerViewData {

    private int unitId;
    private String unitName;
    private List<FloorListBean> floorList;

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<FloorListBean> getFloorList() {
        return floorList;
    }

    public void setFloorList(List<FloorListBean> floorList) {
        this.floorList = floorList;
    }

    @Override
    public String getPickerViewText() {
        // Returns unitName as is, so a unit whose name was never set yields null.
        return unitName;
    }

    /**
     * 一层楼及其门号。
     */
    public static class FloorListBean {

        /**
         * Unlike the unit, a floor offers no getPickerViewText; its only label source here is this
         * number, which reads 0 when never set.
         */
        private int floorNumber;
        private List<DoorBean> doorList;

        public int getFloorNumber() {
            return floorNumber;
        }

        public void setFloorNumber(int floorNumber) {
            this.floorNumber = floorNumber;
        }

        public List<DoorBean> getDoorList() {
            return doorList;
        }

        public void setDoorList(List<DoorBean> doorList) {
            this.doorList = doorList;
        }
    }
}
