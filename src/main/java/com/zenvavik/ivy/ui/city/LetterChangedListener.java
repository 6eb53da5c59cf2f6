/*
 * Scrolls the city list to the first city of the letter chosen on the index strip.
 */
package com.zenvavik.ivy.ui.city;

class LetterChangedListener implements CityLetterSortView.OnTouchingLetterChangedListener {
	
	final CityActivity activity;

	LetterChangedListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		// The char is passed as its code, e.g. "B" looks for 66; a letter that no city starts with
		// scrolls back to the top.
		int position = activity.cityAdapter.getPositionForSection(letter.charAt(0));
		if (position != -1) {
			// skip the two header views of the city list
			int index = position + 2;
			activity.cityListView.setSelection(index);
		} else {
			activity.cityListView.setSelection(0);
		}

	}
	
}
