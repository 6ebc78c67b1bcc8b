package com.priredor.meidianapp.team;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.priredor.meidianapp.AppHost;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.FeedbackBean;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.ui.activity.CreateTeamActivity;
import com.priredor.meidianapp.mvp.ui.activity.HomeActivity;
import com.priredor.meidianapp.mvp.ui.activity.TeamDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.TeamListActivity;
import com.priredor.meidianapp.mvp.ui.activity.TeamSettingActivity;
import com.priredor.meidianapp.mvp.ui.fragment.MyJoinTeamFragment;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The team jobs, each from the app's start through the real screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    private static final String PW = "team1234";
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        AppHost.server();
        // location and storage granted on an earlier run
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConfig.needPermissions);
    }

    @After
    public void restoreLocation() {
        System.clearProperty("md.location");
        System.clearProperty("md.pictures");
    }

    /** The Team tab shows the nearby teams in its strip and my own teams in its grid. */
    @Test
    public void teamTabShowsNearbyAndMyTeams() throws Exception {
        AppHost.signIn("13910000101", PW);
        createTeam("远近团甲", 31.101, 121.101);
        AppHost.signIn("13910000102", PW);
        createTeam("我的团乙", 10.0, 10.0);
        System.setProperty("md.location", "31.1,121.1");

        HomeActivity home = host.home();
        tap("@fl_tab_team");
        host.idle(1500);

        assertShows(home.findViewById(R.id.her_recycler), "远近团甲");
        scrollDown(home.findViewById(R.id.recycler));
        assertShows(home.findViewById(R.id.recycler), "tv_title: 我的团乙");
    }

    /** Search teams by name, apply to join one; the row turns to 申请中 and the leader has the application. */
    @Test
    public void searchTeamAndApply() throws Exception {
        AppHost.signIn("13910000201", PW);
        int teamId = createTeam("搜索团丙", 30.3, 120.2);
        AppHost.signIn("13910000202", PW);

        host.home();
        tap("@fl_tab_team");
        tap("加入团队");
        TeamListActivity list = (TeamListActivity) host.follow();
        EditText input = list.findViewById(R.id.et_input);
        input.setText("搜索团");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertShows(list, "tv_name: 搜索团丙");

        tap("申请入团");
        tap("确定");
        assertShows(list, "tv_join_statue: 申请中");
        assertEquals(3, memberState(teamId, "13910000202"));
    }

    /** The nearby list (Team tab 更多) shows each team's distance from here; apply to join from it. */
    @Test
    public void nearbyTeamsWithDistanceAndApply() throws Exception {
        AppHost.signIn("13910000301", PW);
        int teamId = createTeam("附近团丁", 31.2009, 121.2);
        AppHost.signIn("13910000302", PW);
        System.setProperty("md.location", "31.2,121.2");

        host.home();
        tap("@fl_tab_team");
        host.idle(1000);
        tap("@tv_more");
        TeamListActivity list = (TeamListActivity) host.follow();
        assertShows("附近团丁", "tv_distance: 100m");

        host.tap(AppHost.row("附近团丁").findViewById(R.id.tv_join_statue));
        tap("确定");
        assertShows("附近团丁", "tv_join_statue: 申请中");
        assertEquals(3, memberState(teamId, "13910000302"));
    }

    /** A team card opens the team's detail; 加入团队 sends the application and the button shows 申请中. */
    @Test
    public void teamDetailAndApply() throws Exception {
        AppHost.signIn("13910000401", PW);
        int teamId = createTeam("详情团戊", 31.3, 121.3);
        AppHost.signIn("13910000402", PW);
        System.setProperty("md.location", "31.3,121.3");

        host.home();
        tap("@fl_tab_team");
        host.idle(1000);
        tap("详情团戊");
        TeamDetailActivity detail = (TeamDetailActivity) host.follow();
        assertShows(detail, "tv_team_name: 详情团戊");
        String shown = AppHost.texts(detail);
        assertTrue(shown, shown.contains("tv_address: 杭州市详情团戊路1号"));
        assertTrue(shown, shown.contains("tv_member_number: 1"));
        assertTrue(shown, shown.contains("et_team_introduce: 详情团戊的简介"));

        tap("加入团队");
        tap("确定");
        assertShows(detail, "您的入团申请已发送");
        assertShows(detail, "tv_add_team: 申请中");
        assertEquals(3, memberState(teamId, "13910000402"));
    }

    /** Create a team: avatar from the gallery, area / street / neighbourhood pickers, address searched on the map. */
    @Test
    public void createTeam() throws Exception {
        AppHost.signIn("13910000501", PW);
        System.setProperty("md.pictures", AppHost.pictures(1).getPath());
        HomeActivity home = host.home();
        tap("@fl_tab_team");
        tap("创建团队");
        CreateTeamActivity create = (CreateTeamActivity) host.follow();
        host.idle(500);

        tap("@ll_avator");
        tap("从相册选择");
        host.follow();
        host.follow();
        host.idle(900);
        tap("@ll_area");
        tap("确定");
        host.idle(900);
        tap("@ll_street");
        host.idle(1000);
        tap("@tv_finish");
        host.idle(900);
        tap("@ll_house_estate");
        host.idle(1000);
        tap("@tv_finish");
        ((EditText) create.findViewById(R.id.et_input_name)).setText("新建团己");
        ((EditText) create.findViewById(R.id.et_input_introduce)).setText("一起捡垃圾");
        String form = AppHost.texts(create);
        assertTrue(form, form.contains("tv_area: 浙江省 杭州市 西湖区") && form.contains("tv_street: 北山街道")
                && form.contains("tv_house_estate: 美电小区"));

        host.idle(900);
        tap("@ll_choose_address");
        host.follow();
        host.idle(1000);
        tap("搜索地点");
        EditText search = host.follow().findViewById(R.id.et_input);
        search.setText("图书馆");
        host.idle(1000);
        tap("杭州市图书馆");
        tap("确定");
        host.follow();
        host.follow();
        assertShows(create, "tv_team_address: 浙江省杭州市江干区解放东路");

        host.idle(900);
        tap("@tv_create");
        until(create::isFinishing);
        host.follow();
        host.idle(1000);
        scrollDown(home.findViewById(R.id.recycler));
        assertShows(home, "tv_title: 新建团己");
        JSONObject team = stored("teams", "teamName", "新建团己");
        assertEquals("一起捡垃圾", team.getString("teamDetails"));
        assertEquals(1, team.getIntValue("neighborhoodId"));
        assertEquals("30.2486", team.getString("latitude"));
        assertTrue(team.getString("teamHeadImgUrl"), team.getString("teamHeadImgUrl").startsWith("image/"));
    }

    /** The leader edits the team's name and, on its own screen, the introduction; the detail shows them. */
    @Test
    public void leaderEditsTeam() throws Exception {
        AppHost.signIn("13910000601", PW);
        int teamId = createTeam("旧名团庚", 31.6, 121.6);
        TeamDetailActivity detail = openTeam("旧名团庚");
        TeamSettingActivity setting = settings();
        ((EditText) setting.findViewById(R.id.tv_team_name)).setText("新名团庚");
        tap("@ll_introduce");
        ((EditText) host.follow().findViewById(R.id.et_input)).setText("每周六清理河道");
        tap("保存");
        host.follow();
        assertShows(setting, "tv_introduce: 每周六清理河道");

        tap("保存");
        assertToast("修改成功");
        host.follow();
        assertShows(detail, "tv_team_name: 新名团庚");
        assertShows(detail, "et_team_introduce: 每周六清理河道");
        assertEquals("新名团庚", team(teamId).getString("teamName"));
    }

    /** A member sets the nickname they go by inside the team. */
    @Test
    public void memberSetsTeamNickname() throws Exception {
        int teamId = teamWithMember("13910000701", "13910000702", "昵称团辛");
        openTeam("昵称团辛");
        TeamSettingActivity setting = settings();
        tap("@ll_nick_name");
        ((EditText) AppHost.viewWithText("@edit_nick_name")).setText("河道小卫士");
        tap("@txt_sure");
        assertToast("昵称修改成功");
        assertShows(setting, "tv_nick_name: 河道小卫士");
        assertEquals("河道小卫士", member(teamId, "13910000702").getString("teamUserName"));
    }

    /** A member leaves the team (its detail offers 加入团队 again); the leader then disbands it. */
    @Test
    public void memberLeavesAndLeaderDisbands() throws Exception {
        int teamId = teamWithMember("13910000801", "13910000802", "解散团壬");
        TeamDetailActivity detail = openTeam("解散团壬");
        settings();
        tap("退出团队");
        tap("确定");
        assertToast("退出成功");
        host.follow();
        assertShows(detail, "tv_add_team: 加入团队");
        assertEquals(2, member(teamId, "13910000802").getIntValue("state"));

        AppHost.logIn("13910000801", PW);
        openTeam("解散团壬");
        settings();
        tap("解散团队");
        tap("确定");
        assertToast("解散成功");
        assertEquals(null, team(teamId));
        TeamDetailActivity gone = (TeamDetailActivity) host.top();
        host.follow();
        assertToast("团队不存在或团队已解散");
        assertTrue(gone.isFinishing());
    }

    /** The leader sees the members with their phones and removes one. */
    @Test
    public void leaderRemovesMember() throws Exception {
        int teamId = teamWithMember("13910000901", "13910000902", "成员团癸");
        AppHost.logIn("13910000901", PW);
        openTeam("成员团癸");
        tap("查看全部");
        Activity members = host.follow();
        assertShows(members, "tv_phone: 13910000902");
        assertShows(members, "tv_exit: 移出");

        tap("移出");
        until(() -> !AppHost.texts(members).contains("13910000902"));
        assertEquals(5, member(teamId, "13910000902").getIntValue("state"));
    }

    /** The leader approves one application and, before the answer, refuses the one below it; the approved member then shows in the team. */
    @Test
    public void leaderReviewsApplications() throws Exception {
        AppHost.signIn("13910001001", PW);
        int teamId = createTeam("审核团子", 31.8, 121.8);
        apply("13910001002", teamId);
        apply("13910001003", teamId);
        AppHost.logIn("13910001001", PW);
        host.home();
        tap("@fl_tab_team");
        tap("团队管理");
        Activity manager = host.follow();
        assertShows(manager, "tv_team: 申请加入：审核团子");

        synchronized (AppHost.server()) {
            host.tap(AppHost.row("13910001003").findViewById(R.id.btn_right));
            host.idle(1000);
            host.tap(AppHost.row("13910001002").findViewById(R.id.btn_left));
        }
        until(() -> !AppHost.texts(manager).contains("tv_mobile: 1391000100"));
        assertEquals(4, memberState(teamId, "13910001002"));
        assertEquals(1, memberState(teamId, "13910001003"));

        manager.onBackPressed();
        host.follow();
        host.idle(1000);
        scrollDown(host.top().findViewById(R.id.recycler));
        tap("审核团子");
        TeamDetailActivity detail = (TeamDetailActivity) host.follow();
        assertShows(detail, "tv_member_number: 2");
        tap("查看全部");
        Activity members = host.follow();
        assertShows(members, "tv_phone: 13910001003");
    }

    /** A member sends feedback with a picture to the team leader. */
    @Test
    public void memberSendsFeedbackToLeader() throws Exception {
        int teamId = teamWithMember("13910001101", "13910001102", "反馈团丑");
        System.setProperty("md.pictures", AppHost.pictures(1).getPath());
        openTeam("反馈团丑");
        settings();
        tap("反馈与建议");
        Activity feedback = host.follow();
        ((EditText) feedback.findViewById(R.id.edit_input)).setText("活动时间能否改到周末");
        host.tap(((RecyclerView) feedback.findViewById(R.id.recycler_view)).getChildAt(0));
        host.follow();
        host.follow();
        tap("提交");
        assertToast("提交反馈成功");
        assertTrue(feedback.isFinishing());
        JSONObject sent = stored("teamFeedbacks", "teamId", teamId);
        assertEquals("活动时间能否改到周末", sent.getString("content"));
        assertEquals(1, sent.getJSONArray("attachments").size());
    }

    /** The leader reads the feedback received (home bell, 团队消息 tab) and it is marked read; the sender sees it under 我反馈的. */
    @Test
    public void leaderReadsFeedback() throws Exception {
        int teamId = teamWithMember("13910001201", "13910001202", "消息团寅");
        FeedbackBean bean = new FeedbackBean();
        bean.setContent("希望多组织活动");
        bean.setTeamId(teamId);
        assertTrue(RetrofitApi.getInstance().addTeamFeedback(bean).blockingFirst().isSuccess());

        AppHost.logIn("13910001201", PW);
        host.home();
        tap("@home_notice");
        host.follow();
        tap("@tab_team_info");
        assertShows("希望多组织活动", "tv_status: 未读");
        host.tap(AppHost.row("希望多组织活动"));
        Activity detail = host.follow();
        assertShows(detail, "tv_content: 希望多组织活动");
        assertShows(detail, "tv_team: 所属团队：消息团寅");
        until(() -> stored("teamFeedbacks", "teamId", teamId).getBooleanValue("read"));

        AppHost.logIn("13910001202", PW);
        host.home();
        tap("@home_notice");
        host.follow();
        tap("@tab_team_info");
        tap("我反馈的");
        assertShows("希望多组织活动", "tv_status: 已读");
    }

    /** 我的团队 lists the teams I created and, on its second tab, those I joined; a row opens the team. */
    @Test
    public void myCreatedAndJoinedTeams() throws Exception {
        teamWithMember("13910001301", "13910001302", "加入团卯");
        createTeam("自建团卯", 31.9, 121.9);
        host.home();
        tap("@fl_tab_team");
        host.idle(1000);
        tap("@tv_me_team_more");
        Activity mine = host.follow();
        host.idle(1000);
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) mine).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyJoinTeamFragment) {
                tabs.add(f);
            }
        }
        assertShows(tabs.get(0).getView(), "tv_team: 自建团卯");
        assertFalse(AppHost.texts(tabs.get(0).getView()).contains("加入团卯"));
        assertShows(tabs.get(1).getView(), "tv_team: 加入团卯");
        tap("我加入的");
        host.idle(1000);
        tap("加入团卯");
        TeamDetailActivity detail = (TeamDetailActivity) host.follow();
        assertShows(detail, "tv_add_team: 已加入");
    }

    /** A member adds a photo to the team's wall, opens it full screen and deletes it there. */
    @Test
    public void teamPhotoWall() throws Exception {
        int teamId = teamWithMember("13910001401", "13910001402", "风采团辰");
        System.setProperty("md.pictures", AppHost.pictures(1).getPath());
        TeamDetailActivity detail = openTeam("风采团辰");
        tap("上传照片");
        host.follow();
        host.follow();
        RecyclerView wall = detail.findViewById(R.id.rv_team_show);
        until(() -> wall.getChildCount() == 1);
        JSONObject show = (JSONObject) AppHost.server().table("teamShows").get(AppHost.server().table("teamShows").size() - 1);
        assertEquals(teamId, show.getIntValue("teamId"));
        assertTrue(AppHost.server().seed.getJSONObject("ossFiles").containsKey(show.getString("imgUrl")));

        host.tap(wall.getChildAt(0));
        Activity viewer = host.follow();
        assertShows(viewer, "照片详情");
        tap("@tv_right");
        tap("确定");
        assertToast("删除成功");
        host.follow();
        until(() -> wall.getChildCount() == 0);
        assertFalse(AppHost.server().table("teamShows").contains(show));
        assertFalse(AppHost.server().seed.getJSONObject("ossFiles").containsKey(show.getString("imgUrl")));
    }

    // ---- rules the jobs rest on ----

    /** The create form refuses to send without an avatar, the first thing it checks; nothing is created. */
    @Test
    public void createTeamRefusesFormWithoutAvatar() throws Exception {
        AppHost.signIn("13910002001", PW);
        host.home();
        tap("@fl_tab_team");
        tap("创建团队");
        CreateTeamActivity create = (CreateTeamActivity) host.follow();
        ((EditText) create.findViewById(R.id.et_input_name)).setText("无头像团");
        host.idle(900);
        tap("@tv_create");
        assertToast("请设置头像");
        assertFalse(create.isFinishing());
        assertEquals(null, stored("teams", "teamName", "无头像团"));
    }

    /** Only the leader sees the members' phones and the 移出 buttons; a member sees the leader marked 团长. */
    @Test
    public void memberListHidesPhonesFromMembers() throws Exception {
        teamWithMember("13910002101", "13910002102", "隐私团巳");
        openTeam("隐私团巳");
        tap("查看全部");
        Activity members = host.follow();
        assertShows(members, "tv_leader: 团长");
        String rows = AppHost.texts(members);
        assertFalse(rows, rows.contains("1391000210") || rows.contains("移出"));
    }

    // ---- set-up through the app's own network stack ----

    /** Creates a team led by the signed-in user at that place; returns its id. */
    static int createTeam(String name, double lat, double lng) throws Exception {
        JSONObject j = new JSONObject();
        j.put("teamName", name);
        j.put("distId", 330106);
        j.put("streetId", 1);
        j.put("neighborhoodId", 1);
        j.put("teamDetails", name + "的简介");
        j.put("teamHeadImgUrl", "image/team.png");
        j.put("latitude", lat);
        j.put("longitude", lng);
        j.put("teamAddress", "杭州市" + name + "路1号");
        j.put("userId", DataManager.getInstance().getIntegerPre("user_id", 0));
        DataResult<String> r = RetrofitApi.getInstance().getCreateTeam(AppHost.body(j)).blockingFirst();
        assertTrue(r.getMessage(), r.isSuccess());
        JSONObject q = new JSONObject();
        q.put("teamName", name);
        q.put("PageIndex", 1);
        q.put("PageSize", 20);
        List<NearByTeam> found = RetrofitApi.getInstance().getSearchTeam(AppHost.body(q)).blockingFirst().getData();
        return found.get(0).getTeamId();
    }

    /** A team led by the first phone with the second as an approved member; the member is left logged in. */
    static int teamWithMember(String leader, String member, String name) throws Exception {
        AppHost.signIn(leader, PW);
        int teamId = createTeam(name, 31.7, 121.7);
        apply(member, teamId);
        JSONObject j = new JSONObject();
        j.put("teamId", teamId);
        int memberId = DataManager.getInstance().getIntegerPre("user_id", 0);
        AppHost.logIn(leader, PW);
        j.put("userId", memberId);
        j.put("teamMemberState", 1);
        assertTrue(RetrofitApi.getInstance().auditTeamMemberInfo(AppHost.body(j)).blockingFirst().isSuccess());
        AppHost.logIn(member, PW);
        return teamId;
    }

    /** A new user applies to join the team through the app's network stack. */
    static void apply(String phone, int teamId) throws Exception {
        AppHost.signIn(phone, PW);
        JSONObject j = new JSONObject();
        j.put("teamId", teamId);
        assertTrue(RetrofitApi.getInstance().getAddTeam(AppHost.body(j)).blockingFirst().isSuccess());
    }

    /** The app's myJoinState of this phone's user in the team, as the server holds it. */
    static int memberState(int teamId, String phone) throws Exception {
        return member(teamId, phone).getIntValue("state");
    }

    /** The server's row of this phone's user in the team. */
    static JSONObject member(int teamId, String phone) throws Exception {
        int userId = stored("users", "telphone", phone).getIntValue("userId");
        for (Object m : AppHost.server().table("teamMembers")) {
            JSONObject row = (JSONObject) m;
            if (row.getIntValue("teamId") == teamId && row.getIntValue("userId") == userId) {
                return row;
            }
        }
        return null;
    }

    /** The server's team row, or null. */
    static JSONObject team(int teamId) throws Exception {
        return stored("teams", "teamId", teamId);
    }

    /** The last row of a server table with this value under the key, or null. */
    static JSONObject stored(String table, String key, Object value) throws Exception {
        JSONObject found = null;
        for (Object o : AppHost.server().table(table)) {
            if (value.toString().equals(((JSONObject) o).getString(key))) {
                found = (JSONObject) o;
            }
        }
        return found;
    }

    /** From the app's start: the Team tab, then my team's card, to its detail. */
    TeamDetailActivity openTeam(String name) throws Exception {
        HomeActivity home = host.home();
        tap("@fl_tab_team");
        host.idle(1000);
        scrollDown(home.findViewById(R.id.recycler));
        host.tap(AppHost.viewWithText(name));
        TeamDetailActivity detail = (TeamDetailActivity) host.follow();
        host.idle(1000);
        return detail;
    }

    interface Check {
        boolean holds() throws Exception;
    }

    /** Idles until the check holds (the screen has answered), for at most ten seconds; tells whether it does. */
    boolean waitFor(Check check) throws Exception {
        for (int i = 0; i < 40 && !check.holds(); i++) {
            host.idle(250);
        }
        return check.holds();
    }

    void until(Check check) throws Exception {
        assertTrue(waitFor(check));
    }

    void assertToast(String text) throws Exception {
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Idles until a view shows this text ("@name": has this id), as a user waits for the screen to answer. */
    View await(String text) throws Exception {
        for (int i = 0; i < 40 && AppHost.viewWithText(text) == null; i++) {
            host.idle(250);
        }
        return AppHost.viewWithText(text);
    }

    void tap(String text) throws Exception {
        host.tap(await(text));
    }

    /** Idles until the activity, the view, or the list row with that text shows this text; fails if it never does. */
    void assertShows(Object where, String text) throws Exception {
        String[] shown = {""};
        assertTrue(shown[0], waitFor(() -> (shown[0] = where instanceof Activity ? AppHost.texts((Activity) where) : where instanceof View
                ? AppHost.texts((View) where) : AppHost.viewWithText((String) where) == null ? "" : AppHost.texts(AppHost.row((String) where))).contains(text)));
    }

    /** Swipes a list up to its end, as a user reads on. */
    void scrollDown(RecyclerView list) throws Exception {
        list.scrollBy(0, 5000);
        host.idle(300);
    }

    /** The detail's gear: the team settings. */
    TeamSettingActivity settings() throws Exception {
        tap("@title_bar_right");
        TeamSettingActivity setting = (TeamSettingActivity) host.follow();
        host.idle(1000);
        return setting;
    }
}
