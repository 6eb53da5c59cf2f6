/*
 * Forwards a tap on the change-city dialog's confirm button to the popup's listener, and ignores
 * the tap when no listener is set.
 */
package com.zenvavik.ivy.ui.home;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CityChangePopup popup;

    ConfirmClickListener(CityChangePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onConfirm();
        }
    }
}
