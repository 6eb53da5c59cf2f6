/*
 * Click handler for the popup backdrop; a tap closes the popup of the given ExpandTabView.
 */
package com.zenvavik.common.view.expandview;

import android.view.View;

/**
 * A tap on the popup's backdrop (outside the option view) closes the popup.
 */
class TabLayoutClickListener implements View.OnClickListener {
	final ExpandTabView tabView;

	TabLayoutClickListener(ExpandTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		tabView.hidePopup();
	}
}
