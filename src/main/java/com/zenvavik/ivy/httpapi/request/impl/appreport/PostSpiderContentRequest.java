/*
 * Posts content through the generic API ivy.default.data.post as a ParamRequest with no result
 * value. RequestParam names ivy.app.data.appreport.post as methodName, and PostParam holds one
 * string annotated with the key jsonContent.
 */
package com.zenvavik.ivy.httpapi.request.impl.appreport;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ParamRequest;
import com.zenvavik.ivy.util.ParamMapper;

public class PostSpiderContentRequest extends ParamRequest<Void> {

    /**
     * Protected and takes no arguments, passing null context and callback to the superclass, so
     * only subclasses or same-package code can build it.
     */
    protected PostSpiderContentRequest() {
        super(null, null);
    }

    @Override
    protected String getApiName() {
        return "ivy.default.data.post";
    }

    public static class RequestParam implements IRequestParam {

        @ParamMapper.ParamName(name = "methodName")
        private String methodName = "ivy.app.data.appreport.post"; // api name

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }
    }

    public static class PostParam implements IRequestParam {

        @ParamMapper.ParamName(name = "jsonContent")
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
