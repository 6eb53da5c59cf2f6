/*
 * Carries cached category data: all cities, hot cities, store types, sort types and nearby
 * options. Each getter returns the stored array itself, not a copy, so a change to an element or
 * array made by a caller is seen by every holder of this object.
 */
package com.zenvavik.ivy.http.request.result;

import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.NearType;
import com.zenvavik.ivy.entity.SortType;
import com.zenvavik.ivy.entity.StoreTypeNode;

public class CacheCategories implements BaseResult {

	private City[] cityList;
	
	/** 热门城市 */
	private City[] hotCityList;
	
	/** 服务区域 */
	private StoreTypeNode[] storeTypeList;
	
	/** 排序方式 */
	private SortType[] sortTypeList;
	
	/** 周边排序 */
	private NearType[] nearTypeList;

	/**
	 * Has no setter, and each getter returns null while its field is unset.
	 */
	public final City[] getCityList() {
		return cityList;
	}

	public final City[] getHotCityList() {
		return hotCityList;
	}

	public final StoreTypeNode[] getStoreTypeList() {
		return storeTypeList;
	}

	public final SortType[] getSortTypeList() {
		return sortTypeList;
	}

	public final NearType[] getNearTypeList() {
		return nearTypeList;
	}
	
}
