/*
 * Gives the cache package typed string and boolean access to one named preferences file. Reads
 * return the supplied default when the key is absent.
 */
package com.zenvavik.ivy.cache.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over one preferences file. The setters commit synchronously, blocking until the write
 * finishes.
 */
public class CachePreferences {
	private SharedPreferences preferences;

	public CachePreferences(Context context, String prefsName) {
		preferences = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
	}

	public static CachePreferences getCachePreferences(Context context) {
		// Each call builds a new wrapper, but every one of them reads and writes the same
		// "ivy.cache" file, so stored values are shared across instances.
		return new CachePreferences(context, "ivy.cache");
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

}
