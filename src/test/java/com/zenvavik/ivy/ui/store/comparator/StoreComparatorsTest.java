/*
 * Sorts three Gson-built stores whose distance, minDiscount and sales all agree: b is nearest
 * (100), cheapest (6.5折) and best selling (50), so every comparator yields b, c, a.
 */
package com.zenvavik.ivy.ui.store.comparator;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zenvavik.ivy.entity.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreComparatorsTest {
    private final Store a = store("{storeName:'a', distance:300, minDiscount:'8折', totalSaleNum:5}");
    private final Store b = store("{storeName:'b', distance:100, minDiscount:'6.5折', totalSaleNum:50}");
    private final Store c = store("{storeName:'c', distance:200, minDiscount:'7.5折', totalSaleNum:20}");

    private static Store store(String json) {
        return new Gson().fromJson(json, Store.class);
    }

    @SuppressWarnings("unchecked")
    private List<Store> sorted(java.util.Comparator comparator) {
        List<Store> list = new ArrayList<>(Arrays.asList(a, b, c));
        Collections.sort(list, comparator);
        return list;
    }

    @Test
    public void nearestFirstBestSellingFirstAndDiscountsByTheirNumber() {
        assertEquals(Arrays.asList(b, c, a), sorted(new DistanceComparator()));
        assertEquals(Arrays.asList(b, c, a), sorted(new DefaultStoreComparator()));
        assertEquals(Arrays.asList(b, c, a), sorted(new DiscountComparator()));
        // number order: "7折" before "7.5折"; a store without a discount comes after the others
        assertEquals(1, Integer.signum(new DiscountComparator().compare(c, store("{minDiscount:'7折'}"))));
        // An empty discount must sort after every store that has one.
        Store none = store("{minDiscount:''}");
        List<Store> list = new ArrayList<>(Arrays.asList(c, none, b, a));
        Collections.sort(list, new DiscountComparator());
        assertEquals(Arrays.asList(b, c, a, none), list);
    }
}
