/*
 * Uses the same measuring approach as NotRollGridView: an AT_MOST spec sized Integer.MAX_VALUE >>
 * 2 makes ListView measure all its rows. Only the XML constructor exists, so the view is meant for
 * inflation.
 */
package com.zenvavik.ivy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures itself to its full content height, so it does not scroll on its own and
 * can sit inside a ScrollView.
 */
public class NotRollListView extends ListView {

    public NotRollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
