/*
 * Submits user feedback through app.user.feedback.submit, with a Void result type on ParamRequest.
 * It defines two parameter classes. PostParam holds content, model and contact info, while
 * RequestParam holds app and device details (OS, app version, app ID, brand, model, device ID, OS
 * version, screen size and density) together with its own content and contactInfo. Each setter
 * stores its value as given.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ParamRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.util.ParamMapper.ParamName;

/**
 * 意见反馈提交的信息请求
 */
public final class GetFeedBackRequest extends ParamRequest<Void> {


    /**
     * The callback's type argument is a wildcard, so it is not tied to Void.
     */
    public GetFeedBackRequest(Context context, RequestCallback<?> callback) {
        super(context, callback);
    }

    @Override
    protected final String getApiName() {
        return "app.user.feedback.submit";
    }


    /**
     * 提交内容
     */
    public static class PostParam implements IRequestParam {
        @ParamName(name = "content")
        private String content;
        @ParamName(name = "model")
        private String model;
        @ParamName(name="contactInfo")
        private String contactInfo;

        /**
         * Stores content as given, with no null or length check.
         */
        public final void setContent(String content) {
            this.content = content;
        }



    }

    /**
     * GET内容
     */
    public static class RequestParam  implements IRequestParam{

        @ParamName(name = "os")
        private String os;
        @ParamName(name = "appVersion")
        private String appVersion;
        @ParamName(name = "appId")
        private String appId;
        @ParamName(name = "brand")
        private String brand;
        @ParamName(name = "model")
        private String model;
        @ParamName(name = "deviceId")
        private String deviceId;
        @ParamName(name = "osVersion")
        private String osVersion;
        /**
         * screenWidth and screenHeight are ints, so they read 0 until set, while the String fields
         * start as null.
         */
        @ParamName(name = "screenWidth")
        private int screenWidth;
        @ParamName(name = "screenHeight")
        private int screenHeight;
        /**
         * Density is a String rather than a number, so the caller chooses its text form, for
         * example "2.0".
         */
        @ParamName(name = "density")
        private String density;
        /**
         * content and contactInfo reuse the same ParamName names as PostParam's fields, so both
         * classes use the same keys for them.
         */
        @ParamName(name = "content")
        private String content;
        @ParamName(name = "contactInfo")
        private String contactInfo;

        public final void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public final void setOs(String os) {
            this.os = os;
        }

        public final void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public final void setBrand(String brand) {
            this.brand = brand;
        }


        public final void setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
        }

        public final void setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
        }

        public final void setDensity(String density){
            this.density=density;
        }

        public final void setAppId(String appId){
            this.appId=appId;
        }

    }
}
