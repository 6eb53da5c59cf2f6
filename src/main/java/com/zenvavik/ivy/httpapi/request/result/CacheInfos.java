/*
 * Result wrapper holding one CacheInfo array, which is null until setCacheInfoList runs; the
 * getter returns that same array reference.
 */
package com.zenvavik.ivy.httpapi.request.result;

import com.zenvavik.ivy.entity.CacheInfo;

public class CacheInfos implements BaseResult {

    private CacheInfo[] cacheInfoList;

    public CacheInfo[] getCacheInfoList() {
        return cacheInfoList;
    }

    public void setCacheInfoList(CacheInfo[] cacheInfoList) {
        this.cacheInfoList = cacheInfoList;
    }
}
