/*
 * Click handler for the update dialog's confirm button: it reports the confirmation through the
 * fragment, then cancels the fragment's dialog to close it.
 */
package com.zenvavik.ivy.ui.setting;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final UpdateDialogFragment fragment;

    ConfirmClickListener(UpdateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onConfirm();
        fragment.dialog.cancel();
    }
}
