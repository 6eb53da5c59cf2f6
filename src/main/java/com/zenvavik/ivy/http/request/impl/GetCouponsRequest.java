/*
 * Saves a search keyword through the generic ivy.default.data.get method. The outer request fixes
 * that method string, and its RequestParam names the inner call ivy.keyword.save next to a city ID
 * and the keyword. The result type parameter is Void.
 */
package com.zenvavik.ivy.http.request.impl;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.ApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;

/**
 * 通过默认数据接口保存搜索关键词
 */
public final class GetCouponsRequest extends ApiRequest<Void> {

    public GetCouponsRequest(Context context, h<Void> callback) {
        super(context, callback);
    }

    @Override
    protected final String getMethodName() {
        return "ivy.default.data.get";
    }

    public static class RequestParam implements IRequestParam {
        /**
         * Fixed at ivy.keyword.save; nothing in this class reassigns it, so every RequestParam
         * carries this inner method name.
         */
        @ParamName(name = "methodName")
        private String methodName= "ivy.keyword.save";
        @ParamName(name = "cityId")
        private String cityId;
        /**
         * Both cityId and keyword are null until their setters run.
         */
        @ParamName(name = "keyword")
        private String keyword;

        public final void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public final void setKeyword(String keyword) {
            this.keyword = keyword;
        }

    }


}
