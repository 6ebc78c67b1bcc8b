/*
 * Holds the user id and an optional year and month for a points query. The fields are set only
 * through the constructors and read through the getters.
 */
package com.priredor.meidianapp.mvp.request;

/**
 * 按用户（及年月）查询积分。
 */
public class UserScoreRequest {

    private int userId;
    private int year;
    private int month;

    /**
     * Leaves year and month at 0, so the request carries no period.
     */
    public UserScoreRequest(int userId) {
        this.userId = userId;
    }

    /**
     * Arguments come in the order year, month, userId, unlike the field order, so passing the id
     * first would swap the values without any error.
     */
    public UserScoreRequest(int year, int month, int userId) {
        this.year = year;
        this.month = month;
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
