/*
 * Checks that CategoryCache starts from its bundled lists, fetches fresh categories from the
 * StubServer on refresh, and saves them so a new instance reads them back. The static instance
 * field is cleared by reflection before and after the test, because getInstance would otherwise
 * return a cache built earlier with its lists already loaded.
 */
package com.zenvavik.ivy.cache.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zenvavik.ivy.entity.City;
import com.zenvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CategoryCacheTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The server is started before the cache is built so the refresh has something to answer
        // it.
        server = new StubServer().start();
        context = RuntimeEnvironment.getApplication();
        resetSingleton();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        resetSingleton();
    }

    /**
     * Sets the private static field to null (a static field takes a null receiver), so the next
     * getInstance builds a new cache.
     */
    private static void resetSingleton() throws Exception {
        Field instance = CategoryCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void refreshCategoriesFetchesFromServerAndSavesThem() throws Exception {
        CategoryCache cache = CategoryCache.getInstance(context);
        // Before any refresh the lists come from the bundled assets, which have no 深圳.
        assertNull(cache.findCityById("440300"));
        assertEquals("上海", cache.getChoosedCity().getCityName());
        assertEquals(4, cache.getNearTypes().size());

        // The refresh completes asynchronously. The loop idles the main looper and sleeps 20 ms of
        // real time, up to 500 times (about 10 s), stopping once city 440300 is known.
        cache.refreshCategories(true);
        for (int i = 0; i < 500 && cache.findCityById("440300") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // server.last gives the parameters of the latest call to the named method; the refresh
        // asked for all categories.
        assertEquals("all", server.last("ivy.cache.data.get").get("categories"));

        // A new cache reads the saved lists back from the preferences.
        resetSingleton();
        CategoryCache reread = CategoryCache.getInstance(context);
        City shenzhen = reread.findCityByName("广东省深圳市");
        assertNotNull(shenzhen);
        // These counts and names come from the server's data, not from the bundled assets.
        assertEquals(3, shenzhen.getCityDistrictList().size());
        assertEquals(6, reread.getCities().size());
        assertEquals("深圳", reread.getHotCities().get(2).getCityName());
        assertEquals("美食", reread.getStoreTypes().get(1).getStoreTypeName());
    }
}
