/*
 * Has no constructor, so all five fields start at 0 and are filled through the setters. Only
 * pageIndex can be read back.
 */
package com.priredor.meidianapp.mvp.request;

/**
 * 投放明细分页请求：rubbishTypeId 0 为全部类型，year、month 用于历史明细。
 */
public class RubblishPageRequest {

    private int pageIndex;
    private int pageSize;
    /**
     * An int with 0 reserved for all types, so an unset request covers every type.
     */
    private int rubbishTypeId;
    /**
     * Year and month stay 0 unless set, so a request built without them carries no period.
     */
    private int year;
    private int month;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRubbishTypeId(int rubbishTypeId) {
        this.rubbishTypeId = rubbishTypeId;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
