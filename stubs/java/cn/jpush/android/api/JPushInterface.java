// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface). There is no push service here: the
// alias and tags this device registers are kept in the SharedPreferences file "jpush" (keys "alias",
// "tags"), and the callback is told success (0) on the main looper. A push reaches the app as JPush delivers
// it: a broadcast to the app's receiver with one of the actions below, its custom fields as JSON in EXTRA_EXTRA.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * JPush would connect to its push service here; there is none, so there is nothing to start.
     */
    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        SharedPreferences.Editor editor = context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit();
        if (alias != null) {
            editor.putString("alias", alias);
        }
        if (tags != null) {
            editor.putStringSet("tags", new HashSet<>(tags));
        }
        editor.apply();
        // The callback always gets code 0 here, unlike JPush, which reports a non-zero code when
        // its server request fails or times out.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
        }
    }
}
