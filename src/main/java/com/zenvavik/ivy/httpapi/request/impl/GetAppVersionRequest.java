/*
 * Requests the latest app version info from app.setting.lastestversion.get, typed to
 * AppVersionInfo through ObjectRequest and RequestCallback. GetAppVersionParam carries the OS, app
 * version, app ID and version code, plus a v field fixed at 2.0. Each setter stores its value as
 * given, with no checks.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.util.ParamMapper.ParamName;
import com.zenvavik.ivy.httpapi.request.result.AppVersionInfo;

/**
 * @description 获得APP的版本的信息请求
 */
public final class GetAppVersionRequest extends ObjectRequest<AppVersionInfo> {

    /**
     * Unlike the feedback request, the callback here is typed exactly to AppVersionInfo rather
     * than a wildcard.
     */
    public GetAppVersionRequest(Context context, RequestCallback<AppVersionInfo> callback) {
        super(context, callback);
    }

    @Override
    protected final String getApiName() {
        return "app.setting.lastestversion.get";
    }

    public static class GetAppVersionParam implements IRequestParam {

        /**
         * Fixed at 2.0; nothing in this class reassigns it, so every instance carries this value.
         */
        @ParamName(name = "v")
        private String v = "2.0";
        @ParamName(name = "os")
        private String os;
        @ParamName(name = "appVersion")
        private String appVersion;
        @ParamName(name = "appId")
        private String appId;
        /**
         * An int, so it reads 0 if setVersionCode is never called, while the String fields stay
         * null.
         */
        @ParamName(name = "versionCode")
        private int versionCode;

        public final void setOs(String os) {
            this.os = os;
        }

        public final void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public final void setAppId(String appId) {
            this.appId = appId;
        }

        public final void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }
    }
}
