/*
 * Request with no result value (Void) that targets the API name ivy.verification.code.get and
 * carries one mobile parameter in its nested RequestParam.
 */
package com.zenvavik.ivy.httpapi.request.impl.account;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.util.ParamMapper;

public class GetAuthCodeRequest extends ObjectRequest<Void> {

    public GetAuthCodeRequest(Context context, RequestCallback<Void> callback) {
        super(context, callback);
    }

    @Override
    protected String getApiName() {
        return "ivy.verification.code.get";
    }

    /**
     * The ParamName annotation gives the key mobile for this field, and mobile stays null until
     * setMobile is called.
     */
    public static class RequestParam implements IRequestParam {

        @ParamMapper.ParamName(name = "mobile")
        private String mobile; // 手机号码

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

    }
}
