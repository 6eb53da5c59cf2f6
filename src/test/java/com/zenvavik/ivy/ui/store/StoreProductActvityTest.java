/*
 * Robolectric tests of the store page, StoreProductActvity. Each test starts a local StubServer,
 * clears the CategoryCache and StoreRepository singletons, and registers a listener on the default
 * EventBus that counts StoreHistory events. The page is launched the way real callers launch it: a
 * plain Activity calls StoreProductActvity.start, and the intent that call records is replayed
 * into a Robolectric controller. Server answers arrive on other threads, so the helpers poll the
 * main looper until the adapter fills. Results are read from the next started intent, the server's
 * recorded requests and the latest popup window.
 */
package com.zenvavik.ivy.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.cache.local.StoreHistory;
import com.zenvavik.ivy.data.StoreRepository;
import com.zenvavik.ivy.entity.Autotrophic;
import com.zenvavik.ivy.entity.Bank;
import com.zenvavik.ivy.entity.Product;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.httpapi.request.result.StoreProducts;
import com.zenvavik.ivy.ui.WebviewActivity;
import com.zenvavik.ivy.ui.city.LocationUtils;
import com.zenvavik.ivy.ui.home.HomeActivity;
import com.zenvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

/** The store page (S4), a tap on its rows (S5) and the browse record (S7). */
@RunWith(RobolectricTestRunner.class)
public class StoreProductActvityTest {
    private StubServer server;
    private Application app;
    /**
     * Counts history events for the current test only; JUnit builds a new instance of the class
     * for each test, so the count starts at zero every time.
     */
    private final HistoryListener history = new HistoryListener();

    /**
     * EventBus 2 finds subscriber methods by the public onEventMainThread name and calls them on
     * the main thread, so an event posted from a background thread changes the count only once the
     * main looper is idled.
     */
    public static class HistoryListener {
        int events;

        public void onEventMainThread(StoreHistory.StoreHistoryBase event) {
            events++;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        app = RuntimeEnvironment.getApplication();
        // CategoryCache and StoreRepository keep a static instance that would otherwise carry the
        // previous test's application and data into this one.
        resetSingletons();
        EventBus.getDefault().register(history);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(history);
        server.stop();
        resetSingletons();
    }

    /**
     * Nulls each class's static field named instance by reflection; if that field is renamed,
     * getDeclaredField throws and every test fails in setUp.
     */
    static void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{CategoryCache.class, StoreRepository.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Alternates idling the main looper with 20 ms sleeps for at most 500 rounds, about ten
     * seconds, and returns quietly on timeout, leaving the next assertion to report the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A store as the server lists it (stores.json). */
    static Store store(String id) throws Exception {
        // Reads the same stores.json the stub server answers from and deserialises only the entry
        // whose storeId matches.
        JsonArray stores = new Gson().fromJson(new FileReader(StubServer.dataDir() + "/stores.json"), JsonArray.class);
        for (JsonElement s : stores) {
            if (id.equals(s.getAsJsonObject().get("storeId").getAsString())) return new Gson().fromJson(s, Store.class);
        }
        throw new AssertionError(id);
    }

    /** Opens the store page the way the home and list screens do, and waits for its sections. */
    static StoreProductActvity open(String storeId) throws Exception {
        // start needs a live Activity to launch from; Robolectric records the launch instead of
        // performing it, and replaying the recorded intent gives the page exactly the extras a
        // real caller sends.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StoreProductActvity.start(from, store(storeId));
        StoreProductActvity page = Robolectric.buildActivity(StoreProductActvity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // A non-zero count means the product search answer has been appended; for a store with no
        // sections this wait would run out and return an empty page.
        waitFor(() -> page.adapter.getCount() > 0);
        return page;
    }

    static Intent tap(StoreProductActvity page, int position) {
        ListView list = (ListView) page.findViewById(R.id.ptr_store_product);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // Consumes the next started intent, so the result is null when the tap opened nothing,
        // which the double-tap check relies on.
        return shadowOf(page).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void storePageShowsItsHeaderAndItsOwnSections() throws Exception {
        // The device is in the chosen city (上海), 1 km west of the store.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.1784);
        here.setLongitude(121.4117);
        here.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("desc", "上海市黄浦区中山路");
        here.setExtras(extras);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        StoreProductActvity page = open("s001");

        // last returns the parameters of the newest request with that method name, here the
        // product search the page sent on creation.
        assertEquals("s001", server.last("ivy.store.product.search").get("storeId"));
        assertEquals("老街火锅(黄浦店)", page.getTitle().toString());
        assertEquals("火锅", text(page, R.id.tv_store_type));
        assertEquals("11个团购", text(page, R.id.tv_store_grouponNum));
        assertEquals("黄浦区中山路38号", text(page, R.id.tv_store_address));
        // Worked: 0.01 degrees of longitude at latitude 31.18 is about 1113 m times cos 31.18°
        // (0.856), roughly 952 m, which falls inside the asserted 900–1000 range; the page must
        // show the same figure with an m suffix.
        int metres = LocationUtils.calculateDistance(31.1784, 121.4117, 31.1784, 121.4217);
        assertTrue(metres > 900 && metres < 1000);
        assertEquals(metres + "m", text(page, R.id.tv_store_distance));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_store_distance).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_store_check_net).getVisibility());
        // s001's own promotion, bank offer and two deals, in that order.
        assertEquals(4, page.adapter.getCount());
        assertEquals("店庆满100减20", ((Autotrophic) page.adapter.getItem(0)).getTitle());
        assertEquals("招行信用卡8折", ((Bank) page.adapter.getItem(1)).getTitle());
        assertEquals("p0011", ((Product) page.adapter.getItem(2)).getProductId());
        assertEquals("p0012", ((Product) page.adapter.getItem(3)).getProductId());
    }

    @Test
    public void offlineShowsTheNoticeAndUnknownLocationHidesTheDistance() throws Exception {
        // A null active network makes the connectivity service report the device offline; no
        // location permission or simulated fix is given, so the position stays unknown.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StoreProductActvity page = open("s005");
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_store_check_net).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_store_distance).getVisibility());
    }

    @Test
    public void adapterKeepsSectionOrderAndOneViewTypePerRowKind() {
        ProductListAdapter adapter = new ProductListAdapter(app);
        StoreProducts data = new Gson().fromJson("{autotrophicList:[{title:'a'}],"
                + "productList:[{productId:'p1',title:'hot',unitPrice:'98',oldPrice:'168',discount:'5.8折',originTypeName:'美团'},"
                + "{productId:'p2',discount:'0折'}]}", StoreProducts.class);
        adapter.appendData(data);
        // Four view types: promotion 0, bank 1, deal with a discount 2, deal without one 3; p2's
        // '0折' counts as no discount, so it gets type 3 and a hidden discount label.
        assertEquals(4, adapter.getViewTypeCount());
        assertEquals(3, adapter.getCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals(3, adapter.getItemViewType(2));
        assertNull(adapter.getItem(3));

        ListView parent = new ListView(app);
        View hot = adapter.getView(1, null, parent);
        assertEquals("¥98", ((TextView) hot.findViewById(R.id.tv_product_unitPrice)).getText().toString());
        TextView old = (TextView) hot.findViewById(R.id.tv_product_oldPrice);
        assertEquals("¥168", old.getText().toString());
        // The old price is struck through by the strike-thru bit in the TextView's paint flags.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, hot.findViewById(R.id.tv_product_discount).getVisibility());
        View plain = adapter.getView(2, null, parent);
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.tv_product_discount).getVisibility());
        // A second delivery adds to the sections; banks now sit between promotions and deals.
        adapter.appendData(new Gson().fromJson("{bankList:[{title:'b'}]}", StoreProducts.class));
        // Row 1 is now the bank and the deals shift down one place, so appendData merges each list
        // into its own section instead of adding the rows at the end.
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(2));
    }

    @Test
    public void promotionAndBankRowsOpenTheirLinkInTheWebPage() throws Exception {
        StoreProductActvity page = open("s001");
        Intent promo = tap(page, 0);
        assertEquals(WebviewActivity.class.getName(), promo.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/storepage/promo-s001.html", promo.getStringExtra("ivy.webview.url"));
        assertEquals("http://127.0.0.1:8089/storepage/bank-cmb.html", tap(page, 1).getStringExtra("ivy.webview.url"));
        // Promotion and bank rows send no access-log upload; only deals are reported.
        assertNull(server.last("ivy.app.data.access.log.upload"));
    }

    @Test
    public void dianpingDealWithoutTheAppOpensTheDetailPage() throws Exception {
        StoreProductActvity page = open("s002");
        // Row 1 of s002 is its deal p0021; with no app installed, the tap goes straight to the
        // detail page with the Product as a Serializable extra.
        Intent detail = tap(page, 1);
        assertEquals(ProductDetailActvity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p0021", ((Product) detail.getSerializableExtra("ivy.store.product")).getProductId());
    }

    @Test
    public void dianpingDealWithTheAppOffersOpenInAppOrBuy() throws Exception {
        PackageInfo dianping = new PackageInfo();
        dianping.packageName = "com.dianping.v1";
        // Registering the package makes PackageManager report the app as installed, which turns
        // the tap into a popup.
        shadowOf(app.getPackageManager()).installPackage(dianping);
        StoreProductActvity page = open("s002");

        // A second tap within a second is ignored: one popup only.
        assertNull(tap(page, 1));
        // 50 ms is well inside the one-second window, so this tap must not add a popup.
        Thread.sleep(50);
        tap(page, 1);
        waitFor(() -> popup() != null && popup().isShowing());
        PopupWindow popup = popup();
        // The pause and the idle give a late second popup time to show before the check that the
        // latest popup is still the same object.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(popup, popup());
        // The deal id is the last segment of the deal page's address.
        popup.getContentView().findViewById(R.id.tv_open_dazhong_app).performClick();
        Intent inApp = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, inApp.getAction());
        assertEquals("dianping://tuandeal?id=26051783", inApp.getDataString());
        assertFalse(popup.isShowing());
        // The upload runs off the main thread, so it is polled for rather than checked at once.
        waitFor(() -> server.last("ivy.app.data.access.log.upload") != null);
        assertEquals("p0021", server.last("ivy.app.data.access.log.upload").get("productId"));

        // A later tap offers the popup again, and "buy" opens the detail.
        Thread.sleep(1000);
        tap(page, 1);
        // Waits for a new popup object, which proves the earlier tap window has passed.
        waitFor(() -> popup() != popup && popup().isShowing());
        popup().getContentView().findViewById(R.id.tv_buy).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActvity.class.getName(), detail.getComponent().getClassName());
        assertFalse(popup().isShowing());
    }

    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void openingDealsRecordsStoresNewestFirstWithoutRepeatsAndReportsEachClick() throws Exception {
        tap(open("s001"), 2);
        tap(open("s002"), 2);
        tap(open("s001"), 3);

        List<String> ids = new ArrayList<>();
        for (Store s : CategoryCache.getInstance(app).getStoreHistory().getStores()) ids.add(s.getStoreId());
        // Reopening s001 moved it to the front instead of adding it twice, yet each tap still
        // raised a history event, hence three.
        assertEquals(java.util.Arrays.asList("s001", "s002"), ids);
        assertEquals(3, history.events);
        // Counts the uploads the server has recorded until exactly three, one per tap, have
        // arrived.
        waitFor(() -> server.received.stream().filter(p -> "ivy.app.data.access.log.upload".equals(p.get("methodName"))).count() == 3);
        Map<String, String> last = server.last("ivy.app.data.access.log.upload");
        assertEquals("ivy.default.data.post", last.get("method"));
        assertEquals("s001", last.get("storeId"));
        assertEquals("p0012", last.get("productId"));
        // The upload carries the store and deal of the latest tap plus a non-empty device id.
        assertFalse(last.get("deviceId").isEmpty());
    }

    @Test
    public void aStoreOpenedFromHomeLeadsHomesInterestedRowOnceADealIsOpened() throws Exception {
        CategoryCache cache = CategoryCache.getInstance(app);
        cache.setChoosedCity(cache.findCityById("310100"), null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.lv_store_interested) != null);
        RecyclerView row = (RecyclerView) home.findViewById(R.id.lv_store_interested);
        assertEquals("s001", firstStore(row).getStoreId());

        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_hot_store);
        ((ViewGroup) pager.getChildAt(0).findViewById(R.id.tag_lv_viewpager_home)).getChildAt(1).performClick();
        StoreProductActvity page = Robolectric.buildActivity(StoreProductActvity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> page.adapter.getCount() > 0);
        // Row 1 of s002 is a deal; opening it makes s002 lead the interested row, which is read
        // again from the same home screen without relaunching it.
        tap(page, 1);
        assertEquals("s002", firstStore(row).getStoreId());
    }

    /**
     * Creates and binds a holder for position 0 by hand instead of waiting for layout; the
     * adapter's bind puts the Store in the item view's tag.
     */
    private static Store firstStore(RecyclerView row) {
        RecyclerView.Adapter adapter = row.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(row, 0);
        adapter.bindViewHolder(holder, 0);
        return (Store) holder.itemView.getTag();
    }
}
