/*
 * Requests keyword suggestions from ivy.store.keyword.search for a city and a keyword prefix,
 * typing the result as SuggestedKeywords. The constructor installs an empty RequestParam right
 * after the superclass call, so cityId and prefixKeyword are null at first.
 */
package com.zenvavik.ivy.http.request.impl;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.ApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;
import com.zenvavik.ivy.http.request.result.SuggestedKeywords;

/**
 * 获取推荐关键词列表
 */
public class GetSuggestedKeywordRequest extends ApiRequest<SuggestedKeywords> {


    /**
     * The callback's type argument is a wildcard, so it is not tied to SuggestedKeywords.
     */
    public GetSuggestedKeywordRequest(Context context, h<?> callback) {
        super(context, callback);

        RequestParam rp = new RequestParam();
        setRequestParam(rp);
    }

    @Override
    protected final String getMethodName() {
        return "ivy.store.keyword.search";
    }

    public static class RequestParam implements IRequestParam {

        @ParamName(name = "cityId")
        private String cityId;
        public final void setCityId(String cityId){
            this.cityId=cityId;
        }

        @ParamName(name = "prefixKeyword")
        private String prefixKeyword;
        /**
         * Stores the prefix as given, with no trimming and no null or length check; it is null
         * until called.
         */
        public final void setPrefixKeyword(String prefixKeyword){
            this.prefixKeyword=prefixKeyword;
        }



    }
}
