package com.zenvavik.common.view.expandview;

import android.view.View;
import android.widget.ToggleButton;

/**
 * A tab button makes its tab the selected one (unchecking the tab selected before) and opens,
 * switches or closes the popup by its checked state.
 */
class TabButtonClickListener implements View.OnClickListener {
	final ExpandTabView view;

	TabButtonClickListener(ExpandTabView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ToggleButton button = (ToggleButton) v;
		if (view.toggleButton != null && view.toggleButton != button) {
			view.toggleButton.setChecked(false);
		}
		view.toggleButton = button;
		view.selectedIndex = (Integer) button.getTag();
		ExpandTabView.togglePopup(view);
	}
}
