/*
 * Tests the settings screen against a StubServer. It covers the push switch surviving a reopen,
 * the version check through to the APK download and installer, the share sheet, clipboard copies,
 * and the about screen's environment toggle and agreement page. Each test builds SettingActivity
 * with open(), clicks its rows, and then either polls with waitFor for network results or idles
 * the main looper for posted work. In the version test, the test itself plays the download system:
 * it reads the request queued with the shadow DownloadManager, fetches the file, and broadcasts
 * completion.
 */
package com.zenvavik.ivy.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.httpapi.request.result.AppVersionInfo;
import com.zenvavik.ivy.ui.appupgrade.AppUpgradeUtil;
import com.zenvavik.ivy.ui.appupgrade.DownloadIdStore;
import com.zenvavik.ivy.util.AppConfig;
import com.zenvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/** The settings screen as home's settings entry starts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 times at 20 ms, about 10 s, idling the main looper each round. It does not
     * fail on timeout, and FeedbackActivityTest reuses it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() runs create, start and resume, and the idle then runs whatever those steps posted to
     * the main looper.
     */
    private SettingActivity open() {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The JPush stand-in's stopped flag. */
    private boolean pushStopped() {
        // A missing key reads as false, so a fresh app counts as not stopped.
        return app.getSharedPreferences("jpush.service", Context.MODE_PRIVATE).getBoolean("stopped", false);
    }

    @Test
    public void pushSwitchFlipsStopsPushAndStaysAfterRestart() {
        SettingActivity a = open();
        View on = a.findViewById(R.id.iv_message_open), off = a.findViewById(R.id.iv_message_off);
        assertEquals(View.VISIBLE, on.getVisibility());
        // One click on the visible "on" icon swaps the icons and writes the stopped flag right
        // away, with no waiting needed.
        on.performClick();
        assertEquals(View.GONE, on.getVisibility());
        assertEquals(View.VISIBLE, off.getVisibility());
        assertTrue(pushStopped());

        // A second activity reads the saved state, so "off" shows without any click, which proves
        // the choice was persisted.
        SettingActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_message_off).getVisibility());
        again.findViewById(R.id.iv_message_off).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_message_open).getVisibility());
        assertFalse(pushStopped());
        // Turning push back on is also reflected in CategoryCache's flag, not only in the
        // preferences.
        assertTrue(CategoryCache.getInstance(app).isJpushEnabled());
    }

    @Test
    public void newerVersionPromptsThenDownloadsTheServersApkAndOpensTheInstaller() throws Exception {
        SettingActivity a = open();
        a.findViewById(R.id.ll_setting_version_update).performClick();
        Fragment settings = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container_setting);
        // The update prompt is a child fragment of the settings fragment; once it appears, the
        // version answer has been handled.
        waitFor(() -> !settings.getChildFragmentManager().getFragments().isEmpty());
        assertEquals("com.zenvavik.ivy", server.last("app.setting.lastestversion.get").get("appId"));
        // The request carries the package name and version code "1", the app's own code, as also
        // assumed in versionComparisonRules.
        assertEquals("1", server.last("app.setting.lastestversion.get").get("versionCode"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_setting_version).getVisibility());

        UpdateDialogFragment prompt = (UpdateDialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        // The dialog shows the version name "1.1" from the server's answer.
        assertEquals("1.1", ((TextView) prompt.dialog.findViewById(R.id.tv_setting_appbeta)).getText().toString());
        prompt.dialog.findViewById(R.id.tv_settting_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download is queued. Its id is stored under the version name "1.1", which is
        // how the test finds the request.
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(DownloadIdStore.getDownloadId(app, "1.1"));
        assertEquals("http://127.0.0.1:8089/apk/ivy-1.1.apk", shadowOf(request).getUri().toString());

        // The download service's part: fetch the file and report completion.
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The destination's folder may not exist yet under the test filesystem, so it is created
        // before copying.
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // After this broadcast the app starts the installer intent checked below, with the
        // downloaded file as its data.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        // The installer is started from the application context, so it is read from shadowOf(app)
        // and not from the activity.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
    }

    @Test
    public void sameVersionAsTheServersSaysItIsTheLatest() throws Exception {
        // Setting the installed package to code 2 and name "1.1" makes the server's answer no
        // newer, so the app shows a toast and no prompt.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = 2;
        info.versionName = "1.1";
        SettingActivity a = open();
        a.findViewById(R.id.ll_setting_version_update).performClick();
        waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.iv_setting_version).getVisibility());
    }

    /**
     * Fills only the name and code, the two fields the comparison reads here.
     */
    private static AppVersionInfo version(String name, int code) {
        AppVersionInfo v = new AppVersionInfo();
        v.setLastestVersion(name);
        v.setLastestVersionCode(code);
        return v;
    }

    @Test
    public void versionComparisonRules() {
        // The app is 1.0, code 1.
        assertTrue(AppUpgradeUtil.isUpdateAvailable(app, version("1.0", 2)));   // higher code
        assertTrue(AppUpgradeUtil.isUpdateAvailable(app, version("1.1", 1)));   // same code, later name
        assertFalse(AppUpgradeUtil.isUpdateAvailable(app, version("1.0", 1)));  // same
        assertFalse(AppUpgradeUtil.isUpdateAvailable(app, version("0.9", 0)));  // older
        assertFalse(AppUpgradeUtil.isUpdateAvailable(app, version(null, 1)));   // no name, same code
        assertFalse(AppUpgradeUtil.isUpdateAvailable(app, null));               // never checked
    }

    @Test
    public void shareUsesTheFetchedShareInfoAndReachesThePlatform() throws Exception {
        open();
        // The first open fetches share info into CategoryCache. Waiting here means the activity
        // opened next starts with the info already cached.
        waitFor(() -> CategoryCache.getInstance(app).getShareCache().getShareInfo() != null);
        assertNotNull(server.last("ivy.app.share.info"));

        SettingActivity a = open();
        a.findViewById(R.id.ll_setting_recommend).performClick();
        // The share sheet is a PopupWindow, found as the latest one the application showed.
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.tv_share_weixin).performClick();
        // Picking a target dismisses the sheet before the send intent starts.
        assertFalse(sheet.isShowing());
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("惠点", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The extra text is the share sentence followed by a space and the link.
        assertEquals("发现身边优惠折扣，尽在惠点。 http://127.0.0.1:8089/pages/activity.html",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copiesTheWechatAccountAndTheEmail() {
        SettingActivity a = open();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        a.findViewById(R.id.ll_setting_wechat).performClick();
        String wechat = ((TextView) a.findViewById(R.id.tv_setting_wechat)).getText().toString();
        // The clipboard holds exactly the account text on screen, and the toast appends a fixed
        // suffix to that text.
        assertEquals(wechat, cm.getText().toString());
        assertEquals(wechat + "已成功复制", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_setting_email).performClick();
        assertEquals(((TextView) a.findViewById(R.id.tv_setting_email)).getText().toString(), cm.getText().toString());
    }

    @Test
    public void aboutOpensTheAgreementAndItsLongPressFlipsTheEnvironment() {
        SettingActivity s = open();
        s.findViewById(R.id.ll_setting_about).performClick();
        Intent about = shadowOf(s).getNextStartedActivity();
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        View agreement = a.findViewById(R.id.tv_agreement);
        // AppConfig's environment is process-wide state. The second long press restores it, so
        // later tests see the starting environment.
        boolean production = AppConfig.isProduction();
        agreement.performLongClick();
        assertEquals(!production, AppConfig.isProduction());
        // The toast names the environment switched to, so which text is expected depends on the
        // starting value.
        assertEquals(production ? "切换到测试环境" : "切换到正式环境", ShadowToast.getTextOfLatestToast());
        agreement.performLongClick();
        assertEquals(production, AppConfig.isProduction());

        agreement.performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        AgreementActivity ag = Robolectric.buildActivity(AgreementActivity.class, page).setup().get();
        WebView web = (WebView) ag.findViewById(R.id.wv_agreement);
        assertEquals("http://m.app.example/about.html", shadowOf(web).getLastLoadedUrl());
        // A click on the agreement started only that one activity, and nothing else is queued.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
