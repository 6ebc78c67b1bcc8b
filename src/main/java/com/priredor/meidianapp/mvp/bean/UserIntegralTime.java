/*
 * Holds one month of the points summary. The year and month are stored as ints next to a
 * ready-made label, and the two monthly totals are stored as given.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 积分按月汇总的一个月。
 */
public class UserIntegralTime {

    private int year;
    private int month;
    /**
     * Stored next to year and month rather than computed from them, so setting one without the
     * others can make them disagree.
     */
    private String yearMonth;
    private int sumScore;
    /**
     * A separate total from sumScore; nothing here subtracts one from the other, so any net figure
     * must be computed by the caller.
     */
    private int sumExchangeScore;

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

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public int getSumScore() {
        return sumScore;
    }

    public void setSumScore(int sumScore) {
        this.sumScore = sumScore;
    }

    public int getSumExchangeScore() {
        return sumExchangeScore;
    }

    public void setSumExchangeScore(int sumExchangeScore) {
        this.sumExchangeScore = sumExchangeScore;
    }
}
