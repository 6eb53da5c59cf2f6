/*
 * Requests recommended stores from ivy.store.recommend.search, typed to RecommendedStores, the
 * same result type as the store list search. The constructor installs an empty RequestParam at
 * once, and that object's location, filter and paging fields hold their defaults. The location and
 * paging setters return this so they chain. Unlike the list search, setPageSize keeps the value
 * passed, and there is no keyword field.
 */
package com.zenvavik.ivy.http.request.impl;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.ApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;
import com.zenvavik.ivy.http.request.result.RecommendedStores;

/**
 * 获取商户推荐
 */
public class GetStoreRecommendedRequest extends ApiRequest<RecommendedStores> {


    /**
     * The callback's type argument is a wildcard, so it is not tied to RecommendedStores.
     */
    public GetStoreRecommendedRequest(Context context, h<?> callback) {
        super(context, callback);

        // Installed right after super returns, so the request holds a param object whose cityId
        // and filter IDs are null and whose numeric fields are zero.
        RequestParam rp = new RequestParam();
        setRequestParam(rp);
    }

    @Override
    protected final String getMethodName() {
        return "ivy.store.recommend.search";
    }

    public static class RequestParam implements IRequestParam {

        @ParamName(name = "cityId")
        private String cityId;

        /**
         * Primitive doubles read 0.0 until setLongitude or setLatitude runs.
         */
        @ParamName(name = "longitude")
        private double longitude;

        @ParamName(name = "latitude")
        private double latitude;

        /**
         * These filter IDs share their names and tags with the store list search parameters and
         * are null on a fresh instance.
         */
        @ParamName(name = "nearTypeId")
        private String nearTypeId;
        @ParamName(name = "storeTypeId")
        private String storeTypeId;
        @ParamName(name = "sortTypeId")
        private String sortTypeId;
        @ParamName(name = "discountArea")
        private String discountArea;

        @ParamName(name = "startNo")
        private int startNo;

        /**
         * Holds 0 until setPageSize is called.
         */
        @ParamName(name = "pageSize")
        private int pageSize;

        public final RequestParam setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public final RequestParam setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public final RequestParam setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        /**
         * Stores the size unchanged; for example, setPageSize(20) stores 20. No range check is
         * made, so 0 or negative values are kept.
         */
        public final RequestParam setPageSize(int size) {
            pageSize = size;
            return this;
        }

        /**
         * startNo reads 0 until this runs; like the other chained setters, it returns the same
         * object.
         */
        public final RequestParam setStartNo(int startNo) {
            this.startNo = startNo;
            return this;
        }


    }
}
