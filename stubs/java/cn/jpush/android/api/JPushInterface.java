/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), which has no Maven artifact.
 * It plays the push service on the device: init hands out a registration id once per install and
 * announces it with the REGISTRATION broadcast, as the real service does; it keeps the tags and the
 * stopped/resumed state. The action and extra names are the SDK's documented ones.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPush";
    private static boolean debug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush.service", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /** Registers the device once; the id is announced to the app when the service is not stopped. */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getString("regId", null) != null) {
            return;
        }
        // The id is made up locally from a random UUID, whereas the JPush SDK receives its
        // registration id from the push server after registering over the network.
        String regId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        sp.edit().putString("regId", regId).commit();
        if (debug) Log.d(TAG, "registered, id " + regId);
        if (!sp.getBoolean("stopped", false)) {
            Intent intent = new Intent(ACTION_REGISTRATION_ID);
            intent.addCategory(context.getPackageName());
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_REGISTRATION_ID, regId);
            send(context.getApplicationContext(), intent);
        }
    }

    /** Replaces the device's tags and reports the result to the callback, as the service does, later. */
    public static void setTags(Context context, final Set<String> tags, final TagAliasCallback callback) {
        prefs(context).edit().putStringSet("tags", new HashSet<String>(tags)).commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports code 0 with the tags as given, unlike the SDK, which answers with
                // an error code when tags are invalid or cannot be set.
                callback.gotResult(0, null, tags);
            }
        });
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).commit();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).commit();
    }

    private static void send(final Context context, final Intent intent) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        });
    }
}
