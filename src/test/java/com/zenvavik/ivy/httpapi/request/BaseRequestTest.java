/*
 * Checks the order of callbacks and progress events for a request built with RequestBuilder, and
 * which HttpBaseException subclass reaches onError. A Recorder receives the RequestCallback calls
 * and is also registered on the default EventBus, so its list interleaves both kinds. One test
 * reaches the StubServer without a parameter it requires; the other swaps the context's resources
 * so the request goes to a closed local port.
 */
package com.zenvavik.ivy.httpapi.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import com.android.volley.NoConnectionError;
import com.zenvavik.ivy.event.EmptyEvent;
import com.zenvavik.ivy.event.MessageEvent;
import com.zenvavik.ivy.httpapi.error.HttpBaseException;
import com.zenvavik.ivy.httpapi.error.ResponseException;
import com.zenvavik.ivy.httpapi.error.VolleyException;
import com.zenvavik.ivy.httpapi.request.impl.GetCacheCategoriesRequest;
import com.zenvavik.ivy.httpapi.request.result.CacheCategories;
import com.zenvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
    /** Callbacks and progress events in the order they arrive. */
    public static class Recorder extends RequestCallback<CacheCategories> {
        /**
         * Entries in arrival order; error keeps the exception passed to onError.
         */
        final List<String> seen = new ArrayList<>();
        HttpBaseException error;

        @Override public void onStart() { seen.add("start"); }
        @Override public void onSuccess(CacheCategories result) { seen.add("success"); }
        @Override public void onError(HttpBaseException e) { error = e; seen.add("error"); }
        @Override public void onFinish() { seen.add("finish"); }
        /**
         * EventBus finds these handlers by the onEvent name and dispatches by parameter type.
         */
        public void onEvent(MessageEvent e) { seen.add("message:" + e.getMessage()); }
        public void onEvent(EmptyEvent e) { seen.add("empty"); }
    }

    private StubServer server;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // The default bus is shared, so the recorder is registered per test and unregistered in
        // tearDown to stop it collecting events from other tests.
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
        // The refused-connection test starts no server, so server can be null here.
        if (server != null) server.stop();
    }

    private void run(Context context) throws InterruptedException {
        GetCacheCategoriesRequest request = new GetCacheCategoriesRequest(context, recorder);
        RequestBuilder.create(request).withMessage("加载中").build().execute();
        // Waits up to 500 rounds of main-looper idle plus a 20 ms sleep (about 10 s) for onFinish.
        for (int i = 0; i < 500 && !recorder.seen.contains("finish"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void businessErrorInEnvelopeGivesResponseException() throws Exception {
        server = new StubServer().start();
        run(RuntimeEnvironment.getApplication()); // no "categories" parameter: the server refuses it
        // The progress message comes before onStart, and the hide event comes between onError and
        // onFinish.
        assertEquals(Arrays.asList("message:加载中", "start", "error", "empty", "finish"), recorder.seen);
        ResponseException e = (ResponseException) recorder.error;
        // code and msg come from the server's reply envelope.
        assertEquals(400, e.commonResponse.getCode());
        assertEquals("missing parameter categories", e.commonResponse.getMsg());
    }

    @Test
    public void refusedConnectionGivesVolleyException() throws Exception {
        // The base URL setting pointed at a port nobody listens on.
        Context app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        // Every getString call returns that URL, whatever the id, so the request's base URL
        // becomes port 1 on the loopback address.
        final Resources closedPort = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                return "http://127.0.0.1:1/router";
            }
        };
        // The wrapper passes everything except getResources through to the application.
        run(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return closedPort;
            }
        });
        assertEquals(Arrays.asList("message:加载中", "start", "error", "empty", "finish"), recorder.seen);
        // A refused connection arrives as Volley's NoConnectionError, wrapped in VolleyException.
        assertEquals(NoConnectionError.class, ((VolleyException) recorder.error).volleyError.getClass());
    }
}
