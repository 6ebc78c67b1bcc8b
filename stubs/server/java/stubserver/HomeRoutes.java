// Part of the backend stand-in: the home page (banners, articles, recommended teams), the advertisement,
// the article list, sharing an article for points, system notices, and the article pages themselves
// (article/<materialId>, the detailFileUrl of articles, banners and notices).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HomeRoutes {

    private static final String[] MATERIAL = {"materialId", "sortNo", "materialTitle", "titleImageUrl", "detailFileUrl",
            "likeNum", "readNum", "createDate", "summary", "isExternalLink", "externalLinkUrl"};

    private static final String[] TEAM = {"teamId", "teamName", "teamHeadImgUrl", "teamDetails", "address",
            "teamMemberCount", "createDate", "latitude", "longitude", "myJoinState", "distance"};

    public static void register(MdServer s) {
        AccountRoutes.on(s, "Desktop/GetDesktopAllInfo", true, c -> {
            JSONObject home = new JSONObject(true);
            JSONArray banners = new JSONArray();
            for (Object o : s.table("banners")) {
                JSONObject b = (JSONObject) ((JSONObject) o).clone();
                b.put("imageUrl", OssRoutes.url(s, b.getString("imageUrl")));
                banners.add(b);
            }
            home.put("banners", banners);
            List<JSONObject> materials = materials(s);
            home.put("materials", materials.subList(0, Math.min(3, materials.size())));
            List<JSONObject> teams = new ArrayList<>();
            for (Object o : s.table("teams")) {
                teams.add((JSONObject) o);
            }
            teams.sort(Comparator.comparingInt((JSONObject t) -> -t.getIntValue("teamMemberCount")));
            JSONArray homeTeams = new JSONArray();
            for (JSONObject t : teams.subList(0, Math.min(4, teams.size()))) {
                JSONObject j = AccountRoutes.pick(t, TEAM);
                if (j.get("address") == null) {
                    j.put("address", t.get("teamAddress"));
                }
                j.put("teamHeadImgUrl", OssRoutes.url(s, t.getString("teamHeadImgUrl")));
                homeTeams.add(j);
            }
            home.put("teams", homeTeams);
            return home;
        });
        AccountRoutes.on(s, "Desktop/GetAdvertisement", true, c -> {
            JSONArray ads = new JSONArray();
            for (Object o : s.table("advertisements")) {
                JSONObject a = (JSONObject) ((JSONObject) o).clone();
                a.put("imageUrl", OssRoutes.url(s, a.getString("imageUrl")));
                ads.add(a);
            }
            return ads;
        });
        AccountRoutes.on(s, "Desktop/GetMaterialsByPage", true, c -> AccountRoutes.page(materials(s), c));
        AccountRoutes.on(s, "Desktop/MaterialsTranspond", true, c -> {
            int id = c.num("materialId", 0);
            if (AccountRoutes.first(s.table("materials"), "materialId", id) == null
                    && AccountRoutes.first(s.table("notices"), "materialId", id) == null) {
                throw new MdServer.Refusal("文章不存在");
            }
            String today = AccountRoutes.today();
            for (Object o : s.table("shares")) {
                JSONObject row = (JSONObject) o;
                if (row.getIntValue("userId") == c.user.getIntValue("userId") && row.getIntValue("materialId") == id
                        && today.equals(row.getString("date"))) {
                    return 0;
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", c.user.getIntValue("userId"));
            row.put("materialId", id);
            row.put("date", today);
            s.table("shares").add(row);
            AccountRoutes.didAction(s, c.user, "2");
            return AccountRoutes.addScore(s, c.user, "公益分享", AccountRoutes.rule(s, "shareScore"));
        });
        AccountRoutes.on(s, "Account/GetSysNoticeList", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("notices")) {
                JSONObject n = (JSONObject) o;
                JSONObject j = AccountRoutes.pick(n, "materialTitle", "titleImageUrl", "detailHtml", "detailFileUrl",
                        "strCreateDate", "summary", "materialId", "isExternalLink", "externalLinkUrl");
                j.put("titleImageUrl", OssRoutes.url(s, n.getString("titleImageUrl")));
                rows.add(0, j);
            }
            return AccountRoutes.items(AccountRoutes.page(rows, c));
        });
        AccountRoutes.on(s, "article/*", false, c -> {
            String id = c.path.substring("article/".length());
            JSONObject m = AccountRoutes.first(s.table("materials"), "materialId", id);
            if (m == null) {
                m = AccountRoutes.first(s.table("notices"), "materialId", id);
            }
            if (m == null) {
                throw new MdServer.Refusal("文章不存在", 404);
            }
            m.put("readNum", m.getIntValue("readNum") + 1);
            return new MdServer.Raw("text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"></head><body><h3>"
                    + m.getString("materialTitle") + "</h3><p>" + m.getString("content") + "</p></body></html>");
        });
        // The energy rules page the energy screen opens (relative to domainNameAddress), from the energy types.
        AccountRoutes.on(s, "APPH5Files/Html/EnergyRules.html", false, c -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>能量规则</h3><p>每日签到 +"
                    + AccountRoutes.rule(s, "checkInEnergy") + "能量</p>");
            for (Object o : s.table("energyTypes")) {
                JSONObject t = (JSONObject) o;
                html.append("<p>").append(t.getString("energyTypeName")).append("：每次 +").append(t.getIntValue("getEnergy"))
                        .append("能量，每日最多").append(t.getIntValue("dayLimitEnergy")).append("能量</p>");
            }
            return new MdServer.Raw("text/html; charset=utf-8", html.append("</body></html>").toString());
        });
    }

    /** Articles in their sort order, as the MaterialBean reads them. */
    private static List<JSONObject> materials(MdServer s) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.table("materials")) {
            JSONObject m = (JSONObject) o;
            JSONObject j = AccountRoutes.pick(m, MATERIAL);
            j.put("titleImageUrl", OssRoutes.url(s, m.getString("titleImageUrl")));
            rows.add(j);
        }
        rows.sort(Comparator.comparingInt(j -> j.getIntValue("sortNo")));
        return rows;
    }
}
