/*
 * Exercises HomeActivity against the StubServer. It covers the city and district choice, the
 * nearby-store pager of TagListView pages, the program slots and stats, the offer to switch to the
 * located city, the no-network strip with double Back, and pull-to-refresh. The CategoryCache and
 * StoreRepository singletons are cleared around every test so no test sees another's cached data.
 * Loading is asynchronous, so tests poll with waitFor, and server.last gives the parameters of the
 * latest request to a named method, which is how they check what home asked for.
 */
package com.zenvavik.ivy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.data.StoreRepository;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.WebviewActivity;
import com.zenvavik.ivy.ui.city.CityActivity;
import com.zenvavik.ivy.ui.store.StoreProductActvity;
import com.zenvavik.ivy.view.flowlayout.TagListView;
import com.zenvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Home as the start hands over to it, with the stand-in server behind it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Both singletons are cleared before the server starts, so the activity builds fresh ones.
        reset(CategoryCache.class);
        reset(StoreRepository.class);
        server = new StubServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        reset(CategoryCache.class);
        reset(StoreRepository.class);
    }

    /**
     * Sets the private static instance field to null so the next getInstance builds a new object;
     * the class must have a field by that name.
     */
    static void reset(Class<?> singleton) throws Exception {
        Field f = singleton.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Idles the main looper and sleeps 20 ms of real time, up to 500 times (about 10 s), until
     * done holds. A final idle runs whatever the last response posted. A timeout does not fail
     * here; the assertions that follow do.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home counts as loaded once the placeholder holds its store pages or tip and the stats
        // line has text.
        waitFor(() -> ((ViewGroup) view(R.id.placeholder_home)).getChildCount() > 0 && text(R.id.tv_groupon_stats).length() > 0);
    }

    /**
     * The cast is unchecked; the type the caller assigns to decides T.
     */
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The first page of the nearby-store pager. */
    private TagListView firstTags() {
        ViewPager pager = view(R.id.viewpager_hot_store);
        // The pager's first child view is taken as page 0.
        return (TagListView) pager.getChildAt(0).findViewById(R.id.tag_lv_viewpager_home);
    }

    private static String storeName(TagListView tags, int index) {
        return ((TextView) tags.getChildAt(index)).getText().toString();
    }

    /** J5, J6, J18: the chosen city's name heads home; a district picked in the popup reloads home for it. */
    @Test
    public void districtPickReloadsHome() throws Exception {
        open();
        assertEquals("上海", text(R.id.tv_city));
        // The first load uses the chosen city from the cache, 上海 with id 310100.
        assertEquals("310100", server.last("ivy.store.recommend.search").get("cityId"));

        view(R.id.imagecontainer_city).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        GridView districts = (GridView) popup.getContentView().findViewById(R.id.gv_citys);
        assertEquals(4, districts.getAdapter().getCount());
        // Picking position 3 chooses 浦东新区 (310115); the wait ends once a store search has been
        // sent with that region.
        districts.performItemClick(null, 3, 3);
        waitFor(() -> "310115".equals(server.last("ivy.store.recommend.search").get("regionId")));

        assertEquals("浦东新区", text(R.id.tv_city));
        assertEquals("310115", CategoryCache.getInstance(app).getCityAndDistrict().second.getDistrictId());
        // The top-activity request is sent for the district as well.
        assertEquals("310115", server.last("ivy.activity.list.get").get("regionId"));

        // The popup's "change city" row opens the city screen; its result reloads home for the city picked there.
        view(R.id.imagecontainer_city).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rt_change_city).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent cityScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), cityScreen.getComponent().getClassName());
        CategoryCache cache = CategoryCache.getInstance(app);
        // The city screen's pick is simulated by setting the chosen city directly, then delivering
        // RESULT_OK so home reloads for it.
        cache.setChoosedCity(cache.findCityById("110100"), null);
        shadowOf(activity).receiveResult(cityScreen, Activity.RESULT_OK, new Intent());
        waitFor(() -> "110100".equals(server.last("ivy.store.recommend.search").get("cityId")));
        assertEquals("北京", text(R.id.tv_city));
    }

    /** J7, J8: the first 20 stores as pages of 6 tags (the last holds 2) and the interested row; "next batch" shows page 2; a tag opens the store page. */
    @Test
    public void nearbyStoresPageAndNextBatch() throws Exception {
        open();
        Map<String, String> first = server.last("ivy.store.recommend.search");
        // The first batch asks from store 1 for 20 stores.
        assertEquals("1", first.get("startNo"));
        assertEquals("20", first.get("pageSize"));
        ViewPager pager = view(R.id.viewpager_hot_store);
        // 20 stores at 6 per page make 4 pages holding 6, 6, 6 and 2.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(6, firstTags().getChildCount());
        pager.setOffscreenPageLimit(3);  // all pages in the pager: none of the 20 stores is dropped
        int tags = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            tags += ((ViewGroup) pager.getChildAt(i).findViewById(R.id.tag_lv_viewpager_home)).getChildCount();
        }
        // Every store of the batch appears as exactly one tag across the pages.
        assertEquals(20, tags);
        assertEquals("老街火锅(黄浦店)", storeName(firstTags(), 0));
        // J8: the interested row holds the page's stores (no browse history yet), up to 20.
        assertEquals(20, ((android.support.v7.widget.RecyclerView) view(R.id.lv_store_interested)).getAdapter().getItemCount());

        // Tag 1 is store s002; its intent carries the Store as a serializable extra.
        firstTags().getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreProductActvity.class.getName(), started.getComponent().getClassName());
        assertEquals("s002", ((Store) started.getSerializableExtra("ivy.store.store")).getStoreId());

        // Next batch asks with startNo 2, and the answer fills a single page.
        view(R.id.iv_refresh).performClick();
        waitFor(() -> "2".equals(server.last("ivy.store.recommend.search").get("startNo")));
        waitFor(() -> pager.getAdapter().getCount() == 1);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("小南国西餐(黄浦店)", storeName(firstTags(), 0));
    }

    /** J7: a district with no stores shows the empty tip instead of the tag pages. */
    @Test
    public void emptyDistrictShowsTip() throws Exception {
        CategoryCache cache = CategoryCache.getInstance(app);
        // District 2 of city 330100 (滨江区) is chosen before open, so home's first load is for it
        // and the server has no stores there.
        cache.setChoosedCity(cache.findCityById("330100"), cache.findCityById("330100").getCityDistrictList().get(2));
        open();
        assertEquals("滨江区", text(R.id.tv_city));
        ViewGroup placeholder = view(R.id.placeholder_home);
        // The tip replaces the pager as the placeholder's only child.
        waitFor(() -> placeholder.getChildCount() == 1 && placeholder.findViewById(R.id.viewpager_hot_store) == null);
        assertEquals(1, placeholder.getChildCount());
        assertEquals(null, placeholder.findViewById(R.id.viewpager_hot_store));
    }

    /** J9, J10, J11: the program slots, the top activity and the stats line come from the server. */
    @Test
    public void programsActivityAndStats() throws Exception {
        open();
        // The store and group-buy counts in this line come from the server.
        assertEquals("已收录26家商户，178个团购", text(R.id.tv_groupon_stats));
        // The program images exist only after their data arrives, hence the wait.
        waitFor(() -> activity.findViewById(R.id.iv_program_big) != null && activity.findViewById(R.id.iv_program1) != null
                && activity.findViewById(R.id.iv_program_custom) != null);

        view(R.id.iv_program_big).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The web page gets source and the chosen cityId appended.
        assertTrue(web.getStringExtra("ivy.webview.url").startsWith(
                "http://127.0.0.1:8089/pages/activity.html?source=youmai&cityId=310100"));

        view(R.id.iv_program1).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        // Program slot 1 opens the store page for s001.
        assertEquals("s001", ((Store) store.getSerializableExtra("ivy.store.store")).getStoreId());

        view(R.id.iv_program_custom).performClick();
        assertEquals(WebviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** J16, J17: a fix in another known city is saved as the GPS city; after 5 min a reload offers to switch to it. */
    @Test
    public void locatedInAnotherCityOffersSwitch() throws Exception {
        // Permissions are granted before open so home can register for location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        open();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.46);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("desc", "北京市朝阳区建国路");
        fix.setExtras(extras);
        // simulateLocation delivers the fix, with its desc extra, to listeners registered with the
        // LocationManager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The fix falls in 北京 while the chosen city is 上海, so it is saved as the GPS city.
        assertEquals("北京", CategoryCache.getInstance(app).getGpsCity().getCityName());

        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_home);
        // The private tracker is moved 301 s into the past, past the 300,000 ms limit, so the next
        // reload offers the switch.
        Field tracker = HomeFragment.class.getDeclaredField("cityLocationTracker");
        tracker.setAccessible(true);
        ((ElapsedTimer) tracker.get(home)).setStartTime(System.currentTimeMillis() - 301_000);

        // Picking a district in the popup triggers the reload that checks the tracker.
        view(R.id.imagecontainer_city).performClick();
        ((GridView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.gv_citys))
                .performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow prompt = shadowOf(app).getLatestPopupWindow();
        // The prompt names the GPS city.
        assertEquals("是否切换至当前城市：北京", ((TextView) prompt.getContentView().findViewById(R.id.tv_hint_city)).getText().toString());

        // Confirming makes 北京 the chosen city and reloads home for it.
        prompt.getContentView().findViewById(R.id.tv_change_city_confirm).performClick();
        waitFor(() -> "110100".equals(server.last("ivy.store.recommend.search").get("cityId")));
        assertEquals("北京", text(R.id.tv_city));
        // The fix lies in the chosen city now, so its coordinates go with the request.
        assertEquals(39.91, Double.parseDouble(server.last("ivy.store.recommend.search").get("latitude")), 1e-6);
    }

    /** J4: the no-network strip follows connectivity; a second Back within 2 s leaves home. */
    @Test
    public void noNetworkStripAndDoubleBackToExit() throws Exception {
        open();
        // A null active network means no connection; the broadcast tells home to check again.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(R.id.ll_none_network).getVisibility());

        // Each press sends both down and up. The first press only shows a toast and leaves home
        // open; the second, well within 2 s, finishes it.
        for (int press = 0; press < 2; press++) {
            assertFalse(activity.isFinishing());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertEquals(app.getString(R.string.press_back_to_exit_again), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** J12: pulling home reloads the nearby stores and the top activity, then the spinner stops. */
    @Test
    public void pullToRefreshReloadsAndStops() throws Exception {
        open();
        Map<String, String> stores = server.last("ivy.store.recommend.search"), top = server.last("ivy.activity.list.get");
        PullToRefreshScrollView scroll = view(R.id.pull_refresh_scrollview);
        // A press at y = 50, moves down to 450 and a release there: a 400 px downward drag at x =
        // 100.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 450}, {MotionEvent.ACTION_UP, 450}}) {
            // MotionEvent.obtain takes down time, event time, action, x, y and meta state.
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));  // the user's pull
        }
        assertTrue(scroll.isRefreshing());
        // The maps are compared by reference: a different map object means a later store search
        // was recorded.
        waitFor(() -> server.last("ivy.store.recommend.search") != stores && !scroll.isRefreshing());
        assertFalse(scroll.isRefreshing());
        // A refresh asks for the first batch again.
        assertEquals("1", server.last("ivy.store.recommend.search").get("startNo"));
        assertTrue(server.last("ivy.activity.list.get") != top);
    }
}
