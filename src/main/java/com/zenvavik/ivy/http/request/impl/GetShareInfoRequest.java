/*
 * Requests share information through the generic ivy.default.data.get method, typing the result as
 * ShareInfo through CallbackApiRequest. Its RequestParam holds a single field, the inner method
 * name, and has no setters.
 */
package com.zenvavik.ivy.http.request.impl;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.CallbackApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;
import com.zenvavik.ivy.http.request.result.ShareInfo;

/**
 * 获取分享信息
 */
public final class GetShareInfoRequest extends CallbackApiRequest<ShareInfo> {

    public GetShareInfoRequest(Context context, h<ShareInfo> callback) {
        super(context, callback);
    }

    @Override
    protected final String getMethodName() {
        return "ivy.default.data.get";
    }


    public static class RequestParam implements IRequestParam {

        /**
         * Every instance carries ivy.app.share.info, since nothing in this class reassigns it.
         */
        @ParamName(name = "methodName")
        private String methodName= "ivy.app.share.info";

    }
}
