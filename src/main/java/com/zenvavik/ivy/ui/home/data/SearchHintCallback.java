/*
 * Forwards the group-buy stats text from loadSearchHint to the loader's handler as a message.
 */
package com.zenvavik.ivy.ui.home.data;

import com.zenvavik.ivy.data.ResultCallback;
import com.zenvavik.ivy.ui.home.HomeFragment;

class SearchHintCallback extends ResultCallback<String> {

	final HomeDataLoader loader;

	SearchHintCallback(HomeDataLoader loader) {
		this.loader = loader;
	}

	/**
	 * Posts the stats text as MSG_UPDATE_GROUP_BUY_STATS.
	 */
	@Override
	public void onSuccess(String searchHint) {
		postHint(searchHint);
	}

	public void postHint(String hint) {
		loader.postMessage(HomeFragment.MSG_UPDATE_GROUP_BUY_STATS, hint);
	}
}
