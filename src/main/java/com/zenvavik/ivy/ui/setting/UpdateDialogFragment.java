/*
 * Dialog fragment that asks the user whether to update the app. newInstance stores the strings in
 * fields. onCreateDialog inflates the layout, fills the beta label and message, and wires the two
 * buttons. Each button listener calls onConfirm or onCancel here and then cancels the stored
 * dialog. The optional UpdateCallback set with setCallback receives those two choices; while no
 * callback is set, the choices are dropped.
 */
package com.zenvavik.ivy.ui.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvavik.common.view.dialog.BaseDialogFragment;
import com.zenvavik.ivy.R;

public class UpdateDialogFragment extends BaseDialogFragment {

    private String title;

    private String content;

    private String betaText;

    /**
     * Package-visible so the button listeners can cancel it; null until onCreateDialog has run.
     */
    AlertDialog dialog;

    private AlertDialog.Builder builder;

    private UpdateCallback callback;

    /**
     * The three strings are kept in plain fields, not in a Bundle of fragment arguments.
     */
    public static UpdateDialogFragment newInstance(String title, String content, String betaText) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.title = title;
        fragment.content = content;
        fragment.betaText = betaText;
        return fragment;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new AlertDialog.Builder(getActivity());
        View dialogView = View.inflate(getActivity(), R.layout.dialog_app_update, null);

        TextView appTitle = (TextView) dialogView.findViewById(R.id.tv_setting_appbeta);
        TextView cancelText = (TextView) dialogView.findViewById(R.id.tv_settting_cancel);
        TextView confirmText = (TextView) dialogView.findViewById(R.id.tv_settting_confirm);
        TextView appUpdateContent = (TextView) dialogView.findViewById(R.id.tv_app_update_content);
        appTitle.setText(betaText);
        // A null or empty content falls back to a fixed prompt asking whether to update.
        if (TextUtils.isEmpty(content)) {
            appUpdateContent.setText("是否更新？");
        } else {
            appUpdateContent.setText(content);
        }

        cancelText.setOnClickListener(new CancelClickListener(this));
        confirmText.setOnClickListener(new ConfirmClickListener(this));
        builder.setView(dialogView);
        // The fragment shows the built dialog itself.
        dialog = builder.create();
        return dialog;
    }

    /**
     * Called by ConfirmClickListener before the dialog closes; without a callback nothing else
     * happens.
     */
    final void onConfirm(){
        if (callback != null) {
            callback.onConfirm();
        }
    }

    /**
     * Called by CancelClickListener before the dialog closes; with a null callback it does
     * nothing.
     */
    final void onCancel(){
        if (callback != null) {
            callback.onCancel();
        }
    }

    public interface UpdateCallback {
        void onConfirm();
        void onCancel();
    }
}
