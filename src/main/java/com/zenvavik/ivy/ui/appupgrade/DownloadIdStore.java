/*
 * Maps a version string to its DownloadManager download id in a private preferences file named
 * after this class, so the upgrade code can find the download again across app launches.
 */
package com.zenvavik.ivy.ui.appupgrade;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadIdStore {


    private static final String prefsName = DownloadIdStore.class.getSimpleName();


    public static void saveDownloadId(Context context, String newVersion, long id) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(newVersion, id).commit();
    }

    public static long getDownloadId(Context context, String newVersion) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // -1 means no id was saved for this version, and callers check for it before querying
        // DownloadManager; saving again for the same version replaces the old id.
        long downloadId = preferences.getLong(newVersion, -1);
        return downloadId;
    }

}
