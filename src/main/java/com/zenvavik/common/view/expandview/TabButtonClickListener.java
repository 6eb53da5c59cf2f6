/*
 * Click handler for a filter tab's toggle button: it updates the selected-tab state kept on
 * ExpandTabView, then lets ExpandTabView open, switch or close the popup.
 */
package com.zenvavik.common.view.expandview;

import android.view.View;
import android.widget.ToggleButton;

/**
 * A tab button makes its tab the selected one (unchecking the tab selected before) and opens,
 * switches or closes the popup by its checked state.
 */
class TabButtonClickListener implements View.OnClickListener {
	final ExpandTabView tabView;

	TabButtonClickListener(ExpandTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		ToggleButton button = (ToggleButton) v;
		if (tabView.selectedButton != null && tabView.selectedButton != button) {
			// Keeps at most one tab button checked.
			tabView.selectedButton.setChecked(false);
		}
		tabView.selectedButton = button;
		// Each button's tag must be its tab index as an Integer.
		tabView.selectedIndex = (Integer) button.getTag();
		ExpandTabView.togglePopup(tabView);
	}
}
