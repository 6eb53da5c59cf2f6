/*
 * Callback types through which the option views report the option that was picked.
 */
package com.zenvavik.common.view.expandview;

import android.view.View;

public interface ExpandTabCallbacks {

    /**
     * selectView is the option view (ExpandTextAdapter / ExpandTreeAdapter) the item was picked in.
     */
    interface SelectCallback<T> {
        void onSelect(View selectView, T item);
    }
}
