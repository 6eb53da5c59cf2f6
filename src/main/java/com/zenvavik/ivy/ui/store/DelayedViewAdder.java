/*
 * Adds a view to a container for a limited time. showView puts the view, or one inflated from
 * layoutId, at index 0 of the container, tells the listener through onShow, and posts a
 * PopupRemoveTask to run after showTime.
 */
package com.zenvavik.ivy.ui.store;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.common.util.ViewUtils;

public class DelayedViewAdder {
    private int layoutId = -1;
    View view;
    Callback listener;

    public DelayedViewAdder(View view) {
        this.view = view;
    }

    public void showView(ViewGroup container, int showTime) {
        // Inflation only happens when no view was passed in and layoutId is positive, so with the
        // default of -1 this branch is skipped.
        if (view == null && layoutId > 0) {
            view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        }
        // This check keeps a view that is already in the container from being added a second time.
        if (view != null && !ViewUtils.isChildOf(container, view)) {
            if (listener != null) {
                listener.onShow();
            }
            container.addView(view, 0);
            // showTime is a delay in milliseconds. A Handler built with no arguments uses the
            // calling thread's Looper, so showView must run on a thread that has one, such as the
            // main thread.
            new Handler().postDelayed(new PopupRemoveTask(this, container), showTime);
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public interface Callback {
        void onShow();

        void onHide();
    }
}
