/*
 * Lays out clickable chips, one per Tag and labelled with its store's name, in rows that wrap when
 * the next chip would pass the right padding. setTags rebuilds the children and stores each Tag on
 * its chip, so the one shared onClick handler can read it back and pass it to the
 * OnTagClickListener, if one is set. onMeasure and onLayout walk the children with the same
 * wrapping rule, padding and spacing. onLayout places chips at the sizes onMeasure left on them,
 * so a change to the rule in one walk must be made in the other.
 */
package com.zenvavik.ivy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvavik.ivy.R;

import java.util.List;

/**
 * Flow layout of tag chips: chips fill a row left to right and wrap to the next row.
 */
public class TagListView extends ViewGroup implements View.OnClickListener {

    public interface OnTagClickListener {
        void onTagClick(View view, Tag tag);
    }

    /**
     * Null until setOnTagClickListener is called; while it is null, chip clicks do nothing.
     */
    private OnTagClickListener listener;
    /**
     * Gap in pixels between chips in a row and between rows: 8dp scaled by screen density, so a
     * density of 2 gives 16 px.
     */
    private int spacing;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<Tag> tags) {
        // Old chips are removed first, so a second call replaces the tags instead of adding to
        // them.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Tag tag : tags) {
            // attachToRoot is false so the chip gets layout params from this parent but is added
            // only by the addView below; the cast requires the layout's root to be a TextView.
            TextView chip = (TextView) inflater.inflate(R.layout.view_tag_home, this, false);
            chip.setText(tag.getStore().getStoreName());
            // The Tag object rides on the view itself; onClick reads it back instead of keeping a
            // separate index.
            chip.setTag(tag);
            chip.setOnClickListener(this);
            addView(chip);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast holds because every child is added by setTags and carries its Tag.
            listener.onTagClick(v, (Tag) v.getTag());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every chip goes into one row.
        int limit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each chip may be at most the width inside the padding, so a single chip never runs
            // past a row; its height is left free.
            child.measure(MeasureSpec.makeMeasureSpec(limit - getPaddingLeft() - getPaddingRight(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A wrap happens only when the row already holds a chip, so a chip as wide as the row
            // still starts its own row. Example: width 300, no padding, spacing 16, chips 100
            // wide: the first two end at x = 232, and 232 + 100 > 300 moves the third to a new
            // row.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() + getPaddingRight() > limit) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            // x already includes the trailing spacing added above, so it is subtracted and the
            // right padding added to get the row's right edge.
            widest = Math.max(widest, x - spacing + getPaddingRight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The top of the last row plus its tallest chip plus bottom padding; with no children only
        // the padding remains.
        int height = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Width of the bounds this view was given, which is the limit for the wrap check below.
        int limit = r - l;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w + getPaddingRight() > limit) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Positions are relative to this view, starting inside the top and left padding.
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
