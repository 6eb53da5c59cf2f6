package com.zenvavik.ivy.http.request.impl;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.ApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;
import com.zenvavik.ivy.http.request.result.Programs;

/**
 * 获得首页图片数据调用
 */
public class GetBannerRequest extends ApiRequest<Programs> {

    public GetBannerRequest(Context context, h<Programs> callback) {
        super(context, callback);
    }

    @Override
    protected final String getMethodName() {
        return "ivy.banner.list.get";
    }


    /**
     * The only parameter is cityId, which stays null until setCityId is called.
     */
    public static class RequestParam implements IRequestParam {

        @ParamName(name = "cityId")
        private String cityId;

        /**
         * Returns this so calls can be chained, e.g. new RequestParam().setCityId(id).
         */
        public final RequestParam setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }
    }
}
