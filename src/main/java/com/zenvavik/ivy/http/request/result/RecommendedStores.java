package com.zenvavik.ivy.http.request.result;

import com.zenvavik.ivy.entity.Store;

/**
 * totalSize has no getter; storeList may be null.
 */
public class RecommendedStores implements BaseResult {
    private int totalSize;
    private Store[] storeList;

    /**
     * @return the storeList
     */
    public final Store[] getStoreList() {
        return storeList;
    }
    
}
