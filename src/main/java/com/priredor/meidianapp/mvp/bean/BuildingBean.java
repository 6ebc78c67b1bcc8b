/*
 * Describes one building: its id and name, the neighborhood id it belongs to, floor and unit
 * counts, an oldId, and creator and last-update names and dates. Objects are made only through the
 * ten-argument constructor and can be printed with toString.
 */
package com.priredor.meidianapp.mvp.bean;

public class BuildingBean {

    private int buildingId;
    private String buildingName;
    private int neighborhoodId;
    private int floorCount;
    private int unitCount;
    /**
     * oldId is stored and printed, but nothing in this class compares or uses it.
     */
    private int oldId;
    /**
     * The four audit fields have capitalised names, kept distinct from the lowercase constructor
     * parameters.
     */
    private String CreateName;
    private String CreateDate;
    private String LastUpdateName;
    private String LastUpdateDate;

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public int getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(int neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public int getFloorCount() {
        return floorCount;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
    }

    public int getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(int unitCount) {
        this.unitCount = unitCount;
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

    /**
     * The setter parameter shares the field's capitalised name, so this is required; without it
     * the assignment would only set the parameter.
     */
    public void setCreateName(String CreateName) {
        this.CreateName = CreateName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getLastUpdateName() {
        return LastUpdateName;
    }

    public void setLastUpdateName(String LastUpdateName) {
        this.LastUpdateName = LastUpdateName;
    }

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public void setLastUpdateDate(String LastUpdateDate) {
        this.LastUpdateDate = LastUpdateDate;
    }


    /**
     * Declaring this constructor means Java supplies no no-argument one, so every caller must pass
     * all ten values in this order, with the int ids and counts before the strings.
     */
    public BuildingBean(int buildingId, String buildingName, int neighborhoodId, int floorCount,
                        int unitCount, int oldId, String createName, String createDate,
                        String lastUpdateName, String lastUpdateDate) {
        this.buildingId = buildingId;
        this.buildingName = buildingName;
        this.neighborhoodId = neighborhoodId;
        this.floorCount = floorCount;
        this.unitCount = unitCount;
        this.oldId = oldId;
        // No this is needed here because the lowercase parameters do not shadow the capitalised
        // fields.
        CreateName = createName;
        CreateDate = createDate;
        LastUpdateName = lastUpdateName;
        LastUpdateDate = lastUpdateDate;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not; a null string prints as null, so
        // a null buildingName gives buildingName='null'.
        return "BuildingBean{" +
                "buildingId=" + buildingId +
                ", buildingName='" + buildingName + '\'' +
                ", neighborhoodId=" + neighborhoodId +
                ", floorCount=" + floorCount +
                ", unitCount=" + unitCount +
                ", oldId=" + oldId +
                ", CreateName='" + CreateName + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", LastUpdateName='" + LastUpdateName + '\'' +
                ", LastUpdateDate='" + LastUpdateDate + '\'' +
                '}';
    }
}
