/*
 * Popup window that fills its parent, takes focus and closes on touches both outside and inside
 * its content.
 */
package com.zenvavik.ivy.ui.setting;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenvavik.ivy.R;

public class FullscreenPopupWindow extends PopupWindow {
    public FullscreenPopupWindow(View contentView) {
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        setAnimationStyle(R.style.dialog_style);
        setOutsideTouchable(true);

        // A background drawable is set together with the outside-touchable flag; a popup window
        // needs one to react to outside touches.
        setBackgroundDrawable(new BitmapDrawable());
        PopupWindowCompat.setWindowLayoutType(this, 256);
        // A touch on the content itself also dismisses the popup.
        contentView.setOnTouchListener(new DismissTouchListener(this));
    }
}
