/*
 * Draws a vertical strip of index letters and turns touches on it into letter choices. Each letter
 * gets an equal slice of the height, used both for drawing and for mapping a touch's y back to a
 * letter. While a finger is down, the strip shows a background and highlights the touched letter.
 * It also shows that letter in the optional hint TextView and reports it to the listener, but only
 * when it changes. Lifting the finger clears all of that.
 */
package com.zenvavik.ivy.ui.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvavik.ivy.R;

public class CityLetterSortView extends View {
	// 触摸事件
	private OnTouchingLetterChangedListener touchingLetterListener;
	// 显示字母
	public static String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F","G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T","W", "X", "Y", "Z" };
	/**
	 * -1 means no letter is highlighted.
	 */
	private int selectedIndex = -1;// 选中
	private Paint paint = new Paint();

	private TextView letterHintView;

	public CityLetterSortView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public CityLetterSortView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CityLetterSortView(Context context) {
		super(context);
	}

	// 设置内容居中的Textview
	public void setLetterHintView(TextView letterHintView) {
		this.letterHintView = letterHintView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewHeight = getHeight();
		int viewWidth = getWidth();
		// Gives each letter a whole-pixel slice, e.g. a 460-pixel view gives 460 / 23 = 20, so
		// letter i's baseline sits at 20 * (i + 1).
		int letterHeight = viewHeight / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(Color.parseColor("#9da0a4"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(20);
			// 选中的状态
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			float xPos = viewWidth / 2 - paint.measureText(LETTERS[i]) / 2;
			float yPos = letterHeight * i + letterHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// Clears the highlight colour and fake-bold so they don't carry over to the next
			// letter; the defaults are set again at the top of the loop.
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldIdx = selectedIndex;
		final OnTouchingLetterChangedListener listener = touchingLetterListener;
		// Maps y to a slice index with the same equal split as onDraw, e.g. y = 110 in a 460-pixel
		// view gives 110 / 460 * 23 = 5.5, truncated to 5, "E". Indexes outside 0..22, such as
		// from a finger dragged well below the view, are ignored below.
		final int idx = (int) (y / getHeight() * LETTERS.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
			// Lifting the finger resets the strip: no background, no highlight and the hint
			// hidden.
			setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			selectedIndex = -1;// 触摸一下,就清空上一次的状态
			invalidate();
			if (letterHintView != null) {
				letterHintView.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			setBackgroundResource(R.drawable.letter_sort_background);
			// Only a change of slice fires the listener, so dragging within one letter does not
			// repeat the jump.
			if (oldIdx != idx) {
				if (idx >= 0 && idx < LETTERS.length) {
					if (listener != null) {
						listener.onLetterChanged(LETTERS[idx]);
					}
					if (letterHintView != null) {
						letterHintView.setText(LETTERS[idx]);
						letterHintView.setVisibility(View.VISIBLE);
					}
					selectedIndex = idx;
					invalidate();
				}
			}
			break;
		}
		// Consuming every event keeps the later move and up events of the gesture coming to this
		// view.
		return true;
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.touchingLetterListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onLetterChanged(String letter);
	}
}
