/*
 * Requests platform statistics through the generic ivy.default.data.get method, typing the result
 * as GrouponStatsInfo. It extends CallbackApiRequest rather than ApiRequest, and its RequestParam
 * pairs the fixed inner method ivy.platform.stat.get with a city ID.
 */
package com.zenvavik.ivy.http.request.impl;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.CallbackApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;
import com.zenvavik.ivy.http.request.result.GrouponStatsInfo;

/**
 * 获取平台统计信息
 */
public class GetGrouponStatsRequest extends CallbackApiRequest<GrouponStatsInfo> {

    public GetGrouponStatsRequest(Context context, h<GrouponStatsInfo> callback) {
        super(context, callback);
    }

    @Override
    protected final String getMethodName() {
        return "ivy.default.data.get";
    }


    public static class RequestParam implements IRequestParam {

        /**
         * Nothing here reassigns it, so every instance names ivy.platform.stat.get as the inner
         * call.
         */
        @ParamName(name = "methodName")
        private String methodName= "ivy.platform.stat.get";

        /**
         * Null until setCityId runs.
         */
        @ParamName(name = "cityId")
        private String cityId;
        public final void setCityId(String cityId) {
            this.cityId = cityId;
        }
    }
}
