/*
 * Adds no behaviour of its own, so method, body and result parsing all come unchanged from
 * BaseRequest.
 */
package com.zenvavik.ivy.httpapi.request;

import android.content.Context;

/**
 * A GET request whose envelope result is the object T.
 */
public abstract class ObjectRequest<T> extends BaseRequest<T> {

    public ObjectRequest(Context context, RequestCallback<?> callback) {
        super(context, callback);
    }
}
