/*
 * Reports any touch on the change-city popup's background to its listener as onTouchOutside, and
 * always consumes the event.
 */
package com.zenvavik.ivy.ui.home;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final CityChangePopup popup;

    PopupTouchListener(CityChangePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popup.listener != null) {
            popup.listener.onTouchOutside();
        }
        return true;
    }
}
