package com.zenvavik.ivy.cache.local;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley image cache backed by an LRU keyed by URL. Its limit is counted in bytes.
 */
public class BitmapMemoryCache implements ImageLoader.ImageCache {
	@SuppressWarnings("unused")
	private static final String TAG = BitmapMemoryCache.class.getSimpleName();
	
	private LruCache<String, Bitmap> cache;
	 
	public BitmapMemoryCache(Context context) {
		// getMemoryClass is in megabytes. For example, 64 * 0.25 * 1024 * 1024 = 16,777,216 bytes.
		int maxMemory = Math.round(getMemoryClassMb(context) * 0.25F * 1024.0F * 1024.0F);
		// Use a quarter of the app's memory class (given in MB) for this memory cache, in bytes.
		cache = new SizedBitmapCache(this, maxMemory);
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
	
	/**
	 * Returns megabytes; the constructor does the conversion to bytes.
	 */
	private int getMemoryClassMb(Context context) {
	    final ActivityManager am = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
	    return am.getMemoryClass();
	}

}
