/*
 * Runs the team-activity features end to end under Robolectric. Each test builds its fixtures
 * through the app's own Retrofit service against a local MdServer, then drives the real screens by
 * tapping views found by text or "@id", steps through screen changes with host.follow() and lets
 * async work settle with host.idle(). The static helpers chain through shared fields: newTeam
 * signs in a fresh leader and records leaderPhone and teamId, and newActivity, newMember and
 * approve reuse them, so every test calls newTeam first. Results are checked on screen through
 * AppHost.texts lines of the form "id: text", and in server tables read directly. Location and
 * picked pictures come from system properties that are cleared after each test.
 */
package com.priredor.meidianapp.event;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.priredor.meidianapp.AppHost;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.model.RetrofitApiService;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.request.ReleaseRequest;
import com.priredor.meidianapp.mvp.ui.activity.ActivityDetailTwoActivity;
import com.priredor.meidianapp.mvp.ui.activity.CheckInDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.CheckInListActivity;
import com.priredor.meidianapp.mvp.ui.activity.EventListActivity;
import com.priredor.meidianapp.mvp.ui.activity.InitiateSuccessActivity;
import com.priredor.meidianapp.mvp.ui.activity.MyHdActivity;
import com.priredor.meidianapp.mvp.ui.activity.PostDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.PreviewActivity;
import com.priredor.meidianapp.mvp.ui.activity.SignUpListActivity;
import com.priredor.meidianapp.mvp.ui.fragment.EventFragment;
import com.priredor.meidianapp.mvp.ui.fragment.MyJoinHdFragment;
import com.priredor.meidianapp.utils.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.MdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Team activity jobs, driven through the real screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

    /**
     * One password shared by every user these tests sign in.
     */
    private static final String PW = "abc123";
    /**
     * Counter behind phone(); each call increments it, so users and team names made during one run
     * differ.
     */
    private static int phones;
    /**
     * Set by newTeam to the latest leader; read by newActivity, approve, leaderName and the
     * log-ins that switch back to the leader.
     */
    private static String leaderPhone;
    /**
     * Id of the team newTeam made last; every activity, application and approval targets it.
     */
    private static int teamId;
    private final AppHost host = new AppHost();

    /**
     * Clears the device inputs a test may set, so a later test gets the default location and no
     * prepared pictures.
     */
    @After
    public void devices() {
        System.clearProperty("md.location");
        System.clearProperty("md.pictures");
    }

    /**
     * The 每日 option must store activityType 2, the same code newActivity sends for a null day. The
     * edit at the end must change the existing row rather than add a second one.
     */
    @Test
    public void leaderInitiatesWithPreviewThenEdits() throws Exception {
        openTeam(newTeam());
        tap("暂无活动，点击发起活动");
        host.follow();
        // Prepares one picture file for the album choice; the property stays set until the @After
        // method clears it.
        System.setProperty("md.pictures", AppHost.pictures(1).getPath());
        tap("@iv_camera");
        tap("从相册选择");
        host.follow();
        host.follow();
        type("@et_theme", "河道清理");
        tap("每日");
        pickTime("@ll_start_time", 9, 0);
        pickTime("@ll_end_time", 11, 30);
        tap("@ll_address");
        host.follow();
        // tap() only scrolls and never waits for data, so this wait lets the place list fill
        // before 武林广场 is searched for.
        host.idle(1500);
        tap("武林广场");
        tap("确定");
        host.follow();
        type("@et_input_detail", "带上手套");
        tap("预览");
        Activity preview = host.follow();
        assertEquals(PreviewActivity.class, preview.getClass());
        assertTrue(AppHost.texts(preview).contains("tv_time: 每日 09:00-11:30"));
        tap("确认发布");
        host.idle(2000);
        assertEquals(InitiateSuccessActivity.class, host.follow().getClass());
        // a is the server's own row; the checks after the edit rely on the server changing this
        // object in place.
        JSONObject a = AppHost.last("activities");
        assertEquals("河道清理", a.getString("activityName"));
        assertEquals(2, a.getIntValue("activityType"));
        assertEquals("11:30", a.getString("endTime"));
        // The uploaded cover is stored as a relative path under image/, not as a local file path.
        assertTrue(a.getString("activeCoverUrl").startsWith("image/"));

        // later, from the list: the activity's menu, edit
        host.top().finish();
        host.follow();
        // Closing the success screen uncovers the event list, where the new activity's card is
        // tapped.
        assertEquals(EventListActivity.class, host.top().getClass());
        tap("河道清理");
        host.follow();
        host.idle(1000);
        tap("@tv_right");
        tap("编辑活动");
        host.follow();
        host.idle(1000);
        // The edit form comes back pre-filled with the saved details, including text typed before
        // the preview.
        assertEquals("带上手套", ((EditText) AppHost.viewWithText("@et_input_detail")).getText().toString());
        type("@et_theme", "河道清理二期");
        tap("@tv_initate");
        host.idle(1000);
        assertEquals(EventListActivity.class, host.follow().getClass());
        // The name changed on the same row, and that row is still the last one, so editing added
        // no activity.
        assertEquals("河道清理二期", a.getString("activityName"));
        assertEquals(a, AppHost.last("activities"));
    }

    /**
     * Cancelling 夜跑 puts it under the third tab and keeps it out of the second. Tab 0 is expected
     * to list both only after switching to 进行中 and back to 全部.
     */
    @Test
    public void memberBrowsesTeamActivitiesByTab() throws Exception {
        String team = newTeam();
        JSONObject ended = newActivity("夜跑", null);
        // Ends 夜跑 through the API before any list is loaded.
        api().getCancelActivity(page(ended)).blockingFirst();
        JSONObject going = newActivity("晨跑", null);
        // newMember leaves the new member signed in, so the team and its list are browsed as a
        // member.
        newMember(going);
        openTeam(team);
        tap("往期活动");
        FragmentActivity list = (FragmentActivity) host.follow();
        host.idle(1000);
        assertEquals("晨跑", tab(list, 0));
        assertEquals("晨跑", tab(list, 1));
        assertEquals("夜跑", tab(list, 2));
        tap("进行中");
        tap("全部");
        host.idle(1000);
        assertEquals("晨跑 夜跑", tab(list, 0));
        tap("晨跑");
        assertEquals(ActivityDetailTwoActivity.class, host.follow().getClass());
    }

    @Test
    public void detailShowsTheActivityAndItsMoments() throws Exception {
        String team = newTeam();
        JSONObject a = newActivity("植树", null);
        newMember(a);
        // Posts one moment through the API, so the detail has a moment to count and a row to tap.
        api().getActivityMomentList(JSONObject.parseObject("{\"activityId\":" + a.getIntValue("activityId")
                + ",\"momentText\":\"种下十棵树\",\"momentGuid\":\"g1\",\"infoType\":3}", ReleaseRequest.class)).blockingFirst();
        // The returned text is the detail's "id: text" dump, checked line by line below.
        String shown = openActivity(team, "植树");
        // Times and the introduction come from newActivity's fixed values; the contact name comes
        // from leaderName().
        for (String line : new String[]{"tv_activity_name: 植树", "tv_time_rang: 每日 08:00-12:00", "tv_location: 武林广场",
                "tv_team_name: 所属团队：" + team, "et_activity_introduce: 自带工具", "tv_contact: 联系人：" + leaderName(),
                "tv_registered: 2人", "tv_add_statue: 去签到", "tv_windou: 1个精彩瞬间"}) {
            // The added newline makes each expected value match only up to its line end, so
            // "tv_registered: 2人" would not pass against "tv_registered: 2人以上".
            assertTrue(line + "\n" + shown, shown.contains(line + "\n"));
        }
        tap("种下十棵树");
        assertEquals(PostDetailActivity.class, host.follow().getClass());
    }

    @Test
    public void userJoinsTheTeamThenTheActivityThenExits() throws Exception {
        String team = newTeam();
        JSONObject a = newActivity("清扫", null);
        // A user who is not yet in the team, so the join has to go through a team application
        // first.
        String phone = phone();
        User u = AppHost.signIn(phone, PW);
        home();
        tap("@fl_tab_team");
        tap("加入团队");
        host.follow();
        // Searches by the team's full name; the IME search action on the next line submits it.
        type("@et_input", team);
        ((EditText) find("@et_input")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle(1000);
        tap("@tv_name");
        host.follow();
        host.idle(500);
        tap("清扫");
        host.follow();
        host.idle(1000);
        // Asking to join the activity before belonging to the team only offers to join the team
        // and sends an application.
        tap("我要参加");
        assertNotNull(AppHost.viewWithText("是否加入此团？"));
        tap("确定");
        host.idle(500);
        assertNotNull(AppHost.viewWithText("您的入团申请已发送，\n请耐心等候。"));
        // approve logs the leader in and then this user again, so the following screens act as the
        // approved member.
        approve(u, phone);
        // Closing the team page and opening the activity again makes the detail load with the new
        // membership.
        host.top().finish();
        host.follow();
        host.idle(500);
        tap("清扫");
        host.follow();
        host.idle(1000);
        // Posting a moment before signing up is refused with a toast.
        tap("说点什么...");
        assertEquals("您还未参加活动，请先参加", ShadowToast.getTextOfLatestToast());
        tap("我要参加");
        assertNotNull(AppHost.viewWithText("是否参加此活动？"));
        tap("确定");
        host.idle(1000);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppHost.viewWithText("去签到"));
        // Joining must write a row to activitySignups; after exiting, the same lookup must find
        // none.
        assertNotNull(signup(a, u));
        tap("@tv_right");
        tap("退出活动");
        tap("确定");
        host.idle(1000);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppHost.viewWithText("我要参加"));
        assertNull(signup(a, u));
    }

    @Test
    public void memberChecksInAndOutAtThePlace() throws Exception {
        String team = newTeam();
        JSONObject a = newActivity("巡河", null);
        // md.location is unset here, and with the default position the check-in screen must report
        // being within range.
        User u = newMember(a);
        openActivity(team, "巡河");
        tap("去签到");
        Activity sign = host.follow();
        // Gives the location fix and the range check time to finish before tv_sign is tapped.
        host.idle(2500);
        assertTrue(AppHost.texts(sign).contains("我的位置(签到范围内)"));
        tap("@tv_sign");
        host.idle(1000);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(clockIn(u));
        sign.finish();
        host.follow();
        host.idle(500);
        tap("去签离");
        host.follow();
        host.idle(2500);
        tap("@tv_sign");
        // Checking out asks for confirmation; checking in did not.
        tap("确定");
        host.idle(1000);
        assertEquals("签离成功", ShadowToast.getTextOfLatestToast());
        // The member's first clock-in row gets a checkOut time on the same row.
        assertTrue(clockIn(u).getLongValue("checkOut") > 0);
    }

    @Test
    public void checkInIsRefusedBeforeTheDayOrAwayFromThePlace() throws Exception {
        String team = newTeam();
        JSONObject daily = newActivity("巡河", null);
        JSONObject tomorrow = newActivity("明日巡河", LocalDate.now().plusDays(1));
        User u = newMember(daily);
        // The member also signs up for tomorrow's activity, so its detail offers 去签到.
        api().getJoinActivity(page(tomorrow)).blockingFirst();
        openActivity(team, "明日巡河");
        tap("去签到");
        assertEquals("打卡时间未到", ShadowToast.getTextOfLatestToast());
        // The too-early refusal is only a toast; no check-in screen starts.
        assertNull(host.follow());

        // This point is about 2.9 km north and 4.3 km east of the activity at 30.2741,120.1551,
        // roughly 5.2 km away, well outside the 1500 m range.
        System.setProperty("md.location", "30.3000,120.2000");
        host.top().finish();
        host.follow();
        tap("往期活动");
        host.follow();
        host.idle(1000);
        tap("巡河");
        host.follow();
        host.idle(1000);
        tap("去签到");
        Activity sign = host.follow();
        host.idle(2500);
        assertTrue(AppHost.texts(sign).contains("我的位置(签到范围外)"));
        tap("@tv_sign");
        assertEquals("在活动位置1500m范围内才能签到", ShadowToast.getTextOfLatestToast());
        host.idle(500);
        // A refused check-in writes no clockIns row for the member.
        assertNull(clockIn(u));
    }

    @Test
    public void oneDayActivityRecordShowsItsDay() throws Exception {
        String team = newTeam();
        LocalDate day = LocalDate.now().plusDays(1);
        // A one-day activity dated tomorrow; the member signs up but cannot have checked in yet.
        User u = newMember(newActivity("明日护河", day));
        // Only the leader's view of the activity reaches the sign-up list and members' records.
        AppHost.logIn(leaderPhone, PW);
        openActivity(team, "明日护河");
        tap("@tv_registered");
        host.follow();
        host.idle(1000);
        host.tap(inRow(u.getUserName(), "打卡记录"));
        Activity record = host.follow();
        host.idle(1000);
        String shown = AppHost.texts(record);
        // The day is printed by LocalDate.toString as yyyy-MM-dd, both in tv_one_day and in the
        // day's row marked 未签到.
        assertTrue(shown, shown.contains("tv_one_day: " + day + "\n") && shown.contains(day + "  未签到"));
        // A one-day record has no view with id img_previous.
        assertNull(AppHost.viewWithText("@img_previous"));
    }

    @Test
    public void leaderCancelsTheActivity() throws Exception {
        String team = newTeam();
        JSONObject a = newActivity("义卖", null);
        openActivity(team, "义卖");
        tap("@tv_right");
        tap("取消活动");
        host.idle(1000);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The cancel flag is set on the same server row the test holds.
        assertTrue(a.getBooleanValue("cancelled"));
        // Moves to the screen the cancel leads to, which then shows the activity as 已结束.
        host.follow();
        host.idle(500);
        assertTrue(AppHost.texts(host.top()).contains("tv_activity_statue: 已结束"));
    }

    @Test
    public void memberPostsAMomentWithAPictureAndLikesIt() throws Exception {
        String team = newTeam();
        JSONObject a = newActivity("捡跑", null);
        User u = newMember(a);
        // Baseline size of the team wall, so later checks count only this test's uploads.
        int shows = server().table("teamShows").size();
        openActivity(team, "捡跑");
        System.setProperty("md.pictures", AppHost.pictures(1).getPath());
        tap("说点什么...");
        type("@edit_msg", "捡了两袋");
        // img_send opens the picture choice; the two follows bring the prepared picture back to
        // the input.
        tap("@img_send");
        host.follow();
        host.follow();
        tap("@fl_send");
        host.idle(2000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JSONObject m = AppHost.last("moments");
        assertEquals("捡了两袋", m.getString("momentText"));
        assertEquals(a.getIntValue("activityId"), m.getIntValue("activityId"));
        // The moment's first attachment is stored under image/, like the cover.
        assertTrue(m.getJSONArray("attachments").getJSONObject(0).getString("attachmentUrl").startsWith("image/"));
        assertTrue(AppHost.texts(host.top()).contains("1个精彩瞬间"));
        tap("@tv_like");
        host.idle(1000);
        // The like row carries both the member's id and the moment's id.
        assertEquals(u.getUserId(), AppHost.last("momentLikes").getIntValue("userId"));
        assertEquals(m.getIntValue("momentId"), AppHost.last("momentLikes").getIntValue("momentId"));

        // the moment's team, opened from it, gets a photo on its wall; back here, the next picture is this screen's again
        tap("捡了两袋");
        host.follow();
        host.idle(1000);
        tap("@tv_team_name");
        host.follow();
        host.idle(1000);
        tap("上传照片");
        host.follow();
        host.follow();
        host.idle(1500);
        assertEquals(1, server().table("teamShows").size() - shows);
        // Two closes, first the team page and then the moment's detail, return to the activity
        // detail.
        for (int i = 0; i < 2; i++) {
            host.top().finish();
            host.follow();
        }
        tap("说点什么...");
        type("@edit_msg", "又捡一袋");
        tap("@img_send");
        host.follow();
        host.follow();
        tap("@fl_send");
        host.idle(2000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("又捡一袋", AppHost.last("moments").getString("momentText"));
        // The second picture went to the moment, so the team wall count still differs from the
        // baseline by 1.
        assertEquals(1, server().table("teamShows").size() - shows);

        // closed, the detail hands the uploads back to the team's page below it
        host.top().finish();
        host.follow();
        tap("上传照片");
        host.follow();
        host.follow();
        host.idle(1500);
        // A second 上传照片 from the team page raises the difference to 2.
        assertEquals(2, server().table("teamShows").size() - shows);
    }

    @Test
    public void leaderPostsAMomentAfterLeavingTheEditScreen() throws Exception {
        String team = newTeam();
        newActivity("护绿", null);
        openActivity(team, "护绿");
        tap("@tv_right");
        tap("编辑活动");
        host.follow();
        host.idle(1000);
        host.top().finish();
        host.follow();
        System.setProperty("md.pictures", AppHost.pictures(1).getPath());
        tap("说点什么...");
        type("@edit_msg", "补种三棵");
        tap("@img_send");
        host.follow();
        host.follow();
        tap("@fl_send");
        host.idle(2000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("补种三棵", AppHost.last("moments").getString("momentText"));
    }

    @Test
    public void shareSendsTheActivityLink() throws Exception {
        String team = newTeam();
        JSONObject a = newActivity("宣讲", null);
        newMember(a);
        openActivity(team, "宣讲");
        tap("@tv_right");
        tap("微信");
        host.idle(500);
        // The share is observed through the first log entry under the tag UMShare.
        String shared = ShadowLog.getLogsForTag("UMShare").get(0).msg;
        String link = AppConfig.SERVER + "page/activity/" + a.getIntValue("activityId");
        // The logged fields are title, details and link, with the last field logged as null.
        assertEquals("share to WEIXIN: 宣讲 | 自带工具 | " + link + " | null", shared);
        // Fetches the shared link from the server with a plain URL stream; the page must name the
        // activity in an h3 heading.
        try (java.io.InputStream page = new java.net.URL(link).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<h3>宣讲</h3>"));
        }
    }

    @Test
    public void leaderSeesSignUpAndCheckInListsAndAMembersRecord() throws Exception {
        String team = newTeam();
        JSONObject a = newActivity("护河", null);
        User u = newMember(a);
        // Writes a clock-in from 09:00 to 11:00 directly, so the lists show two hours without
        // waiting.
        clockIn(a, u, 9, 11);
        AppHost.logIn(leaderPhone, PW);
        openActivity(team, "护河");
        // tv_signup opens the check-in list; the class check below confirms it.
        tap("@tv_signup");
        Activity checkIns = host.follow();
        host.idle(1000);
        assertEquals(CheckInListActivity.class, checkIns.getClass());
        assertTrue(AppHost.texts(checkIns).contains("tv_name: " + u.getUserName()));
        checkIns.finish();
        host.follow();
        tap("@tv_registered");
        Activity signUps = host.follow();
        host.idle(1000);
        assertEquals(SignUpListActivity.class, signUps.getClass());
        String rows = AppHost.texts(signUps);
        // The sign-up row shows the phone number and the total as 2h, while the record later shows
        // 2小时.
        assertTrue(rows, rows.contains("tv_phone: " + u.getTelphone()) && rows.contains("累计活动时长：2h"));
        // inRow limits the search to the member's own row, so the leader's row cannot match 打卡记录.
        host.tap(inRow(u.getUserName(), "打卡记录"));
        Activity record = host.follow();
        host.idle(1000);
        assertEquals(CheckInDetailActivity.class, record.getClass());
        String shown = AppHost.texts(record);
        assertTrue(shown, shown.contains("tv_total: 累积时长：2小时") && shown.contains("09:00-11:00"));
    }

    @Test
    public void myActivitiesHoursAndMonthlyRecord() throws Exception {
        newTeam();
        JSONObject a = newActivity("护河", null);
        User u = newMember(a);
        // Clock-in from 08:00 to 10:00 gives the 2 hours that tv_duration and the joined list
        // show.
        clockIn(a, u, 8, 10);
        home();
        tap("我的");
        tap("@fl_tab_hd");
        FragmentActivity mine = (FragmentActivity) host.follow();
        host.idle(1000);
        assertEquals(MyHdActivity.class, mine.getClass());
        assertEquals("2", ((TextView) AppHost.viewWithText("@tv_duration")).getText().toString());
        // Only MyJoinHdFragment instances are kept, in manager order: index 0 is the initiated
        // list, empty for a member, and index 1 the joined list.
        List<Fragment> tabs = new ArrayList<>(mine.getSupportFragmentManager().getFragments());
        tabs.removeIf(f -> !(f instanceof MyJoinHdFragment));
        assertTrue(AppHost.texts(tabs.get(0).getView()).contains("还没有发起活动"));
        String joined = AppHost.texts(tabs.get(1).getView());
        assertTrue(joined, joined.contains("tv_content: 护河") && joined.contains("我的活动时长：2小时"));
        // img_right opens the member's record of this activity, showing the 08:00-10:00 span.
        tap("@img_right");
        Activity record = host.follow();
        host.idle(1000);
        String shown = AppHost.texts(record);
        assertTrue(shown, shown.contains("tv_total: 累积时长：2小时") && shown.contains("08:00-10:00"));
    }

    @Test
    public void navigateToThePlaceAndCallTheContact() throws Exception {
        String team = newTeam();
        JSONObject a = newActivity("导航", null);
        newMember(a);
        openActivity(team, "导航");
        tap("@tv_location");
        // With no map app installed, the location tap only shows a toast.
        assertEquals("手机未安装地图软件，请安装地图软件后再试", ShadowToast.getTextOfLatestToast());
        PackageInfo map = new PackageInfo();
        map.packageName = "com.tencent.map";
        // Registers the package with the shadow package manager so the app finds a map app and
        // offers it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        tap("@tv_location");
        tap("腾讯地图");
        Intent navigate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.map", navigate.getPackage());
        // The destination is the activity's latitude and longitude as newActivity set them.
        assertTrue(navigate.getDataString(), navigate.getDataString().contains("tocoord=30.2741,120.1551"));
        tap("联系人：" + leaderName());
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The contact line dials the leader's own number through ACTION_DIAL.
        assertEquals("tel:" + leaderPhone, dial.getDataString());
    }

    @Test
    public void initiateRefusesAMissingCoverAndTooShortTimes() throws Exception {
        openTeam(newTeam());
        tap("暂无活动，点击发起活动");
        host.follow();
        // Preview checks the cover before anything else.
        tap("预览");
        assertEquals("请设置活动封面", ShadowToast.getTextOfLatestToast());
        pickTime("@ll_start_time", 9, 0);
        // 09:00 to 09:20 is 20 minutes, under the 30-minute minimum, so the end time is rejected
        // and its field left empty.
        pickTime("@ll_end_time", 9, 20);
        assertEquals("活动时间不能少于30分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) AppHost.viewWithText("@tv_end_time")).getText().toString());
        // Neither refusal starts a screen.
        assertNull(host.follow());
    }

    // ---- helpers ----

    private static MdServer server() throws Exception {
        return AppHost.server();
    }

    private static RetrofitApiService api() {
        return RetrofitApi.getInstance();
    }

    private static String phone() throws Exception {
        // The server() result is discarded; the call is made before the number is handed out.
        server();
        // ++phones fills four digits after 1391100: the first call gives 13911000001, the second
        // 13911000002.
        return String.format("1391100%04d", ++phones);
    }

    /** A new user who creates a team through the app's network stack and stays signed in; returns its name. */
    private static String newTeam() throws Exception {
        // Overwrites the shared leader; later helpers act on this team only.
        leaderPhone = phone();
        User leader = AppHost.signIn(leaderPhone, PW);
        // Uses the same counter value as the leader's phone, so names stay distinct as long as
        // phones keeps rising.
        String name = "活动团" + phones;
        api().getCreateTeam(json("teamName", name, "distId", 330106, "teamAddress", "武林广场",
                "latitude", "30.2741", "longitude", "120.1551", "userId", leader.getUserId())).blockingFirst();
        // Reads the new team's id from the last teams row, which must be the one just created.
        teamId = AppHost.last("teams").getIntValue("teamId");
        return name;
    }

    private static String leaderName() {
        // Takes the last four digits of the leader's phone: 13911000001 gives 用户0001.
        return "用户" + leaderPhone.substring(7);
    }

    /** The leader initiates an activity (08:00-12:00 at the team's place) on a day, or daily; the leader stays signed in. */
    private static JSONObject newActivity(String name, LocalDate day) throws Exception {
        // Signs the leader in again, since a preceding helper may have left a member signed in.
        AppHost.logIn(leaderPhone, PW);
        // A null day gives a daily activity, type 2, with no date; a day gives type 1 with the
        // yyyy-MM-dd form turned into yyyy/MM/dd.
        api().getActivityEdit(json("teamId", teamId, "activityName", name, "activityType", day == null ? 2 : 1,
                "activityDate", day == null ? null : day.toString().replace('-', '/'), "startTime", "08:00", "endTime", "12:00",
                "activityAddress", "武林广场", "cityName", "杭州市", "latitude", "30.2741", "longitude", "120.1551",
                "activityDetails", "自带工具", "activeCoverUrl", "")).blockingFirst();
        return AppHost.last("activities");
    }

    /** A new user the leader let into the team, signed up for the activity; stays signed in. */
    private static User newMember(JSONObject activity) throws Exception {
        String phone = phone();
        User u = AppHost.signIn(phone, PW);
        // The user applies to the team, is approved, and only then signs up for the activity.
        api().getAddTeam(json("teamId", teamId, "userId", u.getUserId())).blockingFirst();
        approve(u, phone);
        api().getJoinActivity(page(activity)).blockingFirst();
        return u;
    }

    /** The leader approves the user's application; the user is signed in again afterwards. */
    private static void approve(User u, String phone) throws Exception {
        AppHost.logIn(leaderPhone, PW);
        // teamMemberState 1 is the state sent for approval; the assertion fails the test at once
        // if the server refuses.
        assertTrue(api().auditTeamMemberInfo(json("teamId", teamId, "userId", u.getUserId(), "teamMemberState", 1)).blockingFirst().isSuccess());
        AppHost.logIn(phone, PW);
    }

    private static PageRequest page(JSONObject activity) {
        // Page 1 of 10; only the activity id matters to the calls that take it.
        PageRequest r = new PageRequest(1, 10);
        r.setActivityId(activity.getIntValue("activityId"));
        return r;
    }

    /**
     * Arguments alternate key and value; a key must be a String.
     */
    private static RequestBody json(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        // Stepping by two, an odd argument count throws ArrayIndexOutOfBoundsException on the last
        // key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return RequestBody.create(MediaType.parse("application/json"), o.toString());
    }

    /**
     * Linear scan of activitySignups for the first row with both ids; returns null when there is
     * none.
     */
    private static JSONObject signup(JSONObject a, User u) throws Exception {
        for (Object o : server().table("activitySignups")) {
            JSONObject row = (JSONObject) o;
            if (row.getIntValue("activityId") == a.getIntValue("activityId") && row.getIntValue("userId") == u.getUserId()) {
                return row;
            }
        }
        return null;
    }

    /**
     * Returns the user's first clockIns row in any activity, or null.
     */
    private static JSONObject clockIn(User u) throws Exception {
        for (Object o : server().table("clockIns")) {
            if (((JSONObject) o).getIntValue("userId") == u.getUserId()) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Today the member checked in at one hour and out at another: the time spent, which a test can't wait for. */
    private static void clockIn(JSONObject a, User u, int in, int out) throws Exception {
        MdServer s = server();
        // Locks the server object so the new id and the added row go in together for any code
        // locking the same instance.
        synchronized (s) {
            // The true argument gives fastjson an ordered map, keeping fields in insertion order.
            JSONObject row = new JSONObject(true);
            row.put("id", s.nextId("clockIns"));
            row.put("activityId", a.getIntValue("activityId"));
            row.put("userId", u.getUserId());
            row.put("day", LocalDate.now().toString());
            // Epoch milliseconds of today at the given hour in the device's zone; in 9 and out 11
            // are 7,200,000 ms apart on a day without a clock change.
            row.put("checkIn", LocalDate.now().atTime(in, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            row.put("checkOut", LocalDate.now().atTime(out, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            s.table("clockIns").add(row);
        }
    }

    /** The app's start, logged in: the home screen. */
    private void home() throws Exception {
        // Grants the app's required permissions up front through the shadow application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConfig.needPermissions);
        host.home();
        // Closes the home popup when it is shown; without one, nothing is tapped.
        if (AppHost.viewWithText("关闭") != null) {
            tap("关闭");
        }
    }

    /** From the app's start: the Team tab, then the team's card. */
    private void openTeam(String name) throws Exception {
        home();
        tap("@fl_tab_team");
        // Lets the team list load before the card is searched for by name.
        host.idle(1000);
        tap(name);
        host.follow();
        host.idle(500);
    }

    /** The team's latest activity, from its card on the team's page; returns what the detail shows. */
    private String openActivity(String team, String activity) throws Exception {
        // Relies on the activity's card being reachable from the team's page.
        openTeam(team);
        tap(activity);
        Activity detail = host.follow();
        host.idle(1000);
        assertEquals(ActivityDetailTwoActivity.class, detail.getClass());
        return AppHost.texts(detail);
    }

    /** The activity names a tab of the event list shows, in order. */
    private static String tab(FragmentActivity list, int index) {
        StringBuilder names = new StringBuilder();
        // Fragments come in manager order; only EventFragment instances count, so index is the tab
        // position among them.
        List<Fragment> tabs = new ArrayList<>(list.getSupportFragmentManager().getFragments());
        tabs.removeIf(f -> !(f instanceof EventFragment));
        for (String line : AppHost.texts(tabs.get(index).getView()).split("\n")) {
            if (line.startsWith("tv_content: ")) {
                // Joins names with single spaces, for example "晨跑 夜跑".
                names.append(names.length() > 0 ? " " : "").append(line.substring("tv_content: ".length()));
            }
        }
        return names.toString();
    }

    /** The view showing this text ("@id") in the list row that shows the other text. */
    private static View inRow(String rowText, String text) {
        View row = AppHost.viewWithText(rowText);
        // Walks up to the view whose parent is the RecyclerView, that is, the row; if the text is
        // missing or not inside a list, a NullPointerException ends the walk.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return AppHost.viewWithText(row, text);
    }

    /** The view showing this text ("@id": with this id); lists are scrolled down to it, as a user would. */
    private View find(String text) throws Exception {
        View v = AppHost.viewWithText(text);
        // Up to 20 rounds of scrolling; returns null if the text never appears.
        for (int i = 0; v == null && i < 20; i++) {
            List<RecyclerView> lists = new ArrayList<>();
            AppHost.windows().forEach(w -> collect(w, RecyclerView.class, lists));
            // Only lists that are shown and can still scroll down are moved; once none remain, the
            // search stops early.
            lists.removeIf(list -> !list.isShown() || !list.canScrollVertically(1));
            if (lists.isEmpty()) {
                break;
            }
            // Half a list height per round keeps rows from being skipped between lookups.
            lists.forEach(list -> list.scrollBy(0, list.getHeight() / 2));
            host.idle(100);
            v = AppHost.viewWithText(text);
        }
        return v;
    }

    /** Taps the view showing this text ("@id": with this id), then waits out the double-tap guards. */
    private void tap(String text) throws Exception {
        View v = find(text);
        // The failure message is the text that was searched for.
        assertNotNull(text, v);
        host.tap(v);
        host.idle(600);
    }

    /**
     * Sets the text directly, with no key events or IME actions.
     */
    private static void type(String id, String text) {
        ((EditText) AppHost.viewWithText(id)).setText(text);
    }

    /** Opens a time picker by its row and chooses the hour and minute on its wheels. */
    private void pickTime(String row, int hour, int minute) throws Exception {
        tap(row);
        List<View> roots = AppHost.windows();
        List<WheelView> wheels = new ArrayList<>();
        // The picker is assumed to be in the newest window, so only that window's wheels are
        // collected.
        collect(roots.get(roots.size() - 1), WheelView.class, wheels);
        // Hour and minute are the third- and second-to-last wheels; the chosen index is passed as
        // the hour or minute.
        wheels.get(wheels.size() - 3).setCurrentItem(hour);
        wheels.get(wheels.size() - 2).setCurrentItem(minute);
        tap("确定");
    }

    /**
     * Depth-first search; a view that matches is added without searching its children.
     */
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }
}
