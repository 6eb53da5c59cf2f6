/*
 * Thin fluent wrapper around an existing request that changes that same object rather than copying
 * it, so build returns the very instance passed to create, with the message already set.
 */
package com.zenvavik.ivy.httpapi.request;

/**
 * Sets up a request in place; withMessage gives the progress text posted as MessageEvent while it runs.
 */
public class RequestBuilder {
    private final BaseRequest<?> request;

    private RequestBuilder(BaseRequest<?> request) {
        this.request = request;
    }

    public static RequestBuilder create(BaseRequest<?> request) {
        return new RequestBuilder(request);
    }

    public RequestBuilder withMessage(String message) {
        request.setMessage(message);
        return this;
    }

    public BaseRequest<?> build() {
        return request;
    }
}
