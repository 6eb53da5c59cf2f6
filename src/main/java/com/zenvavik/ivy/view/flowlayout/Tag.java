/*
 * Pairs a chip with its Store; the reference is kept as passed and never changes after
 * construction.
 */
package com.zenvavik.ivy.view.flowlayout;

import com.zenvavik.ivy.entity.Store;

/**
 * One chip of a TagListView; it carries a store and shows the store's name.
 */
public class Tag {

    private Store store;

    public Tag(Store store) {
        this.store = store;
    }

    public Store getStore() {
        return store;
    }
}
