package com.dalrotix.and.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar filled to progress (0..1) of the view, horizontal from the left for orientation 0 and
 * vertical from the bottom otherwise. In animated mode the view re-posts itself as a Runnable and
 * grows the fill by animRate pixels per frame.
 */
public class HistogramView extends View implements Runnable {
	private double progress = 0;
	private boolean animated = true;
	private String rateBackgroundColor;
	private int orientation;
	private int animOffset = 0;
	private int animRate = 1;
	private int animDelay = 1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public HistogramView(Context context) {
		super(context);
	}

	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (rateBackgroundColor == null) {
			return;
		}
		paint.setColor(Color.parseColor(rateBackgroundColor));
		int length = (int) ((orientation == 0 ? getWidth() : getHeight()) * progress);
		if (animated && animOffset < length) {
			length = animOffset;
			removeCallbacks(this);
			postDelayed(this, animDelay);
		}
		if (orientation == 0) {
			canvas.drawRect(0, 0, length, getHeight(), paint);
		} else {
			canvas.drawRect(0, getHeight() - length, getWidth(), getHeight(), paint);
		}
	}

	public void setProgress(double progress) {
		this.progress = progress;
		// A new value grows again from zero in animated mode.
		animOffset = 0;
		invalidate();
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setAnim(boolean animated) {
		this.animated = animated;
	}

	public void setAnimRate(int animRate) {
		this.animRate = animRate;
	}

	public void setRateBackgroundColor(String rateBackgroundColor) {
		this.rateBackgroundColor = rateBackgroundColor;
		invalidate();
	}

	@Override
	public void run() {
		animOffset += animRate;
		invalidate();
	}
}
