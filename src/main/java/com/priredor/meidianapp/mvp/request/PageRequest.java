/*
 * One request shape shared by many paged lists: the paging fields plus optional filters such as
 * type, moment, user, team, activity, year and month, message kind and several list-specific
 * selectors. The constructors chain, each building on the previous one and adding fields, and
 * setters fill in the rest. Getters exist only for the paging fields and for year and month, so
 * those are the only values outside code can read back.
 */
package com.priredor.meidianapp.mvp.request;

/**
 * 分页请求：pageIndex 从 1 开始；其余字段按接口需要设置，未设置的为 0。
 */
public class PageRequest {

    private int pageIndex;
    private int pageSize;
    private int type;
    /**
     * No setter exists for momentId; only the four- and five-argument constructors assign it.
     */
    private int momentId;
    private int userId;
    private int teamId;
    private int activityId;
    private int year;
    private int month;
    /**
     * These selector ints carry no named values in this class; their meanings depend on the list
     * being requested.
     */
    private int msgType;
    private int acceptType;
    private int rankType;
    private int readShowType;
    private int selMyActivityType;
    private int teamSelAuditType;

    public PageRequest() {
    }

    public PageRequest(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Chains to the two-argument constructor first, so paging is always set before type and
     * momentId. For example, PageRequest(2, 20, 1, 5) gives pageIndex 2, pageSize 20, type 1,
     * momentId 5, and every other field 0.
     */
    public PageRequest(int pageIndex, int pageSize, int type, int momentId) {
        this(pageIndex, pageSize);
        this.type = type;
        this.momentId = momentId;
    }

    /**
     * Adds userId on top of the four-argument constructor, so all five values are set in a single
     * call.
     */
    public PageRequest(int pageIndex, int pageSize, int type, int momentId, int userId) {
        this(pageIndex, pageSize, type, momentId);
        this.userId = userId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setAcceptType(int acceptType) {
        this.acceptType = acceptType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setReadShowType(int readShowType) {
        this.readShowType = readShowType;
    }

    public void setSelMyActivityType(int selMyActivityType) {
        this.selMyActivityType = selMyActivityType;
    }

    public void setTeamSelAuditType(int teamSelAuditType) {
        this.teamSelAuditType = teamSelAuditType;
    }
}
