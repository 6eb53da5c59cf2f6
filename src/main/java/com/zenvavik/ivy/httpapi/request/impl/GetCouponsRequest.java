/*
 * Builds a request to the shared ivy.default.data.get endpoint, where the methodName parameter
 * picks the operation, here defaulting to ivy.keyword.save, together with a cityId and a keyword.
 * The constructor attaches a fresh RequestParam, and the callback is typed Void, so no result
 * object is declared for this call.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.util.ParamMapper.ParamName;

public class GetCouponsRequest extends ObjectRequest<Void> {
    public GetCouponsRequest(Context context, RequestCallback<Void> requestCallback) {
        super(context, requestCallback);
        // Because a default parameter object is attached at construction, methodName is set even
        // if the caller fills nothing; cityId and keyword start null.
        setParam(new GetCouponsRequest.RequestParam());
    }

    @Override
    protected String getApiName() {
        return "ivy.default.data.get";
    }

    public static class RequestParam implements IRequestParam {
        /**
         * Selects the operation on the generic endpoint; overriding it through setMethodName
         * changes which server method is named in the request.
         */
        @ParamName(name = "methodName")
        private String methodName = "ivy.keyword.save";

        @ParamName(name = "cityId")
        private String cityId;
        @ParamName(name = "keyword")
        private String keyword;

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

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
