// Part of the backend stand-in: accounts (SMS code, register, login by password or code, WeChat login and
// bind, password reset, log out) and the user helpers the other route classes share: a user by id, the
// user as the app's User bean sees it, points, energy actions, user notices, paging and times.
// Stored user record: the User bean's keys (userId, telphone, userName, neighborhoodId, myIntegral,
// getFutureCoin, postedFirstMoment, teamCount, activityConnt, activityHour, ...) with appHeadImgUrl as the
// OSS key, plus private keys (password, unionid, earned, address ids, faceFeature, closedNotices).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AccountRoutes {

    private static final Random random = new Random();

    /** Keys copied as they are from a stored user into the User bean's JSON. */
    private static final String[] USER_KEYS = {"userId", "neighborhoodId", "tempNeighborhoodId", "companyId",
            "tempCompanyId", "userName", "telphone", "inviteCode", "levelId", "myIntegral", "getFutureCoin",
            "exchangeScore", "postedFirstMoment", "ifBindFace", "openId", "ifMomentForbidden", "fromUserId",
            "Version", "SerialNumber", "OperationSystemType"};

    public static void register(MdServer s) {
        on(s, "SMS/SendMobilePhoneMsg", false, c -> {
            String phone = phone(c.str("mobilePhone"));
            String code = String.format("%06d", random.nextInt(1000000));
            s.smsCodes.put(phone, code);
            s.lastSmsCode = code;
            System.out.println("SMS to " + phone + ": " + code);
            return "验证码已发送";
        });
        on(s, "Account/IsPhoneExist", false, c -> {
            if (byPhone(s, phone(c.str("mobilePhone"))) != null) {
                throw new MdServer.Refusal("该手机号已注册");
            }
            // The forgot-password screen shows this reply's message, so it says what was found.
            JSONObject r = new JSONObject(true);
            r.put("IsSuccess", true);
            r.put("Message", "该手机号未注册");
            r.put("StatusCode", 200);
            r.put("Data", null);
            return new MdServer.Raw("application/json; charset=utf-8", JSON.toJSONString(r, SerializerFeature.WriteMapNullValue));
        });
        on(s, "Account/UserRegister", false, c -> {
            String phone = phone(c.str("telephone"));
            if (byPhone(s, phone) != null) {
                throw new MdServer.Refusal("该手机号已注册");
            }
            checkCode(s, phone, c.str("validateCode"));
            String password = c.str("password");
            if (password == null || password.isEmpty()) {
                throw new MdServer.Refusal("请输入密码");
            }
            JSONObject inviter = null;
            String inviteCode = c.str("inviteCode");
            if (inviteCode != null && !inviteCode.isEmpty()) {
                inviter = first(s.table("users"), "inviteCode", inviteCode);
                if (inviter == null) {
                    throw new MdServer.Refusal("邀请码无效");
                }
            }
            JSONObject u = newUser(s, phone);
            u.put("password", password);
            if (inviter != null) {
                u.put("fromUserId", inviter.getIntValue("userId"));
                addScore(s, inviter, "邀请好友", rule(s, "inviteScore"));
            }
            s.smsCodes.remove(phone);
            return u.getIntValue("userId");
        });
        on(s, "UserLogin/NewUserSignInV3_1_2", false, c -> {
            String phone = phone(c.str("telephone"));
            JSONObject u = byPhone(s, phone);
            if (u == null) {
                throw new MdServer.Refusal("该手机号未注册");
            }
            if (c.num("loginType", 1) == 2) {
                checkCode(s, phone, c.str("vdCode"));
                s.smsCodes.remove(phone);
            } else if (u.getString("password") == null || !u.getString("password").equals(c.str("password"))) {
                throw new MdServer.Refusal("密码错误");
            }
            return loginRespon(s, u);
        });
        on(s, "Account/UserWechatLogin", false, c -> {
            String unionid = c.str("unionid");
            if (unionid == null || unionid.isEmpty()) {
                throw new MdServer.Refusal("微信授权失败");
            }
            JSONObject u = first(s.table("users"), "unionid", unionid);
            if (u == null) {
                JSONObject r = new JSONObject(true);
                r.put("needBind", true);
                return r;
            }
            return loginRespon(s, u);
        });
        on(s, "Account/UserWechatBind", false, c -> {
            String unionid = c.str("unionid");
            if (unionid == null || unionid.isEmpty()) {
                throw new MdServer.Refusal("微信授权失败");
            }
            if (first(s.table("users"), "unionid", unionid) != null) {
                throw new MdServer.Refusal("该微信已绑定手机号");
            }
            String phone = phone(c.str("telephone"));
            checkCode(s, phone, c.str("ValidateCode"));
            JSONObject u = byPhone(s, phone);
            if (u == null) {
                u = newUser(s, phone);
                String nickname = c.str("nickname");
                if (nickname != null && !nickname.isEmpty()) {
                    u.put("userName", nickname);
                }
            } else if (u.getString("unionid") != null) {
                throw new MdServer.Refusal("该手机号已绑定其他微信");
            }
            u.put("unionid", unionid);
            u.put("openId", c.str("openId"));
            u.put("Version", c.str("Version"));
            u.put("SerialNumber", c.str("SerialNumber"));
            u.put("OperationSystemType", c.num("OperationSystemType", 0));
            s.smsCodes.remove(phone);
            return loginRespon(s, u);
        });
        on(s, "Account/UpdatePassword2", false, c -> {
            String phone = phone(c.str("Telphone"));
            JSONObject u = byPhone(s, phone);
            if (u == null) {
                throw new MdServer.Refusal("该手机号未注册");
            }
            checkCode(s, phone, c.str("ValidateCode"));
            String password = c.str("Password");
            if (password == null || password.isEmpty()) {
                throw new MdServer.Refusal("请输入密码");
            }
            u.put("password", password);
            s.smsCodes.remove(phone);
            s.tokens.values().removeIf(t -> t == u);
            return "密码修改成功";
        });
        on(s, "Account/UserLoginOut", true, c -> {
            s.tokens.values().removeIf(t -> t == c.user);
            return "已退出登录";
        });
    }

    // ---- helpers shared by the route classes ----

    /** Adds an endpoint whose handler runs while holding the server, so state changes don't interleave. */
    public static void on(MdServer s, String path, boolean needsToken, MdServer.Route r) {
        s.route(path, needsToken, c -> {
            synchronized (s) {
                return r.handle(c);
            }
        });
    }

    /** The stored user with this id, or null. */
    public static JSONObject user(MdServer s, int userId) {
        return first(s.table("users"), "userId", userId);
    }

    /** The user as the app's User bean reads it. */
    public static JSONObject userJson(MdServer s, JSONObject u) {
        JSONObject j = new JSONObject(true);
        for (String k : USER_KEYS) {
            if (u.containsKey(k)) {
                j.put(k, u.get(k));
            }
        }
        j.put("appHeadImgUrl", OssRoutes.url(s, u.getString("appHeadImgUrl")));
        j.put("totalScore", String.valueOf(u.getIntValue("myIntegral")));
        j.put("restScore", u.getIntValue("myIntegral"));
        j.put("totalEnergy", String.valueOf(u.getIntValue("totalEnergy")));
        j.put("teamCount", String.valueOf(u.getIntValue("teamCount")));
        j.put("activityConnt", String.valueOf(u.getIntValue("activityConnt")));
        j.put("activityHour", String.valueOf(u.getIntValue("activityHour")));
        j.put("checkInState", today().equals(u.getString("checkInDate")) ? 1 : 0);
        return j;
    }

    /** Gives a user points (a positive amount) and writes the points record. Returns the amount. */
    public static int addScore(MdServer s, JSONObject u, String typeName, int points) {
        if (points <= 0) {
            return 0;
        }
        u.put("myIntegral", u.getIntValue("myIntegral") + points);
        u.put("earned", u.getIntValue("earned") + points);
        JSONObject row = new JSONObject(true);
        row.put("id", s.nextId("scores"));
        row.put("userId", u.getIntValue("userId"));
        row.put("scoreTypeName", typeName);
        row.put("scoreValue", points);
        row.put("createDate", now());
        s.table("scores").add(row);
        return points;
    }

    /**
     * Counts one action of an energy type for today (energyTypes' energyTypeCode: "1" put-in, "2" sharing,
     * "3" posting a moment, "4" checking in at an activity); each counted action lets the user collect
     * that type's energy once.
     */
    public static void didAction(MdServer s, JSONObject u, String code) {
        JSONObject row = new JSONObject(true);
        row.put("userId", u.getIntValue("userId"));
        row.put("code", code);
        row.put("date", today());
        s.table("actions").add(row);
    }

    /** Writes a user notice: messageType 1 put-in record, 2 order, 3 other. */
    public static void notice(MdServer s, int userId, int messageType, String info) {
        JSONObject row = new JSONObject(true);
        row.put("id", s.nextId("userNotices"));
        row.put("userId", userId);
        row.put("messageType", messageType);
        row.put("messageInfo", info);
        row.put("strCreateDate", now());
        s.table("userNotices").add(row);
    }

    /** A number from seed "scoreRules". */
    public static int rule(MdServer s, String name) {
        return s.seed.getJSONObject("scoreRules").getIntValue(name);
    }

    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public static String today() {
        return now().substring(0, 10);
    }

    /** The first row whose key has this value (compared as text), or null. */
    public static JSONObject first(JSONArray t, String key, Object value) {
        for (Object o : t) {
            JSONObject row = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    /** All rows whose key has this value, in table order. */
    public static List<JSONObject> all(JSONArray t, String key, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : t) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(value).equals(row.getString(key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One page of rows, from pageIndex (1-based) and pageSize (or PageIndex / PageSize) of the call. */
    public static <T> List<T> page(List<T> rows, MdServer.Call c) {
        int index = Math.max(1, c.num("pageIndex", c.num("PageIndex", 1)));
        int size = c.num("pageSize", c.num("PageSize", 10));
        if (size <= 0) {
            size = 10;
        }
        int from = Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The keys of a row that a bean has, in a new object. */
    public static JSONObject pick(JSONObject row, String... keys) {
        JSONObject j = new JSONObject(true);
        for (String k : keys) {
            j.put(k, row.get(k));
        }
        return j;
    }

    /** {"Items": rows}: the app's ListResponse. */
    public static JSONObject items(List<?> rows) {
        JSONObject j = new JSONObject(true);
        j.put("Items", rows);
        return j;
    }

    private static JSONObject byPhone(MdServer s, String phone) {
        return first(s.table("users"), "telphone", phone);
    }

    private static String phone(String phone) throws MdServer.Refusal {
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw new MdServer.Refusal("请输入正确的手机号");
        }
        return phone.trim();
    }

    private static void checkCode(MdServer s, String phone, String code) throws MdServer.Refusal {
        String sent = s.smsCodes.get(phone);
        if (sent == null || !sent.equals(code == null ? null : code.trim())) {
            throw new MdServer.Refusal("验证码错误");
        }
    }

    private static JSONObject newUser(MdServer s, String phone) {
        JSONObject u = new JSONObject(true);
        int id = s.nextId("users");
        u.put("id", id);
        u.put("userId", id);
        u.put("telphone", phone);
        u.put("userName", "用户" + phone.substring(7));
        u.put("inviteCode", "MD" + (100000 + id));
        u.put("levelId", 1);
        u.put("myIntegral", 0);
        u.put("getFutureCoin", 0);
        u.put("postedFirstMoment", false);
        u.put("ifBindFace", false);
        u.put("createDate", now());
        s.table("users").add(u);
        return u;
    }

    private static JSONObject loginRespon(MdServer s, JSONObject u) {
        JSONObject r = new JSONObject(true);
        r.put("access_token", s.login(u));
        r.put("token_type", "Bearer");
        r.put("needBind", false);
        r.put("userInfo", userJson(s, u));
        return r;
    }
}
