package com.zenvavik.ivy.ui.store.comparator;

import android.text.TextUtils;

import com.zenvavik.ivy.entity.Store;

import java.util.Comparator;

public class DiscountComparator implements Comparator<Store> {
    @Override
    public int compare(Store store1, Store store2) {
        return compareStores(store1, store2);
    }

    public int compareStores(Store store1, Store store2) {
        String discount1 = store1.getMinDiscount();
        String discount2 = store2.getMinDiscount();
        // A store with no min discount comes after those with one.
        if (TextUtils.isEmpty(discount1) || TextUtils.isEmpty(discount2)) {
            return Boolean.compare(TextUtils.isEmpty(discount1), TextUtils.isEmpty(discount2));
        }
        // Compared as the numbers before "折", so 7折 comes before 7.5折.
        return Double.compare(Double.parseDouble(discount1.replace("折", "")),
                Double.parseDouble(discount2.replace("折", "")));
    }
}
