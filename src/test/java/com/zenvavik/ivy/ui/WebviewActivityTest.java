/*
 * Checks how WebviewActivity loads the URL from its intent extra. It covers which hosts get
 * source, cityId and location parameters appended, links in the page following the same rules, the
 * progress bar following page progress, and Back going back in the page history. The same activity
 * is reused through newIntent, and each check reads the shadow WebView's last loaded URL.
 */
package com.zenvavik.ivy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenvavik.ivy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The in-app web page (J27). */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    /**
     * The URL reaches the activity in the ivy.webview.url extra.
     */
    private static Intent page(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("ivy.webview.url", url);
    }

    @Test
    public void ownDomainPagesGetSourceCityAndLocationOthersLoadAsGiven() {
        ActivityController<WebviewActivity> c = Robolectric.buildActivity(WebviewActivity.class,
                page("http://h5.zenvavik.com/act/1")).setup();
        WebView web = (WebView) c.get().findViewById(R.id.wv);
        // No fix in the chosen city (上海, 310100): the unknown location's zeros are sent.
        assertEquals("http://h5.zenvavik.com/act/1?source=youmai&cityId=310100&longitude=0.0&latitude=0.0",
                shadowOf(web).getLastLoadedUrl());
        // The URL already has a query, so the parameters are joined with & instead of ?.
        c.newIntent(page("http://m.treebear.cn/a?x=1"));
        assertEquals("http://m.treebear.cn/a?x=1&source=youmai&cityId=310100&longitude=0.0&latitude=0.0",
                shadowOf(web).getLastLoadedUrl());
        // A URL that already carries source is loaded unchanged.
        c.newIntent(page("http://m.yoyomai.com/a?source=youmai"));
        assertEquals("http://m.yoyomai.com/a?source=youmai", shadowOf(web).getLastLoadedUrl());
        // A page on the local server gets no parameters.
        c.newIntent(page("http://127.0.0.1:8089/storepage/promo-s001.html"));
        assertEquals("http://127.0.0.1:8089/storepage/promo-s001.html", shadowOf(web).getLastLoadedUrl());

        // Links go through the same rules and stay in the page; other schemes are dropped.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x"));
        // The dropped link loaded nothing, so the last URL is still the one before it.
        assertEquals("http://127.0.0.1:8089/storepage/promo-s001.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.zenvavik.com/b");
        assertEquals("https://h5.zenvavik.com/b?source=youmai&cityId=310100&longitude=0.0&latitude=0.0",
                shadowOf(web).getLastLoadedUrl());

        // The progress bar shows while a page loads and hides when it is done.
        ProgressBar bar = (ProgressBar) web.getChildAt(0);
        // The bar is the WebView's first child; at 40 it is visible and shows 40.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // With history available, Back calls goBack exactly once instead of closing the screen.
        shadowOf(web).setCanGoBack(true);
        c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
