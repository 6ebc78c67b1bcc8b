/*
 * Robolectric tests for the account flows: password, SMS and WeChat login, registration, password
 * reset and change, logout, session expiry, and the agreement pages. Each flow is driven through
 * the real activities by AppHost. loginScreen walks Welcome → Splash → Login with the token
 * cleared; type fills an EditText found by id; press taps and then idles; follow reports which
 * screen opened. The assertions read both the DataManager prefs and MdServer's tables and tokens.
 * Every test uses its own phone number, because one server per sandbox keeps registered users from
 * test to test.
 */
package com.priredor.meidianapp.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.priredor.meidianapp.AppHost;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.ui.activity.ForgotPwdActivity;
import com.priredor.meidianapp.mvp.ui.activity.HomeActivity;
import com.priredor.meidianapp.mvp.ui.activity.LoginActivity;
import com.priredor.meidianapp.mvp.ui.activity.RegisterSuccessActivity;
import com.priredor.meidianapp.mvp.ui.activity.SafeSetActivity;
import com.priredor.meidianapp.mvp.ui.activity.SetActivity;
import com.priredor.meidianapp.mvp.ui.activity.SetPwdSuccessActivity;
import com.priredor.meidianapp.mvp.ui.activity.SplashActivity;
import com.priredor.meidianapp.mvp.ui.activity.UpdatePwdActivity;
import com.priredor.meidianapp.mvp.ui.activity.WebViewActivity;
import com.priredor.meidianapp.mvp.ui.activity.WelcomeActivity;
import com.priredor.meidianapp.mvp.ui.activity.WxBindActivity;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.PasswordUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import stubserver.AccountRoutes;
import stubserver.MdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from the app's start through the real screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String PW = "acct1234";
    /**
     * JUnit builds a new instance for each test method, so the AppHost constructor reopens the
     * click guards before every test.
     */
    private final AppHost host = new AppHost();
    private MdServer server;

    @Before
    public void startServer() throws Exception {
        // This also releases DataManager, so the prefs used are this test's application's.
        server = AppHost.server();
    }

    @After
    public void noWeChat() {
        // Only the WeChat test sets these. Clearing them after every test keeps them from carrying
        // into the next one.
        System.clearProperty("md.wx.openid");
        System.clearProperty("md.wx.name");
    }

    /** Job 1: phone and password on the login screen lead Home, logged in as that user. */
    @Test
    public void logInWithPassword() throws Exception {
        // The account exists on the server, but the app starts logged out.
        registered("13950000101");
        loginScreen();
        type("edit_mobile", "13950000101");
        type("edit_password", PW);
        press("@btn_login");
        assertEquals(HomeActivity.class, host.follow().getClass());
        assertLoggedInAs("13950000101");
    }

    /** Job 2: switch to code login, get the code the server sent, log in with it. */
    @Test
    public void logInWithSmsCode() throws Exception {
        registered("13950000201");
        loginScreen();
        type("edit_mobile", "13950000201");
        press("验证码登录");
        press("@tv_get_code");
        // In code-login mode the password field takes the SMS code.
        type("edit_password", server.smsCodes.get("13950000201"));
        press("@btn_login");
        assertEquals(HomeActivity.class, host.follow().getClass());
        assertLoggedInAs("13950000201");
    }

    /** Job 3: a new WeChat user binds a phone by SMS code and is Home; next time WeChat alone logs in. */
    @Test
    public void logInWithWeChatAndBindPhone() throws Exception {
        System.setProperty("md.wx.openid", "wx-acct-0301");
        System.setProperty("md.wx.name", "微信里的一个很长的名字啊");
        loginScreen();
        press("@tv_wechat_login");
        assertEquals(WxBindActivity.class, host.follow().getClass());
        type("edit_mobile", "13950000301");
        press("@tv_get_code");
        type("edit_code", server.smsCodes.get("13950000301"));
        press("绑定并登录");
        assertEquals(HomeActivity.class, host.follow().getClass());
        assertLoggedInAs("13950000301");
        assertEquals("wx-acct-0301", user("13950000301").getString("unionid"));
        // The 12-character WeChat name is stored as its first 10 characters.
        assertEquals("微信里的一个很长的名", user("13950000301").getString("userName"));

        // The second round: the openid is now bound to the phone, so WeChat login goes straight to
        // Home without WxBindActivity.
        loginScreen();
        press("@tv_wechat_login");
        assertEquals(HomeActivity.class, host.follow().getClass());
        assertLoggedInAs("13950000301");
    }

    /** Job 4: register with phone, code and password (the screen trims it); the success screen logs in, then Home. */
    @Test
    public void registerThenHome() throws Exception {
        loginScreen();
        press("@tv_tab_regist");
        type("edit_mobile", "13950000401");
        press("@tv_get_code");
        type("edit_code", server.smsCodes.get("13950000401"));
        // A trailing space is typed. The stored hash equals hex(PW), which shows the space was
        // trimmed before encoding.
        type("edit_password", PW + " ");
        press("@btn_register");
        assertEquals(RegisterSuccessActivity.class, host.follow().getClass());
        // An extra wait for RegisterSuccessActivity's own login call to answer before the token is
        // checked.
        host.idle(1000);
        assertLoggedInAs("13950000401");
        assertEquals(hex(PW), user("13950000401").getString("password"));

        press("进入首页");
        assertEquals(HomeActivity.class, host.follow().getClass());
    }

    /** Job 5: reset a forgotten password by SMS; the old password is refused, the new one logs in. */
    @Test
    public void resetForgottenPassword() throws Exception {
        registered("13950000501");
        loginScreen();
        press("忘记密码");
        assertEquals(ForgotPwdActivity.class, host.follow().getClass());
        type("edit_mobile", "13950000501");
        press("@tv_get_code");
        type("edit_code", server.smsCodes.get("13950000501"));
        type("edit_password", "newpw5678");
        press("提交");
        assertEquals(SetPwdSuccessActivity.class, host.follow().getClass());
        press("去登录");
        host.follow();
        // top rather than follow's result, since it also covers a LoginActivity that was resumed
        // instead of started anew.
        assertEquals(LoginActivity.class, host.top().getClass());

        type("edit_mobile", "13950000501");
        type("edit_password", PW);
        press("@btn_login");
        // The server refuses the old password, and the app shows the refusal as a toast.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type("edit_password", "newpw5678");
        press("@btn_login");
        assertEquals(HomeActivity.class, host.follow().getClass());
    }

    /** Job 6: 我的 → 设置 → 账号安全 → 修改密码: the code goes to my phone, the new password is kept, back to login. */
    @Test
    public void changePasswordWhileLoggedIn() throws Exception {
        AppHost.signIn("13950000601", PW);
        settings();
        press("账号安全");
        assertEquals(SafeSetActivity.class, host.follow().getClass());
        press("@btn_safe");
        Activity update = host.follow();
        assertEquals(UpdatePwdActivity.class, update.getClass());
        host.idle(1000);
        // Opening the screen already sent a code to the signed-in phone, so the test reads it from
        // smsCodes without pressing anything.
        assertTrue(AppHost.texts(update), AppHost.texts(update).contains("tv_tip: 验证码已发送至：13950000601"));
        type("edit_code", server.smsCodes.get("13950000601"));
        type("edit_password", "chg98765");
        press("确定");
        assertEquals(LoginActivity.class, host.follow().getClass());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // An empty login_token is the logged-out state.
        assertEquals("", DataManager.getInstance().getPrefEntry("login_token"));
        assertEquals(hex("chg98765"), user("13950000601").getString("password"));
    }

    /** Job 7: 设置 → 退出登录 → 退出: the server forgets the token, the app clears it and shows login. */
    @Test
    public void logOut() throws Exception {
        AppHost.signIn("13950000701", PW);
        String token = DataManager.getInstance().getPrefEntry("login_token");
        settings();
        press("退出登录");
        press("退出");
        assertEquals(LoginActivity.class, host.follow().getClass());
        assertEquals("", DataManager.getInstance().getPrefEntry("login_token"));
        // The server's tokens map is keyed by the token itself, so the old one must be gone.
        assertFalse(server.tokens.containsKey(token));
    }

    /** Job 8: the session ends on the server; the next call answers 401 and the login screen tells why. */
    @Test
    public void expiredSessionBackToLogin() throws Exception {
        User me = AppHost.signIn("13950000801", PW);
        host.home();
        synchronized (server) {
            // Every token belonging to this user is dropped, so the app's stored token becomes
            // unknown to the server.
            server.tokens.values().removeIf(u -> u.getIntValue("userId") == me.getUserId());
        }
        // Opening this tab makes an authenticated call, which the server now answers with 401.
        press("@tv_tab_my");
        Activity login = host.follow();
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(AppHost.texts(login), AppHost.texts(login).contains("tv_login_text: 登录超时,请重新登录"));
        assertEquals("", DataManager.getInstance().getPrefEntry("login_token"));
    }

    /** Job 9: the consent popup's 《服务协议》《隐私政策》 and the register screen's link open the pages the settings name. */
    @Test
    public void readAgreementAndPrivacy() throws Exception {
        DataManager.getInstance().setPrefEntry("login_token", "");
        // A blank token and first_start true bring back the consent popup that loginScreen skips.
        DataManager.getInstance().setBooleanPre("first_start", true);
        host.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        host.idle(2500);
        TextView consent = (TextView) AppHost.viewWithText("@txt_title");
        // The spans come back in text order: the assertions take the first as the agreement and
        // the second as the privacy page.
        ClickableSpan[] links = ((Spanned) consent.getText()).getSpans(0, consent.length(), ClickableSpan.class);
        // The pages are served by the local server under /page/ on the shared port.
        String base = "http://127.0.0.1:" + AppHost.PORT + "/page/";

        links[0].onClick(consent);
        assertPage(host.follow(), "公益报国用户协议", base + "agreement");
        links[1].onClick(consent);
        assertPage(host.follow(), "隐私政策", base + "privacy");

        press("同意");
        assertEquals(SplashActivity.class, host.follow().getClass());
        press("@fl_jump");
        host.follow();
        press("@tv_tab_regist");
        press("@tv_pro");
        assertPage(host.follow(), "公益报国用户协议", base + "agreement");
    }

    /** The phone check before a code is sent: register refuses a taken number, reset an unknown one; a wrong code is refused. */
    @Test
    public void refusedNumbersAndCodes() throws Exception {
        registered("13950000901");
        loginScreen();
        press("@tv_tab_regist");
        type("edit_mobile", "13950000901");
        press("@tv_get_code");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCodes.get("13950000901"));

        press("@tv_tab_login");
        press("忘记密码");
        host.follow();
        type("edit_mobile", "13950000902");
        press("@tv_get_code");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCodes.get("13950000902"));
        // Back from the reset screen to the login screen.
        host.top().onBackPressed();
        host.follow();

        type("edit_mobile", "13950000901");
        press("验证码登录");
        press("@tv_get_code");
        String code = server.smsCodes.get("13950000901");
        // A code that is certainly wrong: "111111" if the real one is "000000", otherwise
        // "000000".
        type("edit_password", code.equals("000000") ? "111111" : "000000");
        press("@btn_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    private void registered(String phone) throws Exception {
        AppHost.signIn(phone, PW);
        // The token is cleared after signIn so the app starts logged out while the account stays
        // registered.
        DataManager.getInstance().setPrefEntry("login_token", "");
    }

    /** Logged out, past the consent: Welcome → Splash → 登录. */
    private void loginScreen() throws Exception {
        DataManager.getInstance().setPrefEntry("login_token", "");
        DataManager.getInstance().setBooleanPre("first_start", false);
        host.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        host.idle(2500);
        assertEquals(SplashActivity.class, host.follow().getClass());
        press("@fl_jump");
        assertEquals(LoginActivity.class, host.follow().getClass());
    }

    /** Logged in: 我的 → 设置. */
    private void settings() throws Exception {
        host.home();
        press("@tv_tab_my");
        View row = AppHost.viewWithText("个人信息");
        // Climbs from the row's text to its RecyclerView. Scrolling to the last item brings the
        // "设置" row on screen, and find only sees shown views.
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((RecyclerView) row).scrollToPosition(((RecyclerView) row).getAdapter().getItemCount() - 1);
        // Lets the list lay out the new rows before they are searched.
        host.idle(100);
        press("设置");
        assertEquals(SetActivity.class, host.follow().getClass());
    }

    private void type(String id, String text) {
        ((EditText) AppHost.viewWithText("@" + id)).setText(text);
    }

    /** Taps, lets the network answer, and waits out the screens' double-tap guard. */
    private void press(String textOrId) throws Exception {
        host.tap(AppHost.viewWithText(textOrId));
        // 700 ms covers the network answer and the double-tap guard, so the next press is not
        // swallowed.
        host.idle(700);
    }

    private JSONObject user(String phone) {
        // The first users row whose telphone equals the phone.
        return AccountRoutes.first(server.table("users"), "telphone", phone);
    }

    private static String hex(String password) throws Exception {
        // The same encoding signIn sends, so it can be compared with the stored password field.
        return PasswordUtil.toHexString(PasswordUtil.EncodeDES(password));
    }

    private void assertLoggedInAs(String phone) {
        String token = DataManager.getInstance().getPrefEntry("login_token");
        // The app's stored token must map, on the server, to the user with this phone.
        assertEquals(phone, server.tokens.get(token).getString("telphone"));
        assertTrue(DataManager.getInstance().getPrefEntry("user_info").contains(phone));
    }

    private void assertPage(Activity web, String title, String url) throws Exception {
        assertEquals(WebViewActivity.class, web.getClass());
        assertTrue(AppHost.texts(web), AppHost.texts(web).contains(title));
        String loaded = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // startsWith, so extra query text after the page's URL still passes.
        assertTrue(loaded, loaded.startsWith(url));
        // Spaces are escaped before fetching. The body must contain an h3 with the last path
        // segment: ".../page/agreement" must give "<h3>agreement</h3>".
        try (java.io.InputStream in = new URL(loaded.replace(" ", "%20")).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h3>" + url.substring(url.lastIndexOf('/') + 1) + "</h3>"));
        }
        // Finishing and following closes the page and resumes its caller, so the next link or tap
        // acts on the screen beneath.
        web.finish();
        host.follow();
    }
}
