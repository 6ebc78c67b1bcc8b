/*
 * Describes one energy category: its id, name, code, earned total, daily cap and today's progress.
 * Most accessors return fields unchanged, but the two "today" getters turn empty or numerically
 * zero text into the string "0", so screens can show them directly.
 */
package com.priredor.meidianapp.mvp.bean;

import android.text.TextUtils;

/**
 * Plain data holder; instances are listed in EnergyData.typeInfo.
 */
public class Energy {
    /**
     * 能量分类ID
     */
    private int energyTypeId;
    /**
     * 能量分类名称
     */
    private String energyTypeName;
    /**
     * 能量分类的代码
     */
    private String energyTypeCode;
    /**
     * 能量总数
     */
    private int getEnergy;
    /**
     * 每天可获得的上限
     */
    private int dayLimitEnergy;
    /**
     * 今天参与的数量
     */
    private String todayJoinValue;
    /**
     * 今天可获得的数量
     */
    private String todayGetValue;

    /**
     * Stored and returned as set; its relation to the other totals is not worked out here.
     */
    private int energyValue;
    private String createDate;

    public int getEnergyTypeId() {
        return energyTypeId;
    }

    public void setEnergyTypeId(int energyTypeId) {
        this.energyTypeId = energyTypeId;
    }

    public String getEnergyTypeName() {
        return energyTypeName;
    }

    public void setEnergyTypeName(String energyTypeName) {
        this.energyTypeName = energyTypeName;
    }

    public String getEnergyTypeCode() {
        return energyTypeCode;
    }

    public void setEnergyTypeCode(String energyTypeCode) {
        this.energyTypeCode = energyTypeCode;
    }

    public int getGetEnergy() {
        return getEnergy;
    }

    public void setGetEnergy(int getEnergy) {
        this.getEnergy = getEnergy;
    }

    public int getDayLimitEnergy() {
        return dayLimitEnergy;
    }

    public void setDayLimitEnergy(int dayLimitEnergy) {
        this.dayLimitEnergy = dayLimitEnergy;
    }

    public String getTodayJoinValue() {
        // Null or "" gives "0" without parsing.
        if (TextUtils.isEmpty(todayJoinValue)) {
            return "0";
        }
        // Any text that parses to zero, such as "0.00" or "-0", is normalised to "0"; other values
        // such as "1.50" come back unchanged. Text that is not a number makes Float.parseFloat
        // throw NumberFormatException.
        if (Float.parseFloat(todayJoinValue) == 0) {
            return "0";
        }

        return todayJoinValue;
    }

    public void setTodayJoinValue(String todayJoinValue) {
        this.todayJoinValue = todayJoinValue;
    }

    public String getTodayGetValue() {
        // Same rules as getTodayJoinValue: empty gives "0", a zero value like "0.0" gives "0", and
        // non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(todayGetValue)) {
            return "0";
        }
        if (Float.parseFloat(todayGetValue) == 0) {
            return "0";
        }

        return todayGetValue;
    }

    public void setTodayGetValue(String todayGetValue) {
        this.todayGetValue = todayGetValue;
    }

    public int getEnergyValue() {
        return energyValue;
    }

    public void setEnergyValue(int energyValue) {
        this.energyValue = energyValue;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
