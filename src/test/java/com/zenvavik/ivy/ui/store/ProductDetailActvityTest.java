/*
 * Builds ProductDetailActvity with a Product read from the stub data file and checks how the page
 * behaves. The WebView loads the product's H5 URL, and a source overlay with a placeholder title
 * shows for 2000 ms before it is removed and the title changes. The page's WebViewClient keeps
 * http links inside the WebView and refuses other schemes, and back goes to the WebView's history.
 * A second test starts the page with no product and checks that the overlay is still removed on
 * time.
 */
package com.zenvavik.ivy.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.Product;
import com.zenvavik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.time.Duration;

/** A deal's H5 page (S6), opened with the product the store page puts in the intent. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActvityTest {

    @Test
    public void overlayShowsForTwoSecondsThenTheSourceNameAndBackWalksThePages() throws Exception {
        // Reads the data file straight from StubServer.dataDir and takes the first entry of the
        // "s002" product list.
        JsonObject data = new Gson().fromJson(new FileReader(StubServer.dataDir() + "/store_products.json"), JsonObject.class);
        Product deal = new Gson().fromJson(data.getAsJsonObject("s002").getAsJsonArray("productList").get(0), Product.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActvity.class);
        // The product travels under the "ivy.store.product" key, so Product must be Serializable
        // or Parcelable for putExtra to compile.
        intent.putExtra("ivy.store.product", deal);
        ProductDetailActvity page = Robolectric.buildActivity(ProductDetailActvity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wv_product_detail);

        assertEquals(deal.getDetailUrlH5(), shadowOf(web).getLastLoadedUrl());
        assertEquals("正在跳转至购买页面", page.getTitle().toString());
        assertEquals("大众", ((TextView) page.findViewById(R.id.tv_groupon_name)).getText().toString());
        // Moves the main looper's clock 2000 ms forward and runs the delayed tasks due by then,
        // which removes the overlay and sets the source name as the title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(page.findViewById(R.id.tv_groupon_name));
        assertEquals("大众点评", page.getTitle().toString());

        // Links stay in the page; other schemes are dropped.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(deal.getDetailUrlH5(), shadowOf(web).getLastLoadedUrl());
        // An http link is loaded into the same WebView rather than handed off elsewhere.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8089/storepage/notes.html");
        assertEquals("http://127.0.0.1:8089/storepage/notes.html", shadowOf(web).getLastLoadedUrl());
        // With history faked, the back key must call goBack once and leave the activity running.
        shadowOf(web).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void withoutAProductTheOverlayStillGoes() {
        ProductDetailActvity page = Robolectric.buildActivity(ProductDetailActvity.class).setup().get();
        // With no extra, the same 2000 ms timer still removes the overlay and does not fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(page.findViewById(R.id.tv_groupon_name));
    }
}
