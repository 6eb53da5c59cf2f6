/*
 * Abstract ObjectRequest base that forwards context and callback to the superclass, then calls
 * setUseHttps(true) after that constructor returns.
 */
package com.zenvavik.ivy.httpapi.request.impl.account;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;

public abstract class AccountRequest<T> extends ObjectRequest<T> {

	public AccountRequest(Context context, RequestCallback<T> callback) {
		super(context, callback);

		setUseHttps(true);
	}

}
