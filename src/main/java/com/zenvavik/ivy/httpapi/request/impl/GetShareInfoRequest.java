/*
 * Requests share information via the generic ivy.default.data.get endpoint, where a methodName
 * parameter of ivy.app.share.info selects the operation; results are typed ShareInfo.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.ValueRequest;
import com.zenvavik.ivy.httpapi.request.result.ShareInfo;
import com.zenvavik.ivy.util.ParamMapper.ParamName;

/**
 * 分享信息
 * param={'methodName', 'ivy.app.share.info'}
 */

public class GetShareInfoRequest extends ValueRequest<ShareInfo>{


    /**
     * Unlike the statistics request built on the same endpoint, this constructor attaches no
     * RequestParam, so the methodName default is not attached by construction.
     */
    public GetShareInfoRequest(Context context, RequestCallback<ShareInfo> listener) {
        super(context, listener);
    }

    @Override
    protected String getApiName() {
        return "ivy.default.data.get";
    }

    public static class RequestParam implements IRequestParam {
        @ParamName(name="methodName")
        private String methodName = "ivy.app.share.info";

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }
    }

}
