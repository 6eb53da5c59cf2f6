/*
 * Holds recommended stores and a totalSize count that has no accessor here. The stores are exposed
 * either as the raw array or as a List.
 */
package com.zenvavik.ivy.httpapi.request.result;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.entity.Store;

import java.util.ArrayList;
import java.util.List;

public class RecommendedStores implements BaseResult {
    private int totalSize;
    private Store[] storeList;

    /**
     * @return the storeList
     */
    public final Store[] getStoreList() {
        return storeList;
    }

    public List<Store> asList() {
        // Returns a new empty ArrayList when storeList is null, so callers can iterate without a
        // null check, unlike getStoreList.
        return storeList != null ? CollectionUtils.toList(storeList) : new ArrayList<Store>();
    }
    
}
