/*
 * Draws a progress bar filled with a colour or a bitmap, horizontal when orientation is 0 and
 * vertical otherwise. setProgress turns a day count into a fraction, and onSizeChanged turns that
 * fraction into the target rateWidth or rateHeight, so both setProgress and setEdgePadding must
 * come before layout. When animated, each onDraw posts this Runnable, and run grows animOffset and
 * invalidates, which draws again; the loop ends when run stops invalidating. The horizontal
 * animated colour bar also draws a grey track and a badge bitmap holding the day number at the end
 * of the fill.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.renterio.library.utils.core.ScreenUtils;
import com.dalrotix.and.R;

public class PlanDetailProgressView extends View implements Runnable {
	private static final String TAG = PlanDetailProgressView.class.getSimpleName();
	private double progress = 0;
	private boolean animated = true;
	/**
	 * Runs run on the looper of the thread that created the view, after animDelay milliseconds.
	 */
	private Handler handler = new Handler();
	private String rateBackgroundColor;
	private int rateBackgroundId;
	private int orientation;
	private int rateWidth;
	private int rateHeight;
	private int viewWidth;
	private int viewHeight;
	/**
	 * Length in pixels of the animated fill drawn so far; it only grows.
	 */
	private int animOffset = 0;
	/**
	 * Pixels added to animOffset on each animation step.
	 */
	private int animRate = 1;
	private int paddingStart;
	private int paddingEnd;
	private Bitmap rateBitmap;
	private Canvas canvas;
	private int animDelay = 1;
	private android.view.View rateView;
	private int day;
	private String rate;
	public PlanDetailProgressView(Context context) {
		super(context);
	}

	public PlanDetailProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlanDetailProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setEdgePadding(int start, int end) {
		this.paddingStart = start;
		this.paddingEnd = end;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		viewWidth = w;
		viewHeight = h;
		if (orientation == 0) {
			// Horizontal fill covers the fraction of the track between the paddings: 1000 px wide
			// with 20 px padding each side and progress 0.495 gives 475.
			rateWidth = (int) ((w-paddingStart-paddingEnd) * progress);
			rateHeight = h;
		} else {
			rateHeight = (int) (h * progress);
			rateWidth = w;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		// A colour takes precedence over an image; the two setters each clear the other.
		if (rateBackgroundColor != null) {
			drawRate(paint, animated);
		} else if (rateBackgroundId != -1) {
			drawRateImage(paint, animated);
		}
	}

	private void drawRate(Paint paint, boolean animated){
		paint.setColor(Color.parseColor("#e3e3e3"));
		// Grey track 16 dp tall along the bottom edge, with 8 dp corners, spanning the padded
		// width.
		this.canvas.drawRoundRect(new RectF(paddingStart,viewHeight-ScreenUtils.dpToPxInt(getContext(),16),viewWidth-paddingEnd,viewHeight), ScreenUtils.dpToPxInt(getContext(),8), ScreenUtils.dpToPxInt(getContext(),8), paint);
		paint.setColor(Color.parseColor(rateBackgroundColor));
		if (animated) {
			// Posting on every draw keeps the animation going until run reaches its final branch.
			handler.postDelayed(this, animDelay);
			if (orientation == 0) {
				RectF rectF = new RectF(paddingStart,viewHeight-ScreenUtils.dpToPxInt(getContext(),16), animOffset+paddingStart,viewHeight);
				this.canvas.drawRoundRect(rectF, ScreenUtils.dpToPxInt(getContext(),8), ScreenUtils.dpToPxInt(getContext(),8), paint);
				Bitmap planBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_plan_day);
				// The badge is drawn at the top, centred 5 dp left of the fill's right end.
				canvas.drawBitmap(planBitmap,  rectF.right-planBitmap.getWidth()/2-ScreenUtils.dpToPxInt(getContext(),5), 0,paint);
				Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint1.setTextSize(ScreenUtils.dpToPxInt(getContext(),9));
				paint1.setColor(getContext().getResources().getColor(R.color.white));
				paint1.setTextAlign(Paint.Align.CENTER);
				Paint.FontMetrics fontMetrics = paint1.getFontMetrics();
				// Baseline that centres the text vertically in the badge; top is negative, so a 40
				// px badge with top -10 and bottom 3 gives 23.5.
				float y = (planBitmap.getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;
				this.canvas.drawText("第"+day+"天", rectF.right -ScreenUtils.dpToPxInt(getContext(),5), y, paint1);
			}else{
				// The vertical fill grows upward from the bottom edge.
				this.canvas.drawRect(0, viewHeight-animOffset, viewWidth, viewHeight, paint);
			}
		}else{
			// Without animation the full target size is drawn at once, with no track or badge.
			if (orientation == 0) {
				this.canvas.drawRect(0, 0, rateWidth, viewHeight, paint);
			}else{
				this.canvas.drawRect(0, viewHeight-rateHeight, viewWidth, viewHeight, paint);
			}
		}

	}

	/**
	 * The bitmap is stretched to fill the current rectangle, in the same growth pattern as the
	 * colour fill.
	 */
	private void drawRateImage(Paint paint, boolean animated){
		if (animated) {
			handler.postDelayed(this, animDelay);
			if (orientation == 0) {
				RectF rectF = new RectF(0, 0, animOffset, viewHeight);
				this.canvas.drawBitmap(rateBitmap, null, rectF, paint);
			}else{
				RectF rectF = new RectF(0, viewHeight-animOffset, viewWidth, viewHeight);
				this.canvas.drawBitmap(rateBitmap, null, rectF, paint);
			}
		}else{
			if (orientation == 0) {
				RectF rectF = new RectF(0, 0, rateWidth, viewHeight);
				this.canvas.drawBitmap(rateBitmap, null, rectF, paint);
			}else{
				RectF rectF = new RectF(0, viewHeight-rateHeight, viewWidth, viewHeight);
				this.canvas.drawBitmap(rateBitmap, null, rectF, paint);
			}
		}

	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(int day,int dayNum) {
		this.day = day;
		// The fraction reaches 0.99 at day == dayNum; day 3 of 10 gives 0.297. dayNum 0 gives
		// Infinity, or NaN for day 0.
		this.progress = 0.99/dayNum*day;
	}

	public android.view.View getRateView() {
		return rateView;
	}

	public void setRateView(android.view.View rateView) {
		this.rateView = rateView;
	}

	public int getRateHeight() {
		return rateHeight;
	}

	public void setRateHeight(int rateHeight) {
		this.rateHeight = rateHeight;
	}

	public int getRateWidth() {
		return rateWidth;
	}

	public void setRateWidth(int rateWidth) {
		this.rateWidth = rateWidth;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setAnim(boolean animated) {
		this.animated = animated;
	}

	public int getAnimRate() {
		return animRate;
	}

	public void setAnimRate(int animRate) {
		this.animRate = animRate;
	}

	public String getRateBackgroundColor() {
		return rateBackgroundColor;
	}

	public void setRateBackgroundColor(String rateBackgroundColor) {
		this.rateBackgroundColor = rateBackgroundColor;
		// -1 is the value onDraw checks to skip image drawing.
		this.rateBackgroundId = -1;
		rateBitmap = null;
	}

	public int getRateBackgroundId() {
		return rateBackgroundId;
	}

	public void setRateBackgroundId(int rateBackground) {
		this.rateBackgroundId = rateBackground;
		// Decoded here, once, so onDraw only scales the stored bitmap.
		rateBitmap = BitmapFactory.decodeResource(getResources(), this.rateBackgroundId);
		rateBackgroundColor = null;
	}

	@Override
	public void run() {
		// Grows while animOffset is at most the target, so it can pass the target by up to
		// animRate; with target 475 and rate 1 it stops at 476. Orientations other than 0 and 1
		// skip growth.
		if (orientation == 0 && animOffset <= rateWidth) {
			animOffset += animRate;
			invalidate();
		} else if (orientation == 1 && animOffset <= rateHeight) {
			animOffset += animRate;
			invalidate();
		} else if(animOffset<ScreenUtils.dpToPxInt(getContext(),16)){
			animOffset = ScreenUtils.dpToPxInt(getContext(),16);
			invalidate();
		}else {
			handler.removeCallbacks(this);
		}
	}
}
