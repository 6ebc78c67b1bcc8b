/*
 * Carries a ranking-list type number as an event, set at construction and changeable through the
 * setter.
 */
package com.priredor.meidianapp.mvp.bean;

public class EventRank {
    private int rankingListType;

    public EventRank(int rankingListType) {
        this.rankingListType = rankingListType;
    }

    public int getRankingListType() {
        return rankingListType;
    }

    public void setRankingListType(int rankingListType) {
        this.rankingListType = rankingListType;
    }
}
