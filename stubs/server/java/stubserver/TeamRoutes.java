// Part of the backend stand-in: teams. My teams, nearby teams (distance from the caller's "lat,lng"), search,
// detail, applying to join (always waits for the leader: the app shows "申请已发送"), creating, editing as
// leader, team nickname, leaving / disbanding, members and removing them, reviewing applications, feedback
// to the leader, teams I created / joined, the photo wall.
// Tables: teams (the NearByTeam keys plus leaderUserId, area ids, teamAddress; teamMemberCount kept current),
// teamMembers (teamId, userId, state = the app's myJoinState: 1 member, 2 left, 3 applying, 4 refused,
// 5 removed by the leader; teamUserName), teamShows, teamFeedbacks.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Handlers change rows of the teams and teamMembers tables in place, and call counts after each
 * change to a member's state so that teamMemberCount and the user's totals stay in step. newMember
 * creates at most one teamMembers row for each team and user; after that, only the row's state
 * changes, so member, state, members and myTeams all read that same row. Actions limited to the
 * leader go through led, which first finds the team with existing and then compares leaderUserId
 * with the caller.
 */
public class TeamRoutes {

    static final int MEMBER = 1;
    static final int LEFT = 2;
    static final int APPLYING = 3;
    static final int REFUSED = 4;
    static final int REMOVED = 5;

    public static void register(MdServer s) {
        AccountRoutes.on(s, "Team/GetMyTeams", true, c -> teamList(s, AccountRoutes.page(myTeams(s, uid(c.user)), c), c.user));
        AccountRoutes.on(s, "Account/GetMyTeamList", true, c -> {
            int userId = c.num("userId", 0) == 0 ? uid(c.user) : c.num("userId", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : myTeams(s, userId)) {
                if ((t.getIntValue("leaderUserId") == userId) == (c.num("type", 1) == 1)) {
                    rows.add(t);
                }
            }
            return teamList(s, AccountRoutes.page(rows, c), c.user);
        });
        AccountRoutes.on(s, "Moment/GetSelectTeamsList", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : myTeams(s, uid(c.user))) {
                JSONObject j = new JSONObject(true);
                j.put("text", t.getString("teamName"));
                j.put("value", t.getIntValue("teamId"));
                rows.add(j);
            }
            return rows;
        });
        AccountRoutes.on(s, "Team/NearbySearchTeam", true, c -> {
            double[] here = latLng(c.str("location"));
            if (here == null) {
                throw new MdServer.Refusal("定位失败");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("teams")) {
                rows.add((JSONObject) o);
            }
            rows.sort((a, b) -> Double.compare(distance(here, a), distance(here, b)));
            JSONArray list = teamList(s, AccountRoutes.page(rows, c), c.user);
            for (Object o : list) {
                double d = distance(here, (JSONObject) o);
                ((JSONObject) o).put("distance", d == Double.MAX_VALUE ? "" : d >= 1000
                        ? String.format("%.1fkm", d / 1000) : Math.round(d) + "m");
            }
            return list;
        });
        AccountRoutes.on(s, "Team/SearchTeam", true, c -> {
            String name = c.str("teamName") == null ? "" : c.str("teamName").trim();
            if (name.isEmpty()) {
                throw new MdServer.Refusal("请输入关键字搜索");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("teams")) {
                if (((JSONObject) o).getString("teamName").contains(name)) {
                    rows.add((JSONObject) o);
                }
            }
            return teamList(s, AccountRoutes.page(rows, c), c.user);
        });
        AccountRoutes.on(s, "Team/GetTeamDetail", true, c -> {
            JSONObject t = team(s, c.num("teamId", 0));
            JSONObject d = new JSONObject(true);
            if (t == null) {
                return d;
            }
            int teamId = t.getIntValue("teamId");
            JSONObject info = teamJson(s, t, c.user);
            List<JSONObject> activities = AccountRoutes.all(s.table("activities"), "teamId", teamId);
            info.put("teamActivityCount", activities.size());
            info.put("leaderUserId", t.getIntValue("leaderUserId"));
            List<JSONObject> shows = new ArrayList<>();
            for (JSONObject sh : AccountRoutes.all(s.table("teamShows"), "teamId", teamId)) {
                JSONObject j = AccountRoutes.pick(sh, "showId", "teamId");
                j.put("imgUrl", OssRoutes.url(s, sh.getString("imgUrl")));
                shows.add(j);
            }
            info.put("teamShows", shows);
            d.put("teamInfo", info);
            d.put("activityInfo", activities.isEmpty() ? null
                    : EventRoutes.activityJson(s, activities.get(activities.size() - 1), c.user, false));
            List<JSONObject> heads = new ArrayList<>();
            for (JSONObject m : members(s, teamId)) {
                if (heads.size() < 8) {
                    heads.add(memberJson(s, t, m, false));
                }
            }
            d.put("memberHeads", heads);
            return d;
        });
        AccountRoutes.on(s, "Team/SignUpTeam", true, c -> {
            JSONObject t = existing(s, c);
            JSONObject m = member(s, t.getIntValue("teamId"), uid(c.user));
            if (m != null && m.getIntValue("state") == MEMBER) {
                throw new MdServer.Refusal("您已加入该团队");
            }
            if (m != null && m.getIntValue("state") == APPLYING) {
                throw new MdServer.Refusal("申请已提交，请耐心等候");
            }
            if (m == null) {
                m = newMember(s, t, uid(c.user));
            }
            m.put("state", APPLYING);
            m.put("applyDate", AccountRoutes.now());
            return "申请已发送";
        });
        AccountRoutes.on(s, "Team/GetQueryTeamManageList", true, c -> {
            int type = c.num("teamSelAuditType", 1);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : CircleRoutes.newestFirst(s.table("teamMembers"))) {
                JSONObject m = (JSONObject) o;
                JSONObject t = team(s, m.getIntValue("teamId"));
                int state = m.getIntValue("state");
                if (t != null && t.getIntValue("leaderUserId") == uid(c.user) && m.getString("applyDate") != null
                        && (type == 1 ? state == APPLYING : state == MEMBER || state == REFUSED)) {
                    rows.add(m);
                }
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : AccountRoutes.page(rows, c)) {
                JSONObject u = AccountRoutes.user(s, m.getIntValue("userId"));
                JSONObject j = CircleRoutes.brief(s, m.getIntValue("userId"));
                j.put("mobilePhone", u == null ? "" : u.getString("telphone"));
                j.put("address", u == null ? "" : neighborhood(s, u.getIntValue("neighborhoodId")));
                j.put("teamId", m.getIntValue("teamId"));
                j.put("teamName", team(s, m.getIntValue("teamId")).getString("teamName"));
                j.put("userJoinDate", m.getString("applyDate"));
                j.put("userStatus", m.getIntValue("state"));
                list.add(j);
            }
            return list;
        });
        AccountRoutes.on(s, "Team/AuditTeamMemberInfo", true, c -> {
            JSONObject t = led(s, c, "只有队长才能审核");
            JSONObject m = member(s, t.getIntValue("teamId"), c.num("userId", 0));
            if (m == null || m.getIntValue("state") != APPLYING) {
                throw new MdServer.Refusal("该申请已处理");
            }
            int state = c.num("teamMemberState", 0);
            if (state != MEMBER && state != REFUSED) {
                throw new MdServer.Refusal("审核状态不正确");
            }
            m.put("state", state);
            m.put("auditDate", AccountRoutes.now());
            if (state == MEMBER) {
                m.put("joinDate", AccountRoutes.now());
            }
            counts(s, t, m.getIntValue("userId"));
            return state == MEMBER ? "已通过" : "已拒绝";
        });
        AccountRoutes.on(s, "Team/CreateTeam", true, c -> {
            String name = c.str("teamName") == null ? "" : c.str("teamName").trim();
            if (name.isEmpty()) {
                throw new MdServer.Refusal("请输入团队名称");
            }
            if (AccountRoutes.first(s.table("teams"), "teamName", name) != null) {
                throw new MdServer.Refusal("团队名称已存在");
            }
            JSONObject t = new JSONObject(true);
            t.put("id", s.nextId("teams"));
            t.put("teamId", t.getIntValue("id"));
            t.put("teamName", name);
            t.put("leaderUserId", uid(c.user));
            t.put("createDate", AccountRoutes.today());
            t.put("teamMemberCount", 0);
            put(s, t, c);
            s.table("teams").add(t);
            JSONObject m = newMember(s, t, uid(c.user));
            m.put("state", MEMBER);
            m.put("joinDate", AccountRoutes.now());
            counts(s, t, uid(c.user));
            return "创建成功";
        });
        AccountRoutes.on(s, "Team/EditTeam", true, c -> {
            JSONObject t = led(s, c, "只有队长才能修改团队信息");
            String name = c.str("teamName") == null ? "" : c.str("teamName").trim();
            if (name.isEmpty()) {
                throw new MdServer.Refusal("请输入团队名称");
            }
            JSONObject same = AccountRoutes.first(s.table("teams"), "teamName", name);
            if (same != null && same != t) {
                throw new MdServer.Refusal("团队名称已存在");
            }
            t.put("teamName", name);
            String address = t.getString("teamAddress");
            String lat = t.getString("latitude");
            String lng = t.getString("longitude");
            put(s, t, c);
            if (c.num("changedAdrees", 0) != 1) {
                t.put("teamAddress", address);
                t.put("address", address);
                t.put("latitude", lat);
                t.put("longitude", lng);
            }
            return "修改成功";
        });
        AccountRoutes.on(s, "Team/GetTeamSimpleInfo", true, c -> {
            JSONObject t = existing(s, c);
            JSONObject m = member(s, t.getIntValue("teamId"), uid(c.user));
            if (m == null || m.getIntValue("state") != MEMBER) {
                throw new MdServer.Refusal("您不是该团队成员");
            }
            JSONObject j = AccountRoutes.pick(t, "teamName", "teamDetails", "leaderUserId", "teamMemberCount", "createDate",
                    "provinceId", "cityId", "distId", "streetId", "neighborhoodId", "teamAddress", "latitude", "longitude");
            j.put("teamHeadImgUrl", OssRoutes.url(s, t.getString("teamHeadImgUrl")));
            j.put("teamUserName", nickname(s, m));
            JSONObject area = area(s, t.getIntValue("distId"));
            j.put("address1", area == null ? "" : area.getString("provinceName") + " " + area.getString("cityName") + " "
                    + area.getString("districtName"));
            JSONObject street = AccountRoutes.first(s.table("streets"), "streetId", t.getIntValue("streetId"));
            j.put("streetName", street == null ? "" : street.getString("streetName"));
            j.put("neighborhoodName", neighborhood(s, t.getIntValue("neighborhoodId")));
            return j;
        });
        AccountRoutes.on(s, "Team/UpTeamNickname", true, c -> {
            JSONObject t = existing(s, c);
            JSONObject m = member(s, t.getIntValue("teamId"), uid(c.user));
            if (m == null || m.getIntValue("state") != MEMBER) {
                throw new MdServer.Refusal("您不是该团队成员");
            }
            String nick = c.str("teamUserName") == null ? "" : c.str("teamUserName").trim();
            if (nick.isEmpty()) {
                throw new MdServer.Refusal("请输入昵称");
            }
            m.put("teamUserName", nick);
            return "修改成功";
        });
        AccountRoutes.on(s, "Team/ExitTeam", true, c -> {
            JSONObject t = existing(s, c);
            JSONObject m = member(s, t.getIntValue("teamId"), uid(c.user));
            if (m == null || m.getIntValue("state") != MEMBER) {
                throw new MdServer.Refusal("您不是该团队成员");
            }
            if (t.getIntValue("leaderUserId") == uid(c.user)) {
                throw new MdServer.Refusal("队长不能退出团队，请解散团队");
            }
            m.put("state", LEFT);
            counts(s, t, uid(c.user));
            return "退出成功";
        });
        AccountRoutes.on(s, "Team/LeaderDisbandTeam", true, c -> {
            JSONObject t = led(s, c, "只有队长才能解散团队");
            int teamId = t.getIntValue("teamId");
            s.table("teams").remove(t);
            List<JSONObject> rows = AccountRoutes.all(s.table("teamMembers"), "teamId", teamId);
            s.table("teamMembers").removeAll(rows);
            s.table("teamShows").removeIf(o -> ((JSONObject) o).getIntValue("teamId") == teamId);
            for (JSONObject a : AccountRoutes.all(s.table("activities"), "teamId", teamId)) {
                a.put("cancelled", true);
            }
            for (JSONObject m : rows) {
                counts(s, null, m.getIntValue("userId"));
            }
            return "解散成功";
        });
        AccountRoutes.on(s, "Team/GetTeamMember", true, c -> {
            JSONObject t = existing(s, c);
            boolean leader = t.getIntValue("leaderUserId") == uid(c.user);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : AccountRoutes.page(members(s, t.getIntValue("teamId")), c)) {
                list.add(memberJson(s, t, m, leader));
            }
            return list;
        });
        AccountRoutes.on(s, "Team/KickOutTeamMember", true, c -> {
            JSONObject t = led(s, c, "只有队长才能请离成员");
            JSONObject m = member(s, t.getIntValue("teamId"), c.num("userId", 0));
            if (m == null || m.getIntValue("state") != MEMBER) {
                throw new MdServer.Refusal("该用户不是团队成员");
            }
            if (m.getIntValue("userId") == uid(c.user)) {
                throw new MdServer.Refusal("不能请离自己");
            }
            m.put("state", REMOVED);
            counts(s, t, m.getIntValue("userId"));
            return "请离成功";
        });
        AccountRoutes.on(s, "Team/AddTeamFeedback", true, c -> {
            JSONObject t = existing(s, c);
            JSONObject m = member(s, t.getIntValue("teamId"), uid(c.user));
            if (m == null || m.getIntValue("state") != MEMBER) {
                throw new MdServer.Refusal("您不是该团队成员");
            }
            if (t.getIntValue("leaderUserId") == uid(c.user)) {
                throw new MdServer.Refusal("队长不能向自己反馈");
            }
            String content = c.str("content") == null ? "" : c.str("content").trim();
            if (content.isEmpty()) {
                throw new MdServer.Refusal("请输入反馈内容");
            }
            JSONArray files = new JSONArray();
            JSONArray sent = c.body.getJSONArray("attachments");
            for (Object o : sent == null ? new JSONArray() : sent) {
                JSONObject a = new JSONObject(true);
                a.put("infoType", ((JSONObject) o).getIntValue("infoType"));
                a.put("attachmentUrl", OssRoutes.key(s, ((JSONObject) o).getString("attachmentUrl")));
                files.add(a);
            }
            JSONObject f = new JSONObject(true);
            f.put("id", s.nextId("teamFeedbacks"));
            f.put("feedbackId", f.getIntValue("id"));
            f.put("teamId", t.getIntValue("teamId"));
            f.put("teamName", t.getString("teamName"));
            f.put("fromUserId", uid(c.user));
            f.put("leaderUserId", t.getIntValue("leaderUserId"));
            f.put("content", content);
            f.put("contactPhone", c.str("contactPhone"));
            f.put("attachments", files);
            f.put("strCreateDate", AccountRoutes.now());
            f.put("read", false);
            s.table("teamFeedbacks").add(f);
            return "提交成功";
        });
        AccountRoutes.on(s, "Team/GetTeamFBList", true, c -> {
            String key = c.num("acceptType", 1) == 1 ? "leaderUserId" : "fromUserId";
            List<JSONObject> list = new ArrayList<>();
            List<JSONObject> rows = CircleRoutes.newestFirst(AccountRoutes.all(s.table("teamFeedbacks"), key, uid(c.user)));
            for (JSONObject f : AccountRoutes.page(rows, c)) {
                list.add(feedbackJson(s, f, c.user));
            }
            return list;
        });
        AccountRoutes.on(s, "Team/GetTeamFeedback", true, c -> feedbackJson(s, feedback(s, c, false), c.user));
        AccountRoutes.on(s, "Team/LeaderReadFeedback", true, c -> {
            feedback(s, c, true).put("read", true);
            return "已读";
        });
        AccountRoutes.on(s, "Team/AddTeamShow", true, c -> {
            JSONObject t = existing(s, c);
            JSONObject m = member(s, t.getIntValue("teamId"), uid(c.user));
            if (m == null || m.getIntValue("state") != MEMBER) {
                throw new MdServer.Refusal("您不是该团队成员");
            }
            String img = c.str("imgUrl");
            if (img == null || img.isEmpty()) {
                throw new MdServer.Refusal("请选择图片");
            }
            JSONObject sh = new JSONObject(true);
            sh.put("id", s.nextId("teamShows"));
            sh.put("showId", sh.getIntValue("id"));
            sh.put("teamId", t.getIntValue("teamId"));
            sh.put("userId", uid(c.user));
            sh.put("imgUrl", OssRoutes.key(s, img));
            s.table("teamShows").add(sh);
            return sh.getIntValue("showId");
        });
        AccountRoutes.on(s, "Team/DeleteTeamShow", true, c -> {
            JSONObject sh = AccountRoutes.first(s.table("teamShows"), "showId", c.num("showId", 0));
            if (sh == null) {
                throw new MdServer.Refusal("图片不存在");
            }
            JSONObject t = team(s, sh.getIntValue("teamId"));
            if (sh.getIntValue("userId") != uid(c.user) && (t == null || t.getIntValue("leaderUserId") != uid(c.user))) {
                throw new MdServer.Refusal("只有队长或上传者才能删除");
            }
            s.table("teamShows").remove(sh);
            return AccountRoutes.all(s.table("teamShows"), "teamId", sh.getIntValue("teamId")).size();
        });
    }

    // ---- helpers shared with the circle and activity routes ----

    static int uid(JSONObject u) {
        return u.getIntValue("userId");
    }

    static JSONObject team(MdServer s, int teamId) {
        return teamId == 0 ? null : AccountRoutes.first(s.table("teams"), "teamId", teamId);
    }

    static JSONObject member(MdServer s, int teamId, int userId) {
        for (JSONObject m : AccountRoutes.all(s.table("teamMembers"), "teamId", teamId)) {
            if (m.getIntValue("userId") == userId) {
                return m;
            }
        }
        return null;
    }

    /** The user's state in a team (the app's myJoinState), 0 when never applied. */
    static int state(MdServer s, int teamId, int userId) {
        JSONObject m = member(s, teamId, userId);
        return m == null ? 0 : m.getIntValue("state");
    }

    /** Current members of a team, the leader first. */
    static List<JSONObject> members(MdServer s, int teamId) {
        JSONObject t = team(s, teamId);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : AccountRoutes.all(s.table("teamMembers"), "teamId", teamId)) {
            if (m.getIntValue("state") == MEMBER) {
                rows.add(t != null && m.getIntValue("userId") == t.getIntValue("leaderUserId") ? 0 : rows.size(), m);
            }
        }
        return rows;
    }

    /** The teams a user is a member of, in the order joined. */
    static List<JSONObject> myTeams(MdServer s, int userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : AccountRoutes.all(s.table("teamMembers"), "userId", userId)) {
            JSONObject t = team(s, m.getIntValue("teamId"));
            if (t != null && m.getIntValue("state") == MEMBER) {
                rows.add(t);
            }
        }
        return rows;
    }

    /** Keeps a team's teamMemberCount and a user's teamCount / activityConnt / activityHour current. */
    static void counts(MdServer s, JSONObject team, int userId) {
        if (team != null) {
            team.put("teamMemberCount", members(s, team.getIntValue("teamId")).size());
        }
        JSONObject u = AccountRoutes.user(s, userId);
        if (u != null) {
            u.put("teamCount", myTeams(s, userId).size());
            u.put("activityConnt", AccountRoutes.all(s.table("activitySignups"), "userId", userId).size());
            u.put("activityHour", EventRoutes.totalHours(s, userId, 0, null));
        }
    }

    /** A team as the app's NearByTeam reads it. */
    static JSONObject teamJson(MdServer s, JSONObject t, JSONObject viewer) {
        JSONObject j = AccountRoutes.pick(t, "teamId", "teamName", "teamDetails", "teamMemberCount", "createDate",
                "latitude", "longitude");
        j.put("teamHeadImgUrl", OssRoutes.url(s, t.getString("teamHeadImgUrl")));
        j.put("address", t.getString("teamAddress"));
        j.put("myJoinState", state(s, t.getIntValue("teamId"), uid(viewer)));
        return j;
    }

    private static JSONArray teamList(MdServer s, List<JSONObject> teams, JSONObject viewer) {
        JSONArray list = new JSONArray();
        for (JSONObject t : teams) {
            list.add(teamJson(s, t, viewer));
        }
        return list;
    }

    /** A member as the app's MemberBean reads it; the phone only for the leader's eyes. */
    static JSONObject memberJson(MdServer s, JSONObject t, JSONObject m, boolean withPhone) {
        JSONObject u = AccountRoutes.user(s, m.getIntValue("userId"));
        JSONObject j = new JSONObject(true);
        j.put("userId", m.getIntValue("userId"));
        j.put("userName", nickname(s, m));
        j.put("headImgUrl", u == null ? "" : OssRoutes.url(s, u.getString("appHeadImgUrl")));
        j.put("telphone", withPhone && u != null ? u.getString("telphone") : "");
        j.put("isLeader", m.getIntValue("userId") == t.getIntValue("leaderUserId"));
        double hours = 0;
        for (JSONObject a : AccountRoutes.all(s.table("activities"), "teamId", t.getIntValue("teamId"))) {
            hours += EventRoutes.totalHours(s, m.getIntValue("userId"), a.getIntValue("activityId"), null);
        }
        j.put("activityHour", EventRoutes.hours(hours));
        return j;
    }

    private static String nickname(MdServer s, JSONObject m) {
        String nick = m.getString("teamUserName");
        return nick != null && !nick.isEmpty() ? nick : CircleRoutes.brief(s, m.getIntValue("userId")).getString("userName");
    }

    private static JSONObject newMember(MdServer s, JSONObject t, int userId) {
        JSONObject m = new JSONObject(true);
        m.put("id", s.nextId("teamMembers"));
        m.put("teamId", t.getIntValue("teamId"));
        m.put("userId", userId);
        s.table("teamMembers").add(m);
        return m;
    }

    /** The team the call names by teamId, or the refusal the team detail screen expects. */
    private static JSONObject existing(MdServer s, MdServer.Call c) throws MdServer.Refusal {
        JSONObject t = team(s, c.num("teamId", 0));
        if (t == null) {
            throw new MdServer.Refusal("团队不存在或团队已解散");
        }
        return t;
    }

    /** The named team if the caller leads it. */
    private static JSONObject led(MdServer s, MdServer.Call c, String refusal) throws MdServer.Refusal {
        JSONObject t = existing(s, c);
        if (t.getIntValue("leaderUserId") != uid(c.user)) {
            throw new MdServer.Refusal(refusal);
        }
        return t;
    }

    /** Writes the fields create and edit share onto a team row. */
    private static void put(MdServer s, JSONObject t, MdServer.Call c) throws MdServer.Refusal {
        int distId = c.num("distId", 0);
        JSONObject area = area(s, distId);
        if (area == null) {
            throw new MdServer.Refusal("请选择所属地区");
        }
        t.put("provinceId", area.getIntValue("provinceId"));
        t.put("cityId", area.getIntValue("cityId"));
        t.put("distId", distId);
        t.put("streetId", c.num("streetId", 0));
        t.put("neighborhoodId", c.num("neighborhoodId", 0));
        t.put("teamDetails", c.str("teamDetails") == null ? "" : c.str("teamDetails").trim());
        String img = c.str("teamHeadImgUrl");
        if (img != null && !img.isEmpty()) {
            t.put("teamHeadImgUrl", OssRoutes.key(s, img));
        }
        t.put("teamAddress", c.str("teamAddress") == null ? "" : c.str("teamAddress"));
        t.put("address", t.getString("teamAddress"));
        t.put("latitude", c.str("latitude"));
        t.put("longitude", c.str("longitude"));
    }

    /** Province, city and district of a district id from seed "areas", or null. */
    private static JSONObject area(MdServer s, int distId) {
        for (Object p : s.table("areas")) {
            JSONObject province = (JSONObject) p;
            for (Object ci : province.getJSONArray("citys")) {
                JSONObject city = (JSONObject) ci;
                for (Object d : city.getJSONArray("dists")) {
                    JSONObject dist = (JSONObject) d;
                    if (dist.getIntValue("distId") == distId) {
                        JSONObject r = new JSONObject(true);
                        r.put("provinceId", province.containsKey("id") ? province.getIntValue("id") : province.getIntValue("provinceId"));
                        r.put("provinceName", province.getString("provinceName"));
                        r.put("cityId", city.getIntValue("cityId"));
                        r.put("cityName", city.getString("cityName"));
                        r.put("districtName", dist.getString("districtName"));
                        return r;
                    }
                }
            }
        }
        return null;
    }

    private static String neighborhood(MdServer s, int id) {
        JSONObject n = AccountRoutes.first(s.table("neighborhoods"), "neighborhoodId", id);
        return n == null ? "" : n.getString("neighborhoodName");
    }

    /** The named feedback if the caller sent it or leads its team (leaderOnly: only the leader). */
    private static JSONObject feedback(MdServer s, MdServer.Call c, boolean leaderOnly) throws MdServer.Refusal {
        JSONObject f = AccountRoutes.first(s.table("teamFeedbacks"), "feedbackId", c.num("feedbackId", 0));
        if (f == null) {
            throw new MdServer.Refusal("反馈不存在");
        }
        boolean leader = f.getIntValue("leaderUserId") == uid(c.user);
        if (!leader && (leaderOnly || f.getIntValue("fromUserId") != uid(c.user))) {
            throw new MdServer.Refusal("无权查看该反馈");
        }
        return f;
    }

    /** A feedback as TeamFeedBack reads it: the name and avatar are the other side's (sender, or the leader). */
    private static JSONObject feedbackJson(MdServer s, JSONObject f, JSONObject viewer) {
        int other = f.getIntValue("fromUserId") == uid(viewer) ? f.getIntValue("leaderUserId") : f.getIntValue("fromUserId");
        JSONObject b = CircleRoutes.brief(s, other);
        JSONObject j = AccountRoutes.pick(f, "feedbackId", "teamName", "content", "strCreateDate");
        j.put("userName", b.getString("userName"));
        j.put("appHeadImgUrl", b.getString("appHeadImgUrl"));
        JSONArray files = new JSONArray();
        for (Object o : f.getJSONArray("attachments")) {
            JSONObject a = new JSONObject(true);
            a.put("infoType", ((JSONObject) o).getIntValue("infoType"));
            a.put("attachmentUrl", OssRoutes.url(s, ((JSONObject) o).getString("attachmentUrl")));
            files.add(a);
        }
        j.put("attachments", files);
        j.put("replyState", f.getBooleanValue("read") ? 2 : 1);
        return j;
    }

    /** "lat,lng" as two numbers, or null. */
    static double[] latLng(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Metres from a point to a team (or anything with latitude / longitude); MAX_VALUE without coordinates. */
    static double distance(double[] here, JSONObject t) {
        double[] there = latLng(t.getString("latitude") + "," + t.getString("longitude"));
        return there == null ? Double.MAX_VALUE : metres(here, there);
    }

    static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0]))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
