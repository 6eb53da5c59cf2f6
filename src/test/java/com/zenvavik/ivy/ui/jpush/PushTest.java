package com.zenvavik.ivy.ui.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.data.AppReportManager;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.launch.SplashActivity;
import com.zenvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** Push: the registration id from the push service, and opened notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The tests expect this URL to come through unchanged as the web view extra and as the loaded
     * URL, so it must match character for character.
     */
    private static final String PAGE = "http://127.0.0.1:8089/push/promo.html";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Nulling the static field by reflection makes each test build a fresh AppReportManager,
        // so reports pending from an earlier test cannot leak in; renaming that field breaks every
        // test here.
        Field f = AppReportManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // The server is stopped in tearDown, so each test gets its own request log.
        server = new StubServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idling first lets posted work, such as broadcast receivers and delayed starts, run; it then
     * pops the next started activity intent, or null if nothing started.
     */
    private Intent nextScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void notificationOpened(String extra) {
        // Package and category limit delivery to this app's receiver, and the extra carries the
        // JSON payload whose showType and showValue pick what opens.
        Intent i = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(i);
    }

    private void topScreen(String screen) {
        // Only topActivity is filled in; the shadowed ActivityManager returns this single task, so
        // any code that inspects the running tasks sees the named screen on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), screen);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @Test
    public void registrationIdFromPushServiceIsStoredAndReported() throws Exception {
        // the push service announced the id when the app started (JPushInterface.init)
        Map<String, String> p = null;
        // Polls up to 500 times with a 20 ms sleep, about 10 seconds. The report arrives
        // asynchronously, and idling the looper each round lets the main-thread callbacks that
        // feed it run.
        for (int i = 0; i < 500 && (p = server.last("ivy.data.statics.mapMacToRegID")) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(p);
        String regId = JPushHelper.getRegistrationId(app);
        assertFalse(regId.isEmpty());
        // The id kept locally must be the one sent to the server under regID.
        assertEquals(regId, p.get("regID"));
    }

    @Test
    public void openedH5NotificationShowsPageOncePastSplash() {
        notificationOpened("{\"showType\":\"open_app_with_h5url\",\"showValue\":\"" + PAGE + "\"}");
        Intent splash = nextScreen();
        // An opened notification always goes through the splash first.
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        topScreen(SplashActivity.class.getName());
        // While the splash is on top, even a full second later the page is held back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(nextScreen());

        // The guide on top also keeps the page back.
        topScreen("com.zenvavik.ivy.ui.launch.GuideActivity");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(nextScreen());
        // Once home is on top, the page starts within 200 ms and carries the URL under
        // "ivy.webview.url".
        topScreen("com.zenvavik.ivy.ui.home.HomeActivity");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent page = nextScreen();
        assertEquals(RecommendedStoreActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(PAGE, page.getStringExtra("ivy.webview.url"));

        // Building the activity from that intent shows it loads the URL into its web view.
        RecommendedStoreActivity activity = Robolectric.buildActivity(RecommendedStoreActivity.class, page).setup().get();
        assertEquals(PAGE, shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void unreadableExtraOpensAppOtherShowTypeOpensNothing() {
        // A payload that is not JSON still opens the app at the splash. The open_store type starts
        // nothing, even after six seconds.
        notificationOpened("not json");
        assertEquals(SplashActivity.class.getName(), nextScreen().getComponent().getClassName());
        notificationOpened("{\"showType\":\"open_store\",\"showValue\":\"s001\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(nextScreen());
    }

    @Test
    public void pageLinksOpenStoreOrGoBack() {
        Intent intent = new Intent(app, RecommendedStoreActivity.class).putExtra("ivy.webview.url", PAGE);
        RecommendedStoreActivity activity = Robolectric.buildActivity(RecommendedStoreActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.wv);
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.shouldOverrideUrlLoading(web, "app://scanDetail?store="
                + Uri.encode("{\"storeId\":\"s001\",\"storeName\":\"老街火锅(黄浦店)\"}"));
        Intent store = nextScreen();
        assertEquals("com.zenvavik.ivy.ui.store.StoreProductActvity", store.getComponent().getClassName());
        assertEquals("s001", ((Store) store.getSerializableExtra("ivy.store.store")).getStoreId());
        assertFalse(activity.isFinishing());

        client.shouldOverrideUrlLoading(web, "app://backHome");
        assertTrue(activity.isFinishing());
    }
}
