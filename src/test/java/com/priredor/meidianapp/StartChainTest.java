/*
 * One test walking a new install from the launcher to login. After WelcomeActivity's settings
 * call, the prefs hold the splash data and the consent popup shows "同意". Tapping it opens
 * SplashActivity and clears first_start, and the fl_jump view leads to LoginActivity.
 */
package com.priredor.meidianapp;

import android.app.Activity;
import android.content.Intent;

import com.priredor.meidianapp.mvp.ui.activity.LoginActivity;
import com.priredor.meidianapp.mvp.ui.activity.SplashActivity;
import com.priredor.meidianapp.mvp.ui.activity.WelcomeActivity;
import com.priredor.meidianapp.utils.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A new user's start: settings from the server, the consent popup, the splash, the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void newUserAgreesThenReachesLogin() throws Exception {
        // Called for its side effects: the server is running and DataManager is released for this
        // test's application.
        AppHost.server();
        AppHost host = new AppHost();
        host.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        host.idle(2500);
        // the settings call was answered and kept
        assertTrue(DataManager.getInstance().getPrefEntry("spalash_data").contains("startUpImageUrl"));
        String popup = AppHost.texts(host.top());
        // texts covers the activity's popup windows too, which is where the consent text is shown.
        assertTrue(popup, popup.contains("txt_sure: 同意"));

        host.tap(AppHost.viewWithText("同意"));
        Activity splash = host.follow();
        assertEquals(SplashActivity.class, splash.getClass());
        // The default passed is true, so a false result proves that first_start was written.
        assertFalse(DataManager.getInstance().getBooleanPre("first_start", true));

        // Found by id, not by text.
        host.tap(AppHost.viewWithText("@fl_jump"));
        Activity login = host.follow();
        assertEquals(LoginActivity.class, login.getClass());
        assertNotNull(AppHost.viewWithText("忘记密码"));
    }
}
