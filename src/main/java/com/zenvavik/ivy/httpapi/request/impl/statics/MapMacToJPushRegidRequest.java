/*
 * ValueRequest with no result value that calls the generic API ivy.default.data.get. Its
 * RequestParam names ivy.data.statics.mapMacToRegID as methodName and carries the deviceType, mac
 * and regID strings.
 */
package com.zenvavik.ivy.httpapi.request.impl.statics;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.ValueRequest;
import com.zenvavik.ivy.util.ParamMapper;

public class MapMacToJPushRegidRequest extends ValueRequest<Void> {

    public MapMacToJPushRegidRequest(Context context, RequestCallback<Void> callback) {
        super(context, callback);
    }

    @Override
    protected String getApiName() {
        return "ivy.default.data.get";
    }

    /**
     * Each annotated key equals its field name; deviceType, mac and regID stay null until their
     * setters run, while methodName starts with its default.
     */
    public static class RequestParam implements IRequestParam {

        /**
         * This default is set at construction, and setMethodName can replace it.
         */
        @ParamMapper.ParamName(name = "methodName")
        private String methodName = "ivy.data.statics.mapMacToRegID";

        @ParamMapper.ParamName(name = "deviceType")
        private String deviceType;

        @ParamMapper.ParamName(name = "mac")
        private String mac;

        @ParamMapper.ParamName(name = "regID")
        private String regID;

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getRegID() {
            return regID;
        }

        public void setRegID(String regID) {
            this.regID = regID;
        }

    }
}
