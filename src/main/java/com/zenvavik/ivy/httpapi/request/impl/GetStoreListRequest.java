/*
 * Searches stores through ivy.store.list.search and types the result as RecommendedStores. The
 * constructor attaches an empty RequestParam that callers fill with keyword, city, coordinates,
 * paging and filter ids, each field sent under the key given by its ParamName. Setters for city,
 * coordinates and paging return the parameter object so they can be chained, while the keyword,
 * region and filter setters return void and are called as separate statements.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.RecommendedStores;
import com.zenvavik.ivy.util.ParamMapper.ParamName;

/**
 * 获取门店列表
 */
public class GetStoreListRequest extends ObjectRequest<RecommendedStores>{
	
	public GetStoreListRequest(Context context, RequestCallback<?> listener) {
		super(context, listener);
		// Primitive fields start at 0, so longitude, latitude, pageSize and startNo hold 0 rather
		// than being absent if never set; the string fields stay null.
		this.setParam(new RequestParam());
	}

	@Override
	protected String getApiName() {
		return "ivy.store.list.search";
	}
	
	public static class RequestParam implements IRequestParam{
		@ParamName(name="keyword")
		private String keyword;
		@ParamName(name="cityId")
		private String cityId;
		@ParamName(name="longitude")
		private double longitude;
		@ParamName(name="latitude")
		private double latitude;
		@ParamName(name="pageSize")
		private int pageSize;
		/**
		 * Paging values are plain ints with no range check here; any value, zero or negative
		 * included, is stored as given.
		 */
		@ParamName(name="startNo")
		private int startNo;
		@ParamName(name = "regionId")
		private String regionId;
		@ParamName(name="nearTypeId")
		private String nearTypeId;
		@ParamName(name="storeTypeId")
		private String storeTypeId;
		@ParamName(name = "sortTypeId")
		private String sortTypeId;
		@ParamName(name = "discountArea")
		private String discountArea;
		public String getCityId() {
			return cityId;
		}
		public String getKeyword() {
			return keyword;
		}
		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}
		/**
		 * Returns this so city, coordinates and paging can be set in one chain, e.g.
		 * param.setCityId(id).setLongitude(lng).setLatitude(lat).setPageSize(20).setStartNo(0).
		 */
		public RequestParam setCityId(String cityId) {
			this.cityId = cityId;
			return this;
		}
		public String getRegionId() {
			return regionId;
		}

		/**
		 * Returns void, so a region id cannot sit inside a setter chain and is set in its own
		 * statement.
		 */
		public void setRegionId(String regionId) {
			this.regionId = regionId;
		}
		public double getLongitude() {
			return longitude;
		}
		public RequestParam setLongitude(double longitude) {
			this.longitude = longitude;
			return this;
		}
		public double getLatitude() {
			return latitude;
		}
		public RequestParam setLatitude(double latitude) {
			this.latitude = latitude;
			return this;
		}
		public int getPageSize() {
			return pageSize;
		}
		public RequestParam setPageSize(int pageSize) {
			this.pageSize = pageSize;
			return this;
		}
		public int getStartNo() {
			return startNo;
		}
		public RequestParam setStartNo(int startNo) {
			this.startNo = startNo;
			return this;
		}
		public String getNearTypeId() {
			return nearTypeId;
		}
		/**
		 * The filter setters for near type, store type, sort type and discount area all return
		 * void and are likewise called one by one.
		 */
		public void setNearTypeId(String nearTypeId) {
			this.nearTypeId = nearTypeId;
		}
		public String getStoreTypeId() {
			return storeTypeId;
		}
		public void setStoreTypeId(String storeTypeId) {
			this.storeTypeId = storeTypeId;
		}
		public String getSortTypeId() {
			return sortTypeId;
		}
		public void setSortTypeId(String sortTypeId) {
			this.sortTypeId = sortTypeId;
		}
		public String getDiscountArea() {
			return discountArea;
		}
		public void setDiscountArea(String discountArea) {
			this.discountArea = discountArea;
		}
	}
	
}
