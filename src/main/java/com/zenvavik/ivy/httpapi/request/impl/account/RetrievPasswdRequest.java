/*
 * Resets a forgotten password through ivy.user.password.retrieve, proving ownership with a mobile
 * number and verification code instead of a session. That is why it extends AccountRequest and why
 * its RequestParam is a plain IRequestParam without accessToken or sessionId. Success yields no
 * result.
 */
package com.zenvavik.ivy.httpapi.request.impl.account;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.util.ParamMapper;

public class RetrievPasswdRequest extends AccountRequest<Void> {

    public RetrievPasswdRequest(Context context, RequestCallback<Void> callback) {
        super(context, callback);
    }

    @Override
    protected String getApiName() {
        return "ivy.user.password.retrieve";
    }

    /**
     * All three fields are Strings, so any left unset is missing from the request rather than sent
     * empty.
     */
    public static class RequestParam implements IRequestParam {

        @ParamMapper.ParamName(name = "mobile")
        private String mobile; // 手机号码

        @ParamMapper.ParamName(name = "newPassword")
        private String newPassword; // 新密码

        @ParamMapper.ParamName(name = "verificationCode")
        private String verificationCode; // 验证码

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNewPassword(String newPassword) {
            this.newPassword = newPassword;
        }

        public void setVerificationCode(String verificationCode) {
            this.verificationCode = verificationCode;
        }
    }
}
