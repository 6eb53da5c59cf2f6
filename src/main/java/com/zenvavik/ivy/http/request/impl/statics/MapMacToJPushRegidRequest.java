/*
 * Links a device's MAC address to a push registration ID through the generic
 * "ivy.default.data.get" API, and hands the caller's listener to the CallbackApiRequest base.
 * RequestParam fixes the operation name in methodName. Its deviceType, mac and regID stay null
 * until their setters are called. The constructor attaches no parameter object itself.
 */
package com.zenvavik.ivy.http.request.impl.statics;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.CallbackApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;

public final class MapMacToJPushRegidRequest extends CallbackApiRequest<Void> {

    public MapMacToJPushRegidRequest(Context context, h<Void> listener) {
        super( context, listener);
    }

    @Override
    protected final String getApiName() {
        return "ivy.default.data.get";
    }

    public static class RequestParam implements IRequestParam {
    	
        /**
         * No setter exists, so this operation name is the same for every instance.
         */
        @ParamName(value = "methodName")
        private String methodName = "ivy.data.statics.mapMacToRegID";
        
        @ParamName(value = "deviceType")
        private String deviceType;
        
        @ParamName(value = "mac")
        private String mac;
        
        @ParamName(value = "regID")
        private String regID;
        
		public final void setDeviceType(String deviceType) {
			this.deviceType = deviceType;
		}

		public final void setMac(String mac) {
			this.mac = mac;
		}

		public final void setRegID(String regID) {
			this.regID = regID;
		}
        
    }
}
