/*
 * Checks CityActivity: the sorted city list with letter group titles, search over city and
 * district names, picking a search result, and the header row showing the located city. The
 * CategoryCache singleton is cleared by reflection before and after every test, so each test
 * starts from whatever the cache loads on its own and whatever the test puts into shared
 * preferences. The search results arrive from a background filter, so search polls the adapter.
 */
package com.zenvavik.ivy.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.City;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The city screen as home's popup opens it. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CityActivity activity;

    /**
     * Carrying both Before and After lets one method clear the singleton at both ends of every
     * test.
     */
    @Before
    @After
    public void resetCache() throws Exception {
        Field f = CategoryCache.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private void open() {
        activity = Robolectric.buildActivity(CityActivity.class).setup().get();
    }

    /**
     * Types the key, then idles the main looper and sleeps 20 ms, up to 100 times (about 2 s),
     * until a row appears. A key with no match waits the full time. It then builds each row with
     * getView and reads its column_title text.
     */
    private List<String> search(String key) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_msg_search)).setText(key);
        ListView list = (ListView) activity.findViewById(R.id.search_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.column_title)).getText().toString());
        }
        return rows;
    }

    /** J18: cities sorted by letter with "#" last, a group title over each letter's first city. */
    @Test
    public void listIsSortedByLetterWithHashLast() {
        // The list is written to the ivy.cache preferences before open, so the new cache instance
        // loads these six cities.
        app.getSharedPreferences("ivy.cache", 0).edit().putString("ivy.cache.cityList",
                "[{\"cityId\":\"1\",\"cityName\":\"其它\",\"firstLetter\":\"#\"},{\"cityId\":\"310100\",\"cityName\":\"上海\",\"firstLetter\":\"S\"},"
                        + "{\"cityId\":\"110100\",\"cityName\":\"北京\",\"firstLetter\":\"B\"},{\"cityId\":\"320100\",\"cityName\":\"南京\",\"firstLetter\":\"N\"},"
                        + "{\"cityId\":\"440300\",\"cityName\":\"深圳\",\"firstLetter\":\"S\"},"
                        + "{\"cityId\":\"2\",\"cityName\":\"海外\",\"firstLetter\":\"#\"}]").commit();
        open();
        ListView list = (ListView) activity.findViewById(R.id.lv_citylist);
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // Positions 0 and 1 come before the city rows, so the loop starts at 2.
        for (int i = 2; i < adapter.getCount(); i++) names.add(((City) adapter.getItem(i)).getCityName());
        // Cities are ordered B, N, S with # last; within one letter the input order is kept (上海
        // before 深圳, 其它 before 海外).
        assertEquals("[北京, 南京, 上海, 深圳, 其它, 海外]", names.toString());
        // Position 2 is 北京 and 3 is 南京, so 4 and 5 are the two S cities: the first shows the
        // letter and the second hides it.
        View shanghai = adapter.getView(4, null, list), shenzhen = adapter.getView(5, null, list);
        assertEquals("S", ((TextView) shanghai.findViewById(R.id.group_title)).getText().toString());
        assertEquals(View.GONE, shenzhen.findViewById(R.id.group_title).getVisibility());
    }

    /** J18: the search matches city names and district names; no match shows the empty view. */
    @Test
    public void searchMatchesCitiesAndDistricts() throws Exception {
        open();
        // A district match shows as district,city and a city match as the city name alone; 海
        // matches 海淀区 in 北京 and the city 上海.
        assertEquals("[海淀区,北京, 上海]", search("海").toString());
        assertEquals("[西湖区,杭州]", search("西湖").toString());
        // A key that matches nothing leaves the list empty and shows search_empty.
        assertTrue(search("xyz").isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_empty).getVisibility());
    }

    /** J18: picking a district from the search saves city and district and returns to home. */
    @Test
    public void pickSavesCityAndDistrict() throws Exception {
        open();
        search("西湖");
        ListView list = (ListView) activity.findViewById(R.id.search_list);
        // Position 0 is the single 西湖区 row found above.
        list.performItemClick(null, 0, 0);
        CategoryCache cache = CategoryCache.getInstance(app);
        assertEquals("330100", cache.getChoosedCity().getCityId());
        // getCityAndDistrict returns a pair whose second element is the district.
        assertEquals("330106", cache.getCityAndDistrict().second.getDistrictId());
        // RESULT_OK plus finish returns the pick to the screen that opened this one.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** J17, J18: the header shows the saved GPS city, or "正在定位" while none is known; tapping it picks it. */
    @Test
    public void headerShowsLocatedCity() {
        open();
        // While no GPS city is saved, the header shows 正在定位.
        assertEquals("正在定位", ((TextView) activity.findViewById(R.id.tv_city_location)).getText().toString());
        activity.finish();

        // The singleton is not cleared between the two opens, so the second activity sees the GPS
        // city saved here.
        CategoryCache.getInstance(app).setGpsCity(CategoryCache.getInstance(app).findCityById("110100"));
        open();
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_city_location)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.lv_citylist);
        // Position 0 is the header; picking it chooses the located city with no district.
        list.performItemClick(null, 0, 0);
        assertEquals("110100", CategoryCache.getInstance(app).getChoosedCity().getCityId());
        assertNull(CategoryCache.getInstance(app).getCityAndDistrict().second);
    }
}
