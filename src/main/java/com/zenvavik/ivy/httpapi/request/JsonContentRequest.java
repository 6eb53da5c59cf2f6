/*
 * Fixes the HTTP method to POST and sends the post parameters as a UTF-8 JSON body. getBody first
 * flattens the PostParam with ParamMapper into a string map, so every value, numbers included,
 * reaches the server as a JSON string, and fields holding null are left out.
 */
package com.zenvavik.ivy.httpapi.request;

import android.content.Context;

import com.android.volley.Request;
import com.zenvavik.common.util.JsonUtils;
import com.zenvavik.ivy.util.ParamMapper;

import java.io.UnsupportedEncodingException;

/**
 * A POST request: the RequestParam in the query, the PostParam as a JSON object in the body.
 */
public abstract class JsonContentRequest<T> extends BaseRequest<T> {

    public JsonContentRequest(Context context, RequestCallback<?> callback) {
        super(context, callback);
    }

    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }

    @Override
    protected String getBodyContentType() {
        // Must agree with the encoding used in getBody, which writes the bytes as UTF8.
        return "application/json; charset=utf-8";
    }

    @Override
    protected byte[] getBody() throws UnsupportedEncodingException {
        return JsonUtils.toJson(ParamMapper.map(getPostParam())).getBytes(UTF8);
    }
}
