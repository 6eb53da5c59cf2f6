/*
 * Builds a request to the ivy.cache.data.get API whose result is typed as CacheCategories; the
 * nested RequestParam holds a single categories value sent under that same key.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.CacheCategories;
import com.zenvavik.ivy.util.ParamMapper.ParamName;

/**
 * 获取一级分类信息
 */

public class GetCacheCategoriesRequest extends ObjectRequest<CacheCategories>{


    /**
     * Only forwards context and callback to the superclass; unlike most sibling requests, this
     * constructor attaches no RequestParam, so no categories value is attached when the request is
     * built.
     */
    public GetCacheCategoriesRequest(Context context, RequestCallback<CacheCategories> listener) {
        super(context, listener);
    }

    @Override
    protected String getApiName() {
        return "ivy.cache.data.get";
    }

    public static class RequestParam implements IRequestParam {
        /**
         * Sent under the key categories; stays null until setCategories is called.
         */
        @ParamName(name="categories")
        private String categories;

        public String getCategories() {
            return categories;
        }

        public void setCategories(String categories) {
            this.categories = categories;
        }
    }

}
