/*
 * Sets a login password for a signed-in user through ivy.user.password.set. The parameter extends
 * UserRequestParam, so the session keys travel with the single password field, and success yields
 * no result.
 */
package com.zenvavik.ivy.httpapi.request.impl.account;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.UserRequestParam;
import com.zenvavik.ivy.util.ParamMapper;

public class SetPasswdRequest extends SessionAccountRequest<Void> {

    public SetPasswdRequest(Context context, RequestCallback<Void> callback) {
        super(context, callback);
    }

    @Override
    protected String getApiName() {
        return "ivy.user.password.set";
    }

    public static class RequestParam extends UserRequestParam {

        @ParamMapper.ParamName(name = "password")
        private String password; // 登录密码

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
