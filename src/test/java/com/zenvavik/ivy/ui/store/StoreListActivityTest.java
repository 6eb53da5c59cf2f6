/*
 * Covers StoreListActivity opened from a home type shortcut and the keyword variant
 * StoreListActivity1. Both host StoreListFragment and are tested against the StubServer. setUp
 * resets the CategoryCache and StoreRepository singletons and plants a fixed last known GPS
 * location with a "desc" extra, so the list's location lookup gets an answer. The tests read the
 * fragment's adapter and the server's request log. This class's waitFor fails after a 10 s
 * deadline, unlike the waiters in the other test classes, which end quietly.
 */
package com.zenvavik.ivy.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvavik.common.view.expandview.ExpandItem;
import com.zenvavik.common.view.expandview.ExpandTabView;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.data.StoreRepository;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.store.search.SearchActivity;
import com.zenvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** S1 store list from home's type shortcut, S3 keyword feedback from the empty view. */
@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        for (Class<?> c : new Class<?>[]{CategoryCache.class, StoreRepository.class}) {
            // Without this reset, one test's cached stores or categories would feed into the next
            // test.
            Field instance = c.getDeclaredField("instance");  // app-wide singletons: a fresh one per test
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.22);
        here.setLongitude(121.45);
        // A current timestamp keeps the planted fix recent.
        here.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("desc", "上海市黄浦区");
        here.setExtras(extras);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // When the condition already holds at entry, it returns at once without idling. Otherwise
        // each round drains the main looper, checks the deadline, then sleeps 20 ms.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
        }
    }

    static StoreListFragment fragmentOf(Activity activity) {
        return (StoreListFragment) ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_search_store);
    }

    /** Opens a filter tab and taps the option with this title (left list of the type tab). */
    private static void pick(ExpandTabView tabs, int tab, String title) {
        tabs.getChildAt(tab).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View options = ((ViewGroup) popup.getContentView()).getChildAt(0);
        // A tab's popup holds either a ListView directly or a container whose first child is the
        // list; the type tab has the second layout, with its left list first.
        ListView list = (ListView) (options instanceof ListView ? options : ((ViewGroup) options).getChildAt(0));
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(((ExpandItem<?>) list.getItemAtPosition(i)).getTitle())) {
                // The position doubles as the id, and a null view is enough for the item-click
                // listener to fire.
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no option " + title);
    }

    private static Store row(StoreListFragment f, int i) {
        return f.adapter.getStore(i);
    }

    private static double discount(Store store) {
        // The minimum discount ends in "折", and stripping it leaves a number: "8.5折" gives 8.5.
        return Double.parseDouble(store.getMinDiscount().replace("折", ""));
    }

    @Test
    public void typeFromHomeThenDistanceSortAndTypeTabsAndPaging() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only queues an intent on the home activity. Building from that intent makes the
        // test use the extras that start() really sets.
        StoreListActivity.start(home, "美食");
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        StoreListFragment f = fragmentOf(activity);
        waitFor(() -> f.adapter.getCount() > 0);
        Map<String, String> query = server.last("ivy.store.list.search");
        // "startNo" "1" marks the first page; the scroll at the end must send "2".
        assertEquals("310100", query.get("cityId"));
        assertEquals("1", query.get("storeTypeId"));
        assertEquals("1", query.get("startNo"));
        assertEquals(13, f.adapter.getCount());
        for (int i = 0; i < f.adapter.getCount(); i++) assertEquals("美食", row(f, i).getStoreTypeName());
        ExpandTabView tabs = (ExpandTabView) activity.findViewById(R.id.expandtab_view);
        assertEquals("美食", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Menu item 1 opens the search screen.
        shadowOf(activity).clickMenuItem(1);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        pick(tabs, 0, "1千米");
        waitFor(() -> f.adapter.getCount() == 1);
        assertEquals("小南国火锅(黄浦店)", row(f, 0).getStoreName());
        // The distance must be within 5 of 820.
        assertEquals(820, row(f, 0).getDistance(), 5);
        // Picking "1千米" sends nearTypeId "1000" and keeps the type chosen from home.
        assertEquals("1000", server.last("ivy.store.list.search").get("nearTypeId"));
        assertEquals("1", server.last("ivy.store.list.search").get("storeTypeId"));
        assertEquals("1千米", ((TextView) tabs.getChildAt(0)).getText().toString());

        pick(tabs, 0, "全城");
        waitFor(() -> f.adapter.getCount() == 13);
        pick(tabs, 1, "全部");
        waitFor(() -> f.adapter.getCount() == 15);
        assertEquals("0", server.last("ivy.store.list.search").get("storeTypeId"));
        // Baseline request count, so the test can show that the two sorts only reorder the loaded
        // rows.
        int requests = server.received.size();
        pick(tabs, 2, "离我最近");
        // Rows must be in ascending distance order.
        for (int i = 1; i < 15; i++) assertTrue(row(f, i - 1).getDistance() <= row(f, i).getDistance());
        pick(tabs, 2, "优惠最多");
        // Ascending discount number puts the smallest number first.
        for (int i = 1; i < 15; i++) assertTrue(discount(row(f, i - 1)) <= discount(row(f, i)));
        assertEquals("sorting sends nothing", requests, server.received.size());

        ListView list = f.listView.getRefreshableView();
        // A scroll whose visible range reaches the last row, followed by the idle state, triggers
        // loading the next page, until the list holds 26 rows.
        f.listView.onScroll(list, 0, list.getCount(), list.getCount());
        f.listView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> f.adapter.getCount() == 26);
        assertEquals("2", server.last("ivy.store.list.search").get("startNo"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void keywordWithoutMatchShowsEmptyViewWhoseTapSendsTheKeyword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity1.class)
                .putExtra("ivy.search.keyword", "无此商户");
        ActivityController<StoreListActivity1> controller = Robolectric.buildActivity(StoreListActivity1.class, intent).setup();
        StoreListActivity1 activity = controller.get();
        StoreListFragment f = fragmentOf(activity);
        waitFor(() -> f.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("无此商户", server.last("ivy.store.list.search").get("keyword"));
        assertEquals("无此商户", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
        activity.findViewById(R.id.toolbar).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.tv_merchant_empty).performClick();
        String thanks = activity.getString(R.string.youmai_feedback);
        // Tapping the empty view saves the keyword on the server, and the empty text switches to
        // the thanks string once that answer is handled.
        waitFor(() -> thanks.equals(f.emptyText.getText().toString()));
        assertEquals(60f, f.emptyText.getTextSize(), 0.5f);  // 20dp on an xxhdpi screen
        assertEquals("无此商户", server.last("ivy.keyword.save").get("keyword"));
        assertEquals("310100", server.last("ivy.keyword.save").get("cityId"));

        // the next search from the search screen comes back to this list (SINGLE_TOP) with its word
        controller.pause().stop().newIntent(new Intent().putExtra("ivy.search.keyword", "火锅")).restart().resume();
        waitFor(() -> f.adapter.getCount() > 0);
        assertEquals("火锅", server.last("ivy.store.list.search").get("keyword"));
        assertEquals("火锅", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
    }
}
