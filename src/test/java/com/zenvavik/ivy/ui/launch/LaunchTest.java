/*
 * Covers the start of the app. The splash waits about three seconds, requests any location and
 * phone-state permissions not yet granted, then routes to the guide on the first launch and to
 * home afterwards. The tests also check the device registration request sent to the stub server,
 * the deep-link restart, the guide pager and the push tag set at process start. Setup matches
 * PushTest: the report manager singleton is cleared and a stub server is started for each test.
 * The application persists within one test, so the second splash in the first test is expected to
 * go home.
 */
package com.zenvavik.ivy.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.data.AppReportManager;
import com.zenvavik.ivy.ui.jpush.JPushHelper;
import com.zenvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** The start: splash, then guide on the first launch and home later; the guide's way home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Field f = AppReportManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        server = new StubServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The next started intent that names an activity (skips the permission request). */
    private Intent nextScreen() {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null && i.getComponent() == null) ;
        return i;
    }

    private SplashActivity splashFor3s() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds covers the splash delay before it navigates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void firstLaunchGoesToGuideThenHomeAfterwards() {
        SplashActivity splash = splashFor3s();
        // With nothing granted, the first splash asks for fine location among its permissions.
        assertTrue(Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals(GuideActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Once all three are granted, the next splash requests nothing, as the null check below
        // shows, and goes straight to home.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        splash = splashFor3s();
        assertEquals(null, shadowOf(splash).getLastRequestedPermission());
        Intent home = nextScreen();
        assertEquals("com.zenvavik.ivy.ui.home.HomeActivity", home.getComponent().getClassName());
        // Home is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashStartsNothingLater() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is backed out and destroyed before its delay ends; the pending navigation
        // must be dropped, so nothing starts once the three seconds pass.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, nextScreen());
    }

    @Test
    public void splashRegistersDeviceWithServer() throws Exception {
        // A known id is saved first so the search matches this registration by regID and not just
        // any request.
        JPushHelper.saveRegistrationId(app, "190e35f7e07a4f5a8c3");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Map<String, String> p = null;
        // Same polling as in PushTest: up to 500 rounds of 20 ms while the request is sent in the
        // background.
        for (int i = 0; i < 500 && (p = registration("190e35f7e07a4f5a8c3")) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(p);
        assertEquals(DeviceInfo.getMacAddress(app), p.get("mac"));
        assertEquals("android", p.get("deviceType"));
        assertEquals("ivy.data.statics.mapMacToRegID", p.get("methodName"));
        assertEquals("ivy.default.data.get", p.get("method"));
    }

    private Map<String, String> registration(String regId) {
        // Scans every recorded request while holding the server's monitor and returns the first
        // whose regID matches, or null; the poll loop calls it again and again while requests may
        // still be arriving.
        synchronized (server) {
            for (Map<String, String> p : server.received) {
                if (regId.equals(p.get("regID"))) return p;
            }
        }
        return null;
    }

    @Test
    public void youmaiLinkIntoRunningTaskRestartsSplashInNewTask() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("youmai://open")));
        shadowOf(c.get()).setIsTaskRoot(false);
        SplashActivity splash = c.setup().get();
        Intent again = nextScreen();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideDotsFollowPagesAndStartButtonOpensHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View dot1 = guide.findViewById(R.id.iv_guide_dot1);
        View dot2 = guide.findViewById(R.id.iv_guide_dot2);
        // The disabled dot marks the current page: dot1 on the first page, dot2 once the pager
        // moves to index 1.
        assertFalse(dot1.isEnabled());
        assertTrue(dot2.isEnabled());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dot1.isEnabled());
        assertFalse(dot2.isEnabled());

        guide.findViewById(R.id.start_btn).performClick();
        assertEquals("com.zenvavik.ivy.ui.home.HomeActivity", nextScreen().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void draggingOnLastGuidePageOpensHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // A drag on the first page does nothing. Only a drag on the last page, index 1, opens home
        // and finishes the guide.
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        assertEquals(null, nextScreen());
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(1);
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        assertEquals("com.zenvavik.ivy.ui.home.HomeActivity", nextScreen().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** J1: the process start tags the device for the pushes to this app version. */
    @Test
    public void processStartTagsPushWithAppVersion() {
        // Process start writes exactly one tag into the "tags" set of the "jpush.service"
        // preferences; changing the app version changes the expected value.
        assertEquals(Collections.singleton("tag_android_1_0"),
                app.getSharedPreferences("jpush.service", 0).getStringSet("tags", null));
    }
}
