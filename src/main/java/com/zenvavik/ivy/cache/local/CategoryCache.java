/*
 * Process-wide store of browsing data: store, sort and near types, full and hot city lists, the
 * chosen city, the district and the GPS city, a jpush flag, and lazily built helpers for share,
 * account, images, search history, browsed and collected stores. Each category list is looked up
 * in three places in order: the in-memory field, then JSON in the "ivy.cache" preferences, then a
 * bundled asset under cache/. refreshCategories sends a request whose CategoriesCallback
 * overwrites memory and preferences through the save methods. The chosen city is persisted only as
 * an id and is resolved against getCities.
 */
package com.zenvavik.ivy.cache.local;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.common.util.JsonUtils;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.CityDistrict;
import com.zenvavik.ivy.entity.NearType;
import com.zenvavik.ivy.entity.SortType;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.entity.StoreTypeNode;
import com.zenvavik.ivy.httpapi.request.VolleyQueueProvider;
import com.zenvavik.ivy.httpapi.request.impl.GetCacheCategoriesRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CategoryCache {
	private static final String TAG = CategoryCache.class.getSimpleName();
	
	/**
	 * Volatile so that the double-checked creation in getInstance publishes a fully constructed
	 * object to other threads.
	 */
	private static volatile CategoryCache instance;
	
	private Context context;
	
	private List<StoreTypeNode> storeTypes;

	private List<City> cities;
	private List<City> hotCities;
	private City chosenCity;
	private City gpsCity;
	private CityDistrict chosenDistrict;

	private List<SortType> sortTypes;

	private List<NearType> nearTypes;

	private ShareCache shareCache;

	private AccountCache accountCache;
	
	private SearchHistory searchHistory;

	private ImageLoader imageLoader;

	private StoreHistory storeHistory;

	private CollectedStores collectedStores;
	
	private CachePreferences preferences;
	
	
	private CategoryCache(Context context) {
		// Keeps the application context, so holding this singleton does not keep alive whichever
		// Activity first asked for it.
		this.context = context.getApplicationContext();
		preferences = CachePreferences.getCachePreferences(context);
	}
	
	/**
	 * The first caller's context creates the instance, and contexts passed on later calls are
	 * ignored.
	 */
	public static CategoryCache getInstance(Context context){
		if(instance == null){
			synchronized(CategoryCache.class){
				if(instance == null){
					instance = new CategoryCache(context);
				}
			}
		}
		return instance;
	}

	// ----------------------------------------------------------------------------------
	// region Save & Load Caches
	public void refreshCategories(boolean once) {
		// Passing false does nothing; only true sends a request.
		if (once) {
			requestCategories();
		}

	}

	private void requestCategories() {
		// The callback keeps a reference to this cache and writes each list it receives through
		// the save methods.
		GetCacheCategoriesRequest req = new GetCacheCategoriesRequest(context,new CategoriesCallback(this));
		GetCacheCategoriesRequest.RequestParam p = new GetCacheCategoriesRequest.RequestParam();
		p.setCategories("all");
		req.setParam(p);
		req.execute();
	}
	
	// Returns null when the asset can't be read.
	private String readAssetFile(String fileName) {
		Log.d(TAG , "readAssertFile: fileName = " + fileName);
		StringBuilder contents = new StringBuilder();
		String result = null;
		InputStream stream = null;
		try{
			stream = context.getAssets().open(fileName);
	        BufferedReader buffer = new BufferedReader(new InputStreamReader(stream));
	        String str = null;
	        // readLine drops line endings and the loop adds none back, so the asset's lines are
	        // joined into one string.
	        while ((str = buffer.readLine()) != null) {
	        	contents.append(str);
	        }
	        result = contents.toString();
		}catch(Exception e){
			Log.w(TAG, "Can't read assert file '" + fileName + "'", e);
		}finally{
			if(stream != null){
				try {
					stream.close();
				} catch (IOException e) { }
			}
		}
		
        return result;
	}

	// endregion
	
	// ------------------------------------------------------------------------------------------
	// region gps location
	
	public void setGpsCity(City c) {
		// Null is ignored, and a city equal to the current one is not rewritten, so repeated fixes
		// in the same city cost no commit.
		if (c != null && (gpsCity==null || !gpsCity.equals(c))) {
			gpsCity = c;
			String cityStr =JsonUtils.toJson(c);
			preferences.putString("ivy.cache.gpsCity", cityStr);
		}
	}
	
	public City getGpsCity() {
		if (gpsCity != null) {
			return gpsCity;
		}
		String gpsCityStr = preferences.getString("ivy.cache.gpsCity", null);
		if(!TextUtils.isEmpty(gpsCityStr))
		{
			gpsCity =JsonUtils.fromJson(gpsCityStr,City.class);
		}
		return gpsCity;
	}
	
	// endregion
	
	// -------------------------------------------------------------------------------------------
	// region Store Type
	
	public List<StoreTypeNode> getStoreTypes() {
		if (storeTypes != null) {
			return storeTypes;
		}
		// Example: with nothing persisted and the asset present, the first call parses
		// cache/StoreTypeList.json and keeps the result. Later calls return that list without
		// reading storage. Once server data has been persisted, the asset is no longer read. The
		// method returns null only when both sources are empty.
		String serialized = preferences.getString("ivy.cache.storeTypeList", null);
		if(!TextUtils.isEmpty(serialized))
		{
			storeTypes =JsonUtils.fromJsonList(serialized,StoreTypeNode.class);
		}
		else {
			serialized = readAssetFile("cache/StoreTypeList.json");
			if(!TextUtils.isEmpty(serialized))
			{
				storeTypes =JsonUtils.fromJsonList(serialized,StoreTypeNode.class);
			}
		}
		return storeTypes;
	}
	
	/**
	 * Package-private, so only code in this package, such as CategoriesCallback, writes category
	 * lists. The existing list object is refilled in place, so callers holding the list from the
	 * getter see the new contents. The argument is what gets persisted.
	 */
	void saveStoreTypes(List<StoreTypeNode> types) {
		if (storeTypes == null) {
			storeTypes = new ArrayList<StoreTypeNode>();
		}
		storeTypes.clear();
		storeTypes.addAll(types);
		String serialized =JsonUtils.toJson(types);
		preferences.putString("ivy.cache.storeTypeList", serialized);
	}

	// endregion
	
	// ------------------------------------------------------------------------------------
	// region Sort Type
	
	public List<SortType> getSortTypes() {
		if (sortTypes != null) {
			return sortTypes;
		}

		String serialized = preferences.getString("ivy.cache.sortTypeList", null);
		if(!TextUtils.isEmpty(serialized))
		{
			sortTypes =JsonUtils.fromJsonList(serialized,SortType.class);
		}
		else {
			serialized = readAssetFile("cache/SortTypeList.json");
			if(!TextUtils.isEmpty(serialized))
			{
				sortTypes =JsonUtils.fromJsonList(serialized,SortType.class);
			}
		}
		
		return sortTypes;
	}

	void saveSortTypes(List<SortType> types) {
		if (sortTypes == null) {
			sortTypes = new ArrayList<SortType>();
		}
		sortTypes.clear();
		sortTypes.addAll(types);
		String serialized =JsonUtils.toJson(types);
		preferences.putString("ivy.cache.sortTypeList", serialized);
	}

	// endregion
	
	// --------------------------------------------------------------------------------------------
	// region Near Type
	
	public List<NearType> getNearTypes() {
		if (nearTypes != null) {
			return nearTypes;
		}
		
		String serialized = preferences.getString("ivy.cache.nearTypeList", null);
		if(!TextUtils.isEmpty(serialized))
		{
			nearTypes =JsonUtils.fromJsonList(serialized,NearType.class);
		}
		else {
			serialized = readAssetFile("cache/NearTypeList.json");
			if(!TextUtils.isEmpty(serialized))
			{
				nearTypes =JsonUtils.fromJsonList(serialized,NearType.class);
			}
		}
		
		return nearTypes;
	}

	void saveNearTypes(List<NearType> types) {
		if (nearTypes == null) {
			nearTypes = new ArrayList<NearType>();
		}
		nearTypes.clear();
		nearTypes.addAll(types);
		
		String serialized =JsonUtils.toJson(types);
		preferences.putString("ivy.cache.nearTypeList", serialized);
	}

	// endregion

	// --------------------------------------------------------------------------------------------------
	// region City
	
	public List<City> getCities() {
		if (cities != null) {
			return cities;
		}
		
		String serialized = preferences.getString("ivy.cache.cityList", null);
		if(!TextUtils.isEmpty(serialized))
		{
			cities =JsonUtils.fromJsonList(serialized,City.class);
		}
		else {
			serialized = readAssetFile("cache/CityList.json");
			if(!TextUtils.isEmpty(serialized))
			{
				cities =JsonUtils.fromJsonList(serialized,City.class);
			}
		}
		
		return cities;
	}

	void saveCities(List<City> types) {
		if (cities == null) {
			cities = new ArrayList<City>();
		}
		cities.clear();
		cities.addAll(types);
		
		String serialized =JsonUtils.toJson(types);
		preferences.putString("ivy.cache.cityList", serialized);
	}

	public List<City> getHotCities() {
		if (this.hotCities != null) {
			return this.hotCities;
		}
		
		String serialized = preferences.getString("ivy.cache.hotCityList", null);
		if(!TextUtils.isEmpty(serialized))
		{
			hotCities =JsonUtils.fromJsonList(serialized,City.class);
		}
		else {
			serialized = readAssetFile("cache/HotCityList.json");
			if(!TextUtils.isEmpty(serialized))
			{
				hotCities =JsonUtils.fromJsonList(serialized,City.class);
			}
		}

		return hotCities;
	}

	final void saveHotCities(List<City> types) {
		if (hotCities == null) {
			hotCities = new ArrayList<City>();
		}
		hotCities.clear();
		hotCities.addAll(types);
		
		String serialized =JsonUtils.toJson(types);
		preferences.putString("ivy.cache.hotCityList", serialized);
	}
	
	/**
	 * The district is looked up only when a chosen city exists, and only a district belonging to
	 * that city is returned. A mismatched district is cleared as a side effect.
	 */
	public Pair<City, CityDistrict> getCityAndDistrict() {
		City city = getChoosedCity();
		CityDistrict district = (city != null) ? getValidChoosedDistrict() : null;
		return Pair.create(city, district);
	}
	
	public void setChoosedCity(City city, CityDistrict district) {
		// A null city drops the whole call, so the district does not change either. A null
		// district with a valid city clears the stored district.
		if (city != null) {
			setChoosedCityObject(city);
			setChoosedDistrict(district);
		}
	}
	
	public City getChoosedCity() {
		if (this.chosenCity != null) {
			return this.chosenCity;
		}

		// Only the city id is stored. It is resolved against the current city list, so an id
		// missing from that list yields null and falls through to the default below.
		String choosedStr = preferences.getString("ivy.cache.choosedCity", null);
		if (!TextUtils.isEmpty(choosedStr)) {
			chosenCity = findCityById(choosedStr);
		}
		// The default is the first hot city, which is also persisted as the choice. This needs
		// getHotCities to return at least one entry.
		if (chosenCity == null) {
			List<City> hotCities = getHotCities();
			City first = hotCities.get(0);
			// setChoosedCityObject resolves the id through the full city list. Assigning first
			// afterwards keeps a non-null choice even when the hot city is absent from that list.
			setChoosedCityObject(first);
			chosenCity = first;
		}
		
		return chosenCity;
	}

	public void setChoosedCityObject(City c) {
		if (c != null) {
			setChoosedCityId(c.getCityId());
		}
	}

	public void setChoosedCityId(String cityId) {
		if(!TextUtils.isEmpty(cityId))
		{
			// An unchanged id skips both the lookup and the commit. On a change, the id is stored
			// even when findCityById finds no match and leaves chosenCity null. The next
			// getChoosedCity call then resolves the stored id again and may fall back to the first
			// hot city.
			if(chosenCity == null || !cityId.equals(chosenCity.getCityId()))
			{
				chosenCity = findCityById(cityId);
				preferences.putString("ivy.cache.choosedCity", cityId);
			}
		}
	}

	private CityDistrict getValidChoosedDistrict() {
		if (chosenDistrict == null) {
			String choosedStr = preferences.getString("ivy.cache.choosedCityDistrict", null);
			// Unlike the city, the whole district is persisted as JSON, and it carries its own
			// city id for the check below.
			if (choosedStr != null) {
				chosenDistrict =JsonUtils.fromJson(choosedStr,CityDistrict.class);
			}
		}
		if (chosenDistrict != null) {
			City choosedCity = getChoosedCity();
			// Example: a stored district whose city id is A, while the chosen city is B, fails
			// this check. It is cleared from memory and preferences, and null is returned.
			if(choosedCity != null && choosedCity.getCityId().equals(chosenDistrict.getCityId()))
			{
				return chosenDistrict;
			}
		}
		
		// If the district does not belong to the chosen city, set the district to null
		setChoosedDistrict(null);
		return null;
	}

	public void setChoosedDistrict(CityDistrict district) {
		chosenDistrict = district;
		String districStr = null;
		if (district != null) {
			districStr =JsonUtils.toJson(district);
		}
		// For a null district the string stays null, and putString with null removes the key from
		// the preferences file.
		preferences.putString("ivy.cache.choosedCityDistrict", districStr);
	}
	
	public City findCityByName(String location) {
		City result = null;
		if (TextUtils.isEmpty(location)) {
			return result;
		}

		List<City> cities = getCities();
		if (cities == null) {
			return result;
		}
		for (City c : cities) {
			if(c.getCityName() == null) continue;
			// Substring match in city-list order: the first city whose name appears anywhere in
			// location wins, so an address string containing a city name matches that city.
			if (location.contains(c.getCityName())) {
				return c;
			}
		}
		return result;
	}
	
	public City findCityById(String cityId) {
		City result = null;
		if (TextUtils.isEmpty(cityId)) {
			return result;
		}

		List<City> cities = getCities();
		if (cities == null) {
			return result;
		}
		for (City c : cities) {
			// Matches by exact id equality. Cities with an empty id are skipped and never match.
			if(TextUtils.isEmpty(c.getCityId())) continue;
			if (cityId.equals(c.getCityId())) {
				return c;
			}
		}
		return result;
	}
	
	// endregion
	// -------------------------------------------------------------------------------------------------
	// region Share
	
	public ShareCache getShareCache() {
		// Created on first use and reused afterwards; the account cache, search history, store
		// history and collected stores below follow the same pattern.
		if (shareCache == null) {
			shareCache = new ShareCache(context);
		}
		return shareCache;
	}
	
	// endregion
	// -------------------------------------------------------------------------------------------------
	// region Account

	public AccountCache getAccountCache() {
		if (accountCache == null) {
			accountCache = new AccountCache(context);
		}
		return accountCache;
	}

	// endregion

	// -------------------------------------------------------------------------------------------------
	// region ImageLoader

	public ImageLoader getImageLoader() {
		if (imageLoader == null) {
			RequestQueue queue =VolleyQueueProvider.getQueue(context);
			// The queue is fetched outside the lock. The second null check inside the lock stops
			// two racing callers from each building a loader and a bitmap cache.
			synchronized (this) {
				if (imageLoader == null) {
					imageLoader = new ImageLoader(queue, new BitmapMemoryCache(context));
				}
			}
		}
		return imageLoader;
	}

	// endregion
	
	// ---------------------------------------------------------------------------------
	// region  Search History

	public SearchHistory getSearchHistory() {
		if(searchHistory == null)
			searchHistory = new SearchHistory();
		return searchHistory;
	}

	/**
	 * Inner class that uses the outer cache's preferences. Keywords are persisted as one
	 * comma-joined string, newest first.
	 */
	public class SearchHistory {
		private List<String> keywords;

		public List<String> getKeywords() {
			if (keywords != null) {
				return keywords;
			}
			keywords = new LinkedList<String>();
			// Example: keywords [b, a] are stored as "b,a,", and split(",") drops the trailing
			// empty piece, giving back [b, a].
			String serialized = preferences.getString("ivy.cache.search.historyList", null);
			if(!TextUtils.isEmpty(serialized))
			{
				String[] split = serialized.split(",");
				keywords.addAll(CollectionUtils.asList(split));
			}
			return keywords;
		}

		public List<String> addKeyword(String keyword) {
			if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.trim())) {
				List<String> keywordList = getKeywords();
				// Moving an existing keyword to the front keeps the list free of duplicates and
				// ordered most recent first. The list has no size limit.
				if (keywordList.contains(keyword)) {
					keywordList.remove(keyword);
				}
				keywordList.add(0, keyword);
				keywords = keywordList;
				StringBuilder builder = new StringBuilder();
				for (String k : keywords) {
					builder.append(k + ",");
				}
				preferences.putString("ivy.cache.search.historyList", builder.toString());
				return keywords;
			}
			// Null, empty or whitespace-only input returns the field unchanged, which is null if
			// the list was never loaded.
			return keywords;
		}
		
		public void clearKeywords() {
			getKeywords().clear();
			// Clears the live list in place, so callers holding it see it empty, and removes the
			// stored string.
			preferences.putString("ivy.cache.search.historyList", null);
		}
	}
	

	// endregion
	// ------------------------------------------------------------------------------
	// region Store History
	
	public StoreHistory getStoreHistory() {
		if(storeHistory == null)
			storeHistory = new StoreHistory(context);
		return storeHistory;
	}
	// endregion
	
	// --------------------------------------------------------------------------------
	// region Collected Stores
	
	public CollectedStores getCollectedStores() {
		if(collectedStores == null)
			collectedStores = new CollectedStores();
		return collectedStores;
	}
	
	public class CollectedStores {
		List<Store> stores;
		
		public List<Store> getStores() {
			if(stores != null)
				return stores;
			stores = new ArrayList<Store>();
			String serialized = preferences.getString("ivy.cache.collect.storeList", null);
			if(!TextUtils.isEmpty(serialized)) {
				stores = JsonUtils.fromJsonList(serialized, Store.class);
			}
			return stores;
		}
		
		public List<Store> removeStore(Store store) {
			List<Store> stores = getStores();
			// List.remove matches by Store.equals and removes only the first match. The list is
			// persisted even when nothing was removed.
			stores.remove(store);
			saveStores(stores);
			return stores;
		}
		
		private void saveStores(List<Store> stores) {
			String str = JsonUtils.toJson(stores);
			preferences.putString("ivy.cache.collect.storeList", str);
		}
	}
	
	// endregion
	// --------------------------------------------------------------------------------
	// region Settings
	
	public void setJpushEnabled(boolean enable) {
		preferences.putBoolean("ivy.cache.setting.jpush", enable);
	}

	public boolean isJpushEnabled() {
		// Reports enabled until a value has been stored.
		return preferences.getBoolean("ivy.cache.setting.jpush", true);
	}
	
	// endregion

}
