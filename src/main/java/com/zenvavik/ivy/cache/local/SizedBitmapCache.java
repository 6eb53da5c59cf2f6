package com.zenvavik.ivy.cache.local;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class SizedBitmapCache extends LruCache<String, Bitmap> {
	final BitmapMemoryCache outer;
	
	SizedBitmapCache(BitmapMemoryCache outer, int cacheSize) {
		super(cacheSize);
		this.outer = outer;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// The cache size will be measured in bytes rather than number of items.
		return bitmapSize(key, bitmap);
	}
	
	/**
	 * The pixel byte count counts against the byte limit passed to super, so large bitmaps push
	 * out more entries.
	 */
	protected int bitmapSize(String key, Bitmap bitmap) {
		return bitmap.getByteCount();
	}

}
