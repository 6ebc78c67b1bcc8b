/*
 * Groups a user's overall energy total and today's check-in status with a per-category breakdown
 * made of Energy objects. Values are stored and returned as set.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

public class EnergyData {
    /**
     * 能量总数
     */
    private int totalEnergy;
    /**
     * 今日是否已签到
     */
    private int todayCheckInStatus;
    /**
     * May be null if never set; the getter returns it unchanged.
     */
    private List<Energy> typeInfo;

    public int getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(int totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public int getTodayCheckInStatus() {
        return todayCheckInStatus;
    }

    public void setTodayCheckInStatus(int todayCheckInStatus) {
        this.todayCheckInStatus = todayCheckInStatus;
    }

    public List<Energy> getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(List<Energy> typeInfo) {
        this.typeInfo = typeInfo;
    }
}
