/*
 * Holds one page of activity items: current page number, page count, total item count and the list
 * for this page, with the item type as a nested static class. The counts are primitive ints that
 * read 0 until set, while Items stays null rather than empty until setItems is called.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

public class TeamListBean {

    private int CurrentPage;
    private int TotalPages;
    /**
     * Nothing here keeps Total, TotalPages or CurrentPage consistent with each other or with
     * Items.size(); each is set on its own.
     */
    private int Total;
    private List<ItemsBean> Items;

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

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> items) {
        Items = items;
    }

    /**
     * Because the class is static, items can be created without a TeamListBean instance. It has
     * only the default constructor and get/set pairs, with no toString override.
     */
    public static class ItemsBean {

        private int activityId;
        private int userId;
        private String activeCoverUrl;
        private String activityName;
        /**
         * Start, end and specific-time values are strings, not dates, so ordering or comparing
         * them needs parsing by the caller.
         */
        private String startDate;
        private String endDate;
        private String activitySpecificTime;
        private int signupCount;
        /**
         * The names activityProress and curentUserActivityHour are spelled as declared, and their
         * getters and setters repeat that spelling, so renaming a field means renaming its
         * accessor pair too.
         */
        private int activityProress;
        private int curentUserActivityHour;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getActiveCoverUrl() {
            return activeCoverUrl;
        }

        public void setActiveCoverUrl(String activeCoverUrl) {
            this.activeCoverUrl = activeCoverUrl;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getActivitySpecificTime() {
            return activitySpecificTime;
        }

        public void setActivitySpecificTime(String activitySpecificTime) {
            this.activitySpecificTime = activitySpecificTime;
        }

        public int getSignupCount() {
            return signupCount;
        }

        public void setSignupCount(int signupCount) {
            this.signupCount = signupCount;
        }

        public int getActivityProress() {
            return activityProress;
        }

        public void setActivityProress(int activityProress) {
            this.activityProress = activityProress;
        }

        public int getCurentUserActivityHour() {
            return curentUserActivityHour;
        }

        public void setCurentUserActivityHour(int curentUserActivityHour) {
            this.curentUserActivityHour = curentUserActivityHour;
        }
    }
}
