/*
 * Caps the measured height by rewriting the height spec to AT_MOST before GridView measures, so
 * the grid shrinks to fit its rows but stops at the cap.
 */
package com.zenvavik.ivy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that grows with its items up to the height given by setMaxHeight, then scrolls.
 */
public class MaxHeightGridView extends GridView {

    /**
     * -1 means there is no cap until setMaxHeight is called.
     */
    private int maxHeight = -1;

    public MaxHeightGridView(Context context) {
        super(context);
    }

    public MaxHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The largest height in pixels; a negative value removes the cap. */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight >= 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // An UNSPECIFIED size is unusable, so the cap replaces it. For example, with maxHeight
            // 300, a parent EXACTLY 500 becomes AT_MOST 300, and EXACTLY 200 becomes AT_MOST 200.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                size = maxHeight;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
