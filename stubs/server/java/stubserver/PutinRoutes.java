// Part of the backend stand-in: rubbish types, the smart bins and their put-in records, logging in at a bin
// by its QR code, the face service at FACE_URL ({server}face/: Baidu-style token and feature), and the
// Tencent-style location services at {server}place/ (the nearby-bin search "datasearch", place search
// "search" and reverse geocoding "geocoder"), all from seed data and what the bins recorded.
//
// The bins' own endpoints (a bin has no user token):
//   Device/RubbishPutIn {seriesNo, userId, rubbishTypeId, weight (kg)} -> {putinId, score, weight, totalScore}
//   Device/LoginCode {seriesNo} -> the text the bin shows as its QR code ("WechartScanCode=<code>")
//   Device/LoginState {seriesNo, scanCode} -> {userId, userName} of whoever confirmed it (userId 0: nobody yet)
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Each handler registered through AccountRoutes.on reads its request from the call and answers
 * from rows of s.table lists that the routes change in place. Device/RubbishPutIn appends a putins
 * row that the weight queries later sum. Device/LoginCode appends a scanLogins row,
 * Account/CheckScanningLoginInfo writes the confirming user's id into that row, and
 * Device/LoginState reads it back. The face and location routes answer through raw with a plain
 * JSON body, and report failures as error or status fields in that body rather than by throwing a
 * Refusal.
 */
public class PutinRoutes {

    /** How long a bin's login QR code can be confirmed, in minutes. */
    private static final int CODE_MINUTES = 5;

    public static void register(MdServer s) {
        AccountRoutes.on(s, "APPBase/GetRubbishTypeList", true, c -> {
            JSONArray list = new JSONArray();
            for (Object o : s.table("rubbishTypes")) {
                list.add(rubbishBean((JSONObject) o));
            }
            return list;
        });
        AccountRoutes.on(s, "APPBase/GetDeviceRubbishTypeList", true, c -> {
            JSONObject bin = bin(s, c.str("seriesNo"));
            JSONArray types = new JSONArray();
            for (Object id : bin.getJSONArray("rubbishTypeIds")) {
                types.add(rubbishBean(AccountRoutes.first(s.table("rubbishTypes"), "rubbishTypeId", id)));
            }
            JSONObject put = new JSONObject(true);
            put.put("neighborhoodName", neighborhoodName(s, bin.getIntValue("neighborhoodId")));
            put.put("typeList", types);
            return put;
        });
        AccountRoutes.on(s, "Device/RubbishPutIn", false, c -> {
            JSONObject bin = bin(s, c.str("seriesNo"));
            int typeId = c.num("rubbishTypeId", 0);
            if (!bin.getJSONArray("rubbishTypeIds").contains(typeId)) {
                throw new MdServer.Refusal("该设备不支持此垃圾类型");
            }
            JSONObject u = AccountRoutes.user(s, c.num("userId", 0));
            if (u == null) {
                throw new MdServer.Refusal("用户不存在");
            }
            double weight = c.body.getDoubleValue("weight");
            if (weight <= 0) {
                throw new MdServer.Refusal("称重失败");
            }
            JSONObject type = AccountRoutes.first(s.table("rubbishTypes"), "rubbishTypeId", typeId);
            int score = (int) Math.round(weight * type.getIntValue("score"));
            JSONObject row = new JSONObject(true);
            row.put("id", s.nextId("putins"));
            row.put("userId", u.getIntValue("userId"));
            row.put("seriesNo", bin.getString("seriesNo"));
            row.put("rubbishTypeId", typeId);
            row.put("weight", weight);
            row.put("score", score);
            row.put("createDate", AccountRoutes.now());
            s.table("putins").add(row);
            AccountRoutes.addScore(s, u, "垃圾投放", score);
            AccountRoutes.didAction(s, u, "1");
            AccountRoutes.notice(s, u.getIntValue("userId"), 1, "您在" + neighborhoodName(s, bin.getIntValue("neighborhoodId"))
                    + "投放" + type.getString("rubbishTypeName") + kg(weight) + "kg，获得" + score + "积分");
            JSONObject r = new JSONObject(true);
            r.put("putinId", row.getIntValue("id"));
            r.put("score", score);
            r.put("weight", weight);
            r.put("totalScore", u.getIntValue("myIntegral"));
            return r;
        });
        AccountRoutes.on(s, "Device/LoginCode", false, c -> {
            JSONObject bin = bin(s, c.str("seriesNo"));
            JSONObject row = new JSONObject(true);
            row.put("code", UUID.randomUUID().toString().replace("-", ""));
            row.put("seriesNo", bin.getString("seriesNo"));
            row.put("created", AccountRoutes.now());
            row.put("userId", 0);
            s.table("scanLogins").add(row);
            return "WechartScanCode=" + row.getString("code");
        });
        AccountRoutes.on(s, "Device/LoginState", false, c -> {
            JSONObject row = AccountRoutes.first(s.table("scanLogins"), "code", scanCode(c.str("scanCode")));
            if (row == null || !row.getString("seriesNo").equals(c.str("seriesNo"))) {
                throw new MdServer.Refusal("二维码不存在");
            }
            JSONObject r = new JSONObject(true);
            r.put("userId", row.getIntValue("userId"));
            JSONObject u = AccountRoutes.user(s, row.getIntValue("userId"));
            r.put("userName", u == null ? "" : u.getString("userName"));
            return r;
        });
        AccountRoutes.on(s, "Account/CheckScanningLoginInfo", true, c -> {
            JSONObject row = AccountRoutes.first(s.table("scanLogins"), "code", scanCode(c.str("scanCode")));
            if (row == null || row.getIntValue("userId") != 0 || LocalDateTime.parse(row.getString("created"), TIME)
                    .plusMinutes(CODE_MINUTES).isBefore(LocalDateTime.now())) {
                throw new MdServer.Refusal("二维码已失效，请刷新后重试");
            }
            row.put("userId", c.user.getIntValue("userId"));
            return true;
        });
        AccountRoutes.on(s, "Account/GetTotalRubbish", true, c -> {
            boolean today = "1".equals(c.str("dateType"));
            BigDecimal total = BigDecimal.ZERO;
            JSONArray list = new JSONArray();
            for (Object o : s.table("rubbishTypes")) {
                JSONObject type = (JSONObject) o;
                BigDecimal sum = BigDecimal.ZERO;
                boolean any = false;
                for (JSONObject p : putins(s, c.user, type.getIntValue("rubbishTypeId"))) {
                    if (!today || p.getString("createDate").startsWith(AccountRoutes.today())) {
                        sum = sum.add(p.getBigDecimal("weight"));
                        any = true;
                    }
                }
                if (any) {
                    JSONObject w = new JSONObject(true);
                    w.put("rubbishTypeId", type.getIntValue("rubbishTypeId"));
                    w.put("rubbishTypeName", type.getString("rubbishTypeName"));
                    w.put("subWeight", kg(sum.doubleValue()));
                    list.add(w);
                    total = total.add(sum);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("TotalWeight", kg(total.doubleValue()));
            r.put("rubbishList", list);
            return r;
        });
        AccountRoutes.on(s, "Account/GetTodayRubbishList", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : putins(s, c.user, c.num("rubbishTypeId", 0))) {
                if (p.getString("createDate").startsWith(AccountRoutes.today())) {
                    rows.add(rubbishDetail(s, p));
                }
            }
            return AccountRoutes.page(rows, c);
        });
        AccountRoutes.on(s, "Account/GetHistoryRubbishList", true, c -> {
            int year = c.num("year", 0);
            int month = c.num("month", 0);
            String prefix = year == 0 ? "" : month == 0 ? year + "-" : String.format("%d-%02d", year, month);
            List<JSONObject> rows = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject p : putins(s, c.user, c.num("rubbishTypeId", 0))) {
                if (p.getString("createDate").startsWith(prefix)) {
                    rows.add(rubbishDetail(s, p));
                    sum = sum.add(p.getBigDecimal("weight"));
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("sumWeight", kg(sum.doubleValue()));
            r.put("pageList", AccountRoutes.page(rows, c));
            return r;
        });
        AccountRoutes.on(s, "Account/SaveFaceFeatrue", true, c -> {
            String feature = c.str("facefeature");
            if (feature == null || feature.isEmpty() || !feature.matches("([0-9a-fA-F]{2})+")) {
                throw new MdServer.Refusal("人脸特征无效，请重新采集");
            }
            if (c.user.getIntValue("neighborhoodId") == 0) {
                throw new MdServer.Refusal("请先完善个人小区信息");
            }
            c.user.put("faceFeature", feature);
            c.user.put("ifBindFace", true);
            return "人脸绑定成功";
        });
        // Tokens added to faceTokens are never removed, so a token stays valid for as long as the
        // server runs, whatever expires_in says. The real token service stops accepting a token
        // once it has expired.
        AccountRoutes.on(s, "face/oauth/2.0/token", false, c -> {
            JSONObject client = s.seed.getJSONObject("faceClient");
            JSONObject r = new JSONObject(true);
            if (!"client_credentials".equals(c.str("grant_type"))) {
                r.put("error", "unsupported_grant_type");
                r.put("error_description", "The authorization grant type is not supported");
            } else if (!client.getString("id").equals(c.str("client_id")) || !client.getString("secret").equals(c.str("client_secret"))) {
                r.put("error", "invalid_client");
                r.put("error_description", "unknown client id");
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                s.table("faceTokens").add(token);
                r.put("access_token", token);
                r.put("expires_in", 2592000);
            }
            return raw(r);
        });
        AccountRoutes.on(s, "face/rest/2.0/face/v1/feature", false, c -> {
            JSONObject r = new JSONObject(true);
            BufferedImage image = null;
            byte[] bytes = null;
            try {
                bytes = Base64.getDecoder().decode(c.str("image") == null ? "" : c.str("image").trim());
                image = ImageIO.read(new ByteArrayInputStream(bytes));
            } catch (IllegalArgumentException e) {
                // not Base64: an image check failure below
            }
            if (!s.table("faceTokens").contains(c.query.get("access_token"))) {
                r.put("error_code", 110);
                r.put("error_msg", "Access token invalid or no longer valid");
            } else if (!"BASE64".equals(c.str("image_type")) || image == null) {
                r.put("error_code", 222203);
                r.put("error_msg", "image check fail");
            } else {
                JSONObject face = new JSONObject(true);
                face.put("face_token", UUID.randomUUID().toString().replace("-", ""));
                // Any picture that ImageIO can decode counts as exactly one face. Its probability
                // depends only on mean brightness, unlike the real face service, which looks for
                // faces in the picture.
                face.put("face_probability", faceProbability(image));
                // The feature is a chain of SHA-256 digests of the picture's bytes. Identical
                // files give identical features, but two different pictures of the same face give
                // unrelated ones, unlike a real face feature.
                face.put("feature", Base64.getEncoder().encodeToString(feature(bytes)));
                JSONObject result = new JSONObject(true);
                result.put("face_num", 1);
                result.put("face_list", new JSONArray(List.of(face)));
                r.put("error_code", 0);
                r.put("error_msg", "SUCCESS");
                r.put("result", result);
            }
            return raw(r);
        });
        AccountRoutes.on(s, "place/datasearch", false, c -> {
            JSONObject setting = s.seed.getJSONObject("appSetting");
            double[] at = latLng(c.query.get("location"));
            JSONObject r = new JSONObject(true);
            if (!setting.getString("TCWebKey").equals(c.query.get("key"))) {
                r.put("status", 311);
                r.put("message", "key格式错误");
                return raw(r);
            }
            if (at == null || !setting.getString("DeviceMapTableid").equals(c.query.get("table_id"))) {
                r.put("status", 310);
                r.put("message", "请求参数信息有误");
                return raw(r);
            }
            double radius = c.num("radius", 1000);
            List<JSONObject> found = new ArrayList<>();
            for (Object o : s.table("bins")) {
                JSONObject bin = (JSONObject) o;
                double d = distance(at[0], at[1], bin.getDoubleValue("lat"), bin.getDoubleValue("lng"));
                if (d <= radius) {
                    JSONObject j = place(bin.getString("seriesNo"), bin.getString("address"), bin);
                    j.put("id", bin.getString("seriesNo"));
                    j.put("_distance", Math.round(d));
                    found.add(j);
                }
            }
            found.sort(Comparator.comparingLong(j -> j.getLongValue("_distance")));
            JSONObject result = new JSONObject(true);
            result.put("count", found.size());
            result.put("data", page(found, c, 10));
            r.put("status", 0);
            r.put("message", "query ok");
            r.put("result", result);
            return raw(r);
        });
        AccountRoutes.on(s, "place/search", false, c -> {
            String keyword = c.query.getOrDefault("keyword", "");
            String region = c.query.getOrDefault("region", "");
            List<JSONObject> inRegion = new ArrayList<>();
            List<JSONObject> anywhere = new ArrayList<>();
            for (Object o : s.table("places")) {
                JSONObject p = (JSONObject) o;
                if (!keyword.isEmpty() && (p.getString("title").contains(keyword) || p.getString("address").contains(keyword))) {
                    JSONObject j = place(p.getString("title"), p.getString("address"), p);
                    anywhere.add(j);
                    if (region.isEmpty() || p.getString("city").contains(region) || region.contains(p.getString("city"))) {
                        inRegion.add(j);
                    }
                }
            }
            List<JSONObject> found = inRegion.isEmpty() && "1".equals(c.query.get("auto_extend")) ? anywhere : inRegion;
            JSONObject r = new JSONObject(true);
            r.put("status", 0);
            r.put("message", "query ok");
            r.put("count", found.size());
            r.put("data", page(found, c, 10));
            return raw(r);
        });
        AccountRoutes.on(s, "place/geocoder", false, c -> {
            double[] at = latLng(c.query.get("location"));
            JSONObject r = new JSONObject(true);
            if (at == null) {
                r.put("status", 310);
                r.put("message", "请求参数信息有误");
                return raw(r);
            }
            double radius = c.num("radius", 1000);
            List<JSONObject> places = new ArrayList<>();
            for (Object o : s.table("places")) {
                places.add((JSONObject) o);
            }
            places.sort(Comparator.comparingDouble(p -> distance(at[0], at[1], p.getDoubleValue("lat"), p.getDoubleValue("lng"))));
            JSONArray pois = new JSONArray();
            for (JSONObject p : places) {
                if (distance(at[0], at[1], p.getDoubleValue("lat"), p.getDoubleValue("lng")) <= radius) {
                    pois.add(place(p.getString("title"), p.getString("address"), p));
                }
            }
            JSONObject result = new JSONObject(true);
            JSONObject adInfo = new JSONObject(true);
            // The address and ad_info always come from the nearest seed place, however far it lies
            // beyond radius, whereas real reverse geocoding describes the queried point itself.
            if (!places.isEmpty()) {
                JSONObject nearest = places.get(0);
                result.put("address", nearest.getString("address"));
                adInfo.put("province", nearest.getString("province"));
                adInfo.put("city", nearest.getString("city"));
                adInfo.put("district", nearest.getString("district"));
            }
            result.put("ad_info", adInfo);
            result.put("pois", "1".equals(c.query.get("get_poi")) ? page(pois.toJavaList(JSONObject.class), c, 10) : new JSONArray());
            r.put("status", 0);
            r.put("message", "query ok");
            r.put("result", result);
            return raw(r);
        });
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static JSONObject bin(MdServer s, String seriesNo) throws MdServer.Refusal {
        JSONObject bin = AccountRoutes.first(s.table("bins"), "seriesNo", seriesNo);
        if (bin == null) {
            throw new MdServer.Refusal("设备不存在");
        }
        return bin;
    }

    private static String neighborhoodName(MdServer s, int id) {
        JSONObject n = AccountRoutes.first(s.table("neighborhoods"), "neighborhoodId", id);
        return n == null ? "" : n.getString("neighborhoodName");
    }

    /** The user's put-ins of a type (0: every type), newest first. */
    private static List<JSONObject> putins(MdServer s, JSONObject user, int typeId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : AccountRoutes.all(s.table("putins"), "userId", user.getIntValue("userId"))) {
            if (typeId == 0 || p.getIntValue("rubbishTypeId") == typeId) {
                rows.add(0, p);
            }
        }
        return rows;
    }

    private static JSONObject rubbishBean(JSONObject type) {
        return AccountRoutes.pick(type, "rubbishTypeId", "rubbishTypeName", "rubbishTypeEnName", "score");
    }

    private static JSONObject rubbishDetail(MdServer s, JSONObject p) {
        JSONObject d = new JSONObject(true);
        d.put("rubbishTypeName", AccountRoutes.first(s.table("rubbishTypes"), "rubbishTypeId", p.getIntValue("rubbishTypeId"))
                .getString("rubbishTypeName"));
        d.put("weight", kg(p.getDoubleValue("weight")));
        d.put("scoreValue", String.valueOf(p.getIntValue("score")));
        d.put("createDate", p.getString("createDate"));
        return d;
    }

    /** A weight as text, at most two decimals: 1.5, 0.25, 3. */
    private static String kg(double weight) {
        return new BigDecimal(weight).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String scanCode(String text) {
        if (text == null) {
            return "";
        }
        int at = text.lastIndexOf("WechartScanCode=");
        return at >= 0 ? text.substring(at + "WechartScanCode=".length()).trim() : text.trim();
    }

    /** A Tencent-style place: {title, address, location{lat, lng}}. */
    private static JSONObject place(String title, String address, JSONObject row) {
        JSONObject j = new JSONObject(true);
        j.put("title", title);
        j.put("address", address);
        JSONObject location = new JSONObject(true);
        location.put("lat", row.getDoubleValue("lat"));
        location.put("lng", row.getDoubleValue("lng"));
        j.put("location", location);
        return j;
    }

    /** page_index (1-based) / page_size of a location-service query. */
    private static List<JSONObject> page(List<JSONObject> rows, MdServer.Call c, int dflt) {
        int index = Math.max(1, c.num("page_index", 1));
        int size = c.num("page_size", dflt);
        int from = Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static double[] latLng(String text) {
        if (text == null || !text.matches("\\s*-?[0-9.]+\\s*,\\s*-?[0-9.]+\\s*")) {
            return null;
        }
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Metres between two points on the earth. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * How sure the face service is that the picture shows a usable face: a picture that is too dark or too
     * bright on average (mean luminance outside 40..215) is not clear enough.
     */
    private static double faceProbability(BufferedImage image) {
        long sum = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                sum += (299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000;
            }
        }
        long mean = sum / Math.max(1, (long) image.getWidth() * image.getHeight());
        return mean < 40 || mean > 215 ? 0.35 : 0.9995;
    }

    /** A 512-byte feature drawn from the picture's bytes: the same picture gives the same feature. */
    private static byte[] feature(byte[] image) throws Exception {
        byte[] out = new byte[512];
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] block = sha.digest(image);
        for (int i = 0; i < out.length; i += block.length) {
            System.arraycopy(block, 0, out, i, Math.min(block.length, out.length - i));
            block = sha.digest(block);
        }
        return out;
    }

    private static MdServer.Raw raw(JSONObject r) {
        return new MdServer.Raw("application/json; charset=utf-8", JSON.toJSONString(r));
    }
}
