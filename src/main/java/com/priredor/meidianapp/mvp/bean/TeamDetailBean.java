/*
 * Builds the team detail response from three parts: a TeamInfoBean with the team profile and its
 * showcase pictures, an ActivityInfoBean that reuses every field of ActivityDetailBean, and
 * MemberHeadsBean entries that reuse MemberBean. The empty subclasses give each part its own
 * nested type name while all their fields come from the parent classes. Only TeamShowBean
 * implements Serializable, so the picture entries can be put into an Intent or Bundle as
 * Serializable extras, while the outer detail and TeamInfoBean cannot be passed that way.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 团队详情：团队信息、最近的活动和成员头像。
 */
public class TeamDetailBean {

    /**
     * Any of these three parts is null when not set; nothing here supplies an empty default, so
     * callers must null-check each before use.
     */
    private TeamInfoBean teamInfo;
    private ActivityInfoBean activityInfo;
    private List<MemberHeadsBean> memberHeads;

    public TeamInfoBean getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(TeamInfoBean teamInfo) {
        this.teamInfo = teamInfo;
    }

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public List<MemberHeadsBean> getMemberHeads() {
        return memberHeads;
    }

    public void setMemberHeads(List<MemberHeadsBean> memberHeads) {
        this.memberHeads = memberHeads;
    }

    /**
     * 团队信息。myJoinState：1 已加入，3 申请中。
     */
    public static class TeamInfoBean {

        private String teamName;
        private String teamHeadImgUrl;
        private String teamDetails;
        private String address;
        private String createDate;
        /**
         * Both counts are stored as given; neither is computed from memberHeads or from any
         * activity list, so they can differ from the size of those lists.
         */
        private int teamMemberCount;
        private int teamActivityCount;
        private int leaderUserId;
        /**
         * Any value other than the two states documented above, including the 0 an unset field
         * holds, matches neither state.
         */
        private int myJoinState;
        /**
         * The list is stored by reference, so changes made to it after setTeamShows are seen
         * through this bean as well.
         */
        private List<TeamShowBean> teamShows;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamHeadImgUrl() {
            return teamHeadImgUrl;
        }

        public void setTeamHeadImgUrl(String teamHeadImgUrl) {
            this.teamHeadImgUrl = teamHeadImgUrl;
        }

        public String getTeamDetails() {
            return teamDetails;
        }

        public void setTeamDetails(String teamDetails) {
            this.teamDetails = teamDetails;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getTeamMemberCount() {
            return teamMemberCount;
        }

        public void setTeamMemberCount(int teamMemberCount) {
            this.teamMemberCount = teamMemberCount;
        }

        public int getTeamActivityCount() {
            return teamActivityCount;
        }

        public void setTeamActivityCount(int teamActivityCount) {
            this.teamActivityCount = teamActivityCount;
        }

        public int getLeaderUserId() {
            return leaderUserId;
        }

        public void setLeaderUserId(int leaderUserId) {
            this.leaderUserId = leaderUserId;
        }

        public int getMyJoinState() {
            return myJoinState;
        }

        public void setMyJoinState(int myJoinState) {
            this.myJoinState = myJoinState;
        }

        public List<TeamShowBean> getTeamShows() {
            return teamShows;
        }

        public void setTeamShows(List<TeamShowBean> teamShows) {
            this.teamShows = teamShows;
        }
    }

    /**
     * 团队最近的活动，字段同活动详情。
     */
    public static class ActivityInfoBean extends ActivityDetailBean {
    }

    /**
     * 成员头像，字段同成员。
     */
    public static class MemberHeadsBean extends MemberBean {
    }

    /**
     * 团队风采的一张图片。
     */
    public static class TeamShowBean implements Serializable {

        private int showId;
        /**
         * Each picture repeats its owner's teamId, and nothing here checks it against the team
         * whose detail contains it.
         */
        private int teamId;
        private String imgUrl;

        public int getShowId() {
            return showId;
        }

        public void setShowId(int showId) {
            this.showId = showId;
        }

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
