/*
 * Collects app, screen, build and device identity details from Android system services and returns
 * them as strings or in small public-field holder classes. getDeviceId chains the IMEI, Wi-Fi MAC
 * and serial readers and falls back to a random UUID, while getChannel reads the publishing
 * channel from manifest metadata.
 */
package com.zenvavik.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.UUID;

public class DeviceInfo {

	private static final String TAG = DeviceInfo.class.getSimpleName();
	
	public static AppInfo getAppInfo(Context context) {
		PackageInfo packageInfo;
		String packageName = context.getPackageName();
		AppInfo appInfo = new AppInfo();
		appInfo.packageName = packageName;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			// Formatted in the default locale; if the package lookup fails, lastUpdate stays null
			// while the version fields get the fallback values below.
			appInfo.lastUpdate = new Date(packageInfo.lastUpdateTime).toLocaleString();
			appInfo.versionName = packageInfo.versionName;
			appInfo.versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			appInfo.versionName = "Unknow";
			appInfo.versionCode = -1;
		}
		return appInfo;
	}

	public static DisplayInfo getDisplayInfo(Context context) {
		DisplayInfo info = new DisplayInfo();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// Values are in pixels of the default display, as reported by its metrics.
		windowManager.getDefaultDisplay().getMetrics(dm);
		info.width = dm.widthPixels;
		info.height = dm.heightPixels;
		info.densityDpi = dm.densityDpi;
		return info;
	}

	public static BuildInfo getBuildInfo(Context context) {
		// The context is not used; all fields come from static Build constants.
		return new BuildInfo();
	}

	public static String getDeviceId(Context context) {
		// 依次尝试 IMEI、MAC 地址、序列号，都为空时使用随机 UUID
		String deviceId = getImei(context);
		if(TextUtils.isEmpty(deviceId)){
			deviceId = getMacAddress(context);
			if (TextUtils.isEmpty(deviceId)){
				deviceId = getSerialNumber();
				if (TextUtils.isEmpty(deviceId)){
					// A new UUID is generated on every call that reaches this point, so the result
					// differs between calls.
					deviceId = UUID.randomUUID().toString();
				}
			}
		}
		return deviceId;
	}
	public static String getImei(Context context){
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	public static String getMacAddress(Context context){
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// No connection info gives null, which getDeviceId treats as empty and moves on to the
		// serial number.
		return info!=null?info.getMacAddress():null;
	}
	public static String getSerialNumber(){
		String serial = null;
		try {
			Class<?> c =Class.forName("android.os.SystemProperties");
			Method get =c.getMethod("get", String.class);
			// SystemProperties is not in the public SDK, so it is reached by reflection; on any
			// exception the stack trace is printed and null is returned.
			serial = (String)get.invoke(c, "ro.serialno");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return serial;
	}
	public static String getChannel(Context context) {
		// "offical" is kept when the package lookup fails or there is no metadata at all. A missing
		// metadata entry leaves channel null.
		String channel = "offical";
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				channel = info.metaData.getString("APP_PUBLISH_CHANNEL");
			}
			// A value that contains the key's own name, such as one that merely repeats
			// APP_PUBLISH_CHANNEL, is replaced by the default.
			if (!TextUtils.isEmpty(channel) && channel.contains("APP_PUBLISH_CHANNEL")) {
				channel = "offical";
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, e);
		}
		Log.d(TAG, "channel=" + channel);
		return channel;

	}

	public static class AppInfo {
		public String packageName;
		public String lastUpdate;
		public String versionName;
		public int versionCode;
	}

	public static class DisplayInfo {
		public int width;
		public int height;
		public int densityDpi;
	}

	/**
	 * Holds brand, model and SDK string, copied from Build when the object is constructed.
	 */
	public static class BuildInfo {

		public String brand;
		public String model;
		public String sdk;
		public BuildInfo() {
			this.brand = Build.BRAND;
			this.model = Build.MODEL;
			this.sdk = Build.VERSION.SDK;
		}
	}

}
