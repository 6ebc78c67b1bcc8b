/*
 * Holds one page of ranking results together with the current user's own standing. Items holds the
 * RankInfo rows for the page, and CurrentPage and TotalPages describe paging. The remaining fields
 * give the ranking's category, list type, name, year and month, plus the user's rank,
 * participation rate and integrals. Every accessor is plain, with no checks between fields.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;


public class RankData {

    /**
     * CurrentPage, TotalPages and Items start with a capital letter, unlike the other fields, so a
     * mapper that binds by field name needs keys with exactly this case.
     */
    private int CurrentPage;
    private int TotalPages;

    private List<RankInfo> Items;
    private int rankingCategory;
    private int rankingListType;
    private int userRanking;
    private String rankingName;
    /**
     * year and month are plain ints with no range check, so a month outside 1 to 12 is stored as
     * given.
     */
    private int year;
    private int month;
    private double userParticipationRate;
    private int userIntegrals;

    public List<RankInfo> getItems() {
        return Items;
    }

    public void setItems(List<RankInfo> Items) {
        this.Items = Items;
    }

    public int getUserRanking() {
        return userRanking;
    }

    public void setUserRanking(int userRanking) {
        this.userRanking = userRanking;
    }

    public String getRankingName() {
        return rankingName;
    }

    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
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

    public int getRankingListType() {
        return rankingListType;
    }

    public void setRankingListType(int rankingListType) {
        this.rankingListType = rankingListType;
    }

    public int getRankingCategory() {
        return rankingCategory;
    }

    public void setRankingCategory(int rankingCategory) {
        this.rankingCategory = rankingCategory;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPages) {
        TotalPages = totalPages;
    }
}
