/*
 * Requests recommended stores from ivy.store.recommend.search, typing the result as
 * RecommendedStores, the same type the store-list search uses. The attached RequestParam carries
 * city, coordinates, paging and region, the store-list parameters without keyword and the type,
 * sort and discount filters. Every setter except setRegionId returns the parameter object for
 * chaining.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.RecommendedStores;
import com.zenvavik.ivy.util.ParamMapper.ParamName;

/**
 * 获取推荐门店列表
 */

public class GetStoreRecommendedRequest extends ObjectRequest<RecommendedStores>{
	
	public GetStoreRecommendedRequest(Context context,
			RequestCallback<?> listener) {
		super(context, listener);
		// Fields start unset: the strings are null and the numeric ones 0.
		this.setParam(new RequestParam());
	}
	
	@Override
	protected String getApiName() {
		return 	"ivy.store.recommend.search";
	}

	public static class RequestParam implements IRequestParam{
		
		
		@ParamName(name="cityId")
		private String cityId;
		@ParamName(name="longitude")
		private double longitude;
		@ParamName(name="latitude")
		private double latitude;
		@ParamName(name="pageSize")
		private int pageSize;
		@ParamName(name="startNo")
		private int startNo;
		@ParamName(name = "regionId")
		private String regionId;

		public String getCityId() {
			return cityId;
		}


		/**
		 * Returns this to allow chaining, e.g. new
		 * RequestParam().setCityId(id).setPageSize(10).setStartNo(0).
		 */
		public RequestParam setCityId(String cityId) {
			this.cityId = cityId;
			return this;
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

		public String getRegionId() {
			return regionId;
		}

		/**
		 * Returns void, so the region is set in its own statement rather than inside a chain.
		 */
		public void setRegionId(String regionId) {
			this.regionId = regionId;
		}

	}

}
