/*
 * Adds swipe-to-reveal to a ListView by scrolling the touched row horizontally.
 * onInterceptTouchEvent records the down point and row and closes any other open row. Once a move
 * is horizontal beyond the touch slop, the list takes the gesture, and onTouchEvent tracks the
 * finger and snaps the row open or shut on release. touchedRow, openRow and swiping carry this
 * state from one event to the next.
 */
package com.zenvavik.ivy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView whose rows slide left under a horizontal swipe to show a right-hand view (a delete button) of
 * getRightViewWidth() pixels. Each row is a horizontal LinearLayout: its content fills the width and the
 * right-hand view lies past the right edge; the row's scrollX shows it. One row is open at a time.
 */
public class SwipeListView extends ListView {
    private final int rightViewWidth;
    private final int touchSlop;
    private float downX, downY;
    private View touchedRow;
    private View openRow;
    private boolean swiping;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80 dp in pixels, for example 160 on a density-2.0 screen; the width of the rows'
        // right-hand view has to match it.
        rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    /** Slides the row at the adapter position closed. */
    public void closeItem(int position) {
        // getChildAt counts from the first visible row, so a position off screen gives null and
        // nothing scrolls.
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row != null) {
            row.scrollTo(0, 0);
        }
        if (row == openRow) {
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // A new touch on another row, or on empty space, first closes the open row, which
            // keeps at most one row open.
            if (openRow != null && openRow != touchedRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            swiping = true;
            // Returning true takes the rest of the gesture away from the row's children, so it
            // arrives at onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Covers gestures that reach onTouchEvent directly: once the list itself handles the down
        // event, intercept sees no further moves.
        if (!swiping && action == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            swiping = true;
            // the list stops its own tap and scroll handling for this gesture
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        // Dragging starts from the row's current state: an open row begins at rightViewWidth, so
        // dragging right closes it.
        int start = touchedRow == openRow ? rightViewWidth : 0;
        // Clamped to 0..rightViewWidth. For example, with a width of 160, a closed row whose
        // finger moved 100 px left gives x = 100, and a move of 250 px gives 160.
        int x = Math.max(0, Math.min(rightViewWidth, start + (int) (downX - ev.getX())));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Snaps to the nearer end: with a width of 160, x = 81 opens the row and x = 80 closes
            // it.
            boolean open = x > rightViewWidth / 2;
            touchedRow.scrollTo(open ? rightViewWidth : 0, 0);
            openRow = open ? touchedRow : null;
            swiping = false;
        } else {
            touchedRow.scrollTo(x, 0);
        }
        return true;
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // Horizontal means the x travel exceeds both the slop and the y travel; with no row under
        // the down point there is no swipe.
        return touchedRow != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }
}
