/*
 * A modal dialog whose layout is built in code: a horizontal row with a spinner, then the message
 * text. The message is read only in onCreateView, so it must be set before the view is created.
 */
package com.zenvavik.common.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal progress dialog: a spinner and the message.
 */
public class LoadingDialog extends BaseDialogFragment {
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar; 0 keeps the default theme for this style.
        setStyle(STYLE_NO_TITLE, 0);
        // Back and outside taps cannot dismiss it, so whoever shows it must also dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 16 dp in pixels, used as the outer padding and as the gap between spinner and text.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getActivity()));
        TextView text = new TextView(getActivity());
        text.setPadding(padding, 0, 0, 0);
        text.setText(message);
        layout.addView(text);
        return layout;
    }
}
