/*
 * Sends app reports and fetches share info through HTTP request objects built on the application
 * context. A lazily created singleton holds that context, and each public method builds one
 * request, fills its parameters and executes it at once. Share info and JPush registration results
 * are handled by ShareInfoCallback and JPushRegCallback. Those callbacks read the manager's
 * context to write into CategoryCache and CachePreferences, while the browsed-product report has
 * no callback.
 */
package com.zenvavik.ivy.data;

import android.content.Context;
import android.text.TextUtils;

import com.zenvavik.ivy.cache.local.CachePreferences;
import com.zenvavik.ivy.httpapi.request.impl.GetShareInfoRequest;
import com.zenvavik.ivy.httpapi.request.impl.appreport.PostBrowsedProductRequest;
import com.zenvavik.ivy.httpapi.request.impl.statics.MapMacToJPushRegidRequest;

public class AppReportManager {
    private static final String TAG = AppReportManager.class.getSimpleName();

    private static AppReportManager instance;

    /**
     * Package-visible so the callbacks can reach the application context for their cache writes.
     */
    Context context;

    private AppReportManager(Context context) {
        // The application context is kept rather than the caller's, so the static singleton does
        // not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked creation: only the first call's context is used, and later calls ignore their
     * argument.
     */
    public static AppReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StoreRepository.class) {
                if (instance == null) {
                    instance = new AppReportManager(context);
                }
            }
        }

        return instance;
    }

    public void fetchShareInfo() {
        GetShareInfoRequest request = new GetShareInfoRequest(this.context, new ShareInfoCallback(this));
        request.setParam(new GetShareInfoRequest.RequestParam());
        request.execute();
    }

    /**
     * The request has no callback, so its outcome is not observed.
     */
    public void postBrowsedProduct(String storeId, String productId, String deviceId) {
        PostBrowsedProductRequest request = new PostBrowsedProductRequest(this.context);
        PostBrowsedProductRequest.PostParam param = new PostBrowsedProductRequest.PostParam();
        param.setStoreId(storeId);
        param.setProductId(productId);
        param.setDeviceId(deviceId);
        request.setPostParam(param);
        request.execute();
    }

    /**
     * The MAC to registration ID mapping is sent only when both values are non-empty. On success,
     * JPushRegCallback stores regID under "jpush.regID", the same key read here.
     */
    public void reportJPushRegId(String mac, String regID) {
        com.umeng.socialize.utils.i.c(TAG, String.format("sendJPushRegInfo:mac=%s, regID=%s", mac, regID));

        CachePreferences cachePreferences = CachePreferences.getCachePreferences(this.context);
        cachePreferences.getString("jpush.regID", "");

        if (TextUtils.isEmpty(mac)) {
            com.umeng.socialize.utils.i.c("", "Mac is null.");
        } else if (TextUtils.isEmpty(regID)) {
            com.umeng.socialize.utils.i.c(TAG, "Registion ID is null.");
        } else {
            MapMacToJPushRegidRequest request = new MapMacToJPushRegidRequest(this.context, new JPushRegCallback(this, regID));
            MapMacToJPushRegidRequest.RequestParam param = new MapMacToJPushRegidRequest.RequestParam();
            param.setDeviceType("android");
            param.setMac(mac);
            param.setRegID(regID);
            request.setParam(param);
            request.execute();
        }
    }
}
