/*
 * Closes the popup on the first touch event it receives and returns true, so the content view's
 * own touch handling for that event does not run.
 */
package com.zenvavik.ivy.ui.my;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchDismissListener implements View.OnTouchListener {
	final DismissablePopupWindow popupWindow;
	PopupTouchDismissListener(DismissablePopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popupWindow.dismiss();
		return true;
	}
}
