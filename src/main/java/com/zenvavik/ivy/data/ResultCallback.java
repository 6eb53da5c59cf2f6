/*
 * Receiver for a ResultTask's events: only onSuccess must be implemented, and the other hooks
 * default to doing nothing.
 */
package com.zenvavik.ivy.data;

public abstract class ResultCallback<T> {
    public void onStart() { }

    public void onFinish() { }

    public abstract void onSuccess(T result);

    public void onError(String error) { }
}
