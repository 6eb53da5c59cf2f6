/*
 * Runnable that removes the adder's view from the given parent, then tells the adder's listener,
 * if one is set, that the view is hidden.
 */
package com.zenvavik.ivy.ui.store;

import android.view.ViewGroup;

class PopupRemoveTask implements Runnable {

    final DelayedViewAdder popup;
    final ViewGroup parent;

    PopupRemoveTask(DelayedViewAdder popup, ViewGroup parent) {
        this.popup = popup;
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.removeView(popup.view);
        if (popup.listener != null) {
            popup.listener.onHide();
        }
    }
}
