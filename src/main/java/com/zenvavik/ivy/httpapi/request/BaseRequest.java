/*
 * Builds each API call from a subclass's api name and parameter objects, sends it through Volley,
 * unwraps the shared envelope and reports to one callback. execute builds and queues the inner
 * EnvelopeRequest, which parses the response and hands the outcome back to this object; done then
 * ends both the progress display and the callback sequence. The pending flag links execute, cancel
 * and done, so the hide event is posted at most once per run.
 */
package com.zenvavik.ivy.httpapi.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zenvavik.common.util.JsonUtils;
import com.zenvavik.ivy.event.EmptyEvent;
import com.zenvavik.ivy.event.MessageEvent;
import com.zenvavik.ivy.httpapi.error.ResponseException;
import com.zenvavik.ivy.httpapi.error.VolleyException;
import com.zenvavik.ivy.httpapi.request.result.CommonResponse;
import com.zenvavik.ivy.util.AppConfig;
import com.zenvavik.ivy.util.ParamMapper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Common base of all requests. execute() sends GET &lt;base URL&gt;?method=&lt;api name&gt;&amp;&lt;RequestParam&gt;
 * (a POST with the PostParam as form body once a PostParam is attached) on the shared Volley queue and reads
 * the CommonResponse envelope, whose "result" string holds the result T (T comes from the generic superclass).
 * The callback sees onStart, then onSuccess or onError, then onFinish.
 */
public abstract class BaseRequest<T> {
    /**
     * Charset of the form body, and the fallback when the response names no charset.
     */
    static final String UTF8 = "UTF-8";

    protected Context context;
    private RequestCallback<T> callback;
    private IRequestParam param;
    private IRequestParam postParam;
    private boolean useHttps;
    private String message;
    private Request<T> volleyRequest;
    /**
     * True from execute until done or cancel, so cancel does not post a hide event that done has
     * already posted.
     */
    private boolean pending;

    @SuppressWarnings("unchecked")
    public BaseRequest(Context context, RequestCallback<?> callback) {
        this.context = context;
        this.callback = (RequestCallback<T>) callback;
    }

    protected abstract String getApiName();

    public void setParam(IRequestParam param) {
        this.param = param;
    }

    public IRequestParam getParam() {
        return param;
    }

    public void setPostParam(IRequestParam postParam) {
        this.postParam = postParam;
    }

    public IRequestParam getPostParam() {
        return postParam;
    }

    public void setUseHttps(boolean useHttps) {
        this.useHttps = useHttps;
    }

    /** The progress text shown while the request runs (set through RequestBuilder). */
    void setMessage(String message) {
        this.message = message;
    }

    protected int getMethod() {
        // Attaching any PostParam switches to POST, and the query string is still built from
        // param.
        return postParam == null ? Request.Method.GET : Request.Method.POST;
    }

    protected String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The PostParam as form fields. */
    protected byte[] getBody() throws UnsupportedEncodingException {
        Uri.Builder form = new Uri.Builder();
        // Uri.Builder percent-encodes each pair in the map's iteration order, e.g. name "a b" and
        // n "1" give "name=a%20b&n=1".
        for (Map.Entry<String, String> e : ParamMapper.map(postParam).entrySet()) {
            form.appendQueryParameter(e.getKey(), e.getValue());
        }
        String body = form.build().getEncodedQuery();
        // A null query gives a null body.
        return body == null ? null : body.getBytes(UTF8);
    }

    public void execute() {
        Uri.Builder url = Uri.parse(AppConfig.getBaseUrl(context, useHttps)).buildUpon()
                .appendQueryParameter("method", getApiName());
        for (Map.Entry<String, String> e : ParamMapper.map(param).entrySet()) {
            url.appendQueryParameter(e.getKey(), e.getValue());
        }
        // A new Volley request is built on each call; the field keeps only the latest one, and
        // that is the one cancel stops.
        volleyRequest = new EnvelopeRequest(getMethod(), url.build().toString());
        pending = true;
        // Only a non-empty message shows progress; done and cancel apply the same test before they
        // post the hide event.
        if (!TextUtils.isEmpty(message)) {
            EventBus.getDefault().post(new MessageEvent(message));
        }
        if (callback != null) {
            callback.onStart();
        }
        // Queued after onStart, so onStart always comes before any result callback.
        VolleyQueueProvider.getQueue(context).add(volleyRequest);
    }

    /** No callback is delivered after this; a progress message still shown is taken down. */
    public void cancel() {
        // Before execute, nothing is queued, pending is false, and nothing is posted.
        if (volleyRequest != null) {
            volleyRequest.cancel();
        }
        if (pending) {
            pending = false;
            if (!TextUtils.isEmpty(message)) {
                EventBus.getDefault().post(new EmptyEvent());
            }
        }
    }

    private void done() {
        // Called after onSuccess or onError, so onFinish is always the last callback.
        pending = false;
        if (!TextUtils.isEmpty(message)) {
            EventBus.getDefault().post(new EmptyEvent());
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** The first class given as type argument walking up from the request's class; Void if none. */
    @SuppressWarnings("unchecked")
    private Class<T> getResultType() {
        // BaseRequest<City> gives City. A generic argument such as List<City> is not a Class, so
        // the walk reaches BaseRequest, Void is returned and the result arrives as null. A
        // subclass of a subclass walks past its raw superclass.
        for (Class<?> c = getClass(); c != BaseRequest.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
            }
        }
        return (Class<T>) Void.class;
    }

    /** A success=false envelope, turned into a ResponseException on delivery. */
    private static class EnvelopeError extends VolleyError {
        final CommonResponse envelope;

        EnvelopeError(CommonResponse envelope) {
            this.envelope = envelope;
        }
    }

    private class EnvelopeRequest extends Request<T> {
        EnvelopeRequest(int method, String url) {
            super(method, url, null);
            // Every call goes to the network, which agrees with the null cache entry passed to
            // Response.success.
            setShouldCache(false);
        }

        @Override
        public String getBodyContentType() {
            return BaseRequest.this.getBodyContentType();
        }

        @Override
        public byte[] getBody() {
            try {
                return BaseRequest.this.getBody();
            } catch (UnsupportedEncodingException e) {
                // Volley's getBody does not declare this checked exception, so it is rethrown as
                // an unchecked one.
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // Uses the charset from the Content-Type header, falling back to UTF-8.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, UTF8));
                CommonResponse envelope = JsonUtils.fromJson(json, CommonResponse.class);
                // A body that parses to null throws here, and the catch below turns that into a
                // ParseError.
                if (!envelope.isSuccess()) {
                    return Response.error(new EnvelopeError(envelope));
                }
                Class<T> type = getResultType();
                // The result is a JSON string nested inside the envelope, so it is parsed a second
                // time into T.
                T result = type == Void.class || envelope.getResult() == null
                        ? null : JsonUtils.fromJson(envelope.getResult(), type);
                return Response.success(result, null);
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T result) {
            if (callback != null) {
                callback.onSuccess(result);
            }
            done();
        }

        @Override
        public void deliverError(VolleyError error) {
            if (callback != null) {
                // Envelope failures reach the callback as a ResponseException holding the
                // envelope; network, HTTP and parse failures reach it as a VolleyException.
                callback.onError(error instanceof EnvelopeError
                        ? new ResponseException(((EnvelopeError) error).envelope) : new VolleyException(error));
            }
            done();
        }
    }
}
