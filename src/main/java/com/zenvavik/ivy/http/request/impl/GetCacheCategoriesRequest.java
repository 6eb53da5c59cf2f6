/*
 * Builds the request for the ivy.cache.data.get method, typed to a CacheCategories result, with a
 * RequestParam that carries one categories string.
 */
package com.zenvavik.ivy.http.request.impl;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.ApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;
import com.zenvavik.ivy.http.request.result.CacheCategories;

/**
 * 获取缓存分类信息
 */
public final class GetCacheCategoriesRequest extends ApiRequest<CacheCategories> {

	public GetCacheCategoriesRequest(Context context, h<CacheCategories> callback) {
		super(context, callback);
	}

	@Override
	protected final String getMethodName() {
		return "ivy.cache.data.get";
	}

	public static class RequestParam implements IRequestParam {
		
		/**
		 * Holds null until setCategories runs; the setter stores the value as given, with no check
		 * for null or empty text.
		 */
		@ParamName(name = "categories")
		private String categories;
		
		public final void setCategories(String categories) {
			this.categories = categories;
		}
	}

}
