/*
 * Orders stores by total sales, with the highest first.
 */
package com.zenvavik.ivy.ui.store.comparator;

import com.zenvavik.ivy.entity.Store;

import java.util.Comparator;

public class DefaultStoreComparator implements Comparator<Store> {
    @Override
    public int compare(Store store1, Store store2) {
        return compareStores(store1, store2);
    }

    public int compareStores(Store store1, Store store2) {
        // Example: sales of 120 against 80 return -1, so the 120 store sorts first. Equal counts
        // return 0.
        return store1.getTotalSaleNum() > store2.getTotalSaleNum() ? -1 : (store1.getTotalSaleNum() < store2.getTotalSaleNum() ? 1 : 0);
    }
}
