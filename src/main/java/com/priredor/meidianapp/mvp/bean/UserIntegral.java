/*
 * Holds a user's score summary: user id, total and remaining score as ints, and a list of monthly
 * UserIntegralTime entries. toString includes the list, so its output depends on
 * UserIntegralTime's own toString.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

public class UserIntegral {

    private int userId;
    private int totalScore;
    private int restScore;
    /**
     * Stored and returned by reference, and null until setMonthScoreList runs, so callers must
     * handle null before iterating.
     */
    private List<UserIntegralTime> monthScoreList;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getRestScore() {
        return restScore;
    }

    public void setRestScore(int restScore) {
        this.restScore = restScore;
    }

    public List<UserIntegralTime> getMonthScoreList() {
        return monthScoreList;
    }

    public void setMonthScoreList(List<UserIntegralTime> monthScoreList) {
        this.monthScoreList = monthScoreList;
    }

    @Override
    public String toString() {
        return "UserIntegral{" +
                "userId=" + userId +
                ", totalScore=" + totalScore +
                ", restScore=" + restScore +
                ", monthScoreList=" + monthScoreList +
                '}';
    }


}
