/*
 * Declares no overrides, so method, URL and parsing all come from BaseRequest; it only marks the
 * value-request kind.
 */
package com.zenvavik.ivy.httpapi.request;

import android.content.Context;

/**
 * A GET request on the shared data endpoints (methodName in the RequestParam) whose envelope result is T.
 */
public abstract class ValueRequest<T> extends BaseRequest<T> {

    public ValueRequest(Context context, RequestCallback<?> callback) {
        super(context, callback);
    }
}
