/*
 * Receives the categories response requested by CategoryCache.requestCategories and passes each
 * list to the matching package-private save method of that cache. Each save method refills the
 * in-memory list and persists it as JSON. Every list is first converted with
 * CollectionUtils.asList.
 */
package com.zenvavik.ivy.cache.local;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.NearType;
import com.zenvavik.ivy.entity.SortType;
import com.zenvavik.ivy.entity.StoreTypeNode;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.CacheCategories;

import java.util.List;

class CategoriesCallback extends RequestCallback<CacheCategories> {
	final CategoryCache categoryCache;

	CategoriesCallback(CategoryCache categoryCache) {
		super();
		this.categoryCache = categoryCache;
	}

	@Override
	public void onSuccess(CacheCategories result) {
		// When the response lacks a list, that category's cached and persisted data stay
		// untouched, so a partial response updates only what it carries.
		if (result.getCityList() != null) {
			List<City> cityList = CollectionUtils.asList(result.getCityList());
			categoryCache.saveCities(cityList);
		}
		if (result.getHotCityList() != null) {
			List<City> cityList = CollectionUtils.asList(result.getHotCityList());
			categoryCache.saveHotCities(cityList);
		}
		if (result.getNearTypeList() != null) {
			List<NearType> nearTypeList = CollectionUtils.asList(result.getNearTypeList());
			categoryCache.saveNearTypes(nearTypeList);
		}
		if (result.getSortTypeList() != null) {
			List<SortType> sortTypeList = CollectionUtils.asList(result.getSortTypeList());
			categoryCache.saveSortTypes(sortTypeList);
		}
		if (result.getStoreTypeList() != null) {
			List<StoreTypeNode> storeTypeList = CollectionUtils.asList(result.getStoreTypeList());
			categoryCache.saveStoreTypes(storeTypeList);
		}
	}

}
