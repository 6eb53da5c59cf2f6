/*
 * Stores the two device identifiers under fixed preference keys. Saving also forwards the pair to
 * the report manager, while clear only writes null to both keys.
 */
package com.zenvavik.ivy.cache.local;

import android.content.Context;

import com.zenvavik.ivy.data.AppReportManager;

/**
 * The device's mac address and its push registration id. Saving the pair reports it to the server.
 */
public class DeviceCache {
	private final Context context;
	private final CachePreferences preferences;

	public DeviceCache(Context context) {
		// The application context keeps this object from holding on to an Activity after it ends.
		this.context = context.getApplicationContext();
		this.preferences = CachePreferences.getCachePreferences(context);
	}

	public void clear() {
		preferences.putString("ivy.cache..DeviceMac", null);
		preferences.putString("ivy.cache..DeviceRegID", null);
	}

	public void saveDeviceInfo(String mac, String regId) {
		preferences.putString("ivy.cache..DeviceMac", mac);
		preferences.putString("ivy.cache..DeviceRegID", regId);
		// Runs on every save, after both values are stored.
		AppReportManager.getInstance(context).reportJPushRegId(mac, regId);
	}
}
