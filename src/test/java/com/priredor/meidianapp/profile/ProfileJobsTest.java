/*
 * Robolectric tests that start the app at sign-in and walk through the home screen into the
 * message centre, profile editing, settings, feedback, invites and the circle feed. Each test
 * checks the text on screen and the records kept by the stub server. Each test signs in its own
 * phone number through AppHost and opens home with the shared host. It then moves by tapping views
 * found by shown text or by "@id" name. host.follow() picks up each activity a tap starts, and
 * host.idle() gives asynchronous loads time to finish. Private helpers cover the repeated steps:
 * reaching 个人信息 and 设置, turning picker wheels with synthetic drags, sending JPush broadcasts, and
 * reading private widget state by reflection.
 */
package com.priredor.meidianapp.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.priredor.meidianapp.AppHost;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.PushType;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.model.RetrofitApiService;
import com.priredor.meidianapp.mvp.request.RegisterRequest;
import com.priredor.meidianapp.mvp.ui.activity.AboutusActivity;
import com.priredor.meidianapp.mvp.ui.activity.FeedbackActivity;
import com.priredor.meidianapp.mvp.ui.activity.HomeActivity;
import com.priredor.meidianapp.mvp.ui.activity.MsgActivity;
import com.priredor.meidianapp.mvp.ui.activity.MyNlActivity;
import com.priredor.meidianapp.mvp.ui.activity.NetSetActivity;
import com.priredor.meidianapp.mvp.ui.activity.NotificationSetActivity;
import com.priredor.meidianapp.mvp.ui.activity.SetActivity;
import com.priredor.meidianapp.mvp.ui.activity.UpdateUserInfoActivity;
import com.priredor.meidianapp.mvp.ui.activity.UserIntegralActivity;
import com.priredor.meidianapp.mvp.ui.activity.WebViewActivity;
import com.priredor.meidianapp.mvp.ui.fragment.CircleFragment;
import com.priredor.meidianapp.mvp.ui.fragment.InformationFragment;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.PasswordUtil;
import com.priredor.meidianapp.widget.switchBuuton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.AccountRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, profile, settings and the rest, each from the app's start through the real screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ProfileJobsTest {

    /**
     * Password for every account these tests sign in, and also for the friends registered in
     * inviteCodeAndInvitedFriends.
     */
    private static final String PW = "prof1234";
    /**
     * Shared driver for tap, follow and idle. JUnit 4 makes a new test instance for each test
     * method, so each test gets a fresh host.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        // Called only for its effect, so the stub server exists before any sign-in or route call.
        // The returned instance is not kept.
        AppHost.server();
        // Granting the app's required permissions up front means screens that check them can open
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConfig.needPermissions);
    }

    @After
    public void clearGallery() {
        // editPersonalInfo and feedbackWithPictures point the gallery at a folder of generated
        // pictures. Clearing the property here stops that folder leaking into the next test.
        System.clearProperty("md.pictures");
    }

    /** The bell opens the message centre; its three tabs show system notices, team messages and my own. */
    @Test
    public void messageCentrePages() throws Exception {
        AppHost.signIn("13912000101", PW);
        host.home();
        host.tap(AppHost.viewWithText("@home_notice"));
        MsgActivity msg = (MsgActivity) host.follow();
        // Waits for the notice list to arrive from the stub server before its text is read.
        host.idle(1000);
        String system = AppHost.texts(msg);
        // This test adds no notices, so both titles must come from the stub server's existing
        // data.
        assertTrue(system, system.contains("智能回收箱上线啦") && system.contains("积分规则更新"));
        host.tap(AppHost.viewWithText("团队消息"));
        host.idle(1000);
        assertTrue(AppHost.texts(msg), AppHost.texts(msg).contains("我反馈的"));
        host.tap(AppHost.viewWithText("个人消息"));
        host.idle(1000);
        assertTrue(AppHost.texts(msg), AppHost.texts(msg).contains("投放记录"));
    }

    /** A system notice opens in the web view on its own article page. */
    @Test
    public void openSystemNotice() throws Exception {
        AppHost.signIn("13912000201", PW);
        host.home();
        host.tap(AppHost.viewWithText("@home_notice"));
        host.follow();
        host.idle(1000);
        host.tap(AppHost.viewWithText("积分规则更新"));
        WebViewActivity web = (WebViewActivity) host.follow();
        host.idle(500);
        // The shadow WebView records the last URL it was asked to load, without rendering the
        // page.
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("article/102"));
        assertTrue(AppHost.texts(web), AppHost.texts(web).contains("积分规则更新"));
    }

    /** My notices by category: 全部 shows every one, 订单 only the order notice. */
    @Test
    public void userNoticesByCategory() throws Exception {
        User me = AppHost.signIn("13912000301", PW);
        // Adds two notices of kinds 1 and 2 for this user. The assertions below show that only
        // kind 2 belongs under 订单.
        AccountRoutes.notice(AppHost.server(), me.getUserId(), 1, "投放称重1.5kg");
        AccountRoutes.notice(AppHost.server(), me.getUserId(), 2, "兑换成功：环保袋");
        host.home();
        host.tap(AppHost.viewWithText("@home_notice"));
        MsgActivity msg = (MsgActivity) host.follow();
        host.idle(1000);
        host.tap(AppHost.viewWithText("个人消息"));
        host.idle(1000);
        // kind() limits the text to the category page now showing, so text left on other pages
        // cannot satisfy the check.
        String all = AppHost.texts(kind(msg));
        assertTrue(all, all.contains("投放称重1.5kg") && all.contains("兑换成功：环保袋"));
        host.tap(AppHost.viewWithText("订单"));
        host.idle(1000);
        String orders = AppHost.texts(kind(msg));
        // After switching to 订单, the kind-1 weighing notice must be gone while the order notice
        // stays.
        assertTrue(orders, orders.contains("兑换成功：环保袋") && !orders.contains("投放称重1.5kg"));
    }

    /** A pushed order notice lights the bell and the user tab's dot; opening the push shows my order notices. */
    @Test
    public void pushMarksUnreadAndOpensItsPage() throws Exception {
        User me = AppHost.signIn("13912000401", PW);
        AccountRoutes.notice(AppHost.server(), me.getUserId(), 2, "订单已发货");
        // The push arrives before home is opened. The bell's selected state checked after
        // host.home() therefore has to come from the unread mark the push left behind.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, PushType.OrderNotice);
        HomeActivity home = host.home();
        assertTrue(home.findViewById(R.id.home_notice).isSelected());
        host.tap(AppHost.viewWithText("@home_notice"));
        MsgActivity msg = (MsgActivity) host.follow();
        // Child 1 of the user tab button is the unread dot that the order push should have made
        // visible.
        assertEquals(View.VISIBLE, ((ViewGroup) msg.findViewById(R.id.tabBtn_infoUser)).getChildAt(1).getVisibility());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, PushType.OrderNotice);
        MsgActivity opened = (MsgActivity) host.follow();
        host.idle(1000);
        // Page index 2 is the third tab, 个人消息, following the order 系统, 团队, 个人 used in
        // messageCentrePages.
        assertEquals(2, ((ViewPager) opened.findViewById(R.id.information_pager)).getCurrentItem());
        assertTrue(AppHost.texts(kind(opened)), AppHost.texts(kind(opened)).contains("订单已发货"));
        // The default of true means a missing key would also fail this check. Opening the push
        // must actively store false for user_msg.
        assertFalse(DataManager.getInstance().getBooleanPre("user_msg", true));

        // the server's log-out push ends the session as a 401 does
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, PushType.LOGIN_OUT);
        // The log-out push is a custom message (ACTION_MESSAGE_RECEIVED), not a notification. The
        // activity it starts must carry isLoginOut=true.
        assertTrue(host.follow().getIntent().getBooleanExtra("isLoginOut", false));
        // The stored login token must be emptied, not just left in place.
        assertEquals("", DataManager.getInstance().getPrefEntry("login_token"));
    }

    /** 设置 → 通知设置: switching 订单通知 off is kept by the server and shows off when the screen opens again. */
    @Test
    public void notificationSwitches() throws Exception {
        User me = AppHost.signIn("13912000501", PW);
        host.home();
        settings();
        host.tap(AppHost.viewWithText("通知设置"));
        NotificationSetActivity set = (NotificationSetActivity) host.follow();
        host.idle(1000);
        // row() finds the list row holding this text. switch_system is the toggle inside that row.
        View orders = AppHost.row("订单通知").findViewById(R.id.switch_system);
        // A new account starts with every notice type switched on.
        assertTrue(on(orders));
        host.tap(orders);
        host.idle(500);
        // The server keeps closed notice types as JSON array text. Only the order switch's type
        // may be in it after one tap.
        assertEquals("[3]", AccountRoutes.user(AppHost.server(), me.getUserId()).getString("closedNotices"));
        // Finishing the screen and following back to settings means the next tap creates a new
        // screen, which has to read its switch states again.
        set.finish();
        host.follow();
        host.tap(AppHost.viewWithText("通知设置"));
        host.follow();
        host.idle(1000);
        assertFalse(on(AppHost.row("订单通知").findViewById(R.id.switch_system)));
        // The neighbouring switch was never touched and must still show on.
        assertTrue(on(AppHost.row("投放记录通知").findViewById(R.id.switch_system)));
    }

    /** The My tab shows my name and totals from the server, and its header and rows open their screens. */
    @Test
    public void myTabSummaryAndRows() throws Exception {
        User me = AppHost.signIn("13912000601", PW);
        // Gives the account 35 points. The tab must show exactly 35, so the new account must start
        // with no points.
        AccountRoutes.addScore(AppHost.server(), AccountRoutes.user(AppHost.server(), me.getUserId()), "公益分享", 35);
        HomeActivity home = host.home();
        host.tap(AppHost.viewWithText("@tv_tab_my"));
        host.idle(1000);
        String head = AppHost.texts(home);
        // AppHost.texts renders each text view as "idName: text", which is why the expected
        // strings carry id prefixes.
        assertTrue(head, head.contains("tv_name: " + me.getUserName()) && head.contains("tv_score: 35"));
        // Pairs of tap target and the activity class that tap must start.
        Object[][] rows = {{"@fl_tab_jf", UserIntegralActivity.class}, {"@fl_tab_nl", MyNlActivity.class},
                {"个人信息", UpdateUserInfoActivity.class}, {"意见反馈", FeedbackActivity.class}, {"设置", SetActivity.class}};
        for (Object[] r : rows) {
            host.tap(AppHost.viewWithText((String) r[0]));
            // getNextStartedActivity takes the oldest started intent off the queue. Because no
            // follow() is called, home stays current and each row is tapped from the same screen.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals((String) r[0], ((Class<?>) r[1]).getName(), started.getComponent().getClassName());
        }
    }

    /** 个人信息: avatar from the gallery, name, sex, birthday, home down to the door; 保存 keeps them and gives the profile points. */
    @Test
    public void editPersonalInfo() throws Exception {
        User me = AppHost.signIn("13912000701", PW);
        // Points the gallery at a folder of two generated pictures, so 从相册选择 has something to
        // return.
        System.setProperty("md.pictures", AppHost.pictures(2).getPath());
        // CAMERA is granted on top of the defaults so the avatar chooser's permission check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host.home();
        UpdateUserInfoActivity info = personalInfo();
        host.tap(AppHost.viewWithText("@user_photo_rl"));
        host.tap(AppHost.viewWithText("从相册选择"));
        // Two follows carry the test through the activities the gallery choice opens and back,
        // before the form fields are filled.
        host.follow();
        host.follow();
        ((EditText) info.findViewById(R.id.user_name_tv)).setText("林小美");
        pick("@tv_female");
        // Assuming the year wheel starts 80 years before now, row 1990 − now + 80 is 1990. Month
        // row 2 and day row 4 are zero-based, giving 03 and 05, which matches "1990/03/05" below.
        pick("@user_birthday_rl", 1990 - Calendar.getInstance().get(Calendar.YEAR) + 80, 2, 4);
        // With no wheel rows given, pick() confirms the picker's default choices, here the first
        // district.
        pick("@user_district_rl");
        pick("@user_street_rl");
        pick("@user_neighborhoods_rl");
        // Building row 1, the second entry, yields "2幢".
        pick("@user_building_rl", 1);
        // Unit row 0, floor row 1 and room row 1 yield "1单元 2 202".
        pick("@user_unit_rl", 0, 1, 1);
        String form = AppHost.texts(info);
        assertTrue(form, form.contains("user_birthday_tv: 1990/03/05") && form.contains("province_tv: 浙江省 杭州市 西湖区")
                && form.contains("tv_street: 北山街道") && form.contains("neighborhood_tv: 美电小区")
                && form.contains("building_tv: 2幢") && form.contains("unit_tv: 1单元 2 202"));

        host.tap(AppHost.viewWithText("保存"));
        host.idle(2000);
        // Once the save succeeds, the header hint reads 编辑个人资料.
        assertTrue(AppHost.texts(info), AppHost.texts(info).contains("sign_hint: 编辑个人资料"));
        JSONObject saved = AccountRoutes.user(AppHost.server(), me.getUserId());
        assertEquals("林小美", saved.getString("userName"));
        assertEquals("女", saved.getString("userSex"));
        assertEquals("1990/03/05", saved.getString("birthday"));
        // doorId is the door reached by the building and unit choices above.
        assertEquals(24, saved.getIntValue("doorId"));
        // The save adds the profile points to an account that started with none, so the total is
        // exactly 20.
        assertEquals(20, saved.getIntValue("myIntegral"));
        // The uploaded avatar is stored as a path under image/, not as the local gallery file.
        assertTrue(saved.getString("appHeadImgUrl"), saved.getString("appHeadImgUrl").startsWith("image/"));
        // The cached user_info preference must carry the new name as well as the server record.
        assertEquals("林小美", JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class).getUserName());
    }

    /** Personal info's rule: 保存 is refused without a name, then without a neighbourhood, also when the street chosen last has none; nothing reaches the server. */
    @Test
    public void personalInfoNeedsNameAndNeighbourhood() throws Exception {
        User me = AppHost.signIn("13912000702", PW);
        // Locks the server while changing its table, so it is not read mid-change.
        synchronized (AppHost.server()) {
            // A second street in the same district (distId 330106) that has no neighbourhoods.
            AppHost.server().table("streets").add(JSON.parseObject("{\"streetId\":2,\"streetName\":\"灵隐街道\",\"distId\":330106}"));
        }
        host.home();
        UpdateUserInfoActivity info = personalInfo();
        ((EditText) info.findViewById(R.id.user_name_tv)).setText("");
        host.tap(AppHost.viewWithText("保存"));
        // The empty name is checked first, before the address is looked at.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.user_name_tv)).setText("林小美");
        pick("@user_district_rl");
        pick("@user_street_rl");
        pick("@user_neighborhoods_rl");
        // Row 1 picks the added street, which has no neighbourhoods. Changing the street has to
        // drop the neighbourhood chosen just before.
        pick("@user_street_rl", 1);
        // The picker for that street shows no wheels, so pick() confirms nothing.
        pick("@user_neighborhoods_rl");
        // The earlier choice 美电小区 must no longer show on the form.
        assertFalse(AppHost.texts(info), AppHost.texts(info).contains("美电小区"));
        host.tap(AppHost.viewWithText("保存"));
        host.idle(500);
        assertEquals("请完善小区信息", ShadowToast.getTextOfLatestToast());
        // The server still holds the old name, which proves neither refused save sent anything.
        assertEquals(me.getUserName(), AccountRoutes.user(AppHost.server(), me.getUserId()).getString("userName"));
    }

    /** 工作单位: search and choose a unit, or add one (it waits for review); 保存 keeps it as my work unit. */
    @Test
    public void chooseOrAddWorkUnit() throws Exception {
        User me = AppHost.signIn("13912000801", PW);
        // Gives the server record a full home location before the form opens, so the form loads
        // it.
        AccountRoutes.user(AppHost.server(), me.getUserId()).fluentPutAll(JSON.parseObject(
                "{provinceId:33,cityId:3301,distId:330106,streetId:1,neighborhoodId:1}"));
        host.home();
        UpdateUserInfoActivity info = personalInfo();
        host.tap(AppHost.viewWithText("工作单位"));
        Activity choose = host.follow();
        ((EditText) choose.findViewById(R.id.edit_input)).setText("美电");
        // Waits for the unit search on the typed text to return matches.
        host.idle(1000);
        host.tap(AppHost.viewWithText("美电环保科技有限公司"));
        // 900 ms keeps the next tap outside the screen's 800 ms guard against repeated taps.
        host.idle(900);
        host.tap(AppHost.viewWithText("提交"));
        host.follow();
        assertTrue(AppHost.texts(info), AppHost.texts(info).contains("company_tv: 美电环保科技有限公司"));

        host.tap(AppHost.viewWithText("工作单位"));
        host.follow();
        // 选择单位 on the chooser opens the screen for adding a unit that is not listed.
        host.tap(AppHost.viewWithText("选择单位"));
        Activity add = host.follow();
        host.idle(1000);
        pick("@user_district_rl");
        pick("@user_street_rl");
        ((EditText) add.findViewById(R.id.edit_input)).setText("西湖环卫所");
        host.idle(900);
        host.tap(AppHost.viewWithText("提交"));
        // Waits for the new unit to be submitted. The two follows then return through the chooser
        // to the personal info form.
        host.idle(2500);
        host.follow();
        host.follow();
        assertTrue(AppHost.texts(info), AppHost.texts(info).contains("company_tv: 西湖环卫所"));
        host.tap(AppHost.viewWithText("保存"));
        host.idle(1000);
        JSONObject unit = AccountRoutes.first(AppHost.server().table("companies"), "companyName", "西湖环卫所");
        // A newly added unit has state 0, which the test's own description calls waiting for
        // review.
        assertEquals(0, unit.getIntValue("state"));
        assertEquals(unit.getIntValue("companyId"), AccountRoutes.user(AppHost.server(), me.getUserId()).getIntValue("companyId"));
        // The chosen unit's id is saved both on the server and in the cached user_info.
        assertEquals(unit.getIntValue("companyId"), JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class).getCompanyId());
    }

    /** A neighbourhood missing from the picker is submitted for review and saved as mine; it then shows as under review. */
    @Test
    public void submitNewNeighbourhood() throws Exception {
        User me = AppHost.signIn("13912000901", PW);
        host.home();
        UpdateUserInfoActivity info = personalInfo();
        pick("@user_district_rl");
        pick("@user_street_rl");
        // Waits out the row guard, since the tap below goes directly to the row instead of through
        // pick().
        host.idle(900);
        host.tap(AppHost.viewWithText("@user_neighborhoods_rl"));
        host.idle(500);
        host.tap(AppHost.viewWithText("没有我的小区？去添加"));
        Activity add = host.follow();
        host.tap(AppHost.viewWithText("提交"));
        // Submitting with an empty name is refused with a toast, and nothing is sent.
        assertEquals("请输入小区名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_input)).setText("西溪花园");
        host.idle(900);
        host.tap(AppHost.viewWithText("提交"));
        host.idle(1000);
        host.follow();
        assertTrue(AppHost.texts(info), AppHost.texts(info).contains("neighborhood_tv: 西溪花园"));
        host.tap(AppHost.viewWithText("保存"));
        host.idle(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject submitted = AccountRoutes.first(AppHost.server().table("tempNeighborhoods"), "neighborhoodName", "西溪花园");
        // streetId 1 is the street the default pick chose above.
        assertEquals(1, submitted.getIntValue("streetId"));
        // The user record links to the pending entry through tempNeighborhoodId rather than a
        // reviewed neighbourhoodId.
        assertEquals(submitted.getIntValue("id"), AccountRoutes.user(AppHost.server(), me.getUserId()).getIntValue("tempNeighborhoodId"));

        host.idle(2000);
        // After the save, follow moves on from the form. personalInfo() then opens it again so it
        // reloads from the server.
        host.follow();
        UpdateUserInfoActivity again = personalInfo();
        assertTrue(AppHost.texts(again), AppHost.texts(again).contains("neighborhood_tv: 小区正在审核中"));
        host.idle(900);
        host.tap(AppHost.viewWithText("@user_neighborhoods_rl"));
        // While the entry is unreviewed, the neighbourhood row refuses to open its picker.
        assertEquals("您提交的小区暂未审核，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    /** 意见反馈 with two pictures from the gallery: refused while empty, then sent with the uploaded pictures. */
    @Test
    public void feedbackWithPictures() throws Exception {
        User me = AppHost.signIn("13912001001", PW);
        System.setProperty("md.pictures", AppHost.pictures(2).getPath());
        host.home();
        host.tap(AppHost.viewWithText("@tv_tab_my"));
        host.tap(AppHost.viewWithText("意见反馈"));
        FeedbackActivity feedback = (FeedbackActivity) host.follow();
        // Cell 0 of the picture grid is the add button, which opens the gallery.
        host.tap(((RecyclerView) feedback.findViewById(R.id.recycler_view)).getChildAt(0));
        host.follow();
        host.follow();
        host.tap(AppHost.viewWithText("提交"));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edit_input)).setText("回收箱满了没人清");
        ((EditText) feedback.findViewById(R.id.edit_phone)).setText("13912001001");
        // Waits out the tap guard before submitting a second time.
        host.idle(900);
        host.tap(AppHost.viewWithText("提交"));
        host.idle(2000);
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
        // A successful submission also closes the feedback screen.
        assertTrue(feedback.isFinishing());
        JSONObject sent = AccountRoutes.first(AppHost.server().table("feedbacks"), "userId", me.getUserId());
        assertEquals("回收箱满了没人清", sent.getString("content"));
        assertEquals("13912001001", sent.getString("contactPhone"));
        assertEquals(2, sent.getJSONArray("attachments").size());
        // Each attachment key must exist in the server's stored files, which proves the pictures
        // were uploaded before the feedback was sent.
        for (Object key : sent.getJSONArray("attachments")) {
            assertTrue(AppHost.server().seed.getJSONObject("ossFiles").containsKey(key));
        }
    }

    /** 设置 → 网络设置: choosing 仅WiFi is kept and shown chosen the next time. */
    @Test
    public void networkPreference() throws Exception {
        AppHost.signIn("13912001101", PW);
        host.home();
        settings();
        host.tap(AppHost.viewWithText("网络设置"));
        NetSetActivity net = (NetSetActivity) host.follow();
        // 全部 is chosen by default before any preference is saved.
        assertTrue(net.findViewById(R.id.img_all).isSelected());
        host.tap(AppHost.viewWithText("仅WiFi"));
        // The choice is stored at once, when 仅WiFi is tapped, without any confirm step.
        assertEquals("WIFI", DataManager.getInstance().getPrefEntry("net_status"));
        net.finish();
        host.follow();
        host.tap(AppHost.viewWithText("网络设置"));
        Activity again = host.follow();
        assertTrue(again.findViewById(R.id.img_wifi).isSelected());
        assertFalse(again.findViewById(R.id.img_all).isSelected());
    }

    /** 关于我们 → 检查更新 offers the server's newer version; 立即更新 downloads it from the server. Then 清除缓存. */
    @Test
    public void appUpdateAndCleanCache() throws Exception {
        AppHost.signIn("13912001201", PW);
        // Connects the file downloader to the stub server so 立即更新 can fetch the package.
        AppHost.bindFileDownloader();
        Glide.tearDown(); // a Glide of an earlier test would clear that test's cache folder
        host.home();
        SetActivity set = settings();
        host.tap(AppHost.viewWithText("关于我们"));
        AboutusActivity about = (AboutusActivity) host.follow();
        host.tap(AppHost.viewWithText("检查更新"));
        host.idle(1000);
        assertTrue(AppHost.texts(about), AppHost.texts(about).contains("tv_content: 1.优化投放流程"));
        host.idle(900);
        host.tap(AppHost.viewWithText("立即更新"));
        host.idle(2000);
        // The location where the downloaded package is expected.
        File apk = new File(about.getCacheDir(), "apk/meidian.apk");
        // The downloaded size must equal the seeded file's size once it is decoded from Base64.
        assertEquals(java.util.Base64.getDecoder().decode(AppHost.server().seed.getJSONObject("ossFiles").getString("app/meidian-1.1.0.apk")).length, apk.length());
        assertEquals("安装包已下载：" + apk.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        about.finish();
        host.follow();
        File cached = new File(Glide.getPhotoCacheDir(set), "picture.0");
        // Writes 3 × 1024 × 1024 / 2 = 1,572,864 bytes into Glide's photo cache, so the shown size
        // can no longer read 0.00M.
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024 / 2]);
        set.finish();
        // Settings is closed and opened again so it measures the cache afresh, with the new file
        // included.
        host.follow();
        host.tap(AppHost.viewWithText("设置"));
        SetActivity again = (SetActivity) host.follow();
        assertFalse(AppHost.texts(again), AppHost.texts(again).contains("tv_cache_size: 0.00M"));
        host.tap(AppHost.viewWithText("清除缓存"));
        // btn_item confirms the clear in the dialog that 清除缓存 opens.
        host.tap(AppHost.viewWithText("@btn_item"));
        host.idle(1000);
        assertTrue(AppHost.texts(again), AppHost.texts(again).contains("tv_cache_size: 0.00M"));
        // Clearing must remove the actual file, not just reset the shown size.
        assertFalse(cached.exists());
    }

    /** 关于我们 shows the version and opens the user agreement from the app settings. */
    @Test
    public void aboutUs() throws Exception {
        AppHost.signIn("13912001301", PW);
        host.home();
        settings();
        host.tap(AppHost.viewWithText("关于我们"));
        AboutusActivity about = (AboutusActivity) host.follow();
        assertTrue(AppHost.texts(about), AppHost.texts(about).contains("tv_version: 当前版本 V1.0"));
        host.tap(AppHost.viewWithText("用户协议"));
        WebViewActivity web = (WebViewActivity) host.follow();
        host.idle(500);
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // Fetches the agreement page from the stub server. Spaces are encoded first because
        // java.net.URL does not escape them.
        try (java.io.InputStream page = new java.net.URL(url.replace(" ", "%20")).openStream()) {
            assertTrue(url, new String(page.readAllBytes(), "UTF-8").contains("<h3>agreement</h3>"));
        }
    }

    /** 设置 → 邀请好友: my invite code heads the invite screen, over the friends who registered with it. */
    @Test
    public void inviteCodeAndInvitedFriends() throws Exception {
        User me = AppHost.signIn("13912001401", PW);
        RetrofitApiService api = RetrofitApi.getInstance();
        for (String friend : new String[]{"13912001402", "13912001403"}) {
            // Asks the server for an SMS code. It lands in smsCodes, and register then reads it
            // from there.
            api.sendMsg(RequestBody.create(MediaType.parse("application/json"), "{\"mobilePhone\":\"" + friend + "\"}")).blockingFirst();
            // Registers each friend with my invite code, sending the password DES-encoded and
            // written as hex.
            api.register(new RegisterRequest(friend, AppHost.server().smsCodes.get(friend),
                    PasswordUtil.toHexString(PasswordUtil.EncodeDES(PW)), me.getInviteCode())).blockingFirst();
        }
        host.home();
        settings();
        host.tap(AppHost.viewWithText("邀请好友"));
        Activity invite = host.follow();
        host.idle(1000);
        String shown = AppHost.texts(invite);
        assertTrue(shown, shown.contains("invite_sum: " + me.getInviteCode()));
        // A new friend's default name is 用户 plus the last four digits of their phone number, so
        // 13912001402 becomes 用户1402.
        assertTrue(shown, shown.contains("invite_name: 用户1402") && shown.contains("invite_name: 用户1403"));
    }

    /** In the circle feed a picture opens full screen in the image watcher, and a video post plays in the video player. */
    @Test
    public void viewPictureAndPlayVideo() throws Exception {
        AppHost.signIn("13912001501", PW);
        // Adds a post with two pictures, then a video post, both shown in the circle feed.
        AppHost.post(1, "湖边的落叶", "seed/notice.png", "seed/ad1.png");
        AppHost.post(2, "清理河道的视频", "video/river.mp4");
        HomeActivity home = host.home();
        host.tap(AppHost.viewWithText("圈子"));
        host.idle(1500);
        // home_tab_1 is the circle fragment. Page 1 of its adapter holds the feed the posts appear
        // in.
        View feed = ((CircleFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab_1")).mAdapter.getItem(1).getView();

        // Taps the second picture, child 1. The watcher's counter must then read 2/2.
        host.tap(((ViewGroup) AppHost.row(feed, "湖边的落叶").findViewById(R.id.img_layout)).getChildAt(1));
        assertTrue(AppHost.texts(home), AppHost.texts(home).contains(": 2/2"));
        // Sends a full back press, down then up. It must close only the watcher and leave home
        // running.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.idle(500);
        assertFalse(home.isFinishing());
        assertFalse(AppHost.texts(home), AppHost.texts(home).contains(": 2/2"));

        // Finds the 播放 control inside the video post's own row.
        host.tap(AppHost.viewWithText(AppHost.row(feed, "清理河道的视频"), "播放"));
        Activity player = host.follow();
        assertEquals(PictureVideoPlayActivity.class, player.getClass());
        // The player receives the video's full path on the stub server's file store.
        assertTrue(player.getIntent().getStringExtra("video_path").endsWith("oss/meidian/video/river.mp4"));
    }

    /** My tab → 个人信息. */
    private UpdateUserInfoActivity personalInfo() throws Exception {
        host.tap(AppHost.viewWithText("@tv_tab_my"));
        // Lets the My tab load before 个人信息 is tapped.
        host.idle(500);
        host.tap(AppHost.viewWithText("个人信息"));
        UpdateUserInfoActivity info = (UpdateUserInfoActivity) host.follow();
        // Gives the form time to load the user's details and lists before they are read or picked.
        host.idle(1000);
        return info;
    }

    /** Taps a row of the personal info (800 ms after the last, as its guard wants) and takes these rows on the picker it opens. */
    private void pick(String row, int... wheels) throws Exception {
        // 900 ms is more than the 800 ms the personal info guard needs between row taps.
        host.idle(900);
        host.tap(AppHost.viewWithText(row));
        host.idle(500);
        List<WheelView> shown = new ArrayList<>();
        // The most recent window is the picker this tap opened.
        collectWheels(AppHost.windows().get(AppHost.windows().size() - 1), shown);
        for (int i = 0; i < wheels.length; i++) {
            // The i-th given row goes to the i-th shown wheel, in view-tree order.
            drag(shown.get(i), wheels[i]);
        }
        // Some pickers end with a tv_finish button and others with a 确定 button.
        View done = AppHost.viewWithText("@tv_finish");
        if (done == null) {
            done = AppHost.viewWithText("确定");
        }
        // If no wheels are shown, the tap opened no picker, so there is nothing to confirm.
        if (!shown.isEmpty()) {
            host.tap(done);
        }
    }

    /** Drags a wheel by whole rows, slowly, until this row sits between its dividers. */
    private static void drag(WheelView wheel, int row) throws Exception {
        // itemHeight is private in WheelView, so it is reached by reflection.
        Method itemHeight = WheelView.class.getDeclaredMethod("itemHeight");
        itemHeight.setAccessible(true);
        // The distance is whole rows times the row height. Going from row 0 to row 2 with rows 40
        // px tall gives dy = 80.
        float dy = (row - wheel.getCurrentItem()) * (float) itemHeight.invoke(wheel);
        float y = wheel.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger moves up by dy, which brings later rows to the centre. The second move
        // repeats the same spot.
        float[] ys = {y, y - dy, y - dy, y - dy};
        for (int i = 0; i < actions.length; i++) {
            // The events are spaced a second apart, so the drag is slow and the wheel can settle
            // on the row instead of flinging past it.
            MotionEvent e = MotionEvent.obtain(0, i * 1000L, actions[i], 10, ys[i], 0);
            wheel.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static void collectWheels(View v, List<WheelView> out) {
        // Only shown wheels count, so hidden wheels cannot shift the row-to-wheel order pick()
        // relies on.
        if (v instanceof WheelView && v.isShown()) {
            out.add((WheelView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** JPush delivers a push with this type to the app. */
    private void push(String action, int type) throws InterruptedException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The category and package are set to the app's own package. The JPush type travels as
        // JSON in EXTRA_EXTRA.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory(pkg).setPackage(pkg)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":" + type + "}"));
        // Gives the receiver time to handle the broadcast before the test goes on.
        host.idle(100);
    }

    /** My tab → 设置. */
    private SetActivity settings() throws Exception {
        host.tap(AppHost.viewWithText("@tv_tab_my"));
        host.idle(500);
        host.tap(AppHost.viewWithText("设置"));
        return (SetActivity) host.follow();
    }

    /** Whether a switch shows on. */
    private static boolean on(View switchButton) throws Exception {
        // SwitchButton keeps its state in a private field named checked, so it is read by
        // reflection.
        Field checked = SwitchButton.class.getDeclaredField("checked");
        checked.setAccessible(true);
        return checked.getBoolean(switchButton);
    }

    /** The page of my own messages' kind (全部 / 投放记录 / 订单 / 其他) that shows now. */
    private static View kind(MsgActivity msg) {
        // Searches the message centre's fragments for the InformationFragment that holds the
        // personal pages.
        for (Fragment f : msg.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFragment) {
                // The inner pager's current index is the category showing now.
                int shown = ((ViewPager) f.getView().findViewById(R.id.viewpager)).getCurrentItem();
                for (Fragment k : f.getChildFragmentManager().getFragments()) {
                    // Each category page carries a "type" argument equal to its page index. That
                    // equality is how the shown page is matched.
                    if (k.getArguments().getInt("type") == shown) {
                        return k.getView();
                    }
                }
            }
        }
        // Returns null when no InformationFragment, or no page matching the index, is found.
        return null;
    }
}
