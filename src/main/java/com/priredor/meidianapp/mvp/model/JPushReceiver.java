/*
 * Turns JPush broadcasts into app state. Every intent's custom JSON payload is parsed into
 * PushData, and its type then picks exactly one branch. A log-out push ends the session; an opened
 * notification starts MsgActivity with the type; a plain receive sets one of two unread flags in
 * DataManager. The checks run in a fixed order, and any type not named in a branch is dropped
 * without effect on receive.
 */
package com.priredor.meidianapp.mvp.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.priredor.meidianapp.mvp.base.retroft.covert.custom.CustomResponseConverter;
import com.priredor.meidianapp.mvp.bean.PushData;
import com.priredor.meidianapp.mvp.bean.PushType;
import com.priredor.meidianapp.mvp.ui.activity.MsgActivity;
import com.priredor.meidianapp.utils.DataManager;

/**
 * 极光推送: a received push marks the system or user messages unread (the home bell and the user
 * tab's dot read the flags); an opened notification shows the message centre on its type's page;
 * a log-out push ends the session.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushData pushData = JSON.parseObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), PushData.class);
        // Every branch depends on the payload's type, so an intent whose payload parses to null
        // stops here before reaching any of them.
        if (pushData == null) {
            return;
        }
        // Log-out is tested before the action, so it takes effect whether the intent reports a
        // received message or an opened notification.
        if (pushData.getType() == PushType.LOGIN_OUT) {
            // logged out by the server: as on a 401, the session is dropped and the login shows
            CustomResponseConverter.loginOut(null);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent msg = new Intent(context, MsgActivity.class);
            // The key "type" has to match the key MsgActivity reads to choose its page.
            msg.putExtra("type", pushData.getType());
            // A receiver's Context is not an Activity, so starting an Activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            msg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(msg);
        } else if (pushData.getType() == PushType.SystemActivityNotice) {
            // Only the flag is set here, never cleared, and setting true again leaves the same
            // state, so repeated pushes of this type change nothing more.
            DataManager.getInstance().setBooleanPre(DataManager.SYSTEM_MSG, true);
        } else if (pushData.getType() == PushType.ReleaseRecordNotice || pushData.getType() == PushType.OrderNotice
                || pushData.getType() == PushType.OtherNotice) {
            // Three types share the user flag. A type missing from both branches sets no flag on
            // receive, though opening its notification still reaches MsgActivity.
            DataManager.getInstance().setBooleanPre(DataManager.USER_MSG, true);
        }
    }
}
