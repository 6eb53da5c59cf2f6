/*
 * Swallows every touch on the empty-state view so that none reaches the list or the views
 * underneath.
 */
package com.zenvavik.ivy.ui.store;

import android.view.MotionEvent;
import android.view.View;

class EmptyViewTouchConsumer implements View.OnTouchListener {
    final StoreListFragment fragment;

    EmptyViewTouchConsumer(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks the event as consumed.
        return true;
    }
}
