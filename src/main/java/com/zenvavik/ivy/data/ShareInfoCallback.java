/*
 * Stores the fetched share info in CategoryCache's share cache through the manager's application
 * context; nothing is passed back to a caller.
 */
package com.zenvavik.ivy.data;

import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.ShareInfo;

class ShareInfoCallback extends RequestCallback<ShareInfo> {
    final AppReportManager manager;

    ShareInfoCallback(AppReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ShareInfo shareInfo) {
        CategoryCache.getInstance(this.manager.context).getShareCache().setShareInfo(shareInfo);
    }
}
