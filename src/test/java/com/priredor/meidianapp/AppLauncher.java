/*
 * A single Robolectric test that serves as a scripted runner. It starts MdServer and the launcher
 * activity, then works through the md.taps script, printing the top screen's texts before each
 * step. An "@id=text" entry types into the TextView found by that id; any other entry taps the
 * view showing that text and launches whatever screen the tap asked for. The static lastToast lets
 * show print each toast only once.
 */
package com.priredor.meidianapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.priredor.meidianapp.mvp.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.MdServer;

/**
 * The README's start command: starts the server replacement and the app from its launcher activity, then, for
 * each entry in -Dmd.taps (comma-separated), prints the screen and taps that text, or types the text into the view
 * for an entry "@id=text"; prints the last screen and writes it to target/screen.png. It runs on a common phone's
 * screen, and a toast shown since the step before is printed as a line "toast: text".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppLauncher {

    /**
     * Compared by identity with Robolectric's latest toast, so a toast still on record is not
     * printed again at the next step.
     */
    private static Toast lastToast;

    @Test
    public void start() throws Exception {
        MdServer server = AppHost.server();
        AppHost host = new AppHost();
        host.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        host.idle(3000);
        host.follow();
        String taps = System.getProperty("md.taps", "");
        // An empty property means no steps. Splitting on commas means a step's text cannot itself
        // contain a comma.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            show(host);
            int eq = tap.indexOf('=');
            // It needs both a leading "@" and an "=" after the first character. "a=b" without "@"
            // is tapped as the text "a=b".
            if (tap.trim().startsWith("@") && eq > 0) {
                // "@id=text": the text typed into that view, {sms} standing for the last code the server sent
                View field = AppHost.viewWithText(tap.substring(0, eq).trim());
                // Every "{sms}" becomes the string form of server.lastSmsCode, read at the moment
                // of this step.
                String text = tap.substring(eq + 1).replace("{sms}", String.valueOf(server.lastSmsCode));
                System.out.println("> type " + text + " into " + tap.substring(0, eq).trim() + (field == null ? " (not on screen)" : ""));
                if (field instanceof TextView) {
                    // Focus first, as a user touching the field would give it.
                    field.requestFocus();
                    ((TextView) field).setText(text);
                    host.idle(500);
                }
                // Typing launches no screens, so the step ends without follow.
                continue;
            }
            View v = AppHost.viewWithText(tap.trim());
            System.out.println("> tap " + tap.trim() + (v == null ? " (not on screen)" : ""));
            if (v != null) {
                host.tap(v);
                // Idle, follow, idle: the first wait lets the click's network call answer and
                // queue an intent, follow launches it, and the second wait lets the new screen
                // load.
                host.idle(1000);
                host.follow();
                host.idle(1000);
            }
        }
        show(host);
        AppHost.png(new File("target/screen.png"));
        System.out.println("screen written to target/screen.png");
    }

    private static void show(AppHost host) {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        lastToast = toast;
        Activity top = host.top();
        System.out.println("=== " + (top == null ? "(no activity)" : top.getClass().getSimpleName()) + " ===");
        // print, not println, because texts already ends each "id: text" line with a newline.
        System.out.print(top == null ? "" : AppHost.texts(top));
    }
}
