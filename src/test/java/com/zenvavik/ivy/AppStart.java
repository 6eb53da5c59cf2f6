/*
 * Runs the app's start-up under Robolectric the way a device would. It starts the StubServer,
 * takes the launcher intent from the manifest and launches it twice, following every activity the
 * app starts until none follows. For each launch it prints the activity it lands on, its visible
 * texts and the path of a PNG of its window. follow and nextActivity read the same queue of
 * activities started by the application, and report draws the window after applying a status bar
 * inset. The test is skipped unless the start system property is set; the screen qualifier fixes a
 * 360x640dp xhdpi screen, so the PNG is 720x1280 px.
 */
package com.zenvavik.ivy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import com.zenvavik.stubserver.StubServer;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): does the host's part under Robolectric. Starts the stand-in server,
 * launches the manifest's launcher activity twice (first launch, then a later one), lets time pass,
 * starts each activity the app starts, and prints where it lands with its visible texts and a PNG.
 * Runs only with -Dstart=1:  mvn test -Dtest=AppStart -Dstart=1
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Assume marks the test as skipped, not failed, when the property is absent.
        Assume.assumeTrue(System.getProperty("start") != null);
        StubServer server = new StubServer().start();
        // The finally block stops the server even when a launch throws.
        try {
            // Both launches use the same application object, so state the first launch leaves
            // there, such as preferences, is still present for the second.
            for (int launch = 1; launch <= 2; launch++) {
                // getLaunchIntentForPackage resolves the activity the manifest marks as the
                // launcher.
                Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                Activity screen = follow(launcher);
                report(launch, screen);
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the intent's activity and every activity the app starts after it; returns the last. */
    private Activity follow(Intent intent) throws Exception {
        Activity screen = null;
        while (intent != null) {
            // The intent's component names the class to build; nextActivity only returns intents
            // that have a component.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start: " + type.getName());
            // setup takes the activity through create, start, resume and making it visible.
            screen = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            // Polls for up to 100 rounds of 100 ms of main-looper time, which is 10 s of clock,
            // plus a 30 ms real sleep each round so responses from background threads can arrive.
            // It stops at the first newly started activity; if none comes, the current screen is
            // where the launch lands.
            for (int step = 0; step < 100 && intent == null; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(30);
                intent = nextActivity();
            }
        }
        return screen;
    }

    /** The next started activity of this app; a permission request is answered by allowing it. */
    private Intent nextActivity() {
        Intent i;
        // Drains the started-activity queue. Permission requests are granted and skipped, and
        // intents without a component or for another package are dropped. The first intent for
        // this app is returned, and anything after it stays queued.
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                String[] asked = i.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                System.out.println("permissions asked and allowed: " + String.join(", ", asked));
                shadowOf(app).grantPermissions(asked);
            } else if (i.getComponent() != null && app.getPackageName().equals(i.getComponent().getPackageName())) {
                return i;
            }
        }
        return null;
    }

    private void report(int launch, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("launch " + launch + " lands on " + screen.getClass().getName()
                + (screen.isFinishing() ? " (finishing)" : ""));
        System.out.println("  visible texts: " + texts);
        int w = app.getResources().getDisplayMetrics().widthPixels;
        int h = app.getResources().getDisplayMetrics().heightPixels;
        // The host's part: a device gives the window the status bar's inset.
        int statusBar = app.getResources().getDimensionPixelSize(
                app.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // Insets are dispatched before measuring so views that fit system windows pad themselves
        // for the status bar.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, statusBar, 0, 0)).build());
        // The window is measured to exactly the display size, so the picture matches the
        // configured screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // One file per launch and activity class under target/start; mkdirs creates the folder on
        // the first run.
        File png = new File("target/start/launch" + launch + "-" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen saved: " + png.getAbsolutePath());
    }

    private static void collectTexts(View v, List<String> texts) {
        // A view that is not shown, or has no visible area on screen, is skipped together with its
        // whole subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are left out of the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
