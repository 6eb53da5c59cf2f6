/*
 * Click handler for the update dialog's cancel button: it reports the cancel through the fragment,
 * then closes the fragment's dialog.
 */
package com.zenvavik.ivy.ui.setting;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final UpdateDialogFragment fragment;

    CancelClickListener(UpdateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCancel();
        fragment.dialog.cancel();
    }
}
