/*
 * Hides the soft keyboard on any touch of the search results, returning false so the list still
 * scrolls and takes clicks.
 */
package com.zenvavik.ivy.ui.city;

import android.view.MotionEvent;
import android.view.View;

class SearchListTouchListener implements View.OnTouchListener {
	
	final CityActivity activity;

	SearchListTouchListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		return false;
	}
	
}
