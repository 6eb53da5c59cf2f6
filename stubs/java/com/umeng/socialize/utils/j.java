/* Stand-in for the Umeng social SDK 4.x (com.umeng.socialize), which cannot be had: share and sign-in
 * through the Android share sheet and a local sign-in record; only the members the app calls. */
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.UUID;

/** OauthHelper: which platforms this device has signed in to (kept in preferences). */
public class j {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("umeng_socialize_oauth", Context.MODE_PRIVATE);
    }

    /** isAuthenticated */
    public static boolean a(Context context, SHARE_MEDIA platform) {
        return prefs(context).contains(platform.toString());
    }

    /** Records the sign-in and returns its uid (the one already held, or a new one). */
    public static String authorize(Context context, SHARE_MEDIA platform) {
        String uid = prefs(context).getString(platform.toString(), UUID.randomUUID().toString());
        prefs(context).edit().putString(platform.toString(), uid).apply();
        return uid;
    }
}
