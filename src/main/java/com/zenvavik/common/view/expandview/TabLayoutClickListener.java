package com.zenvavik.common.view.expandview;

import android.view.View;

/**
 * A tap on the popup's backdrop (outside the option view) closes the popup.
 */
class TabLayoutClickListener implements View.OnClickListener {
	final ExpandTabView view;

	TabLayoutClickListener(ExpandTabView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.hidePopup();
	}
}
