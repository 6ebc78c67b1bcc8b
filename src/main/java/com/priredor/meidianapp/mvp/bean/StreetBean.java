/*
 * Models a street row with ids, a name and create/update audit strings. It implements the picker
 * library's IPickerViewData, so a list of streets can feed a picker, which labels each entry by
 * getPickerViewText, here the street name. The single constructor sets all eight fields at once,
 * setters can change them later, and toString prints all eight.
 */
package com.priredor.meidianapp.mvp.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class StreetBean implements IPickerViewData {
    private int streetId;
    private String streetName;
    private int distId;
    private int oldId;
    /**
     * The audit fields start with a capital letter, unlike the others, while their getters and
     * setters still use the usual camel-case names.
     */
    private String CreateName;
    private String CreateDate;
    private String LastUpdateName;
    private String LastUpdateDate;

    public int getStreetId() {
        return streetId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public int getDistId() {
        return distId;
    }

    public void setDistId(int distId) {
        this.distId = distId;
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

    /**
     * There is no no-argument constructor, so each StreetBean must be built with all eight values
     * in this order: streetId, streetName, distId, oldId, then the four audit strings.
     */
    public StreetBean(int streetId, String streetName, int distId, int oldId, String createName, String createDate, String lastUpdateName, String lastUpdateDate) {
        this.streetId = streetId;
        this.streetName = streetName;
        this.distId = distId;
        this.oldId = oldId;
        CreateName = createName;
        CreateDate = createDate;
        LastUpdateName = lastUpdateName;
        LastUpdateDate = lastUpdateDate;
    }

    @Override
    public String toString() {
        return "StreetBean{" +
                "streetId=" + streetId +
                ", streetName='" + streetName + '\'' +
                ", distId=" + distId +
                ", oldId=" + oldId +
                ", CreateName='" + CreateName + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", LastUpdateName='" + LastUpdateName + '\'' +
                ", LastUpdateDate='" + LastUpdateDate + '\'' +
                '}';
    }

    @Override
    public String getPickerViewText() {
        // Delegates to getStreetName, so the picker label follows whatever that getter returns,
        // including null when no name was set.
        return this.getStreetName();
    }
}
