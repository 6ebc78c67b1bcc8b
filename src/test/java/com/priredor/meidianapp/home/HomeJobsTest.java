package com.priredor.meidianapp.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.priredor.meidianapp.AppHost;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.request.ScanRequest;
import com.priredor.meidianapp.mvp.ui.activity.DeviceLoginFailActivity;
import com.priredor.meidianapp.mvp.ui.activity.DeviceLoginSuccessActivity;
import com.priredor.meidianapp.mvp.ui.activity.HomeActivity;
import com.priredor.meidianapp.mvp.ui.activity.LoginDeviceActivity;
import com.priredor.meidianapp.mvp.ui.activity.MaterialListActivity;
import com.priredor.meidianapp.mvp.ui.activity.ScanActivity;
import com.priredor.meidianapp.mvp.ui.activity.SplashActivity;
import com.priredor.meidianapp.mvp.ui.activity.TeamDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.WebViewActivity;
import com.priredor.meidianapp.mvp.ui.activity.WelcomeActivity;
import com.priredor.meidianapp.utils.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.AccountRoutes;
import stubserver.MdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home jobs, each from the app's start through the real screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private static final String PW = "home1234";
    private final AppHost host = new AppHost();
    private MdServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void restore() {
        System.clearProperty("md.scan.image");
        server.seed.getJSONObject("appSetting").put("IsShowStartUpPage", 0);
    }

    /** Logged in, the settings ask for the start-up image: its skip countdown shows; skipping opens Home. */
    @Test
    public void startUpImageSkipsToHome() throws Exception {
        AppHost.signIn("13960000101", PW);
        WelcomeActivity welcome = startUpImage();
        assertTrue(AppHost.texts(welcome), AppHost.texts(welcome).contains("tv_jump: 点击跳过3"));
        assertNull(host.follow());

        host.tap(AppHost.viewWithText("@tv_jump"));
        assertEquals(HomeActivity.class, host.follow().getClass());
    }

    /** Left alone, the countdown runs out and opens Home, once. */
    @Test
    public void startUpCountdownEndsInHome() throws Exception {
        AppHost.signIn("13960000102", PW);
        WelcomeActivity welcome = startUpImage();
        until(welcome::isFinishing);
        assertEquals(HomeActivity.class, host.follow().getClass());
        host.idle(1500);
        assertNull(host.follow());
    }

    /** Logged out and past the first run, the app goes to the splash screen, start-up image or not; left with back while it waits, nowhere. */
    @Test
    public void loggedOutStartGoesToSplash() throws Exception {
        server.seed.getJSONObject("appSetting").put("IsShowStartUpPage", 1);
        DataManager.getInstance().setBooleanPre("first_start", false);
        host.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).onBackPressed();
        host.follow();
        host.idle(2500);
        assertNull(host.follow());
        host.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        host.idle(2500);
        assertEquals(SplashActivity.class, host.follow().getClass());
    }

    /** Home shows the banners, the featured articles and the biggest teams; refresh brings a new one; a card opens it. */
    @Test
    public void homePageShowsBannersArticlesAndTeams() throws Exception {
        AppHost.signIn("13960000201", PW);
        DataManager.getInstance().setBooleanPre("system_msg", true);
        HomeActivity home = host.home();
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        String articles = AppHost.texts(home.findViewById(R.id.recyclerView_featured_articles));
        assertTrue(articles, articles.contains("activity_text: 垃圾分类，从我做起"));
        assertTrue(home.findViewById(R.id.home_notice).isSelected());

        // a new team, the biggest of all
        createTeam("首页推荐团").put("teamMemberCount", 999);
        SwipeRefreshLayout swipe = home.findViewById(R.id.home_swipe);
        pull(swipe);
        host.idle(1000);
        assertFalse(swipe.isRefreshing());
        RecyclerView grid = home.findViewById(R.id.rv_team);
        grid.scrollToPosition(1);
        host.idle(300);
        String rows = AppHost.texts(grid);
        assertTrue(rows, rows.contains("tv_title: 首页推荐团"));
        assertTrue(rows, rows.contains("tv_join_number: 共999人"));

        host.tap(AppHost.viewWithText(grid, "首页推荐团"));
        Activity detail = host.follow();
        host.idle(1000);
        assertEquals(TeamDetailActivity.class, detail.getClass());
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("首页推荐团"));
    }

    /** The advertisement pops up over Home; tapping it opens its article. */
    @Test
    public void advertisementOpensItsPage() throws Exception {
        AppHost.signIn("13960000301", PW);
        host.home();
        host.tap(AppHost.viewWithText("@advertising_img"));
        WebViewActivity web = (WebViewActivity) host.follow();
        assertTrue(AppHost.texts(web), AppHost.texts(web).contains("积分兑好礼"));
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + AppHost.PORT + "/article/2?token="));
        assertTrue(url, url.endsWith("&materialId=2"));
    }

    /** Read a banner's article, share it to WeChat: the points popup shows; the server adds the points once a day. */
    @Test
    public void readBannerAndShareForPoints() throws Exception {
        int userId = AppHost.signIn("13960000401", PW).getUserId();
        HomeActivity home = host.home();
        host.tap(AppHost.viewWithText("关闭"));
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        JSONObject shown = (JSONObject) server.table("banners").get(banner.getCurrentItem());
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                host.tap(banner.getChildAt(i));
            }
        }
        WebViewActivity web = (WebViewActivity) host.follow();
        assertTrue(AppHost.texts(web), AppHost.texts(web).contains("title_center: " + shown.getString("bannerTitle")));
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        int id = shown.getIntValue("materialId");
        assertTrue(url, url.contains("/article/" + id + "?token=") && url.endsWith("&materialId=" + id));
        int before = user(userId).getIntValue("myIntegral");

        share(web);
        String popup = AppHost.texts(web);
        assertTrue(popup, popup.contains("sign_hint: 公益分享") && popup.contains("sign_day: 5"));
        assertEquals(before + 5, user(userId).getIntValue("myIntegral"));

        host.tap(AppHost.viewWithText("关闭"));
        share(web);
        assertFalse(AppHost.texts(web).contains("公益分享"));
        assertEquals(before + 5, user(userId).getIntValue("myIntegral"));
    }

    /** Home 更多 lists the articles ten a page; scrolling to the end loads the next page; a row opens it. */
    @Test
    public void articleListPages() throws Exception {
        if (AccountRoutes.first(server.table("materials"), "materialId", 9601) == null) {
            for (int id = 9601; id <= 9612; id++) {
                server.table("materials").add(JSON.parseObject("{materialId:" + id + ",sortNo:" + id + ",materialTitle:'分页文章"
                        + (id - 9600) + "',detailFileUrl:'{server}article/" + id + "',createDate:'2024-06-01',isExternalLink:0,content:'分页正文'}"));
            }
        }
        AppHost.signIn("13960000501", PW);
        host.home();
        host.tap(AppHost.viewWithText("@tv_more_featured_articles"));
        MaterialListActivity list = (MaterialListActivity) host.follow();
        host.idle(1000);
        RecyclerView rv = list.findViewById(R.id.activity_recyclerView_list);
        assertEquals(10, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());

        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        host.idle(1500);
        int rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
        assertTrue("rows " + rows, rows > 10);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        host.idle(1000);
        host.tap(AppHost.viewWithText(rv, "分页文章12"));
        WebViewActivity web = (WebViewActivity) host.follow();
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().contains("/article/9612?"));
    }

    /** The Home scan button reads a QR code holding a web address and opens that page. */
    @Test
    public void scanWebAddressOpensPage() throws Exception {
        AppHost.signIn("13960000601", PW);
        host.home();
        String address = "http://127.0.0.1:" + AppHost.PORT + "/article/3";
        qr(address);
        host.tap(AppHost.viewWithText("@home_scan"));
        assertEquals(ScanActivity.class, host.follow().getClass());
        host.idle(500);
        WebViewActivity web = (WebViewActivity) host.follow();
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(address + "?token="));
    }

    /** A QR code that is neither a device code nor a web address is invalid; the scanner closes. */
    @Test
    public void scanOtherTextIsInvalid() throws Exception {
        AppHost.signIn("13960000602", PW);
        host.home();
        qr("美电小区1幢");
        host.tap(AppHost.viewWithText("@home_scan"));
        ScanActivity scan = (ScanActivity) host.follow();
        host.idle(500);
        assertTrue(ShadowToast.showedToast("无效二维码"));
        assertTrue(scan.isFinishing());
        assertNull(host.follow());
    }

    /** Scan a bin's login code and confirm: the success screen shows; the bin learns who logged in. */
    @Test
    public void deviceLoginByQrCode() throws Exception {
        int userId = AppHost.signIn("13960000701", PW).getUserId();
        String code = binCode();
        host.home();
        qr(code);
        Activity result = scanAndConfirm();
        assertEquals(DeviceLoginSuccessActivity.class, result.getClass());
        assertTrue(AppHost.texts(result).contains("设备登录成功"));
        assertEquals(userId, bin("Device/LoginState", code).getJSONObject("Data").getIntValue("userId"));
    }

    /** A code already confirmed is refused: the fail screen shows with the server's reason. */
    @Test
    public void usedDeviceCodeFails() throws Exception {
        AppHost.signIn("13960000702", PW);
        String code = binCode();
        ScanRequest used = new ScanRequest();
        used.setScanCode(code);
        assertTrue(RetrofitApi.getInstance().checkScanLoginInfo(used).blockingFirst().isSuccess());
        host.home();
        qr(code);
        assertEquals(DeviceLoginFailActivity.class, scanAndConfirm().getClass());
        assertEquals("二维码已失效，请刷新后重试", ShadowToast.getTextOfLatestToast());
    }

    /** Home's scan button, the camera reading the picture, then 确认登录 on the device login screen; returns the result screen. */
    private Activity scanAndConfirm() throws Exception {
        host.tap(AppHost.viewWithText("@home_scan"));
        assertEquals(ScanActivity.class, host.follow().getClass());
        host.idle(500);
        assertEquals(LoginDeviceActivity.class, host.follow().getClass());
        host.tap(AppHost.viewWithText("确认登录"));
        host.idle(500);
        return host.follow();
    }

    /** Starts the app with the settings asking for the start-up image; returns once its countdown shows. */
    private WelcomeActivity startUpImage() throws Exception {
        server.seed.getJSONObject("appSetting").put("IsShowStartUpPage", 1);
        DataManager.getInstance().setBooleanPre("first_start", false);
        WelcomeActivity welcome = host.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        until(() -> welcome.findViewById(R.id.tv_jump).isShown());
        return welcome;
    }

    /** Runs the main looper until the condition holds (real-time timers need real time). */
    private void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            host.idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Taps the share button of the web page, then 微信. */
    private void share(WebViewActivity web) throws Exception {
        host.tap(web.findViewById(R.id.img_btn_right));
        host.tap(AppHost.viewWithText("微信"));
        host.idle(1200);
    }

    /** Pulls the list to its refresh: the spinner's end calls the listener (Robolectric draws no spinner frames). */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** A picture of a QR code holding this text, where the scanner's camera sees it. */
    private static void qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("md.scan.image", file.getPath());
    }

    /** The login code bin MD-A01 shows, asked for as the bin does. */
    private static String binCode() throws Exception {
        return bin("Device/LoginCode", null).getString("Data");
    }

    private static JSONObject bin(String path, String scanCode) throws Exception {
        JSONObject body = new JSONObject();
        body.put("seriesNo", "MD-A01");
        body.put("scanCode", scanCode);
        Request request = new Request.Builder().url("http://127.0.0.1:" + AppHost.PORT + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    private JSONObject user(int userId) {
        return AccountRoutes.user(server, userId);
    }

    /** A team made by the signed-in user through the app's network stack; its row on the server. */
    private JSONObject createTeam(String name) throws Exception {
        JSONObject j = new JSONObject();
        j.put("teamName", name);
        j.put("distId", 330106);
        j.put("teamAddress", "杭州市" + name + "路1号");
        DataResult<String> r = RetrofitApi.getInstance().getCreateTeam(AppHost.body(j)).blockingFirst();
        assertTrue(r.getMessage(), r.isSuccess());
        return AccountRoutes.first(server.table("teams"), "teamName", name);
    }
}
