/*
 * Forwards a tap on the change-city dialog's cancel button to the popup's listener, and does
 * nothing when no listener is set.
 */
package com.zenvavik.ivy.ui.home;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CityChangePopup popup;

    CancelClickListener(CityChangePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onCancel();
        }
    }
}
