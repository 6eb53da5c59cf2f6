/*
 * Static checks to run before using the network or an activity: whether a connection is up, and
 * whether an activity can still take UI work.
 */
package com.zenvavik.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ActivityUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * An activity is active until it starts finishing or is destroyed.
     */
    public static boolean isActive(Activity activity) {
        // A null activity counts as inactive.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
