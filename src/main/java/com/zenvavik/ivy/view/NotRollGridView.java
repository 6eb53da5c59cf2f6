/*
 * Replaces the height spec with AT_MOST of a very large size, so GridView measures every row and
 * reports their total height instead of a scrolling viewport.
 */
package com.zenvavik.ivy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures all its rows and never scrolls itself, for use inside a scrolling list.
 */
public class NotRollGridView extends GridView {

    public NotRollGridView(Context context) {
        super(context);
    }

    public NotRollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the bits MeasureSpec reserves for a size,
        // leaving the mode bits free.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
