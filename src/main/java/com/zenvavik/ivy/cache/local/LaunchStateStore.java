/*
 * Compares the launch record in the "guide_sp" file against the running app's version info.
 * isFirstLaunchOrUpdated keeps returning true until recordLaunch stores the current version, so
 * callers check first and record afterwards.
 */
package com.zenvavik.ivy.cache.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvavik.common.util.DeviceInfo;

/**
 * 
 * 启动状态缓存，判断App是否刚刚安装或更新版本
 * 
 * 
 */
public class LaunchStateStore {
	private static SharedPreferences getGuidePreferences(Context context) {
		return context.getSharedPreferences("guide_sp",
				Context.MODE_PRIVATE);
	}

	/**
	 * 指定当前版本是最新
	 */
	public static void recordLaunch(Context context) {
		DeviceInfo.AppInfo appInfo = DeviceInfo.getAppInfo(context);

		SharedPreferences sp = getGuidePreferences(context);
		sp.edit().putBoolean("first_launch", false)
				.putInt("app.versioncode", appInfo.versionCode)
				.putString("app.versionname", appInfo.versionName).commit();
	}

	public static boolean isFirstLaunchOrUpdated(Context context) {
		DeviceInfo.AppInfo appInfo = DeviceInfo.getAppInfo(context);

		SharedPreferences sp = getGuidePreferences(context);

		boolean firstLaunch = sp.getBoolean("first_launch", true);
		int lastVersionCode = sp.getInt("app.versioncode", 0);
		String lastVersionName = sp.getString("app.versionname", "0.0.0");

		// Any one test is enough: no record yet, a higher version code, or a version name that
		// compares greater ignoring case, for example "2.0.0" against a stored "1.9.9".
		return firstLaunch
				|| (appInfo.versionCode > lastVersionCode)
				|| (appInfo.versionName.compareToIgnoreCase(lastVersionName) > 0);
	}

}
