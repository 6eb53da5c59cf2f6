/*
 * Gives the "My" screen tests a fresh StubServer for each test, plus helpers that drive activities
 * under Robolectric by typing, clicking and pumping the main looper. setUp clears the
 * CategoryCache singleton before it starts the server, and tearDown stops the server and clears
 * the cache again, so no cached state carries over between tests. Server answers come back on
 * other threads, and their callbacks only run once the looper's posted tasks are drained. For that
 * reason waitFor and clickAndWait poll a condition while idling the looper. The login helpers
 * chain start, type and click to walk through the login screen.
 */
package com.zenvavik.ivy.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.stubserver.AccountApi;
import com.zenvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Server, waiting and form filling shared by the "My" screen tests. */
abstract class MyTestSupport {
    /**
     * A new started server is assigned before every test, and count locks on this object while it
     * reads the request log.
     */
    StubServer server;
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        resetCategoryCache();
        server = new StubServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        resetCategoryCache();
    }

    /**
     * Sets the private static "instance" field to null by reflection, so a test never sees the
     * cache object of the test before it.
     */
    static void resetCategoryCache() throws Exception {
        Field instance = CategoryCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Polls up to 500 times with a 20 ms sleep each time, about 10 s in all. It ends quietly on
     * timeout, so the caller's next assertion reports the failure. The last idle runs posted work
     * even when the condition already held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Clicks the view, then waits until the server got one more request for the API and its answer is in. */
    void clickAndWait(Activity activity, int id, String api) throws InterruptedException {
        int before = count(api);
        click(activity, id);
        waitFor(() -> count(api) > before);
        // Once the request is logged, 15 more rounds of about 20 ms give the client's callback
        // time to reach the main looper and update the views.
        for (int i = 0; i < 15; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    private int count(String api) {
        synchronized (server) {
            int n = 0;
            for (java.util.Map<String, String> p : server.received) {
                // A request counts when either its "method" or its "methodName" entry equals the
                // API name, so the count works with both key styles.
                if (api.equals(p.get("method")) || api.equals(p.get("methodName"))) n++;
            }
            return n;
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent becomes an explicit one for the type. setup() runs create, start and
        // resume, and the idle after it drains anything those steps posted.
        T activity = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent).setup().get();
        idle();
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Logs in by SMS code through the login screen, as a user does. */
    LoginActivity loginByCode(String mobile) throws InterruptedException {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_mobile, mobile);
        click(login, R.id.tv_send_authcode);
        // The code exists only after the send request has been handled, so the test waits until
        // AccountApi holds one for this number before typing it.
        waitFor(() -> AccountApi.code(mobile) != null);
        type(login, R.id.et_authcode, AccountApi.code(mobile));
        click(login, R.id.btn_login);
        // The login screen finishing is the sign that the code was accepted.
        waitFor(login::isFinishing);
        return login;
    }

    /** Logs in by password through the login screen's password form. */
    LoginActivity loginByPassword(String mobile, String password) throws InterruptedException {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login_by_password);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_passwd, password);
        clickAndWait(login, R.id.btn_login, "ivy.user.login");
        return login;
    }
}
