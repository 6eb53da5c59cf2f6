/*
 * Fetches a Messages result through the generic API ivy.default.data.insession.get, the same name
 * GetCouponListRequest uses. It extends ValueRequest directly, so unlike the SessionAccountRequest
 * subclasses its constructor makes no setUseHttps call. Its RequestParam builds on
 * UserRequestParam with three strings: the time of the latest message, a method name and a type.
 */
package com.zenvavik.ivy.httpapi.request.impl.account;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.UserRequestParam;
import com.zenvavik.ivy.httpapi.request.ValueRequest;
import com.zenvavik.ivy.httpapi.request.result.Messages;
import com.zenvavik.ivy.util.ParamMapper;

public class GetMessageListRequest extends ValueRequest<Messages> {

    public GetMessageListRequest(Context context, RequestCallback<Messages> callback) {
        super(context, callback);
    }

    @Override
    protected String getApiName() {
        return "ivy.default.data.insession.get";
    }

    public static class RequestParam extends UserRequestParam {

        @ParamMapper.ParamName(name = "lastRequestTime")
        private String lastRequestTime; // 最近一条的消息时间

        @ParamMapper.ParamName(name = "methodName")
        private String methodName; // api name

        @ParamMapper.ParamName(name = "type")
        private String type; // 类型

        public String getLastRequestTime() {
            return lastRequestTime;
        }

        public void setLastRequestTime(String lastRequestTime) {
            this.lastRequestTime = lastRequestTime;
        }

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
