/*
 * Custom view that plots a list of values as equal-width columns. Each value becomes a dot, the
 * area under neighbouring dots is filled in alternating blues, and a text label sits below each
 * column. setData stores the values and labels and computes the minimum and step; each onDraw then
 * rebuilds the label x positions, derives the points from them, fills the columns and draws the
 * dots. Tapping a column selects it, and the next draw highlights it with a translucent band and a
 * popup showing its value.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dalrotix.and.R;

import java.util.ArrayList;

public class profitTrendView extends View{
    /**
     * Raw x of the last ACTION_DOWN, compared with the ACTION_UP x to decide whether a tap selects
     * a column.
     */
    int touchDownX ;
	private Paint linePaint;
    private Paint fillPaint;
    private Resources resources;
    private  double stepValue;
	private  double maxValue;
	private  double minValue;
    private Point[] points;
    private ArrayList<Double> values;
    private ArrayList<String> labels;
	private Context context;
	private int viewWidth;
	private int viewHeight;
	private int chartHeight = 0;
	private DisplayMetrics displayMetrics;
	private boolean firstLayout = true;
	private int topPadding = 30;
    private int bottomPadding = 60;
    private int labelOffsetY = 30;
    private int labelHeight = 60;
    private ArrayList<Integer> xCoords = new ArrayList<Integer>();
    private int leftPadding ;
    private int segmentCount = 6;
    private boolean hasData;
    /**
     * -1 means no column is selected; onDraw draws the highlight only for an index from 0 to
     * points.length-1.
     */
    private int selectedIndex = -1;

	public profitTrendView(Context context) {
		this(context, null);
	}

	public profitTrendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
	}
	
	private void initPaints() {
    	resources = context.getResources();
    	linePaint = new Paint(Paint.ANTI_ALIAS_FLAG); 
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        displayMetrics = new DisplayMetrics();
        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
	}

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	// Only the first size change is applied, so later resizes keep the old sizes. Example at
    	// density 2 with a 400px-tall view: the paddings become 80, 20, 120 and 80 px, leaving
    	// chartHeight at 100 px.
    	if(firstLayout) {
    		viewHeight = getHeight();
    		// Every column calculation uses the measured width plus 1dp.
    		viewWidth = getWidth()+dpToPx(1);
    		bottomPadding = dpToPx(40);
    		topPadding = dpToPx(10);
    		labelHeight = dpToPx(60);
    		labelOffsetY = dpToPx(40);
    		if(chartHeight == 0){
    			chartHeight = viewHeight -bottomPadding - topPadding - labelHeight - labelOffsetY;
    		}
    		firstLayout = false;
    	}
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if(hasData) {
        	linePaint.setColor(Color.RED); 
            drawGrid(canvas);
            // drawLabels must run before getPoints, because it rebuilds xCoords, which getPoints
            // reads for each point's x.
            drawLabels(canvas);
            points = getPoints();
            fillPaint.setColor(Color.parseColor("#66b9ff"));
            fillPaint.setStrokeWidth(dpToPx(3));
            fillPaint.setStyle(Paint.Style.STROKE);
        	
            linePaint.setStrokeWidth(dpToPx(1));
            linePaint.setStyle(Paint.Style.STROKE);
            drawAreaFills(canvas); 
            
            if(selectedIndex!=-1 && selectedIndex< points.length){
	            // The band spans the selected column: with viewWidth 600 and 3 points, index 1
	            // covers x 200 to 400, from 50px above its dot down to the fill baseline.
	            float left = (viewWidth/points.length)*selectedIndex;
	            float top = points[selectedIndex].y -50;
	            float right = (viewWidth/points.length)*(selectedIndex+1);
	            float bottom = chartHeight + topPadding + labelHeight + labelOffsetY;
	            RectF r2 = new RectF(left,top,right,bottom);
            	if((selectedIndex)%2==0){
            		fillPaint.setColor(Color.parseColor("#66b9ff"));
				}else{
					fillPaint.setColor(Color.parseColor("#50afff"));
				}
            	// Alpha 150 makes the band translucent over the fills; it is reset to 255 so that
            	// the popup bitmap and the dots, drawn with the same paint, come out opaque.
            	fillPaint.setAlpha(150);
		        canvas.drawRect(r2, fillPaint);
		        fillPaint.setAlpha(255);
		        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.mipmap.bg_pop_text2);
		        float textTop =top-bitmap.getHeight()+dpToPx(2);
				canvas.drawBitmap(bitmap, left, textTop, fillPaint);
				Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint1.setTextSize(dpToPx(12));
	        	paint1.setColor(resources.getColor(R.color.btn_bg_blue));
	            paint1.setTextAlign(Paint.Align.CENTER);
	            Paint.FontMetrics fontMetrics = linePaint.getFontMetrics();
	            // Baseline that centres the text vertically in the popup bitmap, from the bitmap's
	            // top and height and the font's top and bottom metrics.
	            float centerY = (textTop*2+bitmap.getHeight() - fontMetrics.bottom - fontMetrics.top)/2;
	            canvas.drawText(String.valueOf(values.get(selectedIndex)), r2.centerX(), centerY+dpToPx(1), paint1);
            }
            linePaint.setStyle(Paint.Style.FILL);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.dots_red);
            for(int i=0;i<points.length;i++){
				canvas.drawBitmap(bitmap, points[i].x-dpToPx(5), points[i].y-dpToPx(5), fillPaint);
            }
        }
       
    }
  
    private void drawGrid(Canvas canvas) {
        for(int i=0; i < segmentCount + 1; i++){
            if(i == segmentCount) {
            }
        }
    }
    
    private void drawLabels(Canvas canvas) {
        // the x coordinates are rebuilt on every draw
        xCoords.clear();
    	for(int i=0;i<values.size();i++){
    		// Columns are equal integer slices of viewWidth minus leftPadding: with leftPadding 0,
    		// 5 values on a 600px width start 120px apart.
    		xCoords.add(leftPadding+(viewWidth - leftPadding)/ values.size()*i);
    		String str = labels.get(i);
    		int offset = leftPadding+(viewWidth - leftPadding)/ values.size()*i;
    		offset = offset + dpToPx(15);
			// The label text sits 15dp right of its column's start and 25dp below the fill
			// baseline.
			drawLabel(str, offset, chartHeight + topPadding + dpToPx(25)+labelHeight+labelOffsetY, canvas,false);
    	}
    }
    
    /**
     * Fills each column with a polygon. It runs from the midpoint of the segment to its left, up
     * to its point, to the midpoint of the segment to its right, then down to the baseline.
     * points[1] is read, so at least two points are needed. The first and last columns always use
     * #66b9ff, and the middle ones alternate by index. The last column takes both edge heights
     * from point2 of the final loop pass, or from the first midpoint when there are only two points.
     */
    private void drawAreaFills(Canvas canvas) {
        fillPaint.setStyle(Paint.Style.FILL);
        Path linePath = new Path();
        // Neighbouring columns meet at the height halfway between their points: points at y 40 and
        // 100 meet at y 70.
        linePath.moveTo(0, Math.abs(points[1].y-points[0].y)/2+Math.min(points[1].y, points[0].y));
        linePath.lineTo(points[0].x, points[0].y);
        linePath.lineTo(viewWidth/points.length, Math.abs(points[1].y-points[0].y)/2+Math.min(points[1].y, points[0].y));
        // The fill baseline lies labelHeight below the lowest possible point, so each column keeps
        // a solid band under its dot.
        linePath.lineTo(viewWidth/points.length, chartHeight + topPadding + labelHeight + labelOffsetY);
        linePath.lineTo(0, chartHeight + topPadding + labelHeight + labelOffsetY);
        canvas.drawPath(linePath, fillPaint);
		Point point1 = new Point();
		Point point2 = new Point();
		point2.y = Math.abs(points[1].y-points[0].y)/2+Math.min(points[1].y, points[0].y);
        for(int i=1;i< points.length-1;i++){
        	linePath.reset();
			point1.x =(viewWidth/points.length)*i;
        	point1.y =Math.abs(points[i].y-points[i-1].y)/2+Math.min(points[i].y, points[i-1].y);
			point2.x = (viewWidth/points.length)*(i+1);
			point2.y = Math.abs(points[i+1].y-points[i].y)/2+Math.min(points[i+1].y, points[i].y);
			linePath.moveTo(point1.x,point1.y);
			linePath.lineTo(points[i].x, points[i].y);
			linePath.lineTo(point2.x,point2.y);
			linePath.lineTo(point2.x, chartHeight + topPadding + labelHeight + labelOffsetY);
			linePath.lineTo(point1.x, chartHeight + topPadding + labelHeight + labelOffsetY);
        	if(i%2==0){
        		fillPaint.setColor(Color.parseColor("#66b9ff"));
        		canvas.drawPath(linePath, fillPaint);
        	}else{
        		fillPaint.setColor(Color.parseColor("#50afff"));
        		canvas.drawPath(linePath, fillPaint);
        	}
        }
		linePath.reset();
    	fillPaint.setColor(Color.parseColor("#66b9ff"));
    	linePath.moveTo((viewWidth/points.length)*(points.length-1), point2.y);
    	linePath.lineTo(points[points.length-1].x,points[points.length-1].y);
		linePath.lineTo((viewWidth/points.length)*(points.length), point2.y);
		linePath.lineTo((viewWidth/points.length)*(points.length), chartHeight + topPadding + labelHeight + labelOffsetY);
		linePath.lineTo((viewWidth/points.length)*(points.length-1), chartHeight + topPadding + labelHeight + labelOffsetY);
    	canvas.drawPath(linePath, fillPaint);
   }
    
    public boolean onTouchEvent(MotionEvent event) {
		if(points != null) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					touchDownX = (int) event.getX();
					break;
				}
				case MotionEvent.ACTION_UP: {
					// The second test, down x minus up x at most 15, also holds for any move to
					// the right, so only a leftward drag of more than 15px skips the selection.
					if(Math.floor(this.touchDownX)== Math.floor(event.getX()) 
						|| Math.floor(this.touchDownX) - Math.floor(event.getX()) <=15) {
					// Integer division maps the down x to a column: with viewWidth 600 and 3
					// points, x 450 gives 450 / 200 = 2.
					this.setSelectedIndex(this.touchDownX/((viewWidth/points.length)));
					}
					break;
				}
			}
		}
		// Returning true for every action keeps this view receiving the rest of the gesture,
		// ACTION_UP included.
		return true;
    }
     
    	private void setSelectedIndex(int index) {
    	this.selectedIndex=index;	
        invalidate();
    }
    
    
    private void drawLabel(String text, int x, int y, Canvas canvas,boolean showLabel) {
    	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paint.setTextSize(dpToPx(12));
    	paint.setColor(Color.parseColor("#ff523c"));
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, x, y, paint);
    }

    private Point[] getPoints() {
        Point[] points = new Point[values.size()];

        for(int i=0;i<values.size(); i++) {
        	// (value - min) / step runs from 0 to segmentCount, so dividing by segmentCount scales
        	// it to a share of chartHeight. Example: values 2, 5 and 8 give step 3, so 5 maps to
        	// 1/2, and with chartHeight 100 its y is 50 before topPadding and labelOffsetY are
        	// added.
        	int y = chartHeight - (int)((chartHeight 
            * ((values.get(i)-minValue)/stepValue))/segmentCount);
            // Adding half a column width to the column start centres each point in its column, the
            // same slices drawAreaFills uses while leftPadding is 0.
            points[i] = new Point(xCoords.get(i) + viewWidth/ values.size()/2, y+topPadding+labelOffsetY);
        }
        return points;
    }

    
    /**
     * values must be non-empty, and labels needs at least as many entries. segmentCount is set to
     * values.size()-1 before computeRange reads it.
     */
    public void setData(ArrayList<Double> values, ArrayList<String> labels){  
    	// points becomes an array of nulls of the new size; onDraw fills it on the next draw.
    	points = new Point[values.size()];
    	this.labels = labels;
    	this.values = values;
    	segmentCount = values.size()-1;
    	computeRange(values);
    	hasData = true;
        invalidate();
    }
    
    private void computeRange(ArrayList<Double> values) {
        this.minValue = values.get(0);
        this.maxValue = values.get(0);
        for(int i=0;i<values.size(); i++) {
          if(values.get(i) < minValue) this.minValue = values.get(i);
        }
        for(int i=0;i<values.size(); i++) {
          if(values.get(i) > maxValue) this.maxValue = values.get(i);
        }
        // Example: values 2, 5 and 8 give min 2, max 8, segmentCount 2 and step 3.
        this.stepValue = (maxValue - minValue)/segmentCount ;
    }
    
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 12dp at density 1.5 gives 18 + 0.5, which the cast
        // truncates to 18.
        return (int) ((dp * this.displayMetrics.density) + 0.5f);
    }
    
}
