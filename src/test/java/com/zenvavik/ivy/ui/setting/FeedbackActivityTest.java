/*
 * Opens the feedback screen through the settings screen's entry and checks what reaches the
 * StubServer. setUp clicks the settings item and builds FeedbackActivity from the intent that
 * click started, so the real hand-off between the screens is covered. One test sends padded text,
 * checks the trimmed content and the swap to the "again" layout, then resets the form. The other
 * shows that blank and over-long text get only a toast and no request, while 999 characters go
 * through.
 */
package com.zenvavik.ivy.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenvavik.ivy.R;
import com.zenvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Feedback, opened from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private StubServer server;
    private FeedbackActivity activity;
    private EditText text;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        settings.findViewById(R.id.ll_setting_roast).performClick();
        activity = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        text = (EditText) activity.findViewById(R.id.et_feedback);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Repeats one character n times; each is a single UTF-16 unit, so length() is exactly n.
     */
    private static String chars(int n) {
        char[] c = new char[n];
        Arrays.fill(c, '好');
        return new String(c);
    }

    @Test
    public void feedbackReachesTheServerThenSendAgainClearsTheForm() throws Exception {
        text.setText("  页面很好用  ");
        activity.findViewById(R.id.btn_feedback).performClick();
        // The submit is asynchronous, and the "again" layout turning visible marks the server's
        // answer. SettingActivityTest's waiter does not fail on timeout, so the assertions that
        // follow catch a missing answer.
        SettingActivityTest.waitFor(() -> activity.againLayout.getVisibility() == View.VISIBLE);
        // The leading and trailing spaces were stripped before sending, and "os" is sent as "a".
        assertEquals("页面很好用", server.last("app.user.feedback.submit").get("content"));
        assertEquals("a", server.last("app.user.feedback.submit").get("os"));
        assertEquals(View.GONE, activity.formLayout.getVisibility());

        // Sending again shows the form and leaves the field empty, ready for new text.
        activity.findViewById(R.id.btn_feedback_again).performClick();
        assertEquals(View.VISIBLE, activity.formLayout.getVisibility());
        assertEquals("", text.getText().toString());
    }

    @Test
    public void emptyOrTooLongFeedbackOnlyGivesItsToast() throws Exception {
        text.setText("   ");
        activity.findViewById(R.id.btn_feedback).performClick();
        assertEquals("亲，您没有填写任何内容哦~", ShadowToast.getTextOfLatestToast());
        text.setText(chars(1000));
        activity.findViewById(R.id.btn_feedback).performClick();
        assertEquals("您输入的字符超出限制(1000个字)。。。", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt made a request, so the log still has none for this API.
        assertNull(server.last("app.user.feedback.submit"));

        text.setText(chars(999));  // the limit is below 1000
        activity.findViewById(R.id.btn_feedback).performClick();
        SettingActivityTest.waitFor(() -> server.last("app.user.feedback.submit") != null);
        // All 999 units arrived, so text just under the limit is sent whole and not cut.
        assertEquals(999, server.last("app.user.feedback.submit").get("content").length());
    }
}
