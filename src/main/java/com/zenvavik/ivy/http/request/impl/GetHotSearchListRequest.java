/*
 * Requests the hot search keyword list from ivy.keyword.hot.search, typing the result as
 * HotKeyWords. The constructor installs an empty RequestParam right after the superclass call, so
 * the request holds a param object whose cityId is null from the start.
 */
package com.zenvavik.ivy.http.request.impl;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.ApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;
import com.zenvavik.ivy.http.request.result.HotKeyWords;

/**
 * 获取热门搜索词列表
 */
public class GetHotSearchListRequest extends ApiRequest<HotKeyWords> {

    static {
        GetHotSearchListRequest.class.getSimpleName();
    }

    /**
     * The callback's type argument is a wildcard, so it is not tied to HotKeyWords.
     */
    public GetHotSearchListRequest(Context context, h<?> callback) {
        super(context, callback);

        // This runs after super returns, because Java requires the super call to be the first
        // statement.
        RequestParam rp = new RequestParam();
        setRequestParam(rp);
    }

    @Override
    protected final String getMethodName() {
        return "ivy.keyword.hot.search";
    }

    public static class RequestParam implements IRequestParam {

        @ParamName(name = "cityId")
        private String cityId;

        public final void setCityId(String cityId) {
            this.cityId = cityId;
        }

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

    }
}
