/*
 * Records the registration ID in CachePreferences under "jpush.regID" once the MAC mapping request
 * succeeds; only onSuccess writes the value.
 */
package com.zenvavik.ivy.data;

import com.zenvavik.ivy.cache.local.CachePreferences;
import com.zenvavik.ivy.httpapi.request.RequestCallback;

class JPushRegCallback extends RequestCallback<Void> {
    final AppReportManager manager;
    final String regId;

    JPushRegCallback(AppReportManager manager, String regId) {
        this.manager = manager;
        this.regId = regId;
    }

    @Override
    public void onSuccess(Void result) {
        CachePreferences.getCachePreferences(this.manager.context).putString("jpush.regID", this.regId);
    }
}
