/*
 * Keeps the browsed stores, newest first, as JSON in the "ivy.cache" preferences. The list is
 * loaded once and then served from memory as the same live list.
 */
package com.zenvavik.ivy.cache.local;

import android.content.Context;
import android.text.TextUtils;

import com.zenvavik.common.util.JsonUtils;
import com.zenvavik.ivy.entity.Store;

import java.util.LinkedList;
import java.util.List;

public class StoreHistory {
	public static class StoreHistoryBase {

	}

	private Context context;
	private CachePreferences cache;
	private List<Store> stores;

	public StoreHistory(Context context) {
		this.context = context;
		cache = CachePreferences.getCachePreferences(context);
	}

	public List<Store> getStores() {
		if (stores != null) {
			return stores;
		}
		stores= new LinkedList<Store>();
		String storesStr = cache.getString("ivy.cache..browsedProductHistoryCache.Stores", null);
		if(!TextUtils.isEmpty(storesStr))
		{
			stores =JsonUtils.fromJsonList(storesStr, Store.class);
		}
		return stores;
	}

	public void addStore(Store store) {
		if (store != null) {
			List<Store> stores = getStores();
			// A store already present, judged by Store.equals, is moved to the front instead of
			// being duplicated. The list has no size limit, and the whole list is rewritten on
			// each add.
			if (stores.contains(store)) {
				stores.remove(store);
			}
			stores.add(0, store);
			saveStores(stores);
		}
	}

	private void saveStores(List<Store> stores) {
		String serialized =JsonUtils.toJson(stores);
		cache.putString("ivy.cache..browsedProductHistoryCache.Stores", serialized);
	}
}
