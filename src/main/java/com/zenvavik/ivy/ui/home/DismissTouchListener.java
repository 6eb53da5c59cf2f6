/*
 * Closes the district picker on any touch event that reaches its background, and consumes that
 * event.
 */
package com.zenvavik.ivy.ui.home;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {
    final CityPopup popup;

    DismissTouchListener(CityPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        popup.dismiss();
        return true;
    }
}
