package com.zenvavik.ivy.ui.home.data;

import com.zenvavik.ivy.data.ResultCallback;

class SearchHintCallback extends ResultCallback {

	final HomeDataLoader loader;

	SearchHintCallback(HomeDataLoader loader) {
		this.loader = loader;
	}

	/**
	 * The callback is a raw type, so the result is cast to String and posted as message 8.
	 */
	@Override
	public void onSuccess(Object searchHint) {
		postHint((String) searchHint);
	}

	public void postHint(String hint) {
		loader.postMessage(8, hint);
	}
}
