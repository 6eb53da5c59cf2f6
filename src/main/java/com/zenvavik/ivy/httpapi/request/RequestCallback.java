/*
 * Callback base with empty default hooks, so a subclass overrides only the stages it needs; T is
 * the parsed result handed to onSuccess.
 */
package com.zenvavik.ivy.httpapi.request;

import com.zenvavik.ivy.httpapi.error.HttpBaseException;

/**
 * Receives a request's outcome on the main thread: onStart, then onSuccess or onError, then onFinish.
 */
public abstract class RequestCallback<T> {

    public void onStart() {
    }

    public void onSuccess(T result) {
    }

    public void onError(HttpBaseException error) {
    }

    public void onFinish() {
    }
}
