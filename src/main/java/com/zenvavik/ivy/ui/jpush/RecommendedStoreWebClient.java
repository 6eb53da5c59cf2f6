/*
 * Routes every link the recommended-store page loads. Links with the "app" scheme become native
 * actions, and all other URLs go back to the activity's openUrl.
 */
package com.zenvavik.ivy.ui.jpush;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.socialize.utils.i;
import com.zenvavik.common.util.JsonUtils;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.store.StoreProductActvity;

class RecommendedStoreWebClient extends WebViewClient {
    final RecommendedStoreActivity activity;

    RecommendedStoreWebClient(RecommendedStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Hosts under "app" are matched one by one: "backHome" closes the page, "scanDetail" opens
        // a store, and any other host is ignored.
        if (uri.getScheme().equals("app")) {
            try {
                if ("backHome".equals(uri.getHost())) {
                    // 从H5店铺返回主页
                    activity.finish();
                } else if ("scanDetail".equals(uri.getHost())) {
                    // 打开店铺商品页面
                    String extra = uri.getQueryParameter("store");
                    if (!TextUtils.isEmpty(extra)) {
                        Store store = JsonUtils.fromJson(extra, Store.class);
                        StoreProductActvity.start(activity,store);
                    }
                }
            }catch ( Exception ex){
                i.d(RecommendedStoreActivity.TAG,null,ex);
            }

        } else {
            activity.openUrl(url);
        }

        // Returning true means the WebView never loads a URL by itself, whatever branch ran.
        return true;
    }

}
