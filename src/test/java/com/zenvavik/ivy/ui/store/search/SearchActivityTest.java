/*
 * Robolectric tests of the search screen. setUp starts the StubServer, clears the two singletons,
 * seeds search history with "KTV" and launches SearchActivity by replaying the intent a plain
 * activity recorded. The tests reach into the activity's fragments: historyFragment with its
 * hotGrid, and autoCompleteFragment. They read each submitted query from the next intent started
 * to StoreListActivity1. Server-backed parts are awaited by polling the main looper.
 */
package com.zenvavik.ivy.ui.store.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.data.StoreRepository;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.entity.Keyword;
import com.zenvavik.ivy.ui.store.StoreListActivity1;
import com.zenvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** S2 search from home's search bar, S8 closing it when the app is left from home. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StubServer server;
    private Activity home;
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        for (Class<?> c : new Class<?>[]{CategoryCache.class, StoreRepository.class}) {
            Field instance = c.getDeclaredField("instance");  // app-wide singletons: a fresh one per test
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // History is seeded before launch, which is why the screen opens listing only KTV.
        CacheProvider.getCategoryCache(RuntimeEnvironment.getApplication()).getSearchHistory().addKeyword("KTV");
        home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(home);
        activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before idling, so one that already holds returns at once; after ten
        // seconds it throws, unlike the helper in StoreProductActvityTest, which returns quietly.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    private List<String> history() {
        ListView list = (ListView) activity.findViewById(R.id.lv_history_search);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) words.add((String) list.getItemAtPosition(i));
        return words;
    }

    private String submitted() {
        // Consumes the next started intent and fails unless it targets StoreListActivity1; the
        // query travels in the keyword extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreListActivity1.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("ivy.search.keyword");
    }

    @Test
    public void hotWordsHistoryAndSuggestionsThenASuggestionOpensItsResults() throws Exception {
        // The six hot words arrive asynchronously from the stub server, fetched for city 310100.
        waitFor(() -> activity.historyFragment.hotGrid.getCount() == 6);
        assertEquals("310100", server.last("ivy.keyword.hot.search").get("cityId"));
        assertEquals("火锅", ((Keyword) activity.historyFragment.hotGrid.getItemAtPosition(0)).getKeyword());
        assertEquals(Arrays.asList("KTV"), history());

        activity.searchInput.setText("老街");
        // Typing switches the fragments at once, before any server answer, while the suggestions
        // fill in later.
        assertTrue(activity.autoCompleteFragment.isVisible() && activity.historyFragment.isHidden());
        waitFor(() -> activity.autoCompleteFragment.adapter.getCount() > 0);
        assertEquals("老街", server.last("ivy.store.keyword.search").get("prefixKeyword"));
        for (int i = 0; i < activity.autoCompleteFragment.adapter.getCount(); i++) {
            assertTrue(activity.autoCompleteFragment.adapter.getKeyword(i).getKeyword().startsWith("老街"));
        }
        ListView suggestions = ((PullToRefreshListView) activity.findViewById(R.id.prl_search_autocomplete)).getRefreshableView();
        // The pull-to-refresh list adds header views, so the first suggestion sits at position
        // getHeaderViewsCount, not 0.
        int first = suggestions.getHeaderViewsCount();
        String word = activity.autoCompleteFragment.adapter.getKeyword(0).getKeyword();
        suggestions.performItemClick(null, first, first);
        assertEquals(word, submitted());
        // The submitted suggestion goes to the front of the history, ahead of the seeded KTV.
        assertEquals(Arrays.asList(word, "KTV"), history());
        activity.searchInput.setText("");
        assertTrue(activity.historyFragment.isVisible() && activity.autoCompleteFragment.isHidden());

        // Hot word 1 is 电影院 in the stub data; hot words are recorded too, at the front.
        activity.historyFragment.hotGrid.performItemClick(null, 1, 1);
        assertEquals("电影院", submitted());
        assertEquals("电影院", history().get(0));
    }

    @Test
    public void historyIgnoresBlankMovesRepeatsToTheFrontAndClears() {
        activity.searchInput.setText("火锅");
        // With text in the box, the cancel view submits it.
        activity.findViewById(R.id.tv_search_cancel).performClick();
        assertEquals("火锅", submitted());
        activity.searchInput.setText("   ");
        activity.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // A blank query is still submitted unchanged but, as the next check shows, it is not
        // recorded.
        assertEquals("   ", submitted());
        assertEquals(Arrays.asList("火锅", "KTV"), history());
        ListView historyList = (ListView) activity.findViewById(R.id.lv_history_search);
        historyList.performItemClick(null, 1, 1);
        assertEquals("KTV", submitted());
        // Picking KTV again moves it to the front instead of duplicating it.
        assertEquals(Arrays.asList("KTV", "火锅"), history());

        activity.findViewById(R.id.tv_search_clear).performClick();
        assertEquals(0, history().size());
        // Clearing empties both the visible list and the stored history.
        assertTrue(CacheProvider.getCategoryCache(activity).getSearchHistory().getKeywords().isEmpty());
    }

    @Test
    public void hotWordsAnsweredWithoutAResultLeaveTheGridEmpty() throws Exception {
        waitFor(() -> activity.historyFragment.hotGrid.getCount() == 6);
        synchronized (server) {
            // Drops the earlier requests so the last() check below can only match the second
            // screen's request.
            server.received.clear();
        }
        server.register("ivy.keyword.hot.search", p -> null);
        Field instance = StoreRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A fresh StoreRepository makes the second screen fetch anew; the wait below confirms that
        // a new request was sent.
        instance.set(null, null);
        SearchActivity.start(home);
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> server.last("ivy.keyword.hot.search") != null);
        long end = System.currentTimeMillis() + 300;
        // After the request is seen, 300 more ms let a late reply be applied before the check that
        // the grid stayed empty.
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, again.historyFragment.hotGrid.getCount());
    }

    @Test
    public void leavingTheAppFromHomeClosesSearch() {
        SearchActivity.sendExitBroadcast(home);
        // Idling delivers the broadcast, and handling it finishes the open search screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
