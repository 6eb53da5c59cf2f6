package com.zenvavik.common.view.dialog;

import android.support.v4.app.DialogFragment;

/**
 * Common base of the app's dialogs.
 */
public class BaseDialogFragment extends DialogFragment {
}
