/*
 * Shows the given view in a focusable PopupWindow that fills the screen. Touches on the content go
 * to a PopupDismissListener, which is given this window so it can dismiss it.
 */
package com.zenvavik.ivy.ui.store;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-screen popup holding the given content; a touch outside its buttons closes it.
 */
class ProductDialog extends PopupWindow {

    ProductDialog(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Together with the background drawable, this lets a touch outside the window dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnTouchListener(new PopupDismissListener(this));
    }
}
