/*
 * Requests hot search keywords from ivy.keyword.hot.search, scoped by city, with results typed as
 * HotKeyWords. The constructor attaches an empty RequestParam whose cityId the caller fills before
 * the request is sent.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.umeng.socialize.utils.i;
import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.HotKeyWords;
import com.zenvavik.ivy.util.ParamMapper.ParamName;

/**
 * 获取热门搜索词
 */

public class GetHotSearchListRequest extends ObjectRequest<HotKeyWords>{

	private static final String TAG = GetHotSearchListRequest.class.getSimpleName();

	/**
	 * The callback is a wildcard type, so the compiler does not check that the listener expects
	 * HotKeyWords.
	 */
	public GetHotSearchListRequest(Context context, RequestCallback<?> listener) {
		super(context, listener);
		this.setParam(new RequestParam());
	}

	@Override
	protected String getApiName() {
		return "ivy.keyword.hot.search";
	}

	@Override
	protected void finalize() throws Throwable {
		// Passes TAG and a marker string to i.c, then defers to the inherited finalize.
		i.c(TAG,"finalize()+");
		super.finalize();
	}

	public static class RequestParam implements IRequestParam {
		@ParamName(name="cityId")
		private String cityId;

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}
	}

}
