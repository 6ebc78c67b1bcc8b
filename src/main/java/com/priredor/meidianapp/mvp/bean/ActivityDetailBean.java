/*
 * Holds one activity's detail record: contact, timing, location, status markers, team data, the
 * viewer's own join state and two member lists, each field reached through a plain getter and
 * setter with no checks or conversion. The two static nested classes describe the entries of those
 * lists. A field-based JSON mapper such as Gson fills fields by name, so renaming a field changes
 * which key is read, while getter names do not matter to it.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

public class ActivityDetailBean {

    private String activeContactName;
    private String activeContactPhone;
    /**
     * Start and end stamps are kept as strings, so any comparison or date arithmetic needs the
     * caller to parse them first.
     */
    private String startDateTimeStamp;
    private String endDateTimeStamp;
    /**
     * These status and membership markers are ints, not booleans; when never set they stay 0, so
     * callers must compare against the numeric codes the data carries.
     */
    private int auditStatus;
    private int checkInStatus;
    private int checkOutStatus;
    private int isJoinActivity;
    private int isJoinTeam;
    private String activityAddress;
    private int isActivityDeadline;
    /**
     * createDate and activityDate are also raw strings, in whatever format the source data used.
     */
    private String createDate;
    private String activeCoverUrl;
    private String activityName;
    private String activitySpecificTime;
    private String activeContacts;
    private String teamActivityArea;
    /**
     * Coordinates are strings and stay null when unset, so any map or distance use must parse them
     * and allow for null.
     */
    private String longitude;
    private String latitude;
    /**
     * Counts are stored apart from the member lists; nothing here keeps signupCount equal to the
     * size of signUpMembersList, so the two can differ.
     */
    private int signupCount;
    private int checkinCount;
    /**
     * Free-text detail and failure-reason strings are returned as stored, with no null-to-empty
     * handling like CheckBean's getters apply.
     */
    private String activityDetails;
    private String reasonsFailure;
    private int activityStatus;
    /**
     * Unlike the int markers above, the team-leader, sponsor, edit and cancel markers are real
     * booleans that default to false.
     */
    private boolean isTeamLeader;
    private int eventSponsorId;
    private boolean isEventSponsor;
    private int activityMomentCount;
    private String teamName;
    private String teamHeadImgUrl;
    private int teamId;
    /**
     * activityId and teamId are ints that stay 0 when unset, so 0 cannot be told apart from a
     * missing id.
     */
    private int activityId;
    private String teamDetails;
    /**
     * The team member count is a String, unlike the other counts, so it cannot be used in
     * arithmetic without parsing.
     */
    private String teamMemberCount;
    private int leaderUserId;
    private boolean isEditActivity;
    private boolean isCancelActivity;
    private int activityType;
    /**
     * An int state for the viewer's own joining, kept separate from isJoinActivity; its codes are
     * not defined in this class.
     */
    private int myJoinState;
    private String activityDate;
    /**
     * Both lists stay null if never set, so callers iterating them need a null check; an empty
     * list and an absent list are different states here.
     */
    private List<SignUpMembersListBean> signUpMembersList;
    private List<CheckInMembersListBean> checkInMembersList;

    public int getMyJoinState() {
        return myJoinState;
    }

    public void setMyJoinState(int myJoinState) {
        this.myJoinState = myJoinState;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    /**
     * The accessors drop the is prefix of the field, giving isEditActivity and setEditActivity. A
     * bean tool that derives property names from accessors would see editActivity, while the field
     * is still isEditActivity.
     */
    public boolean isEditActivity() {
        return isEditActivity;
    }

    /**
     * Assigns without this because the parameter name differs from the field, so no shadowing
     * occurs.
     */
    public void setEditActivity(boolean editActivity) {
        isEditActivity = editActivity;
    }

    public boolean isCancelActivity() {
        return isCancelActivity;
    }

    public void setCancelActivity(boolean cancelActivity) {
        isCancelActivity = cancelActivity;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActiveContactName() {
        return activeContactName;
    }

    public void setActiveContactName(String activeContactName) {
        this.activeContactName = activeContactName;
    }

    /**
     * The contact phone is returned exactly as stored, with no format check.
     */
    public String getActiveContactPhone() {
        return activeContactPhone;
    }

    public void setActiveContactPhone(String activeContactPhone) {
        this.activeContactPhone = activeContactPhone;
    }

    public String getStartDateTimeStamp() {
        return startDateTimeStamp;
    }

    public void setStartDateTimeStamp(String startDateTimeStamp) {
        this.startDateTimeStamp = startDateTimeStamp;
    }

    public String getEndDateTimeStamp() {
        return endDateTimeStamp;
    }

    public void setEndDateTimeStamp(String endDateTimeStamp) {
        this.endDateTimeStamp = endDateTimeStamp;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(int checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public int getCheckOutStatus() {
        return checkOutStatus;
    }

    public void setCheckOutStatus(int checkOutStatus) {
        this.checkOutStatus = checkOutStatus;
    }

    public int getIsJoinActivity() {
        return isJoinActivity;
    }

    public void setIsJoinActivity(int isJoinActivity) {
        this.isJoinActivity = isJoinActivity;
    }

    public int getIsJoinTeam() {
        return isJoinTeam;
    }

    public void setIsJoinTeam(int isJoinTeam) {
        this.isJoinTeam = isJoinTeam;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public int getIsActivityDeadline() {
        return isActivityDeadline;
    }

    public void setIsActivityDeadline(int isActivityDeadline) {
        this.isActivityDeadline = isActivityDeadline;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public String getActivitySpecificTime() {
        return activitySpecificTime;
    }

    public void setActivitySpecificTime(String activitySpecificTime) {
        this.activitySpecificTime = activitySpecificTime;
    }

    public String getActiveContacts() {
        return activeContacts;
    }

    public void setActiveContacts(String activeContacts) {
        this.activeContacts = activeContacts;
    }

    public String getTeamActivityArea() {
        return teamActivityArea;
    }

    public void setTeamActivityArea(String teamActivityArea) {
        this.teamActivityArea = teamActivityArea;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getSignupCount() {
        return signupCount;
    }

    public void setSignupCount(int signupCount) {
        this.signupCount = signupCount;
    }

    public int getCheckinCount() {
        return checkinCount;
    }

    public void setCheckinCount(int checkinCount) {
        this.checkinCount = checkinCount;
    }

    public String getActivityDetails() {
        return activityDetails;
    }

    public void setActivityDetails(String activityDetails) {
        this.activityDetails = activityDetails;
    }

    public String getReasonsFailure() {
        return reasonsFailure;
    }

    public void setReasonsFailure(String reasonsFailure) {
        this.reasonsFailure = reasonsFailure;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * The doubled Is keeps the field name isTeamLeader visible in the accessor; isIsEventSponsor
     * follows the same pattern.
     */
    public boolean isIsTeamLeader() {
        return isTeamLeader;
    }

    public void setIsTeamLeader(boolean isTeamLeader) {
        this.isTeamLeader = isTeamLeader;
    }

    /**
     * eventSponsorId and leaderUserId are plain int ids, 0 when unset, and nothing here links them
     * to the boolean markers.
     */
    public int getEventSponsorId() {
        return eventSponsorId;
    }

    public void setEventSponsorId(int eventSponsorId) {
        this.eventSponsorId = eventSponsorId;
    }

    public boolean isIsEventSponsor() {
        return isEventSponsor;
    }

    public void setIsEventSponsor(boolean isEventSponsor) {
        this.isEventSponsor = isEventSponsor;
    }

    public int getActivityMomentCount() {
        return activityMomentCount;
    }

    public void setActivityMomentCount(int activityMomentCount) {
        this.activityMomentCount = activityMomentCount;
    }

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

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getTeamDetails() {
        return teamDetails;
    }

    public void setTeamDetails(String teamDetails) {
        this.teamDetails = teamDetails;
    }

    public String getTeamMemberCount() {
        return teamMemberCount;
    }

    public void setTeamMemberCount(String teamMemberCount) {
        this.teamMemberCount = teamMemberCount;
    }

    public int getLeaderUserId() {
        return leaderUserId;
    }

    public void setLeaderUserId(int leaderUserId) {
        this.leaderUserId = leaderUserId;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this bean's list.
     */
    public List<SignUpMembersListBean> getSignUpMembersList() {
        return signUpMembersList;
    }

    /**
     * Keeps the passed list reference; later changes to that list show through this bean.
     */
    public void setSignUpMembersList(List<SignUpMembersListBean> signUpMembersList) {
        this.signUpMembersList = signUpMembersList;
    }

    public List<CheckInMembersListBean> getCheckInMembersList() {
        return checkInMembersList;
    }

    public void setCheckInMembersList(List<CheckInMembersListBean> checkInMembersList) {
        this.checkInMembersList = checkInMembersList;
    }

    /**
     * Static, so an entry can be created without an enclosing ActivityDetailBean; it holds only
     * the member's ids and head image URL.
     */
    public static class SignUpMembersListBean {

        private int userId;
        /**
         * Repeats the parent activity id in each entry, so an entry can be used on its own away
         * from its ActivityDetailBean.
         */
        private int activityId;
        private String appHeadImgUrl;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getAppHeadImgUrl() {
            return appHeadImgUrl;
        }

        public void setAppHeadImgUrl(String appHeadImgUrl) {
            this.appHeadImgUrl = appHeadImgUrl;
        }
    }

    /**
     * Like SignUpMembersListBean, but it adds a per-member checkInStatus, a check-in time and a
     * signup date, with both time values kept as strings.
     */
    public static class CheckInMembersListBean {

        /**
         * This per-member status is separate from the outer bean's checkInStatus field of the same
         * name.
         */
        private int checkInStatus;
        private String checkInTime;
        private String signupDate;
        private int userId;
        private int activityId;
        private String appHeadImgUrl;

        public int getCheckInStatus() {
            return checkInStatus;
        }

        public void setCheckInStatus(int checkInStatus) {
            this.checkInStatus = checkInStatus;
        }

        public String getCheckInTime() {
            return checkInTime;
        }

        public void setCheckInTime(String checkInTime) {
            this.checkInTime = checkInTime;
        }

        public String getSignupDate() {
            return signupDate;
        }

        public void setSignupDate(String signupDate) {
            this.signupDate = signupDate;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getAppHeadImgUrl() {
            return appHeadImgUrl;
        }

        public void setAppHeadImgUrl(String appHeadImgUrl) {
            this.appHeadImgUrl = appHeadImgUrl;
        }
    }
}
