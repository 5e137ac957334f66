/*
 * Draws a radar animation: concentric circles, a sweep bitmap rotated about the centre, and pins
 * added over time. onMeasure computes the size and geometry once. Each onDraw draws the circles
 * and, while addPin has asked for more pins than are placed, places one new pin near the current
 * sweep angle. It then draws every pin, draws the rotated sweep and advances the angle by 6
 * degrees. While searching is on, each draw invalidates again, which drives the animation frame by
 * frame.
 */
package com.dalrotix.and.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalrotix.and.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("DrawAllocation")
public class RadarView extends View {

	private Context			context;
	private Paint			paint;
	private Bitmap			radarBitmap;
	private Bitmap			mPin_bitmap;
	private boolean			mIsSearching		= false;

	private int				mSweepAngle			= 0;

	int						mCenterX, mCenterY;
	int						mPinCenterX;
	private int				mViewWidth, mViewHeight;
	int						mCircleInterval, mIconInterval;
	/**
	 * Pin positions stored as "x/y" strings, parsed back on every draw.
	 */
	private List<String>	mPinLinst			= new ArrayList<String>();
	/**
	 * Number of pins requested through addPin; onDraw places at most one per frame until the list
	 * catches up.
	 */
	private int				mRadarPinNum		= 0;
	private Random			r					= new Random();

	public RadarView(Context c) {
		super(c);
		init(c);
	}

	public RadarView(Context c, AttributeSet set) {
		super(c, set);
		init(c);
	}

	public RadarView(Context c, AttributeSet set, int defalutAttr) {
		super(c, set, defalutAttr);
		init(c);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Geometry is computed only on the first measure pass; later passes with other sizes keep
		// these values. A 400 px width gives mIconInterval 40 and mCircleInterval (400 - 40) / 8 =
		// 45.
		if (mViewWidth == 0 || mViewHeight == 0) {
			int suggesterWidth = getSuggestedMinimumWidth();
			int suggesterHeight = getSuggestedMinimumHeight();
			mViewWidth = measureSize(widthMeasureSpec, suggesterWidth);
			mViewHeight = measureSize(heightMeasureSpec, suggesterHeight);
			Bitmap pre = BitmapFactory.decodeResource(context.getResources(), R.mipmap.pic_leida_zhen);
			radarBitmap = Bitmap.createScaledBitmap(pre, mViewWidth - mIconInterval, mViewWidth - mIconInterval, false);
			mCenterX = mViewWidth / 2;
			mCenterY = mViewHeight / 2;
			mIconInterval = (int) mViewWidth / 10;
			mPinCenterX = mViewWidth / 2;
			mCircleInterval = (mViewWidth - mIconInterval) / 4 / 2;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x00000000);
		canvas.drawCircle(mCenterX, mCenterY, mCircleInterval * 4, paint);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(mCenterX, mCenterY, mCircleInterval * 3, paint);
		canvas.drawCircle(mCenterX, mCenterY, mCircleInterval * 2, paint);
		canvas.drawCircle(mCenterX, mCenterY, mCircleInterval * 1, paint);

		paint.setColor(0xff31c9f2);
		if (mRadarPinNum > 0) {
			if (mRadarPinNum > mPinLinst.size()) {
				// The pin is placed 90 to 109 degrees past the current sweep angle.
				int angle = mSweepAngle + r.nextInt(20) + 90;
				// A point on a circle 2.5 intervals in radius, around a centre shifted one
				// interval up and left, using 3.14 for pi.
				int x = (int) (mPinCenterX - mCircleInterval + mCircleInterval * 2.5 * Math.cos(angle * 3.14 / 180)) + 7;
				int y = (int) (mCenterY - mCircleInterval + mCircleInterval * 2.5 * Math.sin(angle * 3.14 / 180)) + 5;
				mPinLinst.add(x + "/" + y);
			}
			for (int i = 0; i < mPinLinst.size(); i++) {
				String[] temp = mPinLinst.get(i).split("/");
				canvas.drawBitmap(mPin_bitmap, Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), null);
			}

		}

		canvas.save();
		// The rotation about the centre applies only to the sweep bitmap drawn after it.
		canvas.rotate(mSweepAngle, mCenterX, mCenterY);
		canvas.drawBitmap(radarBitmap, mCenterX - radarBitmap.getWidth() / 2, mCenterY - radarBitmap.getHeight() / 2, null);
		mSweepAngle += 6;
		if (mIsSearching) {
			invalidate();
		}

	}

	private void init(Context c) {
		paint = new Paint();
		this.context = c;
		mPin_bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.hb_icon_fhb_1);

		mPin_bitmap = Bitmap.createBitmap(mPin_bitmap);
	}

	public void setSearching(boolean searching) {
		this.mIsSearching = searching;
		invalidate();
	}

	/**
	 * Only raises the requested count; the pin itself appears on a later draw.
	 */
	public void addPin() {
		mRadarPinNum++;
		invalidate();
	}

	/**
	 * UNSPECIFIED gives the default, AT_MOST the smaller of the two sizes, and EXACTLY the spec
	 * size; wrap_content with 500 px available and a minimum of 0 gives 0.
	 */
	private int measureSize(int measureSpec, int defaultSize) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int resultSize = defaultSize;
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			resultSize = defaultSize;
			break;
		case MeasureSpec.AT_MOST:
			resultSize = Math.min(specSize, defaultSize);
			break;
		case MeasureSpec.EXACTLY:
			resultSize = specSize;
			break;
		}
		return resultSize;
	}

}
