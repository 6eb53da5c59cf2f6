/*
 * Hides the soft keyboard whenever the city list is touched; returning false leaves scrolling and
 * clicks to the list.
 */
package com.zenvavik.ivy.ui.city;

import android.view.MotionEvent;
import android.view.View;

class CityListTouchListener implements View.OnTouchListener {
	
	final CityActivity activity;

	CityListTouchListener(CityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		return false;
	}
	
}
