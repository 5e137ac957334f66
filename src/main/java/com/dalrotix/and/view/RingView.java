/*
 * Draws a donut chart. setAngle turns each percentage into degrees and appends it, and onDraw
 * draws each non-zero entry as a pie wedge, one after another from 270 degrees, which is the top
 * in the canvas's clockwise angles. A white circle of innerRadius then covers the middle to form
 * the ring. Geometry is taken from the first measure pass only.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class RingView extends View {

	private ArrayList<Float> angles = new ArrayList<Float>();
	private float centerX;
	private float centerY;
	private float radius;
	private float innerRadius;
	private Paint paint = null;
	private int backgroundColor = Color.parseColor("#f0f0f0");
	private int primaryColor = Color.parseColor("#ff523c");
	private boolean initialized = false;
	private int viewWidth;
	private int viewHeight;
	private static final int RED = Color.parseColor("#FF0000");

	public RingView(Context context) {
		this(context, null, 0);
	}

	public RingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public RingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Sizes are read only once, so later size changes do not move or resize the ring.
		if (!initialized) {
			init();
		}
	}

	private void init() {
		setPadding(0, 0, 0, 0);
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(backgroundColor);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		radius = (float) viewWidth / 2;
		// A 270 px wide view gives radius 135 and inner radius 100.
		innerRadius = (float) viewWidth / 2.7F;
		centerX = (float) viewWidth / 2;
		centerY = (float) viewHeight / 2;
		initialized = true;
		// In a view shorter than it is wide, the outer radius is limited to half the height; the
		// inner radius is not changed.
		if (centerY < radius) {
			radius = centerY;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int start = 270;
		drawSegments(canvas, start);
	}

	private void drawSegments(Canvas canvas, float startAngle) {
		RectF rectF = new RectF(centerX - radius, centerY - radius,
				centerX + radius, centerY + radius);
		for (int i = 0; i < angles.size(); i++) {
			// Zero entries neither draw nor advance the start angle, but they still use up an
			// index, so colours follow list position.
			if (angles.get(i) != 0) {
				switch (i) {
				case 0:
					paint.setColor(Color.parseColor("#ff523c"));
					break;
				case 1:
					paint.setColor(Color.parseColor("#50afff"));
					break;
				case 2:
					paint.setColor(Color.parseColor("#ffd513"));
					break;
				default:
					paint.setColor(Color.parseColor("#f0f0f0"));
					break;
				}
				canvas.drawArc(rectF, startAngle, angles.get(i), true, paint);
				startAngle += angles.get(i);
			}
		}
		paint.setColor(Color.WHITE);
		canvas.drawCircle(centerX, centerY, innerRadius, paint);
	}

	public void setAngle(float... percents) {
		for (float s : percents) {
			// 25 percent becomes 90 degrees; each call appends, so repeated calls add more
			// segments.
			angles.add(s * 360 / 100);
		}
		invalidate();
	}
}
