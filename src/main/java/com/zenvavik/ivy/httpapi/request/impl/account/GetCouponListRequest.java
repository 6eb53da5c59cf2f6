/*
 * Session account request whose result is a Coupons object; it calls the generic API
 * ivy.default.data.insession.get, and its RequestParam adds a methodName and a coupon status to
 * UserRequestParam. Because it extends SessionAccountRequest, setUseHttps(true) runs during
 * construction.
 */
package com.zenvavik.ivy.httpapi.request.impl.account;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.UserRequestParam;
import com.zenvavik.ivy.httpapi.request.result.Coupons;
import com.zenvavik.ivy.util.ParamMapper;

public class GetCouponListRequest extends SessionAccountRequest<Coupons> {

    public GetCouponListRequest(Context context, RequestCallback<Coupons> callback) {
        super(context, callback);
    }

    @Override
    protected String getApiName() {
        return "ivy.default.data.insession.get";
    }

    public static class RequestParam extends UserRequestParam {

        @ParamMapper.ParamName(name = "methodName")
        private String methodName = "ivy.default.data.insession.get"; // api name

        @ParamMapper.ParamName(name = "status")
        private int status; // 卡券状态

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
