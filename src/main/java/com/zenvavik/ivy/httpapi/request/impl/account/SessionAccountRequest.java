/*
 * Abstract ValueRequest base that forwards context and callback to the superclass, then calls
 * setUseHttps(true), matching AccountRequest but built on ValueRequest.
 */
package com.zenvavik.ivy.httpapi.request.impl.account;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.ValueRequest;

public abstract class SessionAccountRequest<T> extends ValueRequest<T> {

    public SessionAccountRequest(Context context, RequestCallback<T> callback) {
        super(context, callback);

        setUseHttps(true);
    }

}
