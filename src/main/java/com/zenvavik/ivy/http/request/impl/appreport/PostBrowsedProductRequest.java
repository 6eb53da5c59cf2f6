/*
 * Builds the request that uploads an app access log through the generic "ivy.default.data.post"
 * API. The public constructor delegates to the private one, which calls the base constructor and
 * then attaches a fresh RequestParam. That RequestParam holds only a fixed methodName, which picks
 * the concrete operation. PostParam carries store, product and device identifiers through setters,
 * and each field is tagged with @ParamName giving its parameter name.
 */
package com.zenvavik.ivy.http.request.impl.appreport;

import android.content.Context;

import com.umeng.socialize.net.a.h;
import com.zenvavik.ivy.annotation.ParamName;
import com.zenvavik.ivy.http.request.BaseApiRequest;
import com.zenvavik.ivy.http.request.IRequestParam;

/**
 * 日志上报
 *
 */
public final class PostBrowsedProductRequest extends BaseApiRequest<Void> {

    private PostBrowsedProductRequest( Context context, h<?> listener) {
        super( context, null);
        // Each instance gets its own RequestParam, so every request built here carries the same
        // fixed methodName.
        setParam(new RequestParam());
    }

    public PostBrowsedProductRequest(Context context) {
        this(context, null);
    }


    @Override
    protected final String getApiName() {
        // This is a shared data-post endpoint; RequestParam.methodName selects the actual
        // log-upload operation.
        return "ivy.default.data.post";
    }

    public static class RequestParam implements IRequestParam {
    	
        /**
         * Set at field initialization with no setter, so every RequestParam instance sends this
         * exact value.
         */
        @ParamName(value = "methodName")
        private String methodName = "ivy.app.data.access.log.upload";

    }

    /**
     * 接口参数
     */
    public static class PostParam implements IRequestParam {
    	
    	/**
         * 门店Id
         */
        @ParamName(value = "storeId")
        private String storeId;
        
        /**
         * 产品ID
         */
        @ParamName(value = "productId")
        private String productId;
        
    	/**
         * 设备号
         */
        @ParamName(value = "deviceId")
        private String deviceId;

        /**
         * 门店ID
         *
         * @param storeId 门店ID
         */
        public final void setStoreId(String storeId) {
            this.storeId = storeId;
        }
        
        /**
         * 产品ID
         *
         * @param productId 产品ID
         */
        public final void setProductId(String productId) {
            this.productId = productId;
        }
        
        /**
         * 设备号
         *
         * @param deviceId 设备号
         */
        public final void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
