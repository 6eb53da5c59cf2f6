/*
 * Orders stores by distance, with the nearest first.
 */
package com.zenvavik.ivy.ui.store.comparator;

import com.zenvavik.ivy.entity.Store;

import java.util.Comparator;

public class DistanceComparator implements Comparator<Store> {
    @Override
    public int compare(Store store1, Store store2) {
        return compareStores(store1, store2);
    }

    public int compareStores(Store store1, Store store2) {
        // Example: distances 1.2 against 3.5 return -1, so the nearer store sorts first. Equal
        // distances return 0.
        return store1.getDistance() > store2.getDistance() ? 1 : (store1.getDistance() < store2.getDistance() ? -1 : 0);
    }
}
