/*
 * Runs the points, leaderboard, welfare mall, order and energy features end to end in Robolectric,
 * against an in-process stub server reached through AppHost. Each test first seeds accounts and
 * rows straight into the server's tables under a lock on that server, then opens the real screens
 * with host taps and checks the rendered text dumps. A dump is one "id: text" line per view, so
 * checking for a multi-line substring pins neighbouring views together. The server is fetched
 * before every test, and each tap that starts a request is followed by host.idle so the reply can
 * render before anything is asserted.
 */
package com.priredor.meidianapp.mall;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.priredor.meidianapp.AppHost;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.RankInfo;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.ui.activity.EnergyDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.GoodsDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.HomeActivity;
import com.priredor.meidianapp.mvp.ui.activity.IntegralRankActivity;
import com.priredor.meidianapp.mvp.ui.activity.MyNlActivity;
import com.priredor.meidianapp.mvp.ui.activity.OrderActivity;
import com.priredor.meidianapp.mvp.ui.activity.OrderDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.SubmitOrderSuccessActivity;
import com.priredor.meidianapp.mvp.ui.activity.UserIntegralActivity;
import com.priredor.meidianapp.mvp.ui.adapter.RankAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.AccountRoutes;
import stubserver.MdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The points, mall, order and energy jobs, each from the app's start through the real screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MallJobsTest {

    /**
     * One password for every account here; each test signs in its own phone numbers, so seeded
     * users and their rows stay apart within a test.
     */
    private static final String PW = "mall1234";
    /**
     * Drives the UI: home() opens the start screen, tap() clicks, idle() lets pending work run,
     * and follow() returns the screen a tap started.
     */
    private final AppHost host = new AppHost();
    /**
     * Every direct write to the server's tables is wrapped in synchronized(s), and monthlySpending
     * holds the same lock on purpose to delay the server's replies.
     */
    private MdServer s;

    @Before
    public void startServer() throws Exception {
        // Fetched fresh before each test so the seeding helpers and table assertions all use the
        // same server.
        s = AppHost.server();
    }

    /** My tab 积分 shows the total and the month; opening the month lists its entries. */
    @Test
    public void pointsTotalAndMonthEntries() throws Exception {
        // signIn both creates the account and yields its id, which the points helper needs to find
        // the user row.
        int me = AppHost.signIn("13980000101", PW).getUserId();
        points(me, "垃圾投放", 30);
        points(me, "公益分享", 12);

        UserIntegralActivity screen = (UserIntegralActivity) myTab("@fl_tab_jf");
        String month = LocalDate.now().getYear() + "年" + String.format("%02d", LocalDate.now().getMonthValue()) + "月";
        // The total is the sum of both seeded entries: 30 + 12 = 42.
        assertTrue(AppHost.texts(screen), AppHost.texts(screen).contains("user_integral_total: 42"));
        ExpandableListView list = screen.findViewById(R.id.user_integral_ExpandableListView);
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains("parent_time: " + month + "\nparent_sum: +42"));

        // Expanding group 0, the current month, triggers loading its entries; the idle lets them
        // arrive before the dump is read.
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.idle(1000);
        String rows = AppHost.texts(list);
        // Each entry appears as its source with a signed amount, and the two entries need not be
        // in any particular order.
        assertTrue(rows, rows.contains("user_integral_source: 公益分享") && rows.contains("user_source_number: +12"));
        assertTrue(rows, rows.contains("user_integral_source: 垃圾投放") && rows.contains("user_source_number: +30"));
    }

    /** 积分排行 shows this month's board and my rank; the previous month has no points of mine. */
    @Test
    public void monthlyLeaderboardAndMyRank() throws Exception {
        // The later sign-in becomes the current user, which is why the card below shows 0202 and
        // not 0201.
        points(AppHost.signIn("13980000201", PW).getUserId(), "垃圾投放", 90000);
        points(AppHost.signIn("13980000202", PW).getUserId(), "垃圾投放", 80000);

        IntegralRankActivity rank = leaderboard();
        // 80000 is below 90000, so my own card ranks second.
        assertEquals("No.2 用户0202 80000", card(rank));
        String board = AppHost.texts(rank.findViewById(R.id.rank_recyclerView));
        assertTrue(board, board.contains("tv_number: No.1\ntv_name: 用户0201\ntv_value: 90000"));

        // Steps the board back one month, and the date label shows the month without padding.
        host.tap(AppHost.viewWithText("@img_previous"));
        host.idle(1000);
        LocalDate before = LocalDate.now().minusMonths(1);
        assertTrue(AppHost.texts(rank), AppHost.texts(rank).contains("tv_date: " + before.getYear() + "年" + before.getMonthValue() + "月"));
        assertTrue(card(rank), card(rank).endsWith(" 用户0202 0"));
    }

    /** 积分排行 ranks the neighbourhoods by the share of their residents who posted this month, under my own one's place. */
    @Test
    public void areaRankingByParticipation() throws Exception {
        // Seeds two neighbourhood rows; place() later also gives each resident the company id + 1.
        area("neighborhoods", "neighborhoodId", "neighborhoodName", 8401, "排行甲小区");
        area("neighborhoods", "neighborhoodId", "neighborhoodName", 8402, "排行乙小区");
        // Participation works out as follows: 甲 has residents 0401 and 0403, and only 0401 posts,
        // giving 1/2 = 50%; 乙 has only 0402, who posts, giving 100%.
        place(AppHost.signIn("13980000401", PW).getUserId(), 8401, 10);
        // The post goes out as whoever signed in last, here 0401, so it counts for 甲.
        AppHost.post(3, "甲小区的动态");
        place(AppHost.signIn("13980000402", PW).getUserId(), 8402, 10);
        AppHost.post(3, "乙小区的动态");
        // 0403 signs in last and never posts, so "my" neighbourhood on the card is 甲.
        place(AppHost.signIn("13980000403", PW).getUserId(), 8401, 10);

        IntegralRankActivity rank = leaderboard();
        View area = rank.getSupportFragmentManager().findFragmentById(R.id.fragment_area_rank).getView();
        assertTrue(AppHost.texts(area), AppHost.texts(area).contains("circle_name: 排行甲小区\ncircle_value: 50.0%"));
        List<String> rows = new ArrayList<>();
        // Reads the adapter's data rather than the visible rows, so off-screen entries still
        // count.
        for (RankInfo r : ((RankAdapter) ((RecyclerView) area.findViewById(R.id.rank_recyclerView)).getAdapter()).getData()) {
            rows.add(r.getRankingName() + " " + r.getRankingValue());
        }
        // 乙 must be present and must come before 甲 in the list order.
        assertTrue(rows.toString(), rows.indexOf("排行乙小区 100.0") >= 0 && rows.indexOf("排行乙小区 100.0") < rows.indexOf("排行甲小区 50.0"));
    }

    /** The neighbourhood and work rankings show their top three; a like on the first counts and can be taken back. */
    @Test
    public void circleRankingsLikeAndUnlike() throws Exception {
        // Company 8302 is 8301 + 1, which matches the companyId that place() gives these
        // residents.
        area("neighborhoods", "neighborhoodId", "neighborhoodName", 8301, "积分小区");
        area("companies", "companyId", "companyName", 8302, "积分单位");
        int first = AppHost.signIn("13980000301", PW).getUserId();
        // Points 300, 200, 100 and 50 make the current user fourth, behind three podium places.
        place(first, 8301, 300);
        place(AppHost.signIn("13980000302", PW).getUserId(), 8301, 200);
        place(AppHost.signIn("13980000303", PW).getUserId(), 8301, 100);
        int me = AppHost.signIn("13980000304", PW).getUserId();
        place(me, 8301, 50);
        AppHost.logIn("13980000304", PW);

        IntegralRankActivity rank = leaderboard();
        View life = rank.getSupportFragmentManager().findFragmentById(R.id.fragment_life_rank).getView();
        String texts = AppHost.texts(life);
        // My own row shows a zero-padded rank, "04".
        assertTrue(texts, texts.contains("circle_number: 04\ncircle_name: 用户0304\ncircle_value: 50"));
        assertTrue(texts, texts.contains("head_rank_title: 积分小区"));
        // The gold slot is the top scorer, and its like count starts at 0.
        assertTrue(texts, texts.contains("rank_gold_user: 用户0301\nrank_gold_score: 300\nrank_gold_value: 0"));
        assertTrue(texts, texts.contains("rank_cupRum_user: 用户0303"));
        String work = AppHost.texts(rank.getSupportFragmentManager().findFragmentById(R.id.fragment_work_rank).getView());
        // The same four residents share company 8302, so the work ranking has the same leader.
        assertTrue(work, work.contains("head_rank_title: 积分单位") && work.contains("rank_gold_user: 用户0301"));

        // A like is stored server-side in rankLikes, keyed by the liked user's id.
        host.tap(life.findViewById(R.id.gold_like));
        host.idle(500);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.texts(life), AppHost.texts(life).contains("rank_gold_value: 1"));
        assertEquals(1, AccountRoutes.all(s.table("rankLikes"), "toUserId", first).size());
        // The count still reads 1 after a reload, which shows it came back from the server and not
        // only from the local view.
        refresh(life.findViewById(R.id.swipe_rank));
        assertTrue(AppHost.texts(life), AppHost.texts(life).contains("rank_gold_value: 1"));

        // A real wall-clock pause before tapping the same like button a second time; that second
        // tap must take the like back.
        Thread.sleep(600);
        host.tap(life.findViewById(R.id.gold_like));
        host.idle(500);
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.texts(life), AppHost.texts(life).contains("rank_gold_value: 0"));
        // Taking the like back deletes the stored row instead of leaving a zero count.
        assertEquals(0, AccountRoutes.all(s.table("rankLikes"), "toUserId", first).size());
    }

    /** The points screen lists the months of spending; opening one shows each exchange, whatever month was opened before. */
    @Test
    public void monthlySpending() throws Exception {
        int me = AppHost.signIn("13980000401", PW).getUserId();
        points(me, "垃圾投放", 100);
        RetrofitApi.getInstance().exchangeScore(json("{\"getFutureCoin\":4,\"userId\":" + me + "}")).blockingFirst();
        synchronized (s) {
            // An older exchange, two months back, is written straight into the table so a second
            // month group exists: 20 points for 2 gold.
            s.table("exchanges").add(JSONObject.parseObject("{\"userId\":" + me + ",\"exchangeScore\":20,\"getFutureCoin\":2,\"createDate\":\""
                    + LocalDate.now().minusMonths(2) + " 09:00:00\"}"));
        }

        UserIntegralActivity screen = (UserIntegralActivity) myTab("@fl_tab_jf");
        // Spending is listed in its own fragment, separate from the earnings list on the same
        // screen.
        ExpandableListView list = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_use_integral)
                .getView().findViewById(R.id.user_integral_ExpandableListView);
        // Group 0 is the current month and holds the single -40 exchange.
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains("parent_sum: -40"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.idle(1000);
        String rows = AppHost.texts(list);
        assertTrue(rows, rows.contains("user_integral_source: 兑换4未来金") && rows.contains("user_source_number: -40"));

        // The earlier month, then this month again with its answer held until the earlier one is reopened from the cache.
        openMonth(list, 1);
        host.idle(1000);
        // While s is held the server cannot answer, so the request for month 0 stays pending while
        // month 1 is reopened from the cache.
        synchronized (s) {
            openMonth(list, 0);
            host.idle(300);
            openMonth(list, 1);
            host.idle(300);
        }
        // Releasing the lock lets the held answer for month 0 arrive late; the month 1 rows must
        // survive it.
        host.idle(1000);
        rows = AppHost.texts(list);
        // Only the two-months-back exchange may be listed, and the late current-month rows must
        // not replace it.
        assertTrue(rows, rows.contains("user_integral_source: 兑换2未来金") && !rows.contains("兑换4未来金"));
    }

    /**
     * Maps a group index to a visible child. For example, with group 0 expanded to one child,
     * group 1 has flat position 2, and if the first visible position is 0 its child index is 2.
     */
    private static void openMonth(ExpandableListView list, int group) {
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // Clicking a group row that is not on screen would pass a null view, so the group has to
        // be visible.
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, group);
    }

    /** The Welfare tab shows my balance and the goods at once; scrolling down loads the next page. */
    @Test
    public void welfareMallBalanceAndPaging() throws Exception {
        // Adds goods 8501 to 8509 priced 31 to 39, each cloned from the first existing goods row,
        // on top of the goods the server already has.
        for (int i = 1; i <= 9; i++) {
            goods(8500 + i, "福利品" + i, 30 + i);
        }
        int me = AppHost.signIn("13980000501", PW).getUserId();
        points(me, "垃圾投放", 77);

        HomeActivity home = host.home();
        host.tap(AppHost.viewWithText("@tv_tab_welfare"));
        host.idle(1000);
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        // The header row carries my balance, so the points total of 77 appears inside the grid
        // itself.
        assertTrue(AppHost.texts(grid), AppHost.texts(grid).contains("tv_welfare_integral: 77"));
        // 环保帆布袋 is an existing good that shows on the first page without any paging.
        assertTrue(AppHost.texts(grid), AppHost.texts(grid).contains("tv_name: 环保帆布袋"));
        // Item count of the first page, header included, used as the baseline for the growth
        // check.
        int rows = grid.getAdapter().getItemCount();

        // Scrolling to the last item loads the next page; the second scroll goes to the new end in
        // case one page is not enough to reach 福利品9.
        grid.scrollToPosition(rows - 1);
        host.idle(1000);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        host.idle(500);
        assertTrue(grid.getAdapter().getItemCount() > rows);
        assertTrue(AppHost.texts(grid), AppHost.texts(grid).contains("tv_name: 福利品9"));
    }

    /** 积分兑换 turns points into future gold at the settings' rate; more than the points allow is refused. */
    @Test
    public void exchangePointsForFutureGold() throws Exception {
        int me = AppHost.signIn("13980000601", PW).getUserId();
        points(me, "垃圾投放", 100);
        HomeActivity home = host.home();
        host.tap(AppHost.viewWithText("@tv_tab_welfare"));
        host.idle(1000);

        host.tap(AppHost.viewWithText("积分兑换"));
        // The offer is derived from the points at 10 points per gold: 100 / 10 = 10 gold
        // available.
        assertTrue(AppHost.texts(home), AppHost.texts(home).contains("txt_title: 您当前拥有100积分，可兑换10未来金"));
        ((EditText) AppHost.viewWithText("@edit_input")).setText("11");
        host.tap(AppHost.viewWithText("确定兑换"));
        // Asking for 11 gold is stopped with 积分不够, and the server's points stay at 100, so no
        // exchange went through.
        assertEquals("积分不够", ShadowToast.getTextOfLatestToast());
        assertEquals(100, AccountRoutes.user(s, me).getIntValue("myIntegral"));

        ((EditText) AppHost.viewWithText("@edit_input")).setText("3");
        host.tap(AppHost.viewWithText("确定兑换"));
        host.idle(1000);
        assertTrue(AppHost.texts(home), AppHost.texts(home).contains("txt_title: 您已成功兑换3未来金"));
        // 3 gold costs 30 points: 100 - 30 = 70 left, and the gold balance goes from 0 to 3.
        assertEquals(70, AccountRoutes.user(s, me).getIntValue("myIntegral"));
        assertEquals(3, AccountRoutes.user(s, me).getIntValue("getFutureCoin"));
        // Closing the dialog refreshes the grid header with the new balances.
        host.tap(AppHost.viewWithText("我知道了"));
        String head = AppHost.texts(home.findViewById(R.id.recyclerview));
        assertTrue(head, head.contains("tv_welfare_integral: 70") && head.contains("tv_welfare_future_coin: 3"));
    }

    /** A good's 立即兑换 → phone → 确认兑换 takes its future gold and shows the order. */
    @Test
    public void redeemGood() throws Exception {
        int me = AppHost.signIn("13980000701", PW).getUserId();
        // The balance is set directly; the bag costs 5, so 12 - 5 = 7 is left afterwards.
        gold(me, 12);
        OrderDetailActivity confirm = confirmOrder("环保帆布袋");

        confirm.<EditText>findViewById(R.id.edit_mobile).setText("13980000799");
        host.tap(AppHost.viewWithText("确认兑换"));
        host.idle(1000);
        SubmitOrderSuccessActivity done = (SubmitOrderSuccessActivity) host.follow();
        String texts = AppHost.texts(done);
        assertTrue(texts, texts.contains("tv_score: 商品兑换成功，已使用5未来金"));
        assertTrue(texts, texts.contains("tv_size: 环保帆布袋") && texts.contains("tv_mobile: 13980000799"));
        assertEquals(7, AccountRoutes.user(s, me).getIntValue("getFutureCoin"));
        // Exactly one order row is written for this user.
        assertEquals(1, AccountRoutes.all(s.table("orders"), "userId", me).size());
    }

    /** The exchange's refusals: a malformed phone is stopped on the screen, too little gold by the server; nothing is taken. */
    @Test
    public void redeemRefused() throws Exception {
        int me = AppHost.signIn("13980000702", PW).getUserId();
        gold(me, 3);
        OrderDetailActivity confirm = confirmOrder("环保帆布袋");

        // A ten-digit number starting with 2 is rejected on the screen itself, with no request
        // sent.
        confirm.<EditText>findViewById(R.id.edit_mobile).setText("2398000070");
        host.tap(AppHost.viewWithText("确认兑换"));
        assertEquals("手机格式不对", ShadowToast.getTextOfLatestToast());

        // Lets the first toast and any pending work finish before the second attempt.
        host.idle(1000);
        confirm.<EditText>findViewById(R.id.edit_mobile).setText("13980000702");
        host.tap(AppHost.viewWithText("确认兑换"));
        host.idle(1000);
        // 3 gold is less than the bag's price of 5, so the server refuses; follow() returning null
        // means no success screen opened.
        assertEquals("未来金不足", ShadowToast.getTextOfLatestToast());
        assertNull(host.follow());
        assertEquals(3, AccountRoutes.user(s, me).getIntValue("getFutureCoin"));
        assertEquals(0, AccountRoutes.all(s.table("orders"), "userId", me).size());
    }

    /** The Welfare tab's order icon lists my orders; one opens as its receipt. */
    @Test
    public void myOrders() throws Exception {
        int me = AppHost.signIn("13980000801", PW).getUserId();
        gold(me, 20);
        // The order is placed through the API, not the UI; its orderNo is assigned by the server
        // and read back from the table.
        RetrofitApi.getInstance().submitOrder(json("{\"goodsId\":3,\"userId\":" + me
                + ",\"futureGoldPayment\":10,\"goodsCount\":1,\"telephone\":\"13980000801\"}")).blockingFirst();
        String orderNo = AccountRoutes.first(s.table("orders"), "userId", me).getString("orderNo");

        host.home();
        host.tap(AppHost.viewWithText("@tv_tab_welfare"));
        // img_right is the order icon in the Welfare tab's title bar.
        host.tap(AppHost.viewWithText("@img_right"));
        OrderActivity orders = (OrderActivity) host.follow();
        host.idle(1000);
        String rows = AppHost.texts(orders);
        assertTrue(rows, rows.contains("tv_name: 竹纤维餐具") && rows.contains("tv_total: 总计：10未来金"));

        // Tapping the order row's name opens the same success screen, used here as a receipt, and
        // it shows the server's order number.
        host.tap(AppHost.viewWithText("竹纤维餐具"));
        SubmitOrderSuccessActivity receipt = (SubmitOrderSuccessActivity) host.follow();
        assertTrue(AppHost.texts(receipt), AppHost.texts(receipt).contains("tv_id: " + orderNo));
    }

    /** 能量 shows my energy; 签到 once a day, then collect a type's energy for each action done today. */
    @Test
    public void energySignInAndCollect() throws Exception {
        int me = AppHost.signIn("13980000901", PW).getUserId();
        synchronized (s) {
            // Records one action of type "2" for today, so that exactly one energy row has
            // something to collect.
            AccountRoutes.didAction(s, AccountRoutes.user(s, me), "2");
        }
        MyNlActivity screen = (MyNlActivity) myTab("@fl_tab_nl");
        // Energy starts at 0 before signing in.
        assertTrue(AppHost.texts(screen), AppHost.texts(screen).contains("tv_nl: 0"));

        host.tap(AppHost.viewWithText("签到"));
        host.idle(1000);
        String texts = AppHost.texts(screen);
        assertTrue(texts, texts.contains("sign_day: 5") && texts.contains("tv_nl: 5"));
        // After signing in, the check-in button turns into a disabled 明日再来 ("come back tomorrow"),
        // so a second check-in on the same day is blocked.
        assertFalse(AppHost.viewWithText(screen.getWindow().getDecorView(), "明日再来").isEnabled());
        host.tap(AppHost.viewWithText("确定"));

        RecyclerView types = screen.findViewById(R.id.recycler_view);
        View share = row(types, "tv_content: 公益分享(0/3)");
        View putIn = row(types, "tv_content: 垃圾投放(0/3)");
        // 垃圾投放 has no action done today, so its collect button stays disabled.
        assertFalse(putIn.findViewById(R.id.btn_sign).isEnabled());
        host.tap(share.findViewById(R.id.btn_sign));
        host.idle(1000);
        // Collecting adds another 5: the 5 from signing in plus 5 makes 10, and the server's
        // totalEnergy agrees.
        assertTrue(AppHost.texts(screen), AppHost.texts(screen).contains("tv_nl: 10"));
        // After one collection the row reads 1/3, and its button stays disabled because no further
        // action has been done.
        assertFalse(row(types, "tv_content: 公益分享(1/3)").findViewById(R.id.btn_sign).isEnabled());
        assertEquals(10, AccountRoutes.user(s, me).getIntValue("totalEnergy"));
    }

    /** 能量明细 lists what I collected. */
    @Test
    public void energyHistory() throws Exception {
        int me = AppHost.signIn("13980000902", PW).getUserId();
        synchronized (s) {
            AccountRoutes.didAction(s, AccountRoutes.user(s, me), "3");
        }
        // Signing in through the API adds the 每日签到 entry without going through the dialog.
        RetrofitApi.getInstance().checkIn().blockingFirst();
        MyNlActivity screen = (MyNlActivity) myTab("@fl_tab_nl");
        // 发布动态 allows two collections a day, unlike the three for the other types.
        host.tap(row(screen.findViewById(R.id.recycler_view), "tv_content: 发布动态(0/2)").findViewById(R.id.btn_sign));
        host.idle(1000);

        host.tap(AppHost.viewWithText("能量明细"));
        EnergyDetailActivity detail = (EnergyDetailActivity) host.follow();
        host.idle(1000);
        String rows = AppHost.texts(detail);
        assertTrue(rows, rows.contains("tv_detail: 发布动态") && rows.contains("tv_money: +5能量"));
        assertTrue(rows, rows.contains("tv_detail: 每日签到"));
    }

    // ---- helpers ----

    /** Opens a screen from the My tab's header. */
    private Activity myTab(String cell) throws Exception {
        host.home();
        host.tap(AppHost.viewWithText("@tv_tab_my"));
        host.idle(500);
        host.tap(AppHost.viewWithText(cell));
        Activity screen = host.follow();
        host.idle(1000);
        return screen;
    }

    /**
     * Reaches the leaderboard through the 积分 screen; the longer idle covers the board and all of
     * its ranking fragments loading.
     */
    private IntegralRankActivity leaderboard() throws Exception {
        myTab("@fl_tab_jf");
        host.tap(AppHost.viewWithText("积分排行"));
        IntegralRankActivity rank = (IntegralRankActivity) host.follow();
        host.idle(1500);
        return rank;
    }

    /** My own row above the leaderboard: rank, name, points. */
    private static String card(Activity rank) {
        // Joins rank, name and score with single spaces, e.g. "No.2 用户0202 80000".
        return ((TextView) rank.findViewById(R.id.tv_number)).getText() + " " + ((TextView) rank.findViewById(R.id.tv_name)).getText()
                + " " + ((TextView) rank.findViewById(R.id.tv_value)).getText();
    }

    /** Welfare tab → the good → 立即兑换. */
    private OrderDetailActivity confirmOrder(String name) throws Exception {
        host.home();
        host.tap(AppHost.viewWithText("@tv_tab_welfare"));
        host.idle(1000);
        host.tap(AppHost.viewWithText(name));
        GoodsDetailActivity detail = (GoodsDetailActivity) host.follow();
        host.idle(1000);
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("tv_goods: " + name));
        host.tap(AppHost.viewWithText("立即兑换"));
        OrderDetailActivity confirm = (OrderDetailActivity) host.follow();
        host.idle(300);
        return confirm;
    }

    /** Pull to refresh. */
    private void refresh(SwipeRefreshLayout swipe) throws Exception {
        // Calls the listener that a pull gesture would call, without any drag; setRefreshing(true)
        // first puts the layout into the refreshing state that a real pull leaves it in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        host.idle(1000);
    }

    /**
     * Searches only the currently attached children, so the row must be on screen; the failure
     * message includes the whole list's text.
     */
    private View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in\n" + AppHost.texts(list));
    }

    /**
     * Adds points of one type through the server's own scoring routine, so totals and monthly
     * entries stay consistent.
     */
    private void points(int userId, String type, int n) {
        synchronized (s) {
            AccountRoutes.addScore(s, AccountRoutes.user(s, userId), type, n);
        }
    }

    /**
     * Overwrites the future gold balance rather than adding to it.
     */
    private void gold(int userId, int n) {
        synchronized (s) {
            AccountRoutes.user(s, userId).put("getFutureCoin", n);
        }
    }

    /** Puts a user in the neighbourhood (and the company) of this id, with these points. */
    private void place(int userId, int id, int n) {
        synchronized (s) {
            AccountRoutes.user(s, userId).put("neighborhoodId", id);
            AccountRoutes.user(s, userId).put("companyId", id + 1);
        }
        points(userId, "垃圾投放", n);
    }

    /**
     * Builds a minimal row holding only an id and a name under the given keys, then appends it to
     * the named table.
     */
    private void area(String table, String idKey, String nameKey, int id, String name) {
        JSONObject row = new JSONObject();
        row.put(idKey, id);
        row.put(nameKey, name);
        synchronized (s) {
            s.table(table).add(row);
        }
    }

    private void goods(int id, String name, int price) {
        // Cloning copies every other field of the first goods row, so the new goods render like
        // real ones; only id, name and price differ.
        JSONObject g = (JSONObject) s.table("goods").getJSONObject(0).clone();
        g.put("goodsId", id);
        g.put("goodsName", name);
        g.put("futureCoinPrice", price);
        synchronized (s) {
            s.table("goods").add(g);
        }
    }

    /**
     * Every body built here is sent as JSON, matching the requests the screens themselves send.
     */
    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }
}
