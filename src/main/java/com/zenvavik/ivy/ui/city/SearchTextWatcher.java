/*
 * Re-runs CityActivity.filterCities with the whole current text on every change, so clearing the
 * box brings the full city list back.
 */
package com.zenvavik.ivy.ui.city;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	
	final CityActivity activity;

	SearchTextWatcher(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editableText) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterCities(s.toString());
	}
	
}
