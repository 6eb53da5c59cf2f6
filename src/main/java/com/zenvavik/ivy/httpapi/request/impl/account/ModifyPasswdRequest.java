/*
 * Changes the password of a signed-in user through ivy.user.password.modify. Its RequestParam
 * extends UserRequestParam, so ParamMapper sends accessToken and sessionId together with
 * oldPassword and newPassword. Success yields no result.
 */
package com.zenvavik.ivy.httpapi.request.impl.account;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.UserRequestParam;
import com.zenvavik.ivy.util.ParamMapper;

public class ModifyPasswdRequest extends SessionAccountRequest<Void> {

    public ModifyPasswdRequest(Context context, RequestCallback<Void> callback) {
        super(context, callback);
    }

    @Override
    protected String getApiName() {
        return "ivy.user.password.modify";
    }

    /**
     * ParamMapper reads this class before its superclass, so oldPassword and newPassword come
     * before the session keys in the map.
     */
    public static class RequestParam extends UserRequestParam {

        @ParamMapper.ParamName(name = "oldPassword")
        private String oldPassword; // 原密码

        @ParamMapper.ParamName(name = "newPassword")
        private String newPassword; // 新密码

        public void setOldPassword(String oldPassword) {
            this.oldPassword = oldPassword;
        }

        public void setNewPassword(String newPassword) {
            this.newPassword = newPassword;
        }
    }
}
