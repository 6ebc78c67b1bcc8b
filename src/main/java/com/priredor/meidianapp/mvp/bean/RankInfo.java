/*
 * Holds one row of a ranking list: its position, neighborhood id, name and ranking value, plus the
 * user's rank by rate and by integrals and the matching rate and integral values.
 */
package com.priredor.meidianapp.mvp.bean;


public class RankInfo {

    /**
     * ranking is separate from the row's place in any list; nothing here checks it against an
     * index.
     */
    private int ranking;
    private int neighborhoodId;
    private String rankingName;
    /**
     * rankingValue and userParticipationRate are doubles, so equality tests on them are subject to
     * floating-point rounding.
     */
    private double rankingValue;
    /**
     * userRateRanking and userIntegralsRanking are stored ranks, not computed from the value
     * fields beside them, so they can disagree if only one is updated.
     */
    private int userRateRanking;
    private int userIntegralsRanking;
    private double userParticipationRate;
    private int userIntegrals;

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(int neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public String getRankingName() {
        return rankingName;
    }

    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
    }

    public double getRankingValue() {
        return rankingValue;
    }

    public void setRankingValue(double rankingValue) {
        this.rankingValue = rankingValue;
    }

    public int getUserRateRanking() {
        return userRateRanking;
    }

    public void setUserRateRanking(int userRateRanking) {
        this.userRateRanking = userRateRanking;
    }

    public int getUserIntegralsRanking() {
        return userIntegralsRanking;
    }

    public void setUserIntegralsRanking(int userIntegralsRanking) {
        this.userIntegralsRanking = userIntegralsRanking;
    }

    public double getUserParticipationRate() {
        return userParticipationRate;
    }

    public void setUserParticipationRate(double userParticipationRate) {
        this.userParticipationRate = userParticipationRate;
    }

    public int getUserIntegrals() {
        return userIntegrals;
    }

    public void setUserIntegrals(int userIntegrals) {
        this.userIntegrals = userIntegrals;
    }
}
