/*
 * Describes one door within a unit, with its number, floor and audit names and dates. All values
 * are plain fields set and read through accessors, and toString prints every field for logging.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 门号实体
 */
public class DoorBean {
    /**
     * Id of this door; unitId links it to the unit it belongs to.
     */
    private int doorId;
    private int unitId;
    /**
     * Door number is text, so values with letters or leading zeros are kept as given.
     */
    private String doorNo;
    private int floorNumber;
    /**
     * Kept separately from doorId and only stored and returned here.
     */
    private int oldId;
    /**
     * Audit fields use capitalised names and hold dates as unparsed strings.
     */
    private String CreateName;
    private String CreateDate;
    private String LastUpdateName;
    private String LastUpdateDate;

    public int getDoorId() {
        return doorId;
    }

    public void setDoorId(int doorId) {
        this.doorId = doorId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getDoorNo() {
        return doorNo;
    }

    public void setDoorNo(String doorNo) {
        this.doorNo = doorNo;
    }

    public int getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(int floorNumber) {
        this.floorNumber = floorNumber;
    }

    public int getOldId() {
        return oldId;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    public String getCreateName() {
        return CreateName;
    }

    public void setCreateName(String createName) {
        CreateName = createName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getLastUpdateName() {
        return LastUpdateName;
    }

    public void setLastUpdateName(String lastUpdateName) {
        LastUpdateName = lastUpdateName;
    }

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        LastUpdateDate = lastUpdateDate;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order, quoting the string ones, so null strings
        // show as 'null'.
        return "DoorBean{" +
                "doorId=" + doorId +
                ", unitId=" + unitId +
                ", doorNo='" + doorNo + '\'' +
                ", floorNumber=" + floorNumber +
                ", oldId=" + oldId +
                ", CreateName='" + CreateName + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", LastUpdateName='" + LastUpdateName + '\'' +
                ", LastUpdateDate='" + LastUpdateDate + '\'' +
                '}';
    }
}
