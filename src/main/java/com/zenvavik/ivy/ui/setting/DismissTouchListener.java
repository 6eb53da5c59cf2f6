/*
 * Touch handler that dismisses the given full-screen popup on any touch event. It returns true, so
 * the event counts as consumed.
 */
package com.zenvavik.ivy.ui.setting;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {

    final FullscreenPopupWindow popup;

    DismissTouchListener(FullscreenPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        popup.dismiss();
        return true;
    }
}
