// Part of the backend stand-in: team activities. The leader initiates or edits one (type 1 on one date,
// type 2 every day; "HH:mm" start and end at least 30 minutes apart), members join or exit, check in and
// out on the activity's day (within 1500 m of it when a location is sent), the leader cancels; lists of
// sign-ups and check-ins, clock-in records, my activities and my hours.
// Tables: activities, activitySignups (activityId, userId, signupDate), clockIns (activityId, userId, day,
// checkIn / checkOut in ms). Hours count the checked-in time inside the activity's start-end window.
// activityStatus: 1 going on, 2 ended (or cancelled: isCancelActivity).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class EventRoutes {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    /** Check-in range of the app's sign-in map, in metres. */
    private static final int RANGE = 1500;

    public static void register(MdServer s) {
        AccountRoutes.on(s, "Team/InitiatingTeamActivity", true, c -> {
            JSONObject t = TeamRoutes.team(s, c.num("teamId", 0));
            if (t == null) {
                throw new MdServer.Refusal("团队不存在或团队已解散");
            }
            if (t.getIntValue("leaderUserId") != uid(c.user)) {
                throw new MdServer.Refusal("只有队长才能发起活动");
            }
            JSONObject a = null;
            if (c.num("activityId", 0) != 0) {
                a = activity(s, c.num("activityId", 0));
                if (a == null || a.getIntValue("teamId") != t.getIntValue("teamId")) {
                    throw new MdServer.Refusal("活动不存在");
                }
                if (status(a) != 1) {
                    throw new MdServer.Refusal("活动已结束");
                }
                if (!AccountRoutes.all(s.table("clockIns"), "activityId", a.getIntValue("activityId")).isEmpty()) {
                    throw new MdServer.Refusal("已有成员签到，不能编辑活动");
                }
            }
            String name = c.str("activityName") == null ? "" : c.str("activityName").trim();
            if (name.isEmpty()) {
                throw new MdServer.Refusal("请输入主题");
            }
            int type = c.num("activityType", 0);
            if (type != 1 && type != 2) {
                throw new MdServer.Refusal("请选择活动类型");
            }
            LocalTime start;
            LocalTime end;
            LocalDate date = null;
            try {
                start = LocalTime.parse(c.str("startTime"), HM);
                end = LocalTime.parse(c.str("endTime"), HM);
                if (type == 1) {
                    date = LocalDate.parse(c.str("activityDate"), DATE);
                }
            } catch (RuntimeException e) {
                throw new MdServer.Refusal("请选择活动时间");
            }
            if (end.isBefore(start.plusMinutes(30))) {
                throw new MdServer.Refusal("活动时间不能少于30分钟");
            }
            if (date != null && LocalDateTime.of(date, end).isBefore(LocalDateTime.now())) {
                throw new MdServer.Refusal("活动时间已过");
            }
            if (c.str("activityAddress") == null || c.str("activityAddress").isEmpty()) {
                throw new MdServer.Refusal("请选择活动地址");
            }
            boolean edit = a != null;
            if (!edit) {
                a = new JSONObject(true);
                a.put("id", s.nextId("activities"));
                a.put("activityId", a.getIntValue("id"));
                a.put("teamId", t.getIntValue("teamId"));
                a.put("userId", uid(c.user));
                a.put("createDate", AccountRoutes.now());
                a.put("cancelled", false);
            }
            a.put("activeCoverUrl", OssRoutes.key(s, c.str("activeCoverUrl")));
            a.put("activityName", name);
            a.put("activityType", type);
            a.put("activityDate", date == null ? null : date.format(DATE));
            a.put("startTime", start.format(HM));
            a.put("endTime", end.format(HM));
            for (String k : new String[]{"activityAddress", "cityName", "longitude", "latitude", "activityDetails"}) {
                a.put(k, c.str(k));
            }
            if (!edit) {
                s.table("activities").add(a);
                addSignup(s, a, uid(c.user));
            }
            return edit ? "修改成功" : "发起成功";
        });
        AccountRoutes.on(s, "Team/GetQueryTeamActivityList", true, c -> {
            int type = c.num("selActivityType", 1);
            int wanted = c.num("activityStatus", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : CircleRoutes.newestFirst(AccountRoutes.all(s.table("activities"), "teamId", c.num("teamId", 0)))) {
                boolean joined = signup(s, a, uid(c.user)) != null;
                if (type == 1 ? wanted == 0 || status(a) == wanted : joined == (type == 2)) {
                    rows.add(a);
                }
            }
            return hdPage(s, rows, c);
        });
        AccountRoutes.on(s, "Account/MyActivitiesList", true, c -> {
            int userId = userId(c);
            boolean initiated = c.num("selMyActivityType", 1) == 1;
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : CircleRoutes.newestFirst(s.table("activities"))) {
                JSONObject a = (JSONObject) o;
                boolean mine = a.getIntValue("userId") == userId;
                if (initiated ? mine : !mine && signup(s, a, userId) != null) {
                    rows.add(a);
                }
            }
            return hdPage(s, rows, c);
        });
        AccountRoutes.on(s, "Team/GetTeamActivityDetailInfo", true, c -> activityJson(s, existing(s, c), c.user, true));
        AccountRoutes.on(s, "Team/GetActivityDetailedInfo", true, c -> {
            JSONObject a = existing(s, c);
            JSONObject j = AccountRoutes.pick(a, "activityId", "teamId", "activityName", "activityType", "activityDate",
                    "startTime", "endTime", "activityAddress", "cityName", "longitude", "latitude", "activityDetails");
            j.put("activeCoverUrl", OssRoutes.url(s, a.getString("activeCoverUrl")));
            j.put("startDate", a.getString("activityDate"));
            j.put("endDate", a.getString("activityDate"));
            j.put("activityStatus", status(a));
            j.put("checkInCount", checkedIn(s, a).size());
            j.put("isLeader", leader(s, a, uid(c.user)));
            j.put("isAddActivity", signup(s, a, uid(c.user)) != null);
            j.put("isEditActivity", editable(s, a, uid(c.user)));
            j.put("isCancelActivity", a.getBooleanValue("cancelled"));
            return j;
        });
        AccountRoutes.on(s, "Team/JoinInActivities", true, c -> {
            JSONObject a = existing(s, c);
            if (status(a) != 1) {
                throw new MdServer.Refusal("活动已结束");
            }
            if (TeamRoutes.state(s, a.getIntValue("teamId"), uid(c.user)) != TeamRoutes.MEMBER) {
                throw new MdServer.Refusal("请先加入团队");
            }
            if (signup(s, a, uid(c.user)) != null) {
                throw new MdServer.Refusal("您已参加此活动");
            }
            addSignup(s, a, uid(c.user));
            return "参加成功";
        });
        AccountRoutes.on(s, "Team/ExitActivities", true, c -> {
            JSONObject a = existing(s, c);
            JSONObject row = signup(s, a, uid(c.user));
            if (row == null) {
                throw new MdServer.Refusal("您还未参加活动");
            }
            if (leader(s, a, uid(c.user))) {
                throw new MdServer.Refusal("队长不能退出活动，请点击右上角取消活动");
            }
            if (status(a) != 1) {
                throw new MdServer.Refusal("活动已结束");
            }
            if (!clockIns(s, a, uid(c.user), null).isEmpty()) {
                throw new MdServer.Refusal("您已签到，不能退出活动");
            }
            s.table("activitySignups").remove(row);
            TeamRoutes.counts(s, null, uid(c.user));
            return "退出成功";
        });
        AccountRoutes.on(s, "Team/CancelActivities", true, c -> {
            JSONObject a = existing(s, c);
            if (!leader(s, a, uid(c.user))) {
                throw new MdServer.Refusal("只有队长才能取消活动");
            }
            if (status(a) != 1) {
                throw new MdServer.Refusal("活动已结束");
            }
            if (!checkedIn(s, a).isEmpty()) {
                throw new MdServer.Refusal("已有成员签到，不能取消活动");
            }
            a.put("cancelled", true);
            return "活动已取消";
        });
        AccountRoutes.on(s, "Team/TeamActivityMembersCheckIn", true, c -> {
            JSONObject a = signedUp(s, c);
            if (status(a) != 1) {
                throw new MdServer.Refusal("活动已结束");
            }
            if (a.getIntValue("activityType") == 1 && !LocalDate.now().format(DATE).equals(a.getString("activityDate"))) {
                throw new MdServer.Refusal("打卡时间未到");
            }
            inRange(a, c, "签到");
            if (!clockIns(s, a, uid(c.user), LocalDate.now().toString()).isEmpty()) {
                throw new MdServer.Refusal("您已签到");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", s.nextId("clockIns"));
            row.put("activityId", a.getIntValue("activityId"));
            row.put("userId", uid(c.user));
            row.put("day", LocalDate.now().toString());
            row.put("checkIn", System.currentTimeMillis());
            row.put("checkOut", 0L);
            s.table("clockIns").add(row);
            AccountRoutes.didAction(s, c.user, "4");
            return "签到成功";
        });
        AccountRoutes.on(s, "Team/TeamActivityMembersCheckOut", true, c -> {
            JSONObject a = signedUp(s, c);
            List<JSONObject> today = clockIns(s, a, uid(c.user), LocalDate.now().toString());
            if (today.isEmpty()) {
                throw new MdServer.Refusal("您还未签到");
            }
            if (today.get(0).getLongValue("checkOut") != 0) {
                throw new MdServer.Refusal("您已签离");
            }
            inRange(a, c, "签离");
            today.get(0).put("checkOut", System.currentTimeMillis());
            TeamRoutes.counts(s, null, uid(c.user));
            return "签离成功";
        });
        AccountRoutes.on(s, "Team/GetActivitySignUpInfoList", true, c -> {
            JSONObject a = existing(s, c);
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject row : AccountRoutes.all(s.table("activitySignups"), "activityId", a.getIntValue("activityId"))) {
                users.add(row);
            }
            return memberPage(s, a, users, c);
        });
        AccountRoutes.on(s, "Team/GetActivityCheckInList", true, c -> {
            JSONObject a = existing(s, c);
            return memberPage(s, a, checkedIn(s, a), c);
        });
        AccountRoutes.on(s, "TeamActivity/GetClockInRecordInfo", true, c -> {
            JSONObject a = existing(s, c);
            List<JSONObject> rows = clockIns(s, a, userId(c), null);
            JSONObject j = checkJson(s, rows.isEmpty() ? null : rows.get(0), a);
            j.put("activityHour", hours(totalHours(s, userId(c), a.getIntValue("activityId"), null)));
            return j;
        });
        AccountRoutes.on(s, "TeamActivity/GetDailyClockInRecordInfo", true, c -> {
            JSONObject a = existing(s, c);
            JSONObject j = checkJson(s, null, a);
            j.put("activityHour", hours(totalHours(s, userId(c), a.getIntValue("activityId"), month(c))));
            return j;
        });
        AccountRoutes.on(s, "TeamActivity/GetClockInRecordList", true, c -> {
            JSONObject a = existing(s, c);
            return records(s, a.getIntValue("activityId"), c);
        });
        AccountRoutes.on(s, "Account/GetMyDailyAtenRecordList", true, c -> records(s, 0, c));
        AccountRoutes.on(s, "Account/GetMySameMonthCumulativeTime", true, c -> hours(totalHours(s, userId(c), 0, month(c))));
        AccountRoutes.on(s, "Account/MyAccumulatedActivityTime", true, c -> hours(totalHours(s, userId(c), 0, null)));
        // the page a shared activity link opens: the activity named by the link's last part
        AccountRoutes.on(s, "page/activity/*", false, c -> {
            JSONObject a = activity(s, Integer.parseInt(c.path.substring("page/activity/".length())));
            if (a == null) {
                throw new MdServer.Refusal("活动不存在", 404);
            }
            return new MdServer.Raw("text/html", "<html><body><h3>" + a.getString("activityName") + "</h3><p>"
                    + a.getString("activityDetails") + "</p></body></html>");
        });
    }

    // ---- helpers ----

    static int uid(JSONObject u) {
        return u.getIntValue("userId");
    }

    static JSONObject activity(MdServer s, int id) {
        return AccountRoutes.first(s.table("activities"), "activityId", id);
    }

    static JSONObject signup(MdServer s, JSONObject a, int userId) {
        for (JSONObject row : AccountRoutes.all(s.table("activitySignups"), "activityId", a.getIntValue("activityId"))) {
            if (row.getIntValue("userId") == userId) {
                return row;
            }
        }
        return null;
    }

    /** The user named by the call's userId, or the caller. */
    private static int userId(MdServer.Call c) {
        return c.num("userId", 0) == 0 ? uid(c.user) : c.num("userId", 0);
    }

    private static String month(MdServer.Call c) {
        return String.format("%04d-%02d", c.num("year", 0), c.num("month", 0));
    }

    private static JSONObject existing(MdServer s, MdServer.Call c) throws MdServer.Refusal {
        JSONObject a = activity(s, c.num("activityId", 0));
        if (a == null) {
            throw new MdServer.Refusal("活动不存在");
        }
        return a;
    }

    private static JSONObject signedUp(MdServer s, MdServer.Call c) throws MdServer.Refusal {
        JSONObject a = existing(s, c);
        if (signup(s, a, uid(c.user)) == null) {
            throw new MdServer.Refusal("您还未参加活动，请先参加");
        }
        return a;
    }

    /** When the call brings the caller's place (latitude / longitude), it must be within RANGE of the activity. */
    private static void inRange(JSONObject a, MdServer.Call c, String what) throws MdServer.Refusal {
        double[] here = TeamRoutes.latLng(c.str("latitude") + "," + c.str("longitude"));
        if (here != null && TeamRoutes.distance(here, a) > RANGE) {
            throw new MdServer.Refusal("在活动位置" + RANGE + "m范围内才能" + what);
        }
    }

    private static void addSignup(MdServer s, JSONObject a, int userId) {
        JSONObject row = new JSONObject(true);
        row.put("id", s.nextId("activitySignups"));
        row.put("activityId", a.getIntValue("activityId"));
        row.put("userId", userId);
        row.put("signupDate", AccountRoutes.now());
        s.table("activitySignups").add(row);
        TeamRoutes.counts(s, null, userId);
    }

    private static boolean leader(MdServer s, JSONObject a, int userId) {
        JSONObject t = TeamRoutes.team(s, a.getIntValue("teamId"));
        return t != null ? t.getIntValue("leaderUserId") == userId : a.getIntValue("userId") == userId;
    }

    private static boolean editable(MdServer s, JSONObject a, int userId) {
        return leader(s, a, userId) && status(a) == 1;
    }

    /** 1 going on, 2 ended or cancelled. A one-day activity ends at its end time; a daily one goes on. */
    static int status(JSONObject a) {
        if (a.getBooleanValue("cancelled")) {
            return 2;
        }
        if (a.getIntValue("activityType") == 1) {
            LocalDateTime end = LocalDateTime.of(LocalDate.parse(a.getString("activityDate"), DATE),
                    LocalTime.parse(a.getString("endTime"), HM));
            return end.isBefore(LocalDateTime.now()) ? 2 : 1;
        }
        return 1;
    }

    /** The user's clock-in rows for an activity (0: all activities), newest first; day "yyyy-MM-dd" or a month prefix. */
    private static List<JSONObject> clockIns(MdServer s, JSONObject a, int userId, String day) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : CircleRoutes.newestFirst(AccountRoutes.all(s.table("clockIns"), "userId", userId))) {
            if ((a == null || row.getIntValue("activityId") == a.getIntValue("activityId"))
                    && (day == null || row.getString("day").startsWith(day))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Sign-up rows of the members who checked in at least once. */
    private static List<JSONObject> checkedIn(MdServer s, JSONObject a) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : AccountRoutes.all(s.table("activitySignups"), "activityId", a.getIntValue("activityId"))) {
            if (!clockIns(s, a, row.getIntValue("userId"), null).isEmpty()) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Hours of one clock-in row: checked-in time inside the activity's start-end window of that day. */
    private static double rowHours(JSONObject row, JSONObject a) {
        if (row.getLongValue("checkOut") == 0 || a == null) {
            return 0;
        }
        LocalDate day = LocalDate.parse(row.getString("day"));
        long from = Math.max(row.getLongValue("checkIn"), millis(day, a.getString("startTime")));
        long to = Math.min(row.getLongValue("checkOut"), millis(day, a.getString("endTime")));
        return Math.max(0, to - from) / 3600000.0;
    }

    /** A user's hours in one activity (0: all), in a month "yyyy-MM" or (null) ever. */
    static double totalHours(MdServer s, int userId, int activityId, String month) {
        double sum = 0;
        for (JSONObject row : AccountRoutes.all(s.table("clockIns"), "userId", userId)) {
            if ((activityId == 0 || row.getIntValue("activityId") == activityId)
                    && (month == null || row.getString("day").startsWith(month))) {
                sum += rowHours(row, activity(s, row.getIntValue("activityId")));
            }
        }
        return sum;
    }

    /** Hours as text with at most one decimal: 1.5, 2, 0. */
    static String hours(double h) {
        return new BigDecimal(h).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static long millis(LocalDate day, String hm) {
        return LocalDateTime.of(day, LocalTime.parse(hm, HM)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String hm(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalTime().format(HM);
    }

    /** A clock-in row of an activity as CheckBean reads it (row null: just the activity's name, place and date). */
    private static JSONObject checkJson(MdServer s, JSONObject row, JSONObject a) {
        JSONObject j = new JSONObject(true);
        j.put("activityName", a == null ? "" : a.getString("activityName"));
        j.put("activityAddress", a == null ? "" : a.getString("activityAddress"));
        if (row == null) {
            j.put("punchDate", a.getString("activityDate") == null ? "" : a.getString("activityDate").replace('/', '-'));
            j.put("clockInTime", "未签到");
            j.put("activityHour", "0");
            return j;
        }
        j.put("punchDate", row.getString("day"));
        j.put("clockInTime", hm(row.getLongValue("checkIn")) + "-"
                + (row.getLongValue("checkOut") == 0 ? "未签离" : hm(row.getLongValue("checkOut"))));
        j.put("activityHour", hours(rowHours(row, a)));
        return j;
    }

    /** A month of clock-in rows (of one activity, or 0: all) of the named user, paged. */
    private static List<JSONObject> records(MdServer s, int activityId, MdServer.Call c) {
        List<JSONObject> list = new ArrayList<>();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : clockIns(s, null, userId(c), month(c))) {
            if (activityId == 0 || row.getIntValue("activityId") == activityId) {
                rows.add(row);
            }
        }
        for (JSONObject row : AccountRoutes.page(rows, c)) {
            list.add(checkJson(s, row, activity(s, row.getIntValue("activityId"))));
        }
        return list;
    }

    private static JSONObject hdPage(MdServer s, List<JSONObject> rows, MdServer.Call c) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject a : AccountRoutes.page(rows, c)) {
            JSONObject j = activityJson(s, a, c.user, false);
            j.put("curentUserActivityHour", hours(totalHours(s, userId(c), a.getIntValue("activityId"), null)));
            items.add(j);
        }
        return AccountRoutes.items(items);
    }

    private static JSONObject memberPage(MdServer s, JSONObject a, List<JSONObject> signups, MdServer.Call c) {
        JSONObject t = TeamRoutes.team(s, a.getIntValue("teamId"));
        boolean leader = leader(s, a, uid(c.user));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject row : AccountRoutes.page(signups, c)) {
            int userId = row.getIntValue("userId");
            JSONObject u = AccountRoutes.user(s, userId);
            JSONObject j = CircleRoutes.brief(s, userId);
            j.put("headImgUrl", j.remove("appHeadImgUrl"));
            j.put("telphone", leader && u != null ? u.getString("telphone") : "");
            j.put("isLeader", t != null && t.getIntValue("leaderUserId") == userId);
            j.put("isOriginator", a.getIntValue("userId") == userId ? 1 : 0);
            j.put("activityType", a.getIntValue("activityType"));
            j.put("checkInStatus", clockIns(s, a, userId, null).isEmpty() ? 0 : 1);
            j.put("activityHour", hours(totalHours(s, userId, a.getIntValue("activityId"), null)));
            items.add(j);
        }
        return AccountRoutes.items(items);
    }

    /** An activity as ActivityDetailBean (and HdBean) reads it, for this viewer; lists: with the sign-up / check-in heads. */
    static JSONObject activityJson(MdServer s, JSONObject a, JSONObject viewer, boolean lists) {
        int id = a.getIntValue("activityId");
        int me = uid(viewer);
        JSONObject t = TeamRoutes.team(s, a.getIntValue("teamId"));
        JSONObject sponsor = AccountRoutes.user(s, a.getIntValue("userId"));
        int type = a.getIntValue("activityType");
        LocalDate day = type == 1 ? LocalDate.parse(a.getString("activityDate"), DATE) : LocalDate.now();
        JSONObject j = AccountRoutes.pick(a, "activityId", "teamId", "activityName", "activityType", "activityAddress",
                "longitude", "latitude", "activityDetails", "createDate");
        j.put("activeCoverUrl", OssRoutes.url(s, a.getString("activeCoverUrl")));
        j.put("teamActivityArea", a.getString("cityName"));
        j.put("teamName", t == null ? "" : t.getString("teamName"));
        j.put("teamHeadImgUrl", t == null ? "" : OssRoutes.url(s, t.getString("teamHeadImgUrl")));
        j.put("teamDetails", t == null ? "" : t.getString("teamDetails"));
        j.put("teamMemberCount", t == null ? "0" : String.valueOf(t.getIntValue("teamMemberCount")));
        j.put("leaderUserId", t == null ? a.getIntValue("userId") : t.getIntValue("leaderUserId"));
        j.put("activityDate", String.valueOf(millis(day, "00:00")));
        j.put("activitySpecificTime", (type == 1 ? a.getString("activityDate") : "每日") + " " + a.getString("startTime")
                + "-" + a.getString("endTime"));
        j.put("startDateTimeStamp", String.valueOf(millis(day, a.getString("startTime"))));
        j.put("endDateTimeStamp", String.valueOf(millis(day, a.getString("endTime"))));
        int status = status(a);
        j.put("activityStatus", status);
        j.put("isActivityDeadline", status == 1 ? 0 : 1);
        j.put("auditStatus", 1);
        j.put("eventSponsorId", a.getIntValue("userId"));
        j.put("isEventSponsor", a.getIntValue("userId") == me);
        j.put("activeContacts", sponsor == null ? "" : sponsor.getString("userName"));
        j.put("activeContactName", sponsor == null ? "" : sponsor.getString("userName"));
        j.put("activeContactPhone", sponsor == null ? "" : sponsor.getString("telphone"));
        List<JSONObject> signups = AccountRoutes.all(s.table("activitySignups"), "activityId", id);
        List<JSONObject> checked = checkedIn(s, a);
        j.put("signupCount", signups.size());
        j.put("checkinCount", checked.size());
        j.put("activityMomentCount", AccountRoutes.all(s.table("moments"), "activityId", id).size());
        boolean joined = signup(s, a, me) != null;
        int teamState = TeamRoutes.state(s, a.getIntValue("teamId"), me);
        j.put("myJoinState", teamState);
        j.put("isJoinTeam", teamState == TeamRoutes.MEMBER ? 1 : 0);
        j.put("isJoinActivity", joined ? 2 : 1);
        List<JSONObject> today = clockIns(s, a, me, LocalDate.now().toString());
        j.put("checkInStatus", !joined ? 0 : today.isEmpty() ? 1 : 2);
        j.put("checkOutStatus", today.isEmpty() ? 0 : today.get(0).getLongValue("checkOut") == 0 ? 1 : 2);
        j.put("isTeamLeader", leader(s, a, me));
        j.put("isEditActivity", editable(s, a, me));
        j.put("isCancelActivity", a.getBooleanValue("cancelled"));
        j.put("reasonsFailure", "");
        if (lists) {
            JSONArray heads = new JSONArray();
            for (JSONObject row : signups) {
                JSONObject h = new JSONObject(true);
                h.put("userId", row.getIntValue("userId"));
                h.put("activityId", id);
                h.put("appHeadImgUrl", CircleRoutes.brief(s, row.getIntValue("userId")).getString("appHeadImgUrl"));
                heads.add(h);
            }
            j.put("signUpMembersList", heads);
            JSONArray checks = new JSONArray();
            for (JSONObject row : checked) {
                JSONObject last = clockIns(s, a, row.getIntValue("userId"), null).get(0);
                JSONObject h = new JSONObject(true);
                h.put("userId", row.getIntValue("userId"));
                h.put("activityId", id);
                h.put("appHeadImgUrl", CircleRoutes.brief(s, row.getIntValue("userId")).getString("appHeadImgUrl"));
                h.put("checkInStatus", last.getLongValue("checkOut") == 0 ? 1 : 2);
                h.put("checkInTime", last.getString("day") + " " + hm(last.getLongValue("checkIn")));
                h.put("signupDate", row.getString("signupDate"));
                checks.add(h);
            }
            j.put("checkInMembersList", checks);
        }
        return j;
    }
}
