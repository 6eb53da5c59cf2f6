/*
 * Stores the last fetched AppVersionInfo as JSON in the default SharedPreferences, together with
 * the time it was saved, and reads it back. isUpdateAvailable compares that info with the
 * installed app's version code and name. The code decides first, and the name is used only when
 * the codes are equal.
 */
package com.zenvavik.ivy.ui.appupgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.common.util.JsonUtils;
import com.zenvavik.ivy.httpapi.request.result.AppVersionInfo;

public class AppUpgradeUtil {

    private static final String TAG = AppUpgradeUtil.class.getSimpleName();

    public static void saveLatestVersion(Context context, AppVersionInfo latestVersion) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Two separate synchronous commits: first the version JSON, then the save time in
        // milliseconds since the epoch.
        prefs.edit()
                .putString("pref_app_latest_version", JsonUtils.toJson(latestVersion))
                .commit();

        prefs.edit()
                .putLong("pref_app_latest_version_checktime", System.currentTimeMillis())
                .commit();
    }

    public static AppVersionInfo loadLatestVersion(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String latestVersionJson = prefs.getString("pref_app_latest_version", null);

        AppVersionInfo versionInfo = null;
        // Nothing stored, or an empty string, yields null, which isUpdateAvailable treats as no
        // update.
        if (!TextUtils.isEmpty(latestVersionJson)) {
            versionInfo = JsonUtils.fromJson(latestVersionJson, AppVersionInfo.class);
        }
        return versionInfo;
    }



    /**
     * check if update available
     */
    public static boolean isUpdateAvailable(Context context, AppVersionInfo versionInfo) {
        boolean hasNewVersion = false;
        if (versionInfo != null) {
            DeviceInfo.AppInfo appInfo = DeviceInfo.getAppInfo(context);

            // Example: installed code 5 against latest 6 is an update. With equal codes, the names
            // are compared as strings, ignoring case, so "1.2" against "1.3" is an update. A null
            // info or an empty latest name means no update.
            if (appInfo.versionCode < versionInfo.getLastestVersionCode()) {
                //latest version code > current version code
                hasNewVersion = true;
            } else if (appInfo.versionCode == versionInfo.getLastestVersionCode() &&
                    !TextUtils.isEmpty(versionInfo.getLastestVersion()) &&
                    appInfo.versionName.compareToIgnoreCase(versionInfo.getLastestVersion()) < 0) {
                //if versionCode is equal to current, then compare version name
                hasNewVersion = true;
            }

        }
        return hasNewVersion;
    }

}
