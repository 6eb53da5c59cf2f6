/*
 * Request for ExpireProductRules that calls the generic API ivy.default.data.get; the nested
 * RequestParam names ivy.data.appreport.expireProductRule as methodName.
 */
package com.zenvavik.ivy.httpapi.request.impl.appreport;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.result.appreport.ExpireProductRules;
import com.zenvavik.ivy.util.ParamMapper;

public class GetExpireProductRulesRequest extends ObjectRequest<ExpireProductRules> {

    /**
     * Protected and takes no arguments, passing null for both context and callback, so only
     * subclasses or same-package code can create one.
     */
    protected GetExpireProductRulesRequest() {
        super(null, null);
    }

    @Override
    protected String getApiName() {
        return "ivy.default.data.get";
    }

    public static class RequestParam implements IRequestParam {

        @ParamMapper.ParamName(name = "methodName")
        private String methodName = "ivy.data.appreport.expireProductRule"; // api name

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }
    }

}
