/*
 * Helper for checks on the view hierarchy.
 */
package com.zenvavik.common.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * True when the view is a direct child of the parent.
     */
    public static boolean isChildOf(ViewGroup parent, View view) {
        // Compares by identity, so a grandchild or any deeper descendant gives false.
        return view.getParent() == parent;
    }
}
