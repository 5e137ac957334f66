/*
 * An ImageView that draws its content clipped to a rounded rectangle covering the whole view, with
 * a corner radius of 20 by default. During layout it records the view's size as its bounds. In
 * draw it paints a white rounded rectangle into one offscreen layer, draws the normal image into a
 * second layer, and merges that layer onto the first so only the part inside the rounded shape
 * remains.
 */
package com.renterio.library.ui.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
	
	private final Paint maskPaint;
    private final Paint fillPaint;
    /**
     * Kept in the view's own coordinates and updated on each layout; before the first layout it is
     * empty, so nothing drawn falls inside it.
     */
    private final RectF bounds;
    private float cornerRadius;
	public RoundImageView(Context context) {
		super(context);
		  bounds=new RectF();
	        maskPaint = new Paint();
	        fillPaint = new Paint();
	        initPaints(); 
	}
	
	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		bounds = new RectF();
		maskPaint = new Paint();
		fillPaint = new Paint();
		initPaints();
	}

	private void initPaints() {
		
		maskPaint.setAntiAlias(true);
		// SRC_IN keeps the image's pixels only where the layer below already has paint, which is
		// inside the white rounded rectangle.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(0xFFFFFFFF);
		
		cornerRadius = 20 ;
	}
	/**
	 * Sets both the x and y corner radius to R and redraws the view.
	 */
	public void setRectAdius(float R) {
		cornerRadius = R;
		invalidate();
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		int width = getWidth();
		int height= getHeight();
		
	    bounds.set(0, 0, width, height);
	}
	
	@Override
	public void draw(Canvas canvas) {
		  
		// First offscreen layer: it holds the rounded shape that the image layer is merged onto.
		canvas.saveLayer(bounds, fillPaint,
				(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
		                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
		                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
		                Canvas.CLIP_TO_LAYER_SAVE_FLAG));
		
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
		
		// Second layer, opened with maskPaint, so when it is restored its contents are merged into
		// the first layer using SRC_IN.
		canvas.saveLayer(bounds, maskPaint,
				Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		
		// The whole normal ImageView drawing goes into the second layer rather than straight onto
		// the canvas.
		super.draw(canvas);
		
		// The first restore merges the image layer onto the rounded shape; the second puts the
		// clipped result onto the canvas. The two restores match the two saveLayer calls and must
		// stay paired.
		canvas.restore();
		canvas.restore();
	}

}
