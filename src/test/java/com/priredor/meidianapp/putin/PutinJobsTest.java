/*
 * Robolectric tests of putting rubbish in at a bin over Bluetooth, of the nearest-bin search, the
 * put-in records and face binding, each started from the app's own screens through AppHost. Setup
 * grants the app's permissions, turns Bluetooth on and sets a location for the device. Put-in
 * tests build a SmartBin with a serial number and Bluetooth address, open it through openBin, and
 * after each tap that talks to the bin call settle, and drop with a weight in kg. The results are
 * read from screen text, popups and toasts, and from the stub server's putins and users tables.
 * putIn chains whole sessions for the record tests, and livesIn and picture prepare face binding.
 */
package com.priredor.meidianapp.putin;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.priredor.meidianapp.AppHost;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.bean.UserInfoAll;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.ui.activity.CollectionSuccessExpActivity;
import com.priredor.meidianapp.mvp.ui.activity.DeviceCodeActivity;
import com.priredor.meidianapp.mvp.ui.activity.FaceLivenessExpActivity;
import com.priredor.meidianapp.mvp.ui.activity.HomeActivity;
import com.priredor.meidianapp.mvp.ui.activity.NearbyActivity;
import com.priredor.meidianapp.mvp.ui.activity.PutInDetailsActivity;
import com.priredor.meidianapp.mvp.ui.activity.PutInRecordActivity;
import com.priredor.meidianapp.mvp.ui.activity.PutinActivity;
import com.priredor.meidianapp.mvp.ui.activity.WelcomeActivity;
import com.priredor.meidianapp.mvp.ui.fragment.HistoryPutInFragment;
import com.priredor.meidianapp.mvp.ui.fragment.TodayPutInFragment;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.utils.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rubbish put-in jobs and face binding, from the app's start through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class PutinJobsTest {

    /**
     * One password for every account here; each test signs in its own phone number.
     */
    private static final String PW = "putin1234";
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Fetches the stub server before each test, as in ProfileJobsTest.
        AppHost.server();
        // location granted and Bluetooth on, as on the user's phone; standing 96 m west of bin MD-A02
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConfig.needPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        System.setProperty("md.location", "30.2736,120.1535");
    }

    @After
    public void tearDown() {
        // Both properties are JVM-wide, so they are cleared after every test.
        System.clearProperty("md.location");
        System.clearProperty("md.face.image");
    }

    /** My → 设备绑定 finds the nearest bin and its distance; 去这里 shows every bin near by. */
    @Test
    public void findNearestBin() throws Exception {
        AppHost.signIn("13970000101", PW);
        String shown = AppHost.texts(deviceCode());
        // The nearest bin's serial number and its rounded distance are both on the nearest-bin
        // screen.
        assertTrue(shown, shown.contains("tv_address: MD-A02") && shown.contains("tv_go: 约96m"));

        host.tap(AppHost.viewWithText("@tv_go"));
        NearbyActivity nearby = (NearbyActivity) host.follow();
        shown = AppHost.texts(nearby);
        // 附近共2台设备 counts every bin the server has near this location.
        assertTrue(shown, shown.contains("tv_count: 附近共2台设备") && shown.contains("tv_address: MD-A02"));
    }

    /** At the bin, put plastic then paper in over Bluetooth, see points and weights, finish and disconnect. */
    @Test
    public void putInOverBluetooth() throws Exception {
        User me = AppHost.signIn("13970000201", PW);
        // Serial number and Bluetooth address of the bin the put-in screen should connect to.
        SmartBin bin = new SmartBin("MD-A02", "00:11:22:33:44:02");
        PutinActivity putin = openBin(bin);
        String shown = AppHost.texts(putin);
        assertTrue(shown, shown.contains("ble_device: 已连接设备：美电小区") && shown.contains("tv_ble_status: 蓝牙已连接"));

        host.tap(AppHost.viewWithText("塑料"));
        // settle lets the bin answer the open-door request before the waiting popup is checked.
        bin.settle();
        assertNotNull(AppHost.viewWithText("正在投放，请稍候…"));
        bin.drop(1.5);
        host.idle(300);
        shown = AppHost.texts(putin);
        // 1.5 kg of plastic earns 9 points.
        assertTrue(shown, shown.contains("tv_name: 塑料") && shown.contains("tv_content: 您已投放1.5kg，获得9积分"));
        host.tap(AppHost.viewWithText("继续投放"));
        host.idle(600);
        host.tap(AppHost.viewWithText("纸类"));
        bin.settle();
        bin.drop(0.8);
        host.idle(300);
        // 0.8 kg of paper earns 4 points.
        assertTrue(AppHost.texts(putin).contains("tv_content: 您已投放0.8kg，获得4积分"));

        host.tap(AppHost.viewWithText("完成投放"));
        shown = AppHost.texts(putin);
        // Totals add up the session: 1.5 + 0.8 = 2.3 kg and 9 + 4 = 13 points.
        assertTrue(shown, shown.contains("tv_name: 总量\ntv_weight: 2.3kg\ntv_score: 13积分"));
        // The second 完成投放 asks to leave, and 确定 confirms it.
        host.tap(AppHost.viewWithText("完成投放"));
        host.tap(AppHost.viewWithText("确定"));
        bin.settle();
        host.idle(600);
        assertTrue(putin.isFinishing());
        host.follow();
        bin.settle();
        // After the screen closes and the bin settles, the Bluetooth link is gone.
        assertFalse(bin.connected());
        List<String> rows = new ArrayList<>();
        for (Object o : AppHost.server().table("putins")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("userId") == me.getUserId()) {
                rows.add(p.getString("seriesNo") + " " + p.getIntValue("rubbishTypeId") + " " + p.get("weight") + " " + p.get("score"));
            }
        }
        // One row per drop in order, for this user only; type 3 comes from the 塑料 button and 4
        // from 纸类.
        assertEquals("[MD-A02 3 1.5 9, MD-A02 4 0.8 4]", rows.toString());
    }

    /** The bin's refusals: a second door while one is open, nothing on the scale, leaving while the door is open. */
    @Test
    public void binRefusalsShowTheirPopups() throws Exception {
        User me = AppHost.signIn("13970000601", PW);
        SmartBin bin = new SmartBin("MD-A02", "00:11:22:33:44:02");
        PutinActivity putin = openBin(bin);
        host.tap(AppHost.viewWithText("塑料"));
        // Back closes the top window while the plastic door is still open.
        back();
        host.idle(600);
        host.tap(AppHost.viewWithText("纸类"));
        bin.settle();
        host.idle(300);
        // A second type while a door is open is refused with this popup.
        assertNotNull(AppHost.viewWithText("投放未完成，请稍后再试"));
        host.tap(AppHost.viewWithText("确定"));

        // A drop of 0 kg is refused as a failed weighing.
        bin.drop(0);
        host.idle(300);
        assertNotNull(AppHost.viewWithText("称重失败，请重新投放"));
        host.tap(AppHost.viewWithText("确定"));

        host.idle(600);
        host.tap(AppHost.viewWithText("塑料"));
        // Two backs and 确定 ask to leave while the door is open; the bin refuses, so the screen
        // stays and the link holds.
        back();
        back();
        host.tap(AppHost.viewWithText("确定"));
        bin.settle();
        host.idle(600);
        assertNotNull(AppHost.viewWithText("设备端正在投放，设备不能退出登录"));
        assertFalse(putin.isFinishing());
        assertTrue(bin.connected());
        // The trailing comma keeps user 12 from matching a row of user 123; no put-in was stored
        // for this user.
        assertFalse(AppHost.server().table("putins").toString().contains("\"userId\":" + me.getUserId() + ","));
    }

    /** More of the bin's refusals: its scale is not set up; then the bin ends the session, which closes the screen. */
    @Test
    public void binWithoutScaleThenEndingTheSession() throws Exception {
        AppHost.signIn("13970000701", PW);
        SmartBin bin = new SmartBin("MD-A02", "00:11:22:33:44:02");
        // Set before the screen connects, so the first door request meets a bin without a scale.
        bin.scaleOff();
        PutinActivity putin = openBin(bin);
        host.tap(AppHost.viewWithText("塑料"));
        bin.settle();
        host.idle(300);
        assertNotNull(AppHost.viewWithText("电子秤未配置，请联系管理员"));
        host.tap(AppHost.viewWithText("确定"));

        bin.end();
        host.idle(300);
        assertNotNull(AppHost.viewWithText("设备已结束本次投放，请重新扫码登录"));
        host.tap(AppHost.viewWithText("确定"));
        // Confirming the end-of-session popup closes the screen, and the link then drops.
        assertTrue(putin.isFinishing());
        bin.settle();
        assertFalse(bin.connected());
    }

    /** 投放记录 shows today's and the history's totals by type, with what was put in at the bin. */
    @Test
    public void putInRecordsByType() throws Exception {
        AppHost.signIn("13970000301", PW);
        // One session: plastic 1.5 + 0.5 = 2 kg and paper 0.8 kg, 2.8 kg in all.
        putIn(new SmartBin("MD-A02", "00:11:22:33:44:02"), "塑料", 1.5, "纸类", 0.8, "塑料", 0.5);
        host.tap(AppHost.viewWithText("投放记录"));
        host.follow();
        host.idle(1000);
        String today = AppHost.texts(page(TodayPutInFragment.class));
        // The newline after 2.8 keeps a longer number such as 2.85 from passing.
        assertTrue(today, today.contains("gross_text: 2.8\n"));
        assertTrue(today, today.contains("rubbish_type: 塑料\nrubbish_weight: 2kg\nrubbish_type: 纸类\nrubbish_weight: 0.8kg"));
        String history = AppHost.texts(page(HistoryPutInFragment.class));
        // The history page shows the same total, this time with kg.
        assertTrue(history, history.contains("gross_text: 2.8kg\n") && history.contains("rubbish_type: 塑料\nrubbish_weight: 2kg"));
    }

    /** The history's 查看明细 lists this month's put-ins ten a page, by type, and by month. */
    @Test
    public void putInDetailsByTypeAndMonth() throws Exception {
        AppHost.signIn("13970000401", PW);
        Object[] eleven = new Object[22];
        // Eleven pairs: two of paper at 1.0 kg, then nine of plastic at 0.5 kg, 2 × 1.0 + 9 × 0.5
        // = 6.5 kg.
        for (int i = 0; i < 22; i += 2) {
            eleven[i] = i < 4 ? "纸类" : "塑料";
            eleven[i + 1] = i < 4 ? 1.0 : 0.5;
        }
        putIn(new SmartBin("MD-A02", "00:11:22:33:44:02"), eleven);
        host.tap(AppHost.viewWithText("投放记录"));
        host.follow();
        host.idle(1000);
        host.tap(page(HistoryPutInFragment.class).findViewById(R.id.btn_detail));
        PutInDetailsActivity details = (PutInDetailsActivity) host.follow();
        host.idle(1000);
        RecyclerView list = details.findViewById(R.id.putin_details_recyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(AppHost.texts(details).contains("gross_text: 6.5kg"));
        // The list loads ten at a time; scrolling to its end loads the eleventh.
        assertEquals(10, rows.getData().size());
        list.scrollToPosition(rows.getItemCount() - 1);
        host.idle(1000);
        assertEquals(11, rows.getData().size());

        pick(details.findViewById(R.id.spinner_type), "纸类");
        // Filtered to paper, only the two paper put-ins remain.
        assertEquals(2, rows.getData().size());
        assertTrue(AppHost.texts(list).contains("item_putin_type: 投放：纸类(1kg)"));
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        pick(details.findViewById(R.id.spinner_time), new SimpleDateFormat("yyyy-MM").format(lastMonth.getTime()));
        // Nothing was put in last month, so the list is empty and the total is 0kg.
        assertEquals(0, rows.getData().size());
        assertTrue(AppHost.texts(details).contains("gross_text: 0kg"));
    }

    /** My → 人脸绑定, the face camera, 返回首页 saves the face's feature; the My tab then shows it bound. */
    @Test
    public void bindMyFace() throws Exception {
        User me = AppHost.signIn("13970000501", PW);
        // Binding needs a neighbourhood in the profile, as faceBindingRefusals shows.
        livesIn(me, "13970000501");
        // A mid-grey picture (0x80) is the camera's picture for this test.
        System.setProperty("md.face.image", picture(0x80).getPath());
        HomeActivity home = myTab();
        host.tap(AppHost.viewWithText("人脸绑定"));
        assertEquals(FaceLivenessExpActivity.class, host.follow().getClass());
        host.idle(1000);
        CollectionSuccessExpActivity collected = (CollectionSuccessExpActivity) host.follow();
        host.tap(AppHost.viewWithText("返回首页"));
        host.idle(1000);
        assertTrue(collected.isFinishing());
        host.follow();
        host.idle(500);
        assertTrue(AppHost.texts(home).contains("人脸已绑定"));
        JSONObject saved = (JSONObject) AppHost.server().table("users").stream()
                .filter(u -> ((JSONObject) u).getIntValue("userId") == me.getUserId()).findFirst().get();
        assertTrue(saved.getBooleanValue("ifBindFace"));
        // The stored face feature is 1024 characters long.
        assertEquals(1024, saved.getString("faceFeature").length());
    }

    /** Face binding refused: no neighbourhood in the profile; then a picture too dark to use, which asks to recapture. */
    @Test
    public void faceBindingRefusals() throws Exception {
        User me = AppHost.signIn("13970000502", PW);
        // A near-black picture (0x10), too dark to use.
        System.setProperty("md.face.image", picture(0x10).getPath());
        myTab();
        host.tap(AppHost.viewWithText("人脸绑定"));
        assertEquals("请先完善个人小区信息", ShadowToast.getTextOfLatestToast());
        // The refusal starts no screen, so follow has nothing to give.
        assertEquals(null, host.follow());

        livesIn(me, "13970000502");
        host.tap(AppHost.viewWithText("人脸绑定"));
        host.follow();
        host.idle(1000);
        host.follow();
        host.tap(AppHost.viewWithText("返回首页"));
        host.idle(1000);
        // The dark picture is refused only after 返回首页, with a popup that offers to recapture.
        assertNotNull(AppHost.viewWithText("人脸清晰度太低，请重新采集！\n（采集环境不能太暗或者太亮"));
        host.tap(AppHost.viewWithText("重新采集"));
        assertEquals(FaceLivenessExpActivity.class, host.follow().getClass());
    }

    private HomeActivity myTab() throws Exception {
        // With first_start false, WelcomeActivity must lead to HomeActivity, which the assertion
        // below checks.
        DataManager.getInstance().setBooleanPre("first_start", false);
        host.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // The welcome screen waits before moving on, so the test waits 2.5 s.
        host.idle(2500);
        Activity home = host.follow();
        assertEquals(HomeActivity.class, home.getClass());
        host.idle(500);
        host.tap(AppHost.viewWithText("@tv_tab_my"));
        return (HomeActivity) home;
    }

    /** Home → My tab → 设备绑定: the nearest-bin screen, once its search has answered. */
    private DeviceCodeActivity deviceCode() throws Exception {
        myTab();
        host.tap(AppHost.viewWithText("设备绑定"));
        DeviceCodeActivity code = (DeviceCodeActivity) host.follow();
        host.idle(1000);
        return code;
    }

    /** From the nearest-bin map, 投放 at the bin: the put-in screen, connected to it. */
    private PutinActivity openBin(SmartBin bin) throws Exception {
        deviceCode();
        host.tap(AppHost.viewWithText("@tv_go"));
        host.follow();
        host.tap(AppHost.viewWithText("投放"));
        PutinActivity putin = (PutinActivity) host.follow();
        // Gives the screen time to start its Bluetooth connection, then settle lets the bin answer
        // it.
        host.idle(1500);
        bin.settle();
        host.idle(300);
        return putin;
    }

    /** Puts each type in with its weight (kg) at the bin in one session, leaves, and goes back to the My tab. */
    private void putIn(SmartBin bin, Object... typeKg) throws Exception {
        openBin(bin);
        // Arguments go in (type, kg) pairs; the kg must be a Double literal such as 1.0, since a
        // plain 1 fails the cast.
        for (int i = 0; i < typeKg.length; i += 2) {
            host.tap(AppHost.viewWithText((String) typeKg[i]));
            bin.settle();
            bin.drop((Double) typeKg[i + 1]);
            host.idle(300);
            host.tap(AppHost.viewWithText("继续投放"));
            host.idle(600);
        }
        // Back and 确定 leave the session; the follows and the two img_back taps step back out to
        // the My tab.
        back();
        host.tap(AppHost.viewWithText("确定"));
        bin.settle();
        host.idle(600);
        host.follow();
        host.tap(AppHost.viewWithText("@img_back"));
        host.follow();
        host.tap(AppHost.viewWithText("@img_back"));
        host.follow();
        RecyclerView rows = host.top().findViewById(R.id.recyclerView);
        // A RecyclerView only lays out the rows it shows, so scrolling to the end makes the lower
        // rows such as 投放记录 tappable.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        host.idle(300);
    }

    /** The view of 投放记录's page (当天 or 历史) held by this fragment class. */
    private View page(Class<? extends Fragment> cls) {
        // Returns null when no fragment of this class is attached to the top screen.
        for (Fragment f : ((PutInRecordActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** The back key, on the topmost window. */
    private void back() throws InterruptedException {
        List<View> windows = AppHost.windows();
        // Back goes to the topmost window, so a popup over the screen gets it before the activity
        // does.
        View top = windows.get(windows.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.idle(300);
    }

    /** Opens the spinner with a touch and picks the item showing this text. */
    private void pick(MaterialSpinner spinner, String item) throws InterruptedException {
        // A touch down and up opens the spinner's popup list.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        host.idle(300);
        ListView items = (ListView) spinner.getPopupWindow().getContentView();
        View row = AppHost.viewWithText(items, item);
        // The item is clicked at its own position, so the spinner reacts as to a real choice.
        items.performItemClick(row, items.getPositionForView(row), 0);
        host.idle(1000);
    }

    /** The user's profile names neighbourhood 1 (美电小区), saved as the profile screen saves it; then logs in again. */
    private static void livesIn(User me, String phone) throws Exception {
        UserInfoAll info = new UserInfoAll();
        info.setUserId(me.getUserId());
        info.setNeighborhoodId(1);
        // The profile update goes straight to the server through the app's own API and must
        // succeed.
        assertTrue(RetrofitApi.getInstance().updateUserInfo(info).blockingFirst().isSuccess());
        AppHost.logIn(phone, PW);
    }

    /** A plain grey picture of this brightness, as the face camera would take it. */
    private static File picture(int grey) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                // The same grey in all three channels: grey 0x80 gives the pixel 0x808080.
                image.setRGB(x, y, grey << 16 | grey << 8 | grey);
            }
        }
        File file = File.createTempFile("face", ".png");
        // The picture lives in a temp file removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
