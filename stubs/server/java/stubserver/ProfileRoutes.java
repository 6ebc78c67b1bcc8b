// Part of the backend stand-in: my profile and personal info (with the home address down to the door), the
// area pickers (province/city/district, street, neighbourhood, building, unit/floor/door) and work units,
// neighbourhoods submitted for review, feedback, the app update, invites, user notices and notification switches.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ProfileRoutes {

    public static void register(MdServer s) {
        AccountRoutes.on(s, "Account/GetMyInfo", true, c -> AccountRoutes.userJson(s, c.user));
        AccountRoutes.on(s, "Account/GetPersonalInfo", true, c -> {
            JSONObject u = AccountRoutes.user(s, c.num("userId", 0));
            if (u == null) {
                throw new MdServer.Refusal("用户不存在");
            }
            return AccountRoutes.userJson(s, u);
        });
        AccountRoutes.on(s, "Account/GetUserInfo", true, c -> {
            JSONObject u = c.user;
            JSONObject r = new JSONObject(true);
            r.put("userId", u.getIntValue("userId"));
            r.put("userName", u.getString("userName"));
            r.put("userSex", u.getString("userSex"));
            r.put("birthday", u.getString("birthday"));
            r.put("appHeadImgUrl", OssRoutes.url(s, u.getString("appHeadImgUrl")));
            JSONObject door = AccountRoutes.first(s.table("doors"), "doorId", u.getIntValue("doorId"));
            JSONObject unit = AccountRoutes.first(s.table("units"), "unitId", u.getIntValue("unitId"));
            JSONObject building = AccountRoutes.first(s.table("buildings"), "buildingId", u.getIntValue("buildingId"));
            JSONObject neighborhood = AccountRoutes.first(s.table("neighborhoods"), "neighborhoodId", u.getIntValue("neighborhoodId"));
            JSONObject street = AccountRoutes.first(s.table("streets"), "streetId", u.getIntValue("streetId"));
            r.put("provinceId", u.getIntValue("provinceId"));
            r.put("cityId", u.getIntValue("cityId"));
            r.put("distId", u.getIntValue("distId"));
            for (Object p : s.table("areas")) {
                JSONObject province = (JSONObject) p;
                for (Object ci : province.getJSONArray("citys")) {
                    JSONObject city = (JSONObject) ci;
                    for (Object d : city.getJSONArray("dists")) {
                        JSONObject dist = (JSONObject) d;
                        if (dist.getIntValue("distId") == u.getIntValue("distId")) {
                            r.put("provinceName", province.getString("provinceName"));
                            r.put("cityName", city.getString("cityName"));
                            r.put("districtName", dist.getString("districtName"));
                        }
                    }
                }
            }
            r.put("streetId", u.getIntValue("streetId"));
            r.put("streetName", street == null ? null : street.getString("streetName"));
            r.put("neighborhoodId", u.getIntValue("neighborhoodId"));
            r.put("neighborhoodName", neighborhood == null ? null : neighborhood.getString("neighborhoodName"));
            r.put("tempNeighborhoodId", u.getIntValue("tempNeighborhoodId"));
            // 0: a submitted neighbourhood waits for review; -1: none submitted.
            r.put("tempNbhdCheckState", u.getIntValue("tempNeighborhoodId") != 0 ? 0 : -1);
            r.put("buildingId", u.getIntValue("buildingId"));
            r.put("buildingName", building == null ? null : building.getString("buildingName"));
            r.put("floorCount", building == null ? 0 : building.getIntValue("floorCount"));
            r.put("unitId", u.getIntValue("unitId"));
            r.put("unitName", unit == null ? null : unit.getString("unitName"));
            r.put("floorNumber", u.getIntValue("floorNumber"));
            r.put("doorId", u.getIntValue("doorId"));
            r.put("doorNo", door == null ? null : door.getString("doorNo"));
            JSONObject company = AccountRoutes.first(s.table("companies"), "companyId", u.getIntValue("companyId"));
            r.put("companyId", u.getIntValue("companyId"));
            r.put("companyName", company == null ? null : company.getString("companyName"));
            return r;
        });
        AccountRoutes.on(s, "Account/UpdateUserInfo", true, c -> {
            JSONObject u = c.user;
            String name = c.str("userName");
            if (name != null && name.trim().isEmpty()) {
                throw new MdServer.Refusal("请输入昵称");
            }
            int neighborhoodId = c.num("neighborhoodId", 0);
            if (neighborhoodId != 0 && AccountRoutes.first(s.table("neighborhoods"), "neighborhoodId", neighborhoodId) == null) {
                throw new MdServer.Refusal("小区不存在");
            }
            int doorId = c.num("doorId", 0);
            JSONObject door = AccountRoutes.first(s.table("doors"), "doorId", doorId);
            if (doorId != 0 && (door == null || door.getIntValue("unitId") != c.num("unitId", 0))) {
                throw new MdServer.Refusal("门牌号不存在");
            }
            int companyId = c.num("companyId", 0);
            if (companyId != 0 && AccountRoutes.first(s.table("companies"), "companyId", companyId) == null) {
                throw new MdServer.Refusal("单位不存在");
            }
            if (name != null) {
                u.put("userName", name.trim());
            }
            for (String k : new String[]{"userSex", "birthday"}) {
                u.put(k, c.str(k) != null ? c.str(k) : u.getString(k) != null ? u.getString(k) : "");
            }
            if (c.str("appHeadImgUrl") != null && !c.str("appHeadImgUrl").isEmpty()) {
                u.put("appHeadImgUrl", OssRoutes.key(s, c.str("appHeadImgUrl")));
            }
            for (String k : new String[]{"provinceId", "cityId", "distId", "streetId", "neighborhoodId", "tempNeighborhoodId",
                    "buildingId", "unitId", "floorNumber", "doorId", "companyId"}) {
                u.put(k, c.num(k, 0));
            }
            int points = 0;
            if (!u.getBooleanValue("profileRewarded") && u.getIntValue("neighborhoodId") != 0
                    && !u.getString("userSex").isEmpty() && !u.getString("birthday").isEmpty()) {
                u.put("profileRewarded", true);
                points = AccountRoutes.addScore(s, u, "完善个人资料", AccountRoutes.rule(s, "profileScore"));
            }
            return String.valueOf(points);
        });
        AccountRoutes.on(s, "APPBase/GetAreaBaseInfo", false, c -> s.table("areas"));
        AccountRoutes.on(s, "APPBase/GetAreaStreets", false, c -> rows(s, "streets", "distId", c.num("DistId", 0),
                "streetId", "streetName", "distId"));
        AccountRoutes.on(s, "APPBase/GetAreaNeighborhoods", false, c -> rows(s, "neighborhoods", "streetId", c.num("StreetId", 0),
                "neighborhoodId", "neighborhoodName", "streetId"));
        AccountRoutes.on(s, "APPBase/GetAreaBuildings", false, c -> rows(s, "buildings", "neighborhoodId", c.num("neighborhoodid", 0),
                "buildingId", "buildingName", "neighborhoodId", "floorCount", "unitCount"));
        AccountRoutes.on(s, "APPBase/GetAreaDoors", false, c -> {
            JSONArray doors = new JSONArray();
            for (Object d : rows(s, "doors", "unitId", c.num("Unitid", 0), "doorId", "unitId", "doorNo", "floorNumber")) {
                if (((JSONObject) d).getIntValue("floorNumber") == c.num("Floornumber", 0)) {
                    doors.add(d);
                }
            }
            return doors;
        });
        AccountRoutes.on(s, "APPBase/GetAreaBuildingDoors", false, c -> {
            JSONArray list = new JSONArray();
            for (Object o : rows(s, "units", "buildingId", c.num("Buildingid", 0), "unitId", "unitName")) {
                JSONObject unit = (JSONObject) o;
                TreeMap<Integer, JSONArray> floors = new TreeMap<>();
                for (Object d : rows(s, "doors", "unitId", unit.getIntValue("unitId"), "doorId", "unitId", "doorNo", "floorNumber")) {
                    floors.computeIfAbsent(((JSONObject) d).getIntValue("floorNumber"), k -> new JSONArray()).add(d);
                }
                JSONArray floorList = new JSONArray();
                for (Integer f : floors.keySet()) {
                    JSONObject floor = new JSONObject(true);
                    floor.put("floorNumber", f);
                    floor.put("doorList", floors.get(f));
                    floorList.add(floor);
                }
                unit.put("floorList", floorList);
                list.add(unit);
            }
            return list;
        });
        // A neighbourhood a user submits waits for review: it is not in the pickers' lists until approved.
        AccountRoutes.on(s, "APPBase/InsertTempNeighborhood", true, c -> {
            String name = c.str("neighborhoodName") == null ? "" : c.str("neighborhoodName").trim();
            if (name.isEmpty()) {
                throw new MdServer.Refusal("请输入小区名称");
            }
            if (AccountRoutes.first(s.table("streets"), "streetId", c.num("streetId", 0)) == null) {
                throw new MdServer.Refusal("请选择街道");
            }
            JSONObject n = new JSONObject(true);
            int id = s.nextId("tempNeighborhoods");
            n.put("id", id);
            n.put("neighborhoodName", name);
            n.put("streetId", c.num("streetId", 0));
            n.put("state", 0);
            n.put("createUserId", c.user.getIntValue("userId"));
            s.table("tempNeighborhoods").add(n);
            return id;
        });
        AccountRoutes.on(s, "APPBase/GetCompanys", true, c -> {
            String name = c.str("companyName") == null ? "" : c.str("companyName").trim();
            JSONArray list = new JSONArray();
            for (Object o : s.table("companies")) {
                JSONObject co = (JSONObject) o;
                if (co.getIntValue("state") == 1 && co.getString("companyName").contains(name)) {
                    JSONObject j = new JSONObject(true);
                    j.put("neighborhoodId", co.getIntValue("companyId"));
                    j.put("neighborhoodName", co.getString("companyName"));
                    j.put("streetId", co.getIntValue("streetId"));
                    list.add(j);
                }
            }
            return list;
        });
        AccountRoutes.on(s, "APPBase/InsertTempCompany", true, c -> {
            String name = c.str("companyName") == null ? "" : c.str("companyName").trim();
            if (name.isEmpty()) {
                throw new MdServer.Refusal("请输入单位名称");
            }
            if (AccountRoutes.first(s.table("streets"), "streetId", c.num("streetId", 0)) == null) {
                throw new MdServer.Refusal("请选择街道");
            }
            if (AccountRoutes.first(s.table("companies"), "companyName", name) != null) {
                throw new MdServer.Refusal("该单位已存在");
            }
            JSONObject co = new JSONObject(true);
            int id = s.nextId("companies");
            co.put("id", id);
            co.put("companyId", id);
            co.put("companyName", name);
            co.put("streetId", c.num("streetId", 0));
            co.put("state", 0);
            co.put("createUserId", c.user.getIntValue("userId"));
            s.table("companies").add(co);
            c.user.put("tempCompanyId", id);
            return id;
        });
        AccountRoutes.on(s, "Account/AddFeedback", true, c -> {
            String content = c.str("content");
            if (content == null || content.trim().isEmpty()) {
                throw new MdServer.Refusal("请输入反馈内容");
            }
            JSONObject f = new JSONObject(true);
            f.put("id", s.nextId("feedbacks"));
            f.put("userId", c.user.getIntValue("userId"));
            f.put("content", content.trim());
            f.put("contactPhone", c.str("contactPhone"));
            JSONArray attachments = new JSONArray();
            if (c.body.getJSONArray("attachments") != null) {
                for (Object o : c.body.getJSONArray("attachments")) {
                    attachments.add(OssRoutes.key(s, ((JSONObject) o).getString("attachmentUrl")));
                }
            }
            f.put("attachments", attachments);
            f.put("createDate", AccountRoutes.now());
            s.table("feedbacks").add(f);
            return "提交成功";
        });
        AccountRoutes.on(s, "APPBase/GetLatestVersion", false, c -> {
            JSONObject update = (JSONObject) s.seed.getJSONObject("appUpdate").clone();
            update.put("androDownloadUrl", OssRoutes.url(s, update.getString("androDownloadUrl")));
            return update;
        });
        AccountRoutes.on(s, "Account/GetInviteList", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : AccountRoutes.all(s.table("users"), "fromUserId", c.user.getIntValue("userId"))) {
                JSONObject j = new JSONObject(true);
                j.put("userName", u.getString("userName"));
                j.put("appHeadImgUrl", OssRoutes.url(s, u.getString("appHeadImgUrl")));
                j.put("inviteDate", u.getString("createDate"));
                rows.add(0, j);
            }
            JSONObject r = new JSONObject(true);
            r.put("inviteCode", c.user.getString("inviteCode"));
            r.put("inviteList", AccountRoutes.page(rows, c));
            return r;
        });
        AccountRoutes.on(s, "Account/GetUserNoticeList", true, c -> {
            int type = c.num("msgType", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : AccountRoutes.all(s.table("userNotices"), "userId", c.user.getIntValue("userId"))) {
                if (type == 0 || n.getIntValue("messageType") == type) {
                    rows.add(0, AccountRoutes.pick(n, "messageType", "messageInfo", "strCreateDate"));
                }
            }
            return AccountRoutes.items(AccountRoutes.page(rows, c));
        });
        AccountRoutes.on(s, "Account/GetNotificationTypeList", true, c -> {
            JSONArray closed = c.user.getJSONArray("closedNotices");
            JSONArray list = new JSONArray();
            for (Object o : s.table("noticeTypes")) {
                JSONObject t = AccountRoutes.pick((JSONObject) o, "title", "description", "vlaue");
                t.put("state", closed != null && closed.contains(t.getIntValue("vlaue")) ? 1 : 0);
                list.add(t);
            }
            return list;
        });
        AccountRoutes.on(s, "Account/OpenNotice", true, c -> switchNotice(s, c, false));
        AccountRoutes.on(s, "Account/CloseNotice", true, c -> switchNotice(s, c, true));
    }

    /** Rows of a table whose key has the value, with the given keys only. */
    private static JSONArray rows(MdServer s, String table, String key, int value, String... keys) {
        JSONArray list = new JSONArray();
        for (JSONObject row : AccountRoutes.all(s.table(table), key, value)) {
            list.add(AccountRoutes.pick(row, keys));
        }
        return list;
    }

    /** Turns a notification type off (close) or on for the caller; state 1 in the list means off. */
    private static Object switchNotice(MdServer s, MdServer.Call c, boolean close) throws MdServer.Refusal {
        int type = c.num("typeValue", 0);
        if (AccountRoutes.first(s.table("noticeTypes"), "vlaue", type) == null) {
            throw new MdServer.Refusal("通知类型不存在");
        }
        JSONArray closed = c.user.getJSONArray("closedNotices");
        if (closed == null) {
            closed = new JSONArray();
            c.user.put("closedNotices", closed);
        }
        closed.remove(Integer.valueOf(type));
        if (close) {
            closed.add(type);
        }
        return true;
    }
}
