/*
 * Touch handler that dismisses the given ProductDialog on any touch and returns true, so the event
 * counts as consumed.
 */
package com.zenvavik.ivy.ui.store;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissListener implements View.OnTouchListener {

    final ProductDialog popup;

    PopupDismissListener(ProductDialog popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        popup.dismiss();
        return true;
    }
}
