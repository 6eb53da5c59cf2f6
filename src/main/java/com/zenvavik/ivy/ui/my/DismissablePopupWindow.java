/*
 * A full-screen, focusable popup around the given view that closes on a touch inside, through
 * PopupTouchDismissListener, or outside the window.
 */
package com.zenvavik.ivy.ui.my;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenvavik.ivy.R;

public class DismissablePopupWindow extends PopupWindow {

	public DismissablePopupWindow(View contentView) {
		super();
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.dialog_style);
		setOutsideTouchable(true);
		// PopupWindow needs a background drawable for outside touches to dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		// Any touch on the content closes the popup
		contentView.setOnTouchListener(new PopupTouchDismissListener(this));
	}
	
}
