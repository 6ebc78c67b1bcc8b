/*
 * Registers the current user with the push SDK using an alias and one tag built from that alias
 * and the device serial. setAlias only posts a message; the handler makes the SDK call and passes
 * mAliasCallback. The callback logs the outcome, and on timeout code 6002 it re-posts the same
 * alias a minute later, so retries repeat until a result other than a timeout arrives.
 */
package com.priredor.meidianapp.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.priredor.meidianapp.MdApp;

import java.util.HashSet;
import java.util.Set;

public class JPushUtils {
    private static JPushUtils instance;
    private static final int MSG_SET_ALIAS = 1001;
    private static final String TAG = "JIGUANG";

    private JPushUtils() {

    }

    /**
     * Created on first call. Keeping one instance keeps one handler, so delayed retries land on
     * the same queue.
     */
    public static JPushUtils shareInstance() {
        if (null == instance) {
            instance = new JPushUtils();
        }
        return instance;
    }

    public void setAlias(String alias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 1000 * 60 ms is 60 seconds. The retry goes back through the handler, which
                    // rebuilds the tag and calls the SDK again.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
            }
        }
    };

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    Set<String> tags = new HashSet<>();
                    // The tag is the alias, an underscore, then Build.SERIAL: an alias of 42 gives
                    // 42_ followed by the serial string.
                    tags.add(msg.obj + "_" + Build.SERIAL);
                    Log.d(TAG, "Tags=====" + msg.obj + "_" + Build.SERIAL);
                    // msg.obj is cast back to String, so every MSG_SET_ALIAS message must carry a
                    // String, as setAlias does.
                    JPushInterface.setAliasAndTags(MdApp.getInstance(), (String) msg.obj, tags, mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
}
