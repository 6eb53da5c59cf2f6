/*
 * Checks the base toolbar screen through CloseSomeActivity: the progress dialog shown and hidden
 * by EventBus events, the title modes that choose between the tv_title view and the toolbar's own
 * title, and closing on the EXIT_APP broadcast. Each test builds its own activity and advances the
 * main looper's clock so posted work runs.
 */
package com.zenvavik.ivy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.zenvavik.ivy.event.EmptyEvent;
import com.zenvavik.ivy.event.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import de.greenrobot.event.EventBus;

/** The toolbar screens: progress dialog driven by events, title modes, the EXIT_APP close. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * After the content is replaced with a bare TextView, the tests still find R.id.tv_title and
     * R.id.toolbar, so setContentView places content inside a layout that holds them.
     */
    private CloseSomeActivity open() {
        CloseSomeActivity a = Robolectric.buildActivity(CloseSomeActivity.class).setup().get();
        a.setContentView(new TextView(a));
        return a;
    }

    @Test
    public void progressDialogFollowsEventsAndStaysAtLeast500ms() {
        // The controller is kept so the test can pause the activity later.
        ActivityController<CloseSomeActivity> c = Robolectric.buildActivity(CloseSomeActivity.class).setup();
        CloseSomeActivity a = c.get();
        // MessageEvent shows the dialog and EmptyEvent hides it, but the hide is held until the
        // dialog has been up 500 ms. At 300 ms it is still showing.
        EventBus.getDefault().post(new MessageEvent("提交中"));
        EventBus.getDefault().post(new EmptyEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ProgressDialog");
        assertTrue(dialog.getDialog().isShowing());
        // 300 + 250 = 550 ms is past the 500 ms minimum, so the dialog is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("ProgressDialog"));

        // A second request within the half second replaces the dialog; the hide leaves neither.
        EventBus.getDefault().post(new MessageEvent("提交中"));
        EventBus.getDefault().post(new MessageEvent("加载中"));
        EventBus.getDefault().post(new EmptyEvent());
        // 600 ms covers the 500 ms minimum counted from the later show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("ProgressDialog"));

        // Once the activity is paused, a MessageEvent, here with a null message, leaves no dialog
        // behind.
        c.pause();
        EventBus.getDefault().post(new MessageEvent(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("ProgressDialog"));
    }

    @Test
    public void titleModesChooseTheTitleView() {
        CloseSomeActivity a = open();
        TextView title = a.findViewById(R.id.tv_title);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Mode -2 puts the text in tv_title and clears the toolbar title, -1 does the reverse, and
        // -3 leaves the toolbar title empty.
        a.setTitleMode("关于", -2);
        assertEquals("关于", title.getText().toString());
        assertEquals("", String.valueOf(toolbar.getTitle()));
        a.setTitleMode("设置", -1);
        assertEquals("", title.getText().toString());
        assertEquals("设置", String.valueOf(toolbar.getTitle()));
        a.setTitleMode("x", -3);
        assertEquals("", String.valueOf(toolbar.getTitle()));
    }

    @Test
    public void exitAppBroadcastClosesScreen() {
        CloseSomeActivity a = open();
        assertFalse(a.isFinishing());
        // The broadcast reaches the activity only after the main looper is idled.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("EXIT_APP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // One closed before it ever resumed closes without a crash.
        Robolectric.buildActivity(CloseSomeActivity.class).create().destroy();
    }
}
