/*
 * Defines the banner-list call. The constructor gives the base request an empty RequestParam, and
 * getApiName supplies the remote method name. RequestParam carries city, region and coordinate
 * values, each tagged with a @ParamName key.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.util.ParamMapper.ParamName;
import com.zenvavik.ivy.httpapi.request.result.Programs;

/**
 * 获得首页图片数据调用
 */
public class GetBannerRequest extends ObjectRequest<Programs> {

    public GetBannerRequest(Context context, RequestCallback<Programs> callback) {
        super(context, callback);
        // Installs a fresh parameter object up front, so a caller that never sets one still has a
        // RequestParam instance in place.
        setParam(new RequestParam());
    }

    @Override
    protected final String getApiName() {
        // This string selects the remote method, so changing it calls a different API.
        return "ivy.banner.list.get";
    }


    /**
     * The String parameters stay null (not sent) until set; latitude and longitude are sent as 0.0
     * when unset.
     */
    public static class RequestParam implements IRequestParam {

        @ParamName(name = "cityId")
        private String cityId;
        @ParamName(name = "regionId")
        private String regionId;
        @ParamName(name = "latitude")
        private double latitude;
        @ParamName(name = "longitude")
        private double longitude;

        /**
         * Returns this so calls can be chained, e.g. new RequestParam().setCityId(id).
         */
        public final RequestParam setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        /**
         * Unlike setCityId, this setter and the coordinate setters below return void, so they
         * cannot be chained.
         */
        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
