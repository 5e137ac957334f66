/*
 * Draws a line chart of a list of doubles, with one text label per point, as a custom view.
 * setData stores the data and, through computeRange, derives the minimum, maximum, step and
 * midpoint, then requests a redraw. onSizeChanged fixes the margins and plot height the first time
 * the view is sized. onDraw then draws the top and bottom lines with five value labels, the
 * vertical grid lines with their labels, and the curve or polyline. It finishes with a dot bitmap
 * on each point and a popup holding the last value. drawGrid must run before getPoints, because
 * getPoints reads the xPositions that drawGrid rebuilds.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.dalrotix.and.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LineGraphicView extends View {
	
	private Paint axisPaint;
	private Paint curvePaint;
	private Context mContext;
	private Resources mResources;
	private DisplayMetrics mMetrics;
	/**
	 * onDraw calls drawCurve for Curve and drawStraightLines for any other mode.
	 */
	private LineMode mode = LineMode.Curve;

	/**
	 * Number of vertical sections the plot height is split into; setData replaces it with the
	 * value count minus one, the same divisor computeRange uses for valueStep.
	 */
	private int sectionCount = 6;

	/**
	 * Left at 0 until onSizeChanged computes it, and only computed while it is still 0.
	 */
	private int plotHeight = 0;

	private int topMargin = 0;

	private int bottomMargin = 0;
	private int labelHeight;

	private int bottomLabelMargin = 0;

	private int sideLabelMargin = 0;

	/**
	 * Makes onSizeChanged take its measurements only once; later size changes keep the first
	 * values.
	 */
	private boolean pendingLayout = true;
	private ArrayList<Double> values;
	private ArrayList<String> labels;
	private boolean hasData;
	private int xOffset;
	/**
	 * X coordinate of each vertical grid line, cleared and refilled by drawGrid on every draw and
	 * read by getPoints to place the points.
	 */
	private ArrayList<Integer> xPositions = new ArrayList<Integer>();
	private int viewWidth;
	private Point[] points;
	private DecimalFormat decimalFormat;
	/**
	 * valueStep, midValue, minValue and maxValue are all set together in computeRange from the
	 * current values.
	 */
	private double valueStep;
	private double midValue;
	private double minValue;
	private double maxValue;
	private int viewHeight;

	public LineGraphicView(Context context) {
		this(context, null);
	}

	public LineGraphicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		mResources = mContext.getResources();
		axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The display density read here is what dpToPx multiplies by.
		mMetrics = new DisplayMetrics();
		((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay()
				.getMetrics(mMetrics);
		// Four decimal places for both the axis value labels and the popup value.
		decimalFormat = new DecimalFormat("0.0000");
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (pendingLayout) {
			viewHeight = getHeight();
			viewWidth = getWidth();
			bottomMargin = dpToPx( 15);
			topMargin = dpToPx( 24);
			sideLabelMargin = dpToPx( 70);
			bottomLabelMargin = dpToPx( 70);
			// At density 2 and a 600 px tall view this gives 600 - 30 - 48 - 140 - 140 = 242 px.
			if (plotHeight == 0) {
				plotHeight = viewHeight - bottomMargin - topMargin - sideLabelMargin
						- bottomLabelMargin;
			}
			// One column width to the left, so the first grid line starts off screen; 1000 px wide
			// with 5 values gives -250. The size check avoids dividing by zero for a single value.
			if (values != null && values.size() > 1) {
				xOffset = -viewWidth / (values.size() - 1);
			}
			pendingLayout = false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until setData has been called.
		if (hasData) {
			axisPaint.setStrokeWidth(1);
			axisPaint.setColor(mResources.getColor(R.color.chart_axes_dddddd));
			drawAxes(canvas);
			drawGrid(canvas);
			// Must follow drawGrid, since the point x positions come from the xPositions it just
			// rebuilt.
			points = getPoints();
			curvePaint.setColor(mResources
					.getColor(R.color.chart_line_e9e9e9));
			curvePaint.setStrokeWidth(dpToPx( 5));
			curvePaint.setStyle(Paint.Style.STROKE);
			if (mode == LineMode.Curve) {
				drawCurve(canvas);
			} else {
				drawStraightLines(canvas);
			}
			Resources res = getResources();
			Bitmap dotRed = BitmapFactory.decodeResource(res,
					R.mipmap.dots_red);
			Bitmap dotBlue = BitmapFactory.decodeResource(res,
					R.mipmap.dots_blue);
			Bitmap bgPopText = BitmapFactory.decodeResource(res,
					R.mipmap.bg_pop_text);
			// Every point gets a red dot offset 3 dp left and 5 dp up. The last point gets a blue
			// dot drawn over it, and the popup with the last value.
			for (int i = 0; i < points.length; i++) {
				canvas.drawBitmap(dotRed,
						points[i].x - dpToPx( 3), points[i].y - dpToPx( 5),
						curvePaint);
				if (i == points.length - 1) {
					canvas.drawBitmap(dotBlue,
							points[i].x - dpToPx( 3), points[i].y - dpToPx( 5),
							curvePaint);
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setTextSize(dpToPx( 10));
					paint.setColor(res.getColor(R.color.btn_bg_blue));
					paint.setTextAlign(Paint.Align.CENTER);
					Rect bounds = new Rect();
					String value = decimalFormat.format(values.get(values
							.size() - 1));
					paint.getTextBounds(value, 0, value.length(), bounds);
					int labelWidth = bounds.width();
					// Stored for drawAxes, which runs earlier in onDraw, so the value labels use
					// the text height from the previous frame and 0 on the first one.
					labelHeight = bounds.height();
					// The popup rectangle starts half a bitmap width left of the point, is as wide
					// as the text plus 6 dp, and has the bitmap's height with its bottom 5 dp
					// above the point.
					bounds.left = points[i].x - bgPopText.getWidth() / 2;
					bounds.right = labelWidth + points[i].x
							- bgPopText.getWidth() / 2 +dpToPx( 6);
					bounds.top = points[i].y -dpToPx( 5) - bgPopText.getHeight();
					bounds.bottom = points[i].y -dpToPx( 5) - bgPopText.getHeight()
							+ bgPopText.getHeight();
					canvas.drawBitmap(bgPopText, null, bounds, curvePaint);
					// Centred text, so the point's x is its horizontal middle; the baseline sits
					// about halfway up the popup.
					canvas.drawText(
							decimalFormat.format(values.get(values.size() - 1)),
							points[i].x,
							points[i].y -dpToPx( 4) - bgPopText.getHeight() / 2,
							paint);
				}
			}
		}

	}

	private void drawAxes(Canvas c) {
		// Only the first and last passes draw: at i 0 the bottom line at plotHeight plus the top
		// and label margins, and at i == sectionCount the top line at topMargin.
		for (int i = 0; i < sectionCount + 1; i++) {
			if (i == 0) {
				c.drawLine(
						0,
						plotHeight
								- plotHeight / sectionCount
								* i + topMargin + sideLabelMargin
								+ bottomLabelMargin, viewWidth, plotHeight
								- plotHeight / sectionCount
								* i + topMargin + sideLabelMargin
								+ bottomLabelMargin, axisPaint);
			}
			if (i == sectionCount) {
				c.drawLine(0, topMargin, viewWidth, topMargin, axisPaint);
			}
		}
		// xStart is the y of the middle label: centred in the space between the top and bottom
		// margins and moved down by half the text height.
		int distance = (viewHeight - bottomMargin - topMargin);
		int xStart = viewHeight-bottomMargin-distance/2+labelHeight/2;
		int yStep = distance/6;
		// Value per pixel over the plot area. With a 600 px view at density 2: distance 522, minus
		// 280 gives 242; a range of 8 gives about 0.033, so one yStep of 87 px is about 2.876.
		double eachValueDistance = (maxValue - minValue)
				/ (distance - sideLabelMargin - bottomLabelMargin);
		// Middle label first, then two smaller values below it and two larger ones above it; with
		// midValue 6 these read about 6, 3.124, 0.248, 11.752 and 8.876.
		drawLabel(decimalFormat.format(midValue),dpToPx( 2),
				xStart, c,false,true);
		drawLabel(decimalFormat.format(midValue - yStep * eachValueDistance),dpToPx( 2),
				xStart + yStep+labelHeight/2, c,false,true);
		drawLabel(decimalFormat.format(midValue - yStep * eachValueDistance * 2),dpToPx( 2),
				xStart + yStep * 2+labelHeight/2, c,false,true);
		drawLabel(decimalFormat.format(midValue + yStep * eachValueDistance * 2),dpToPx( 2),
				xStart - yStep * 2-labelHeight/2, c,false,true);
		drawLabel(decimalFormat.format(midValue + yStep * eachValueDistance),dpToPx( 2),
				xStart - yStep-labelHeight/2, c,false,true);
	}

	private void drawGrid(Canvas c) {
		xPositions.clear();
		for (int i = 0; i < values.size(); i++) {
			// Integer division spreads the widened width over the values; width 1000 with 5 values
			// and xOffset -250 gives -250, 0, 250, 500 and 750.
			xPositions.add(xOffset + (viewWidth - xOffset) / values.size() * i);
			c.drawLine(xOffset + (viewWidth - xOffset) / values.size() * i,
					topMargin, xOffset + (viewWidth - xOffset) / values.size()
							* i, plotHeight + topMargin + sideLabelMargin
							+ bottomLabelMargin, axisPaint);
			// Both branches place the label 12 dp right of the grid line and 12 dp below the plot;
			// only the last one is passed isLast, which changes its colour.
			if (i < values.size() - 1) {
				drawLabel(
						labels.get(i),
						xOffset + (viewWidth - xOffset) / values.size() * i
						+dpToPx( 12),
						  plotHeight + topMargin
								+dpToPx( 12) + sideLabelMargin
								+ bottomLabelMargin, c,false,false);
			} else {
				drawLabel(
						labels.get(i),
						xOffset + (viewWidth - xOffset) / values.size()
								* (values.size() - 1) +dpToPx( 12),
						plotHeight + topMargin +dpToPx( 12) + sideLabelMargin
								+ bottomLabelMargin, c,true,false);
			}
		}
	}

	private void drawCurve(Canvas c) {
		// Xn/Yn: next point, X0/Y0: previous point, Xn1/Yn1: the point before the previous one
		float Xn = Float.NaN, Yn = Float.NaN, X0 = Float.NaN, Y0 = Float.NaN, Xn1 = Float.NaN, Yn1 = Float.NaN;
		// Scales how far each control point is pulled toward the neighbouring points; 0 would give
		// straight segments.
		final float PARA_C = 0.16f;
        Point pointA=new Point();
        Point pointB=new Point();
        Path path=new Path();

			for(int i=0;i<points.length;i++){


				float X1 = Float.isNaN(Xn) ? points[i].x : Xn;
				float Y1 = Float.isNaN(Xn) ? points[i].y : Yn;
				float prevX = Float.isNaN(X0) ? (i > 0 ? points[i - 1].x : X1) : X0;
				float prevY = Float.isNaN(X0) ? (i > 0 ? points[i - 1].y : Y1) : Y0;
				// Only true on the first pass; afterwards Xn1 and Yn1 are carried over from the
				// previous iteration.
				if (Float.isNaN(Xn1)) {
					Xn1 = i > 1 ? points[i - 2].x : prevX;
					Yn1 = i > 1 ? points[i - 2].y : prevY;
				}
				// The last point uses itself as its next point, so its incoming tangent depends
				// only on the previous point.
				if (i < points.length-1) {
					Xn = points[i + 1].x;
					Yn = points[i + 1].y;
				} else {
					Xn = X1;
					Yn = Y1;
				}
				// Each later segment is a cubic from the previous point to this one. The first
				// control point is prev + 0.16 × (current − the point before prev), and the second
				// is current − 0.16 × (next − prev).
				if (i == 0) {
					path.moveTo(X1, Y1);
				} else {
					path.cubicTo(PARA_C * (X1 - Xn1) + prevX, PARA_C * (Y1 - Yn1) + prevY,
							X1 - PARA_C * (Xn - prevX), Y1 - PARA_C * (Yn - prevY), X1, Y1);
				}
				// Moves the window one point forward for the next iteration.
				Y0 = Y1;
				X0 = X1;
				Xn1 = prevX;
				Yn1 = prevY;
		}

		c.drawPath(path, curvePaint);

	}

	private void drawStraightLines(Canvas canvas) {
		Point begin = new Point();
		Point end = new Point();
		// Draws one segment per pair of neighbours with the thin axis paint, so n values give n -
		// 1 lines.
		for (int i = 0; i < points.length - 1; i++) {
			begin = points[i];
			end = points[i + 1];
			canvas.drawLine(begin.x, begin.y, end.x, end.y, axisPaint);
		}
	}

	/**
	 * Value labels use 8 dp text and x-axis labels 10 dp; the text is left aligned, so x is its
	 * left edge.
	 */
	private void drawLabel(String text, int x, int y, Canvas c,boolean isLast,boolean isValue) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if(isValue){
			paint.setTextSize(dpToPx( 8));
		}else{
			paint.setTextSize(dpToPx( 10));
		}
		paint.setColor(isLast?mResources.getColor(R.color.gray_headline):mResources.getColor(R.color.chart_text_bbb));
		paint.setTextAlign(Paint.Align.LEFT);
		c.drawText(text, x, y, paint);
	}

	/**
	 * A value's height is (value-min)/valueStep/sectionCount of plotHeight. The minimum lands at
	 * plotHeight. The maximum lands at 0.
	 */
	private Point[] getPoints() {
		Point[] points = new Point[values.size()];
		for (int i = 0; i < values.size(); i++) {
			// With plotHeight 242, minimum 2, valueStep 4 and sectionCount 2, value 4 gives 242 -
			// (int)(242 × 0.5 / 2) = 242 - 60 = 182.
			int y = plotHeight - (int) (plotHeight * ((values.get(i) - minValue) / valueStep) / sectionCount);
			// x is the grid line plus half of width divided by the value count.
			points[i] = new Point(xPositions.get(i) + viewWidth / values.size() / 2,
			topMargin + y + bottomLabelMargin);
			// If all values are equal, 0/0 gives NaN, the cast turns it into 0 and y equals
			// plotHeight; this branch then moves the points to half that height.
			if(valueStep==0){
				points[i].x = xPositions.get(i) + viewWidth / values.size() / 2;
				points[i].y = y/2+topMargin + bottomLabelMargin;
			}
		}
		return points;
	}

	/**
	 * Needs at least one value. Before the first layout viewWidth is 0, so xOffset stays 0 until
	 * onSizeChanged recomputes it.
	 */
	public void setData(ArrayList<Double> values, ArrayList<String> labels) {
		points = new Point[values.size()];
		this.labels = labels;
		this.values = values;
		computeRange(values);
		xOffset = -viewWidth / (values.size() - 1);
		sectionCount = values.size() - 1;
		hasData = true;
		invalidate();
	}
	/**
	 * An empty list throws at get(0).
	 */
	private void computeRange(ArrayList<Double> list) {
		minValue = list.get(0);
		maxValue = list.get(0);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) < minValue) {
				minValue = list.get(i);

			}
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) > maxValue) {
				maxValue = list.get(i);
			}
		}
		// Values 2, 4 and 10 give min 2, max 10, valueStep 8/2 = 4 and midValue 6.
		valueStep = (maxValue - minValue) / (list.size() - 1);
		midValue = (maxValue - minValue)/2+minValue;
	}

	private enum LineMode {
		Line, Curve
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: density 2.75 and 15 dp give 41.25
	 * + 0.5, so 41.
	 */
	private int dpToPx(float dps) {
		return (int) (mMetrics.density * dps + 0.5f);
	}
}
