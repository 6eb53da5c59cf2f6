/*
 * Only switches the method to POST; no body methods are overridden, so the content type and
 * encoding of the PostParam come from BaseRequest.
 */
package com.zenvavik.ivy.httpapi.request;

import android.content.Context;

import com.android.volley.Request;

/**
 * A POST request: the RequestParam in the query, the PostParam as form fields in the body.
 */
public abstract class ParamRequest<T> extends BaseRequest<T> {

    public ParamRequest(Context context, RequestCallback<?> callback) {
        super(context, callback);
    }

    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }
}
