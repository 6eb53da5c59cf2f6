/*
 * Asks the ivy.activity.list.get API for the home-page activity list, filtered by city, region and
 * position, and reads back an array of Program entries. The constructor installs an empty
 * RequestParam, so a parameter object exists before the caller fills it in.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.entity.Program;
import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.BaseResult;
import com.zenvavik.ivy.util.ParamMapper.ParamName;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取首页活动列表
 */
public class GetCustomActivityRequest extends ObjectRequest<GetCustomActivityRequest.ResponseResult> {

    public GetCustomActivityRequest(Context context, RequestCallback<ResponseResult> callback) {
        super(context, callback);
        // Each new instance starts with all fields unset; without this the request would carry no
        // parameter object.
        setParam(new RequestParam());
    }

    @Override
    protected String getApiName() {
        return "ivy.activity.list.get";
    }

    public static class RequestParam implements IRequestParam {
        @ParamName(name = "cityId")
        private String cityId;
        @ParamName(name = "regionId")
        private String regionId;
        /**
         * Latitude and longitude are primitives, so ParamMapper never omits them: if they are
         * never set they go out as "0.0", while a null cityId or regionId is dropped.
         */
        @ParamName(name = "latitude")
        private double latitude;
        @ParamName(name = "longitude")
        private double longitude;

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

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

    public static class ResponseResult implements BaseResult {
        private Program[] actList;

        /** Never null: an absent list gives an empty one. */
        public List<Program> getActList() {
            // Copies into a fresh ArrayList on each call, so callers may change the returned list
            // without touching actList.
            List<Program> list = new ArrayList<Program>();
            if (actList != null) {
                for (Program program : actList) {
                    list.add(program);
                }
            }
            return list;
        }
    }
}
