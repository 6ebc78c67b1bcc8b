// Part of the backend stand-in: the circle (moments). Posts with text, pictures or a video, place and
// visibility; the feed pages (1 my teams, narrowed by teamId; 2 the whole country; 3 my city), post detail,
// likes, comments and replies, deleting, reporting, interaction messages, blocking users and hiding posts,
// a user's personal page, and the area rankings.
// Tables: moments, momentLikes, momentComments, momentMessages (msgType 1 like, 2 comment), shieldUsers,
// shieldMoments, whistleblowings. Seed: momentPowers (the visibility choices: vlaue 1 everyone, 2 my city,
// 3 my work unit, 4 only me) and circleRules (postScore for the first post of a day, firstPostScore).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CircleRoutes {

    public static void register(MdServer s) {
        AccountRoutes.on(s, "Moment/GetMomentPowersList", true, c -> s.table("momentPowers"));
        AccountRoutes.on(s, "Moment/PostMomentInfo", true, c -> {
            JSONObject u = c.user;
            JSONObject same = sameGuid(s, u, c.str("momentGuid"));
            if (same != null) {
                return "0";
            }
            int showType = c.num("showType", 1);
            if (showType == 3 && u.getIntValue("companyId") == 0) {
                throw new MdServer.Refusal("请先完善工作单位信息");
            }
            JSONObject m = newMoment(s, c);
            m.put("showType", showType == 0 ? 1 : showType);
            if (c.body.getBooleanValue("myPosition")) {
                m.put("lat", c.str("lat"));
                m.put("lng", c.str("lng"));
                m.put("locationName", c.str("locationName"));
            }
            List<JSONObject> teams = TeamRoutes.myTeams(s, uid(u));
            m.put("teamId", teams.isEmpty() ? 0 : teams.get(0).getIntValue("teamId"));
            boolean firstToday = true;
            for (JSONObject o : AccountRoutes.all(s.table("moments"), "userId", uid(u))) {
                firstToday &= !o.getString("postDateTime").startsWith(AccountRoutes.today());
            }
            s.table("moments").add(m);
            AccountRoutes.didAction(s, u, "3");
            int points = firstToday ? AccountRoutes.addScore(s, u, "发布动态", rule(s, "postScore")) : 0;
            return String.valueOf(points);
        });
        AccountRoutes.on(s, "Moment/PostActivityMomentInfo", true, c -> {
            JSONObject u = c.user;
            JSONObject a = EventRoutes.activity(s, c.num("activityId", 0));
            if (a == null) {
                throw new MdServer.Refusal("活动不存在");
            }
            if (EventRoutes.signup(s, a, uid(u)) == null) {
                throw new MdServer.Refusal("您还未参加活动，请先参加");
            }
            if (sameGuid(s, u, c.str("momentGuid")) != null) {
                return "0";
            }
            JSONObject m = newMoment(s, c);
            m.put("showType", 1);
            m.put("activityId", a.getIntValue("activityId"));
            m.put("teamId", a.getIntValue("teamId"));
            s.table("moments").add(m);
            return "发送成功";
        });
        AccountRoutes.on(s, "Moment/CheckMomentFirstPost", true, c -> {
            JSONObject u = c.user;
            if (u.getBooleanValue("postedFirstMoment") || AccountRoutes.first(s.table("moments"), "userId", uid(u)) == null) {
                return 0;
            }
            u.put("postedFirstMoment", true);
            return AccountRoutes.addScore(s, u, "首次发帖", rule(s, "firstPostScore"));
        });
        AccountRoutes.on(s, "Moment/GetSocialCircleQueryList", true, c -> {
            int viewer = uid(c.user);
            int type = c.num("type", 2);
            Set<Integer> teams = new HashSet<>();
            Set<Integer> mates = new HashSet<>();
            if (type == 1) {
                int teamId = c.num("teamId", 0);
                for (JSONObject t : TeamRoutes.myTeams(s, viewer)) {
                    if (teamId == 0 || teamId == t.getIntValue("teamId")) {
                        teams.add(t.getIntValue("teamId"));
                        for (JSONObject mem : TeamRoutes.members(s, t.getIntValue("teamId"))) {
                            mates.add(mem.getIntValue("userId"));
                        }
                    }
                }
            }
            int city = c.user.getIntValue("cityId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : newestFirst(s.table("moments"))) {
                if (!visible(s, m, c.user) || shielded(s, m, viewer)) {
                    continue;
                }
                JSONObject author = AccountRoutes.user(s, m.getIntValue("userId"));
                boolean in = type == 1 ? teams.contains(m.getIntValue("teamId")) || mates.contains(m.getIntValue("userId"))
                        : type != 3 || (city != 0 && author != null && author.getIntValue("cityId") == city);
                if (in) {
                    rows.add(m);
                }
            }
            return postPage(s, rows, c);
        });
        AccountRoutes.on(s, "Moment/GetMyPostQueryList", true, c ->
                postPage(s, newestFirst(AccountRoutes.all(s.table("moments"), "userId", uid(c.user))), c));
        AccountRoutes.on(s, "Team/GetQueryWonderfulMomentList", true, c ->
                postPage(s, newestFirst(AccountRoutes.all(s.table("moments"), "activityId", c.num("activityId", 0))), c));
        AccountRoutes.on(s, "Moment/GetMomentPostDetils", true, c -> postJson(s, visibleMoment(s, c), c.user));
        AccountRoutes.on(s, "Moment/GetMomentMessageDetailsList", true, c -> {
            JSONObject m = visibleMoment(s, c);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject k : AccountRoutes.page(AccountRoutes.all(s.table("momentComments"), "momentId", m.getIntValue("momentId")), c)) {
                rows.add(commentJson(s, k));
            }
            return AccountRoutes.items(rows);
        });
        AccountRoutes.on(s, "Moment/MomentPraisePoints", true, c -> {
            if (setting(s, "momentLike") == 0) {
                throw new MdServer.Refusal("不可点赞");
            }
            JSONObject m = visibleMoment(s, c);
            int viewer = uid(c.user);
            JSONObject like = like(s, m, viewer);
            if (like != null) {
                s.table("momentLikes").remove(like);
                s.table("momentMessages").removeIf(o -> ((JSONObject) o).getIntValue("likeId") == like.getIntValue("id"));
                return false;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", s.nextId("momentLikes"));
            row.put("momentId", m.getIntValue("momentId"));
            row.put("userId", viewer);
            row.put("createDate", AccountRoutes.now());
            s.table("momentLikes").add(row);
            message(s, m, viewer, m.getIntValue("userId"), 1, "", "likeId", row.getIntValue("id"));
            return true;
        });
        AccountRoutes.on(s, "Moment/MomentCommentPost", true, c -> {
            if (setting(s, "momentComment") == 0) {
                throw new MdServer.Refusal("不可评论");
            }
            if (c.user.getIntValue("ifMomentForbidden") == 1) {
                throw new MdServer.Refusal("您已被禁言");
            }
            JSONObject m = visibleMoment(s, c);
            String text = c.str("msgText");
            if (text == null || text.trim().isEmpty()) {
                throw new MdServer.Refusal("请输入评论内容");
            }
            int viewer = uid(c.user);
            int replies = c.num("isReplies", 0) == 1 ? 1 : 0;
            int to = replies == 1 ? c.num("toUserId", 0) : m.getIntValue("userId");
            if (AccountRoutes.user(s, to) == null) {
                throw new MdServer.Refusal("回复的用户不存在");
            }
            JSONObject k = new JSONObject(true);
            k.put("id", s.nextId("momentComments"));
            k.put("msgId", k.getIntValue("id"));
            k.put("momentId", m.getIntValue("momentId"));
            k.put("fromUserId", viewer);
            k.put("toUserId", to);
            k.put("isReplies", replies);
            k.put("msgText", text.trim());
            k.put("msgCreateDate", AccountRoutes.now());
            s.table("momentComments").add(k);
            message(s, m, viewer, to, 2, text.trim(), "commentId", k.getIntValue("id"));
            if (to != m.getIntValue("userId")) {
                message(s, m, viewer, m.getIntValue("userId"), 2, text.trim(), "commentId", k.getIntValue("id"));
            }
            return commentJson(s, k);
        });
        MdServer.Route deleteComment = c -> {
            JSONObject k = AccountRoutes.first(s.table("momentComments"), "msgId", c.num("msgId", 0));
            if (k == null) {
                throw new MdServer.Refusal("评论不存在");
            }
            JSONObject m = moment(s, k.getIntValue("momentId"));
            int viewer = uid(c.user);
            if (k.getIntValue("fromUserId") != viewer && (m == null || m.getIntValue("userId") != viewer)) {
                throw new MdServer.Refusal("只能删除自己的评论");
            }
            s.table("momentComments").remove(k);
            s.table("momentMessages").removeIf(o -> ((JSONObject) o).getIntValue("commentId") == k.getIntValue("id"));
            return "删除成功";
        };
        AccountRoutes.on(s, "Moment/DeleCommentPost", true, deleteComment);
        AccountRoutes.on(s, "Moment/DeleCommentPost ", true, deleteComment);
        AccountRoutes.on(s, "Moment/DeleteMomentPostInfo", true, c -> {
            JSONObject m = moment(s, c.num("momentId", 0));
            if (m == null) {
                throw new MdServer.Refusal("动态已删除");
            }
            if (m.getIntValue("userId") != uid(c.user)) {
                throw new MdServer.Refusal("只能删除自己的动态");
            }
            int id = m.getIntValue("momentId");
            s.table("moments").remove(m);
            for (String t : new String[]{"momentLikes", "momentComments", "momentMessages", "shieldMoments", "whistleblowings"}) {
                s.table(t).removeIf(o -> ((JSONObject) o).getIntValue("momentId") == id);
            }
            return "删除成功";
        });
        AccountRoutes.on(s, "Moment/Addwhistleblowing", true, c -> {
            JSONObject m = moment(s, c.num("momentId", 0));
            if (m == null) {
                throw new MdServer.Refusal("动态已删除");
            }
            String content = c.str("content");
            if (content == null || content.trim().isEmpty()) {
                throw new MdServer.Refusal("请输入举报内容");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", s.nextId("whistleblowings"));
            row.put("momentId", m.getIntValue("momentId"));
            row.put("userId", uid(c.user));
            row.put("content", content.trim());
            row.put("createDate", AccountRoutes.now());
            s.table("whistleblowings").add(row);
            return "举报成功";
        });
        AccountRoutes.on(s, "Moment/ReadMomentMessagesInfo", true, c -> {
            for (JSONObject msg : AccountRoutes.all(s.table("momentMessages"), "toUserId", uid(c.user))) {
                msg.put("read", true);
            }
            return true;
        });
        AccountRoutes.on(s, "Moment/GetUnreadMessagesInfo", true, c -> {
            int n = 0;
            for (JSONObject msg : AccountRoutes.all(s.table("momentMessages"), "toUserId", uid(c.user))) {
                n += msg.getBooleanValue("read") ? 0 : 1;
            }
            return n;
        });
        AccountRoutes.on(s, "Moment/MomentMessageList", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject msg : newestFirst(AccountRoutes.all(s.table("momentMessages"), "toUserId", uid(c.user)))) {
                if (c.num("readShowType", 2) != 1 || !msg.getBooleanValue("read")) {
                    rows.add(msg);
                }
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject msg : AccountRoutes.page(rows, c)) {
                JSONObject m = moment(s, msg.getIntValue("momentId"));
                JSONObject j = new JSONObject(true);
                JSONObject from = brief(s, msg.getIntValue("fromUserId"));
                j.put("fromUserId", msg.getIntValue("fromUserId"));
                j.put("fromUserName", from.getString("userName"));
                j.put("fromHeadImgUrl", from.getString("appHeadImgUrl"));
                j.put("toUserId", msg.getIntValue("toUserId"));
                j.put("toUserName", brief(s, m.getIntValue("userId")).getString("userName"));
                j.put("msgType", msg.getIntValue("msgType"));
                j.put("msgText", msg.getString("msgText"));
                j.put("msgCreateDate", msg.getString("msgCreateDate"));
                j.put("momentId", m.getIntValue("momentId"));
                j.put("momentText", m.getString("momentText"));
                j.put("infoType", m.getIntValue("infoType"));
                j.put("appMomentAttachments", attachments(s, m));
                items.add(j);
            }
            return AccountRoutes.items(items);
        });
        AccountRoutes.on(s, "Moment/AddShieldUser", true, c -> {
            int other = c.num("shieldUserId", 0);
            if (AccountRoutes.user(s, other) == null) {
                throw new MdServer.Refusal("用户不存在");
            }
            if (other == uid(c.user)) {
                throw new MdServer.Refusal("不能屏蔽自己");
            }
            if (shieldRow(s, "shieldUsers", "shieldUserId", uid(c.user), other) == null) {
                shield(s, "shieldUsers", "shieldUserId", uid(c.user), other);
            }
            return "屏蔽成功";
        });
        AccountRoutes.on(s, "Moment/AddShieldMoment", true, c -> {
            JSONObject m = moment(s, c.num("shieldMomentId", 0));
            if (m == null) {
                throw new MdServer.Refusal("动态已删除");
            }
            if (shieldRow(s, "shieldMoments", "momentId", uid(c.user), m.getIntValue("momentId")) == null) {
                shield(s, "shieldMoments", "momentId", uid(c.user), m.getIntValue("momentId"));
            }
            return "屏蔽成功";
        });
        AccountRoutes.on(s, "Moment/GetShildUserList", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : newestFirst(AccountRoutes.all(s.table("shieldUsers"), "userId", uid(c.user)))) {
                rows.add(brief(s, row.getIntValue("shieldUserId")));
            }
            return rows;
        });
        AccountRoutes.on(s, "Moment/GetShildMomentList", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : newestFirst(AccountRoutes.all(s.table("shieldMoments"), "userId", uid(c.user)))) {
                rows.add(postJson(s, moment(s, row.getIntValue("momentId")), c.user));
            }
            return rows;
        });
        AccountRoutes.on(s, "Moment/CancelShieldUser", true, c -> {
            JSONObject row = shieldRow(s, "shieldUsers", "shieldUserId", uid(c.user), c.num("shieldUserId", 0));
            if (row == null) {
                throw new MdServer.Refusal("该用户未被屏蔽");
            }
            s.table("shieldUsers").remove(row);
            return "已解除屏蔽";
        });
        AccountRoutes.on(s, "Moment/CancelShieldMoment", true, c -> {
            JSONObject row = shieldRow(s, "shieldMoments", "momentId", uid(c.user), c.num("shieldMomentId", 0));
            if (row == null) {
                throw new MdServer.Refusal("该动态未被屏蔽");
            }
            s.table("shieldMoments").remove(row);
            return "已解除屏蔽";
        });
        MdServer.Route personalInfo = c -> {
            JSONObject u = AccountRoutes.user(s, c.num("userId", 0) == 0 ? uid(c.user) : c.num("userId", 0));
            if (u == null) {
                throw new MdServer.Refusal("用户不存在");
            }
            JSONObject j = brief(s, uid(u));
            j.put("levelId", u.getIntValue("levelId"));
            j.put("teamCount", String.valueOf(TeamRoutes.myTeams(s, uid(u)).size()));
            j.put("activityConnt", String.valueOf(AccountRoutes.all(s.table("activitySignups"), "userId", uid(u)).size()));
            j.put("activityHour", EventRoutes.hours(EventRoutes.totalHours(s, uid(u), 0, null)));
            return j;
        };
        AccountRoutes.on(s, "Account/GetPersonalInfo", true, personalInfo);
        AccountRoutes.on(s, "Account/GetUserMomenntInfo", true, personalInfo);
        AccountRoutes.on(s, "Account/GetPersonalDynamicsList", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : newestFirst(AccountRoutes.all(s.table("moments"), "userId",
                    c.num("userId", 0) == 0 ? uid(c.user) : c.num("userId", 0)))) {
                if (visible(s, m, c.user)) {
                    rows.add(m);
                }
            }
            return postPage(s, rows, c);
        });
        AccountRoutes.on(s, "Moment/GetRankingListInfo", true, c -> AccountRoutes.items(AccountRoutes.page(ranking(s), c)));
        AccountRoutes.on(s, "Moment/GetDistRankingListInfo", true, c -> {
            int mine = c.user.getIntValue("neighborhoodId");
            JSONObject r = null;
            for (JSONObject row : ranking(s)) {
                if (row.getIntValue("neighborhoodId") == mine) {
                    r = row;
                }
            }
            if (r == null) {
                throw new MdServer.Refusal("请先完善小区信息");
            }
            List<JSONObject> neighbours = AccountRoutes.all(s.table("users"), "neighborhoodId", mine);
            int rank = 1;
            for (JSONObject n : neighbours) {
                rank += n.getIntValue("myIntegral") > c.user.getIntValue("myIntegral") ? 1 : 0;
            }
            r.put("userRateRanking", r.getIntValue("ranking"));
            r.put("userParticipationRate", r.getDoubleValue("rankingValue"));
            r.put("userIntegrals", c.user.getIntValue("myIntegral"));
            r.put("userIntegralsRanking", rank);
            return r;
        });
    }

    // ---- helpers ----

    static int uid(JSONObject u) {
        return u.getIntValue("userId");
    }

    static JSONObject moment(MdServer s, int id) {
        return AccountRoutes.first(s.table("moments"), "momentId", id);
    }

    /** {userId, userName, appHeadImgUrl} of a user; a user no longer there gives only the id. */
    static JSONObject brief(MdServer s, int userId) {
        JSONObject u = AccountRoutes.user(s, userId);
        JSONObject j = new JSONObject(true);
        j.put("userId", userId);
        j.put("userName", u == null ? "" : u.getString("userName"));
        j.put("appHeadImgUrl", u == null ? "" : OssRoutes.url(s, u.getString("appHeadImgUrl")));
        return j;
    }

    /** Who may see a post: its author; 1 everyone, 2 the author's city, 3 the author's work unit, 4 only the author. */
    static boolean visible(MdServer s, JSONObject m, JSONObject viewer) {
        JSONObject author = AccountRoutes.user(s, m.getIntValue("userId"));
        if (author == null) {
            return false;
        }
        if (uid(author) == uid(viewer)) {
            return true;
        }
        switch (m.getIntValue("showType")) {
            case 2:
                return author.getIntValue("cityId") != 0 && author.getIntValue("cityId") == viewer.getIntValue("cityId");
            case 3:
                return author.getIntValue("companyId") != 0 && author.getIntValue("companyId") == viewer.getIntValue("companyId");
            case 4:
                return false;
            default:
                return true;
        }
    }

    private static boolean shielded(MdServer s, JSONObject m, int viewer) {
        return shieldRow(s, "shieldUsers", "shieldUserId", viewer, m.getIntValue("userId")) != null
                || shieldRow(s, "shieldMoments", "momentId", viewer, m.getIntValue("momentId")) != null;
    }

    private static JSONObject shieldRow(MdServer s, String table, String key, int userId, int value) {
        for (JSONObject row : AccountRoutes.all(s.table(table), "userId", userId)) {
            if (row.getIntValue(key) == value) {
                return row;
            }
        }
        return null;
    }

    private static void shield(MdServer s, String table, String key, int userId, int value) {
        JSONObject row = new JSONObject(true);
        row.put("id", s.nextId(table));
        row.put("userId", userId);
        row.put(key, value);
        row.put("createDate", AccountRoutes.now());
        s.table(table).add(row);
    }

    /** The post the call names by momentId, if it is there and the caller may see it. */
    private static JSONObject visibleMoment(MdServer s, MdServer.Call c) throws MdServer.Refusal {
        JSONObject m = moment(s, c.num("momentId", 0));
        if (m == null) {
            throw new MdServer.Refusal("动态已删除");
        }
        if (!visible(s, m, c.user)) {
            throw new MdServer.Refusal("无权查看该动态");
        }
        return m;
    }

    private static JSONObject like(MdServer s, JSONObject m, int userId) {
        for (JSONObject l : AccountRoutes.all(s.table("momentLikes"), "momentId", m.getIntValue("momentId"))) {
            if (l.getIntValue("userId") == userId) {
                return l;
            }
        }
        return null;
    }

    /** An interaction message for a post, unless the user acts on their own. */
    private static void message(MdServer s, JSONObject m, int from, int to, int type, String text, String refKey, int ref) {
        if (from == to) {
            return;
        }
        JSONObject msg = new JSONObject(true);
        msg.put("id", s.nextId("momentMessages"));
        msg.put("momentId", m.getIntValue("momentId"));
        msg.put("fromUserId", from);
        msg.put("toUserId", to);
        msg.put("msgType", type);
        msg.put("msgText", text);
        msg.put("msgCreateDate", AccountRoutes.now());
        msg.put("read", false);
        msg.put(refKey, ref);
        s.table("momentMessages").add(msg);
    }

    private static JSONObject sameGuid(MdServer s, JSONObject u, String guid) {
        if (guid == null || guid.isEmpty()) {
            return null;
        }
        for (JSONObject m : AccountRoutes.all(s.table("moments"), "userId", uid(u))) {
            if (guid.equals(m.getString("momentGuid"))) {
                return m;
            }
        }
        return null;
    }

    /** A post row from a ReleaseRequest: text, infoType 1 pictures / 2 video / 3 text, attachments, thumbnail. */
    private static JSONObject newMoment(MdServer s, MdServer.Call c) throws MdServer.Refusal {
        if (c.user.getIntValue("ifMomentForbidden") == 1) {
            throw new MdServer.Refusal("您已被禁言");
        }
        String text = c.str("momentText") == null ? "" : c.str("momentText").trim();
        JSONArray files = new JSONArray();
        JSONArray sent = c.body.getJSONArray("appMommentAttachmentList");
        int infoType = c.num("infoType", 3);
        if (sent != null && infoType != 3) {
            for (Object o : sent) {
                JSONObject a = new JSONObject(true);
                a.put("infoType", ((JSONObject) o).getIntValue("infoType"));
                a.put("attachmentUrl", OssRoutes.key(s, ((JSONObject) o).getString("attachmentUrl")));
                files.add(a);
            }
        }
        if (text.isEmpty() && files.isEmpty()) {
            throw new MdServer.Refusal("请输入内容");
        }
        JSONObject m = new JSONObject(true);
        m.put("id", s.nextId("moments"));
        m.put("momentId", m.getIntValue("id"));
        m.put("userId", uid(c.user));
        m.put("momentGuid", c.str("momentGuid"));
        m.put("momentText", text);
        m.put("infoType", files.isEmpty() ? 3 : infoType);
        m.put("attachments", files);
        m.put("thumbnail", OssRoutes.key(s, c.str("thumbnail")));
        m.put("activityId", 0);
        m.put("postDateTime", AccountRoutes.now());
        return m;
    }

    private static JSONArray attachments(MdServer s, JSONObject m) {
        JSONArray files = new JSONArray();
        for (Object o : m.getJSONArray("attachments")) {
            JSONObject a = new JSONObject(true);
            a.put("infoType", ((JSONObject) o).getIntValue("infoType"));
            a.put("attachmentUrl", OssRoutes.url(s, ((JSONObject) o).getString("attachmentUrl")));
            files.add(a);
        }
        return files;
    }

    private static JSONObject commentJson(MdServer s, JSONObject k) {
        JSONObject from = brief(s, k.getIntValue("fromUserId"));
        JSONObject j = new JSONObject(true);
        j.put("msgId", k.getIntValue("msgId"));
        j.put("momentId", k.getIntValue("momentId"));
        j.put("fromUserId", k.getIntValue("fromUserId"));
        j.put("fromUserName", from.getString("userName"));
        j.put("fromHeadImgUrl", from.getString("appHeadImgUrl"));
        j.put("toUserId", k.getIntValue("toUserId"));
        j.put("toUserName", brief(s, k.getIntValue("toUserId")).getString("userName"));
        j.put("isReplies", k.getIntValue("isReplies"));
        j.put("msgText", k.getString("msgText"));
        j.put("msgCreateDate", k.getString("msgCreateDate"));
        return j;
    }

    /** A post as the app's CirclePost reads it, for this viewer. */
    static JSONObject postJson(MdServer s, JSONObject m, JSONObject viewer) {
        JSONObject author = AccountRoutes.user(s, m.getIntValue("userId"));
        JSONObject b = brief(s, m.getIntValue("userId"));
        JSONObject team = TeamRoutes.team(s, m.getIntValue("teamId"));
        int id = m.getIntValue("momentId");
        JSONObject j = new JSONObject(true);
        j.put("momentId", id);
        j.put("userId", m.getIntValue("userId"));
        j.put("userName", b.getString("userName"));
        j.put("appHeadImgUrl", b.getString("appHeadImgUrl"));
        j.put("companyId", author == null ? 0 : author.getIntValue("companyId"));
        j.put("neighborhoodId", author == null ? 0 : author.getIntValue("neighborhoodId"));
        j.put("momentText", m.getString("momentText"));
        j.put("content", m.getString("momentText"));
        j.put("infoType", m.getIntValue("infoType"));
        j.put("showType", m.getIntValue("showType"));
        j.put("postDateTime", m.getString("postDateTime").substring(0, 16));
        j.put("appMomentAttachments", attachments(s, m));
        j.put("cityOriginName", m.getString("locationName"));
        j.put("latitude", m.getString("lat"));
        j.put("longitude", m.getString("lng"));
        j.put("teamId", team == null ? 0 : team.getIntValue("teamId"));
        j.put("teamName", team == null ? "" : team.getString("teamName"));
        List<JSONObject> likers = new ArrayList<>();
        for (JSONObject l : AccountRoutes.all(s.table("momentLikes"), "momentId", id)) {
            likers.add(brief(s, l.getIntValue("userId")));
        }
        j.put("likeNum", likers.size());
        j.put("praisePointsHandImgsList", likers);
        j.put("isPraise", like(s, m, uid(viewer)) != null);
        List<JSONObject> comments = new ArrayList<>();
        for (JSONObject k : AccountRoutes.all(s.table("momentComments"), "momentId", id)) {
            comments.add(commentJson(s, k));
        }
        j.put("commentNum", comments.size());
        j.put("appMommentMessages", comments);
        j.put("isDelete", false);
        return j;
    }

    /** One page of posts as the bare CirclePost reply carries it: {Items: [...]}. */
    private static JSONObject postPage(MdServer s, List<JSONObject> rows, MdServer.Call c) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject m : AccountRoutes.page(rows, c)) {
            items.add(postJson(s, m, c.user));
        }
        return AccountRoutes.items(items);
    }

    static List<JSONObject> newestFirst(Iterable<?> rows) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : rows) {
            list.add(0, (JSONObject) o);
        }
        return list;
    }

    /**
     * Neighbourhoods ranked by this month's participation: the share (%) of their residents who posted a
     * moment this month; RankInfo rows {ranking, neighborhoodId, rankingName, rankingValue}.
     */
    private static List<JSONObject> ranking(MdServer s) {
        String month = LocalDate.now().toString().substring(0, 7);
        Map<Integer, Set<Integer>> posters = new HashMap<>();
        for (Object o : s.table("moments")) {
            JSONObject m = (JSONObject) o;
            JSONObject u = AccountRoutes.user(s, m.getIntValue("userId"));
            if (u != null && m.getString("postDateTime").startsWith(month)) {
                posters.computeIfAbsent(u.getIntValue("neighborhoodId"), k -> new HashSet<>()).add(uid(u));
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.table("neighborhoods")) {
            JSONObject n = (JSONObject) o;
            int id = n.getIntValue("neighborhoodId");
            int residents = AccountRoutes.all(s.table("users"), "neighborhoodId", id).size();
            int active = posters.getOrDefault(id, new HashSet<>()).size();
            JSONObject r = new JSONObject(true);
            r.put("neighborhoodId", id);
            r.put("rankingName", n.getString("neighborhoodName"));
            r.put("rankingValue", residents == 0 ? 0.0 : Math.round(active * 1000.0 / residents) / 10.0);
            rows.add(r);
        }
        rows.sort((a, b) -> Double.compare(b.getDoubleValue("rankingValue"), a.getDoubleValue("rankingValue")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("ranking", i + 1);
        }
        return rows;
    }

    private static int rule(MdServer s, String name) {
        return s.seed.getJSONObject("circleRules").getIntValue(name);
    }

    private static int setting(MdServer s, String name) {
        Integer v = s.seed.getJSONObject("appSetting").getInteger(name);
        return v == null ? 1 : v;
    }
}
