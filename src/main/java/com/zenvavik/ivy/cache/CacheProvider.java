/*
 * Gathers static accessors that hand out the app's caches and stores from just a Context. Most
 * delegate to each class's own getInstance or factory method, but getDeviceCache builds a fresh
 * DeviceCache on every call, so its results share no state.
 */
package com.zenvavik.ivy.cache;

import android.content.Context;

import com.zenvavik.ivy.data.AppReportManager;
import com.zenvavik.ivy.data.StoreRepository;
import com.zenvavik.ivy.cache.local.CachePreferences;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.cache.local.DeviceCache;

public class CacheProvider {
	public static CategoryCache getCategoryCache(Context context) {
		return CategoryCache.getInstance(context);
	}
	
	public static CachePreferences getCachePreferences(Context context) {
		return CachePreferences.getCachePreferences(context);
	}
	
	public static StoreRepository getStoreRepository(Context context) {
		return StoreRepository.getInstance(context);
	}
	
	public static DeviceCache getDeviceCache(Context context) {
		return new DeviceCache(context);
	}
	
	public static AppReportManager getAppReportManager(Context context) {
		return AppReportManager.getInstance(context);
	}
	
}
