/*
 * Converts dp to pixels using the screen density; for example, 10 dp on a density-2.0 screen gives
 * 20.0.
 */
package com.zenvavik.ivy.util;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {

    /**
     * dp to pixels on this screen.
     */
    public static float toPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
