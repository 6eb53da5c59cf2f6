/*
 * Requests a store's product list from ivy.store.product.search, typing the result as
 * StoreProducts. Its RequestParam carries only a storeId, and the constructor installs no default
 * param object.
 */
package com.zenvavik.ivy.http.request.impl;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.ApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;
import com.zenvavik.ivy.http.request.result.StoreProducts;

/**
 * 获得商家优惠券列表
 */
public final class GetStoreProductRequest extends ApiRequest<StoreProducts> {

    /**
     * The callback's type argument is a wildcard, so it is not tied to StoreProducts.
     */
    public GetStoreProductRequest(Context context, h<?> callback) {
        super(context, callback);
    }

    @Override
    protected final String getMethodName() {
        return "ivy.store.product.search";
    }

    public static class RequestParam implements IRequestParam {

        @ParamName(name = "storeId")
        private String storeId;

        public final void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }
}
