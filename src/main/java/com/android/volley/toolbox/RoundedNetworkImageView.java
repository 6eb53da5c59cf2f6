/*
 * Clips every draw of this network image view to a rounded rectangle the size of the view, so the
 * image the superclass draws takes the rounded outline.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The app's own NetworkImageView drawn with rounded corners.
 */
public class RoundedNetworkImageView extends NetworkImageView {
    /**
     * Reused on every draw instead of being allocated per frame; it is reset each time so a
     * resized view gets a fresh outline.
     */
    private final Path clip = new Path();

    public RoundedNetworkImageView(Context context) {
        super(context);
    }

    public RoundedNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // 6 dp in pixels, e.g. 12 px at density 2.0.
        float radius = 6 * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
