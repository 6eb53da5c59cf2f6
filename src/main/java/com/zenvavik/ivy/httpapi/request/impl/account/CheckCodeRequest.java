/*
 * Sends a mobile number and a verification code to the shared ivy.default.data.get endpoint, where
 * methodName picks the server-side operation. Success carries no result (Void). Unlike
 * GetCustomActivityRequest, the constructor installs no RequestParam, so the caller supplies one.
 */
package com.zenvavik.ivy.httpapi.request.impl.account;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.util.ParamMapper;

public class CheckCodeRequest extends AccountRequest<Void> {

    public CheckCodeRequest(Context context, RequestCallback<Void> callback) {
        super(context, callback);
    }

    @Override
    protected String getApiName() {
        return "ivy.default.data.get";
    }

    public static class RequestParam implements IRequestParam {

        /**
         * The endpoint is shared, so this field decides what the server does; left null, it is
         * dropped from the request entirely.
         */
        @ParamMapper.ParamName(name = "methodName")
        private String methodName; // api name

        @ParamMapper.ParamName(name = "mobile")
        private String mobile; // 手机号码

        @ParamMapper.ParamName(name = "verificationCode")
        private String verificationCode; // 验证码

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setVerificationCode(String verificationCode) {
            this.verificationCode = verificationCode;
        }
    }
}
