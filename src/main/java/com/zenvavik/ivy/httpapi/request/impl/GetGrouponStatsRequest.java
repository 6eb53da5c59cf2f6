/*
 * Requests platform statistics through the shared ivy.default.data.get endpoint, with methodName
 * preset to ivy.platform.stat.get and an optional cityId. It extends ValueRequest rather than
 * ObjectRequest, and its result is typed GrouponStatsInfo.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.ValueRequest;
import com.zenvavik.ivy.httpapi.request.result.GrouponStatsInfo;
import com.zenvavik.ivy.util.ParamMapper.ParamName;

/**
 * 获取统计信息
 * 
 */

public class GetGrouponStatsRequest extends ValueRequest<GrouponStatsInfo>{
	
	
	public GetGrouponStatsRequest(Context context,
			RequestCallback<GrouponStatsInfo> listener) {
		super(context, listener);
		// Attaching the parameter object here means methodName is always set; callers only need to
		// fill cityId.
		this.setParam(new RequestParam());
	}

	@Override
	protected String getApiName() {
		return "ivy.default.data.get";
	}
	
	public static class RequestParam implements IRequestParam{
		
		/**
		 * Dispatch value for the generic endpoint; changing it names a different server method.
		 */
		@ParamName(name="methodName")
		private String methodName = "ivy.platform.stat.get";
		@ParamName(name="cityId")
		private String cityId;

		public String getMethodName() {
			return methodName;
		}

		public void setMethodName(String methodName) {
			this.methodName = methodName;
		}

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}
		
	}
	
	
}
