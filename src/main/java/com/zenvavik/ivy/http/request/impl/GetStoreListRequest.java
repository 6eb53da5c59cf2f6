/*
 * Builds the store search request for ivy.store.list.search, typed to RecommendedStores. Its
 * RequestParam holds location, filter, keyword and paging fields. The location and paging setters
 * return this so they can be chained, while the keyword and filter setters return void. Unlike the
 * recommended-store and suggestion requests, the constructor installs no default param object.
 */
package com.zenvavik.ivy.http.request.impl;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.ApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;
import com.zenvavik.ivy.http.request.result.RecommendedStores;

/**
 * 获取搜索商铺列表信息
 */
public final class GetStoreListRequest extends ApiRequest<RecommendedStores> {

    /**
     * The callback's type argument is a wildcard, so it is not tied to RecommendedStores.
     */
    public GetStoreListRequest(Context context, h<?> callback) {
        super(context, callback);
    }

    @Override
    protected final String getMethodName() {
        return "ivy.store.list.search";
    }

    public static class RequestParam implements IRequestParam {

        @ParamName(name = "cityId")
        private String cityId;

        /**
         * Primitive doubles default to 0.0, so longitude and latitude read 0.0 until their setters
         * run.
         */
        @ParamName(name = "longitude")
        private double longitude;

        @ParamName(name = "latitude")
        private double latitude;

        /**
         * The four filter IDs are Strings and stay null until their setters run.
         */
        @ParamName(name = "nearTypeId")
        private String nearTypeId;
        @ParamName(name = "storeTypeId")
        private String storeTypeId;
        @ParamName(name = "sortTypeId")
        private String sortTypeId;
        @ParamName(name = "discountArea")
        private String discountArea;

        @ParamName(name = "keyword")
        private String keyword;


        /**
         * startNo and pageSize are ints and read 0 until their setters run.
         */
        @ParamName(name = "startNo")
        private int startNo;

        @ParamName(name = "pageSize")
        private int pageSize;

        /**
         * Returns void, so it cannot sit inside a setter chain and must be called as its own
         * statement.
         */
        public final void setKeyword(String keyword){
            this.keyword=keyword;
        }

        /**
         * Returns this for chaining; for example, new
         * RequestParam().setCityId(id).setStartNo(0).setPageSize(20) leaves startNo at 0 and
         * pageSize at 15.
         */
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

        // the argument is ignored; page size is always 15
        public final RequestParam setPageSize(int size) {
            pageSize = 15;
            return this;
        }

        /**
         * Stores the offset as given, with no range check, so negative values are kept.
         */
        public final RequestParam setStartNo(int startNo) {
            this.startNo = startNo;
            return this;
        }

        /**
         * The four filter fields are the only ones with getters, and each getter returns null
         * until its matching setter runs.
         */
        public final String getNearTypeId() {
            return nearTypeId;
        }

        public final void setNearTypeId(String nearTypeId) {
            this.nearTypeId = nearTypeId;
        }

        public final String getStoreTypeId() {
            return storeTypeId;
        }

        public final void setStoreTypeId(String storeTypeId) {
            this.storeTypeId = storeTypeId;
        }

        public final String getSortTypeId() {
            return sortTypeId;
        }

        public final void setSortTypeId(String sortTypeId) {
            this.sortTypeId = sortTypeId;
        }

        public final String getDiscountArea() {
            return discountArea;
        }

        public final void setDiscountArea(String discountArea) {
            this.discountArea = discountArea;
        }

    }
}
