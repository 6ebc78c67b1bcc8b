// Part of the backend stand-in: points (totals, monthly earnings and spending, leaderboards and their likes),
// the welfare mall (points to future gold, goods, orders, future-gold bills) and energy (daily sign-in,
// collecting energy for the day's actions, energy history). Points are earned through AccountRoutes.addScore;
// future gold costs seed appSetting.scoreRate points each.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MallRoutes {

    private static final String[] GOODS = {"goodsId", "goodsName", "futureCoinPrice", "titelImgUrl", "goodsImgsList",
            "goodsType", "goodsMoney", "description"};

    public static void register(MdServer s) {
        AccountRoutes.on(s, "Account/GetUserScoreInfo", true, c -> {
            JSONObject r = new JSONObject(true);
            r.put("userId", c.user.getIntValue("userId"));
            r.put("totalScore", c.user.getIntValue("myIntegral"));
            r.put("restScore", c.user.getIntValue("myIntegral"));
            r.put("monthScoreList", months(s, c.user));
            return r;
        });
        AccountRoutes.on(s, "Account/GetScoreList", true, c -> {
            JSONArray list = new JSONArray();
            String month = month(c.num("year", 0), c.num("month", 0));
            for (JSONObject row : AccountRoutes.all(s.table("scores"), "userId", c.user.getIntValue("userId"))) {
                if (row.getString("createDate").startsWith(month)) {
                    list.add(0, AccountRoutes.pick(row, "scoreTypeName", "scoreValue", "createDate"));
                }
            }
            return list;
        });
        AccountRoutes.on(s, "Account/GetSEMonthList", true, c -> {
            JSONArray list = new JSONArray();
            for (Object o : months(s, c.user)) {
                if (((JSONObject) o).getIntValue("sumExchangeScore") > 0) {
                    list.add(o);
                }
            }
            return list;
        });
        AccountRoutes.on(s, "Account/GetScoreExchangeList", true, c -> {
            JSONArray list = new JSONArray();
            String month = month(c.num("year", 0), c.num("month", 0));
            for (JSONObject row : AccountRoutes.all(s.table("exchanges"), "userId", c.user.getIntValue("userId"))) {
                if (row.getString("createDate").startsWith(month)) {
                    list.add(0, AccountRoutes.pick(row, "exchangeScore", "getFutureCoin", "createDate"));
                }
            }
            return list;
        });
        AccountRoutes.on(s, "Account/GetScoreRankList", true, c -> AccountRoutes.page(ranking(s, c), c));
        AccountRoutes.on(s, "Account/GetMyScoreRankInfo", true, c -> {
            for (JSONObject rank : ranking(s, c)) {
                if (rank.getIntValue("userId") == c.user.getIntValue("userId")) {
                    return rank;
                }
            }
            throw new MdServer.Refusal("暂无排名");
        });
        AccountRoutes.on(s, "Account/ScoreRankLike", true, c -> {
            int to = c.num("toUserId", 0);
            if (AccountRoutes.user(s, to) == null) {
                throw new MdServer.Refusal("用户不存在");
            }
            if (like(s, c.user, to) != null) {
                throw new MdServer.Refusal("您已点过赞了");
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", c.user.getIntValue("userId"));
            row.put("toUserId", to);
            s.table("rankLikes").add(row);
            return "点赞成功";
        });
        AccountRoutes.on(s, "Account/ScoreRankCancelLike", true, c -> {
            JSONObject row = like(s, c.user, c.num("toUserId", 0));
            if (row == null) {
                throw new MdServer.Refusal("您还没有点赞");
            }
            s.table("rankLikes").remove(row);
            return "已取消点赞";
        });
        AccountRoutes.on(s, "WelfareMall/GetAccountInfo", true, c -> AccountRoutes.userJson(s, c.user));
        AccountRoutes.on(s, "WelfareMall/ScoreExchangerecord", true, c -> {
            int coins = c.num("getFutureCoin", 0);
            if (coins <= 0) {
                throw new MdServer.Refusal("请输入兑换数量");
            }
            int cost = coins * s.seed.getJSONObject("appSetting").getIntValue("scoreRate");
            if (c.user.getIntValue("myIntegral") < cost) {
                throw new MdServer.Refusal("积分不足");
            }
            c.user.put("myIntegral", c.user.getIntValue("myIntegral") - cost);
            c.user.put("exchangeScore", c.user.getIntValue("exchangeScore") + cost);
            c.user.put("getFutureCoin", c.user.getIntValue("getFutureCoin") + coins);
            JSONObject row = new JSONObject(true);
            row.put("id", s.nextId("exchanges"));
            row.put("userId", c.user.getIntValue("userId"));
            row.put("exchangeScore", cost);
            row.put("getFutureCoin", coins);
            row.put("createDate", AccountRoutes.now());
            s.table("exchanges").add(row);
            bill(s, c.user, 1, coins, "积分兑换", "消耗" + cost + "积分", "");
            JSONObject r = AccountRoutes.userJson(s, c.user);
            r.put("getFutureCoin", coins);
            r.put("exchangeScore", cost);
            return r;
        });
        AccountRoutes.on(s, "WelfareMall/GetQuerGoodsList", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("goods")) {
                rows.add(goods(s, (JSONObject) o));
            }
            return AccountRoutes.items(AccountRoutes.page(rows, c));
        });
        AccountRoutes.on(s, "WelfareMall/GetGoodsDetailInfo", true, c -> goods(s, goodsRow(s, c.num("goodsId", 0))));
        AccountRoutes.on(s, "WelfareMall/SubmitOrders", true, c -> {
            JSONObject g = goodsRow(s, c.num("goodsId", 0));
            int count = c.num("goodsCount", 1);
            String phone = c.str("telephone");
            if (count <= 0) {
                throw new MdServer.Refusal("请选择兑换数量");
            }
            if (phone == null || !phone.trim().matches("1\\d{10}")) {
                throw new MdServer.Refusal("请输入正确的手机号");
            }
            int pay = g.getIntValue("futureCoinPrice") * count;
            if (c.num("futureGoldPayment", 0) != pay) {
                throw new MdServer.Refusal("订单金额有误");
            }
            if (g.getIntValue("stock") < count) {
                throw new MdServer.Refusal("商品库存不足");
            }
            if (c.user.getIntValue("getFutureCoin") < pay) {
                throw new MdServer.Refusal("未来金不足");
            }
            c.user.put("getFutureCoin", c.user.getIntValue("getFutureCoin") - pay);
            g.put("stock", g.getIntValue("stock") - count);
            JSONObject order = new JSONObject(true);
            int id = s.nextId("orders");
            order.put("id", id);
            order.put("orderId", id);
            order.put("orderNo", "MD" + AccountRoutes.now().replaceAll("[^0-9]", "") + String.format("%04d", id));
            order.put("goodsId", g.getIntValue("goodsId"));
            order.put("goodsName", g.getString("goodsName"));
            order.put("userId", c.user.getIntValue("userId"));
            order.put("deCPayment", pay);
            order.put("strCreateDate", AccountRoutes.now());
            order.put("orderState", 1);
            order.put("goodsCount", count);
            order.put("telephone", phone.trim());
            order.put("futureCoinPrice", g.getIntValue("futureCoinPrice"));
            order.put("titelImgUrl", g.getString("titelImgUrl"));
            order.put("goodsMoney", g.getIntValue("goodsMoney"));
            s.table("orders").add(order);
            bill(s, c.user, 2, pay, "兑换商品", g.getString("goodsName") + " x" + count, order.getString("orderNo"));
            AccountRoutes.notice(s, c.user.getIntValue("userId"), 2, "您已成功兑换" + g.getString("goodsName")
                    + "，订单号" + order.getString("orderNo"));
            return order(s, order);
        });
        AccountRoutes.on(s, "WelfareMall/GetQueryOrderList", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : AccountRoutes.all(s.table("orders"), "userId", c.user.getIntValue("userId"))) {
                rows.add(0, order(s, o));
            }
            return AccountRoutes.items(AccountRoutes.page(rows, c));
        });
        AccountRoutes.on(s, "WelfareMall/GetOrderDetailsInfo", true, c -> {
            JSONObject o = AccountRoutes.first(s.table("orders"), "orderId", c.num("orderId", 0));
            if (o == null || o.getIntValue("userId") != c.user.getIntValue("userId")) {
                throw new MdServer.Refusal("订单不存在");
            }
            return order(s, o);
        });
        AccountRoutes.on(s, "WelfareMall/GetQueryFutureGoldenDetailList", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : AccountRoutes.all(s.table("bills"), "userId", c.user.getIntValue("userId"))) {
                rows.add(0, AccountRoutes.pick(b, "billsId", "billsType", "futureCoin", "strCreateDate", "remark", "OrderNo",
                        "titleName", "detailType"));
            }
            return AccountRoutes.items(AccountRoutes.page(rows, c));
        });
        AccountRoutes.on(s, "Account/GetEnergyTypeList", true, c -> {
            JSONObject r = new JSONObject(true);
            r.put("totalEnergy", c.user.getIntValue("totalEnergy"));
            r.put("todayCheckInStatus", AccountRoutes.today().equals(c.user.getString("checkInDate")) ? 1 : 0);
            JSONArray types = new JSONArray();
            for (Object o : s.table("energyTypes")) {
                JSONObject t = (JSONObject) o;
                JSONObject e = AccountRoutes.pick(t, "energyTypeId", "energyTypeName", "energyTypeCode", "getEnergy", "dayLimitEnergy");
                e.put("todayJoinValue", String.valueOf(joinsToday(s, c.user, t.getString("energyTypeCode"))));
                e.put("todayGetValue", String.valueOf(getsToday(s, c.user, t.getIntValue("energyTypeId"))));
                types.add(e);
            }
            r.put("typeInfo", types);
            return r;
        });
        AccountRoutes.on(s, "Account/UserCheckIn", true, c -> {
            if (AccountRoutes.today().equals(c.user.getString("checkInDate"))) {
                throw new MdServer.Refusal("今日已签到");
            }
            c.user.put("checkInDate", AccountRoutes.today());
            int energy = AccountRoutes.rule(s, "checkInEnergy");
            addEnergy(s, c.user, 0, "每日签到", "0", energy);
            return String.valueOf(energy);
        });
        AccountRoutes.on(s, "Account/GetEnergy", true, c -> {
            JSONObject t = AccountRoutes.first(s.table("energyTypes"), "energyTypeCode", c.num("type", 0));
            if (t == null) {
                throw new MdServer.Refusal("能量类型不存在");
            }
            int gets = getsToday(s, c.user, t.getIntValue("energyTypeId"));
            if (gets >= t.getIntValue("dayLimitEnergy") / t.getIntValue("getEnergy")) {
                throw new MdServer.Refusal("今日已领完");
            }
            if (joinsToday(s, c.user, t.getString("energyTypeCode")) <= gets) {
                throw new MdServer.Refusal("暂无可领取的能量");
            }
            addEnergy(s, c.user, t.getIntValue("energyTypeId"), t.getString("energyTypeName"), t.getString("energyTypeCode"),
                    t.getIntValue("getEnergy"));
            return String.valueOf(t.getIntValue("getEnergy"));
        });
        AccountRoutes.on(s, "Account/GetEnergyDetail", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : AccountRoutes.all(s.table("energies"), "userId", c.user.getIntValue("userId"))) {
                rows.add(0, AccountRoutes.pick(e, "energyTypeId", "energyTypeName", "energyTypeCode", "energyValue", "createDate"));
            }
            return AccountRoutes.page(rows, c);
        });
    }

    /** "yyyy-MM" of a year and month, or "" for every month. */
    private static String month(int year, int month) {
        return year == 0 ? "" : String.format("%d-%02d", year, month);
    }

    /** The user's months with points earned or spent, newest first, as UserIntegralTime. */
    private static JSONArray months(MdServer s, JSONObject u) {
        Map<String, int[]> sums = new LinkedHashMap<>();
        for (JSONObject row : AccountRoutes.all(s.table("scores"), "userId", u.getIntValue("userId"))) {
            sums.computeIfAbsent(row.getString("createDate").substring(0, 7), k -> new int[2])[0] += row.getIntValue("scoreValue");
        }
        for (JSONObject row : AccountRoutes.all(s.table("exchanges"), "userId", u.getIntValue("userId"))) {
            sums.computeIfAbsent(row.getString("createDate").substring(0, 7), k -> new int[2])[1] += row.getIntValue("exchangeScore");
        }
        List<String> keys = new ArrayList<>(sums.keySet());
        keys.sort(Comparator.reverseOrder());
        JSONArray list = new JSONArray();
        for (String k : keys) {
            JSONObject m = new JSONObject(true);
            m.put("year", Integer.parseInt(k.substring(0, 4)));
            m.put("month", Integer.parseInt(k.substring(5, 7)));
            m.put("yearMonth", k.substring(0, 4) + "年" + k.substring(5, 7) + "月");
            m.put("sumScore", sums.get(k)[0]);
            m.put("sumExchangeScore", sums.get(k)[1]);
            list.add(m);
        }
        return list;
    }

    /**
     * The leaderboard of the call: rankType 1 the caller's neighbourhood, 2 the caller's work unit, else
     * everyone; by points earned in year/month, or in all (year 0).
     */
    private static List<JSONObject> ranking(MdServer s, MdServer.Call c) {
        int rankType = c.num("rankType", 0);
        String month = month(c.num("year", 0), c.num("month", 0));
        String area = "全国";
        if (rankType == 1) {
            JSONObject n = AccountRoutes.first(s.table("neighborhoods"), "neighborhoodId", c.user.getIntValue("neighborhoodId"));
            area = n == null ? "" : n.getString("neighborhoodName");
        } else if (rankType == 2) {
            JSONObject co = AccountRoutes.first(s.table("companies"), "companyId", c.user.getIntValue("companyId"));
            area = co == null ? "" : co.getString("companyName");
        }
        List<JSONObject> ranks = new ArrayList<>();
        for (Object o : s.table("users")) {
            JSONObject u = (JSONObject) o;
            if (rankType == 1 && (u.getIntValue("neighborhoodId") == 0 || u.getIntValue("neighborhoodId") != c.user.getIntValue("neighborhoodId"))
                    || rankType == 2 && (u.getIntValue("companyId") == 0 || u.getIntValue("companyId") != c.user.getIntValue("companyId"))) {
                continue;
            }
            int total = 0;
            for (JSONObject row : AccountRoutes.all(s.table("scores"), "userId", u.getIntValue("userId"))) {
                if (row.getString("createDate").startsWith(month)) {
                    total += row.getIntValue("scoreValue");
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("areaName", area);
            r.put("userId", u.getIntValue("userId"));
            r.put("userName", u.getString("userName"));
            r.put("appHeadImgUrl", OssRoutes.url(s, u.getString("appHeadImgUrl")));
            r.put("totalScore", total);
            r.put("likeNum", AccountRoutes.all(s.table("rankLikes"), "toUserId", u.getIntValue("userId")).size());
            r.put("ifIlike", like(s, c.user, u.getIntValue("userId")) == null ? 0 : 1);
            ranks.add(r);
        }
        ranks.sort(Comparator.comparingInt((JSONObject r) -> -r.getIntValue("totalScore")).thenComparingInt(r -> r.getIntValue("userId")));
        for (int i = 0; i < ranks.size(); i++) {
            ranks.get(i).put("rankIndex", i + 1);
            ranks.get(i).put("StrRank", "第" + (i + 1) + "名");
        }
        return ranks;
    }

    private static JSONObject like(MdServer s, JSONObject u, int toUserId) {
        for (JSONObject row : AccountRoutes.all(s.table("rankLikes"), "userId", u.getIntValue("userId"))) {
            if (row.getIntValue("toUserId") == toUserId) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject goodsRow(MdServer s, int id) throws MdServer.Refusal {
        JSONObject g = AccountRoutes.first(s.table("goods"), "goodsId", id);
        if (g == null) {
            throw new MdServer.Refusal("商品不存在");
        }
        return g;
    }

    private static JSONObject goods(MdServer s, JSONObject g) {
        JSONObject j = AccountRoutes.pick(g, GOODS);
        j.put("titelImgUrl", OssRoutes.url(s, g.getString("titelImgUrl")));
        JSONArray imgs = new JSONArray();
        for (Object o : g.getJSONArray("goodsImgsList")) {
            JSONObject img = (JSONObject) ((JSONObject) o).clone();
            img.put("imgUrl", OssRoutes.url(s, img.getString("imgUrl")));
            imgs.add(img);
        }
        j.put("goodsImgsList", imgs);
        return j;
    }

    private static JSONObject order(MdServer s, JSONObject o) {
        JSONObject j = (JSONObject) o.clone();
        j.remove("id");
        j.put("titelImgUrl", OssRoutes.url(s, o.getString("titelImgUrl")));
        return j;
    }

    /** A future-gold bill: billsType 1 income, 2 spending. */
    private static void bill(MdServer s, JSONObject u, int type, int coins, String title, String remark, String orderNo) {
        JSONObject b = new JSONObject(true);
        int id = s.nextId("bills");
        b.put("id", id);
        b.put("billsId", id);
        b.put("userId", u.getIntValue("userId"));
        b.put("billsType", type);
        b.put("futureCoin", coins);
        b.put("strCreateDate", AccountRoutes.now());
        b.put("remark", remark);
        b.put("OrderNo", orderNo);
        b.put("titleName", title);
        b.put("detailType", type);
        s.table("bills").add(b);
    }

    private static int joinsToday(MdServer s, JSONObject u, String code) {
        int n = 0;
        for (JSONObject a : AccountRoutes.all(s.table("actions"), "userId", u.getIntValue("userId"))) {
            if (code.equals(a.getString("code")) && AccountRoutes.today().equals(a.getString("date"))) {
                n++;
            }
        }
        return n;
    }

    private static int getsToday(MdServer s, JSONObject u, int typeId) {
        int n = 0;
        for (JSONObject e : AccountRoutes.all(s.table("energies"), "userId", u.getIntValue("userId"))) {
            if (e.getIntValue("energyTypeId") == typeId && e.getString("createDate").startsWith(AccountRoutes.today())) {
                n++;
            }
        }
        return n;
    }

    private static void addEnergy(MdServer s, JSONObject u, int typeId, String name, String code, int energy) {
        u.put("totalEnergy", u.getIntValue("totalEnergy") + energy);
        JSONObject e = new JSONObject(true);
        e.put("userId", u.getIntValue("userId"));
        e.put("energyTypeId", typeId);
        e.put("energyTypeName", name);
        e.put("energyTypeCode", code);
        e.put("energyValue", energy);
        e.put("createDate", AccountRoutes.now());
        s.table("energies").add(e);
    }
}
