/*
 * Holds the share info in memory and as JSON in the "ivy.cache" preferences, loading it lazily on
 * the first read.
 */
package com.zenvavik.ivy.cache.local;

import android.content.Context;
import android.text.TextUtils;

import com.zenvavik.common.util.JsonUtils;
import com.zenvavik.ivy.httpapi.request.result.ShareInfo;

public class ShareCache {
	private Context context;
	private CachePreferences cache;
	private ShareInfo shareInfo;
	
	public ShareCache(Context context) {
		this.context = context;
		cache = CachePreferences.getCachePreferences(context);
	}

	public ShareInfo getShareInfo() {
		if (shareInfo != null) {
			return shareInfo;
		}
		String infoStr = cache.getString("ivy.cache..share.shareInfo", null);
		if(!TextUtils.isEmpty(infoStr))
		{
			shareInfo = JsonUtils.fromJson(infoStr, ShareInfo.class);
		}
		return shareInfo;
	}

	/**
	 * Null is ignored. Otherwise the argument is merged into the held object through update, and
	 * that merged object is persisted.
	 */
	public void setShareInfo(ShareInfo info) {
		if (info != null) {
			if (shareInfo == null) {
				shareInfo = new ShareInfo();
			}
			shareInfo.update(info);
			String s =JsonUtils.toJson(shareInfo);
			cache.putString("ivy.cache..share.shareInfo", s);
		}
	}

}
