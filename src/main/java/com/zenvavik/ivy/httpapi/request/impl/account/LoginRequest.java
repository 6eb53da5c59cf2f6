/*
 * Logs in through ivy.user.login with a mobile number and either a password or a verification
 * code, and yields a LoginResult with the session tokens and user info. The constructor installs
 * no parameter object, so the caller provides one.
 */
package com.zenvavik.ivy.httpapi.request.impl.account;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.result.LoginResult;
import com.zenvavik.ivy.util.ParamMapper;

public class LoginRequest extends AccountRequest<LoginResult> {

    public LoginRequest(Context context, RequestCallback<LoginResult> callback) {
        super(context, callback);
    }

    @Override
    protected String getApiName() {
        return "ivy.user.login";
    }

    public static class RequestParam implements IRequestParam {

        @ParamMapper.ParamName(name = "mobile")
        private String mobile; // 手机号码

        @ParamMapper.ParamName(name = "password")
        private String password; // 密码, 验证码登录时为验证码

        /**
         * An int is always sent: if it is never set it goes out as "0", the verification-code mode
         * noted beside it.
         */
        @ParamMapper.ParamName(name = "type")
        private int type; // 0 验证码登录, 1 密码登录

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
