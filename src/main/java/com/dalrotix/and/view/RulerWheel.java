/*
 * A horizontal ruler whose value moves by whole ticks as the user drags. Touch events go to a
 * ScrollGestureHelper, whose callbacks pass pixel distances to scrollBy. scrollBy turns each full
 * unitSpacing into a one-step change of currentValue and keeps the remainder in scrollOffset.
 * drawTicks lays ticks out from the horizontal center around currentValue, shifted by that
 * remainder, and only after setData has supplied labels. When a gesture stops, snapToBounds pulls
 * an out-of-range value back into 0..maxValue, or onScrollFinish scrolls toward a multiple of 10,
 * with listeners told of the start, the clamped value changes and the end.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.renterio.library.utils.core.ArithUtils;
import com.dalrotix.and.R;

import java.util.ArrayList;

/**
 * 尺子
 */
public class RulerWheel extends View {

    private int scaleCount = 36; // 刻度几个，一个长短线算两个
    /**
     * After construction this holds only 2 or 5, because subdivisionFor maps every other attribute
     * value to 5; drawTicks branches on exactly these two values.
     */
    private int subdivisions = 5; // 两种线间隔,5 长一短 四短,2 一长 一短
    /**
     * False until setData is called; onDraw draws nothing while it stays false.
     */
    private boolean hasData;// 画不画

    private Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 线条paint
    private Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 价格刻度paint
    private Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 颜色条paint

    private TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);// 默认文字刻度paint
    private TextPaint currentLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG); // 当前文字刻度paint

    private int tickColor; // 非当前刻度颜色
    private int textColor;// 文字刻度颜色
    private int highlightColor;// 当前刻度颜色
    private Bitmap arrowBitmap;

    /**
     * The tick position drawn at the horizontal center; during a drag it may go below 0 or above
     * maxValue, so getValue and the listener callbacks clamp it before exposing it.
     */
    private int currentValue;

    /**
     * Pixels dragged since the last whole-tick step, kept below unitSpacing in magnitude by
     * scrollBy and added to every tick's x when drawing.
     */
    private int scrollOffset;
    private int tickLength;// 长线长度
    private int smallTickLength;// 短线长度
    /**
     * Stays 0 until onSizeChanged sees a non-zero size, and onDraw returns early while it is 0, so
     * no ticks are drawn before the sizes are set.
     */
    private int indicatorSize; // 圆点
    private int maxValue;
    private boolean showLabels;// 是否显示文字
    private ScrollingListener scrollingListener;
    private int unitSpacing;// 刻度间隔
    private boolean isScrolling;

    /**
     * Width of "0" in labelPaint, used to lift the step-2 labels above the bottom edge.
     */
    private float digitWidth;
    /**
     * With step 5 and labels shown, the entry at position/10 is drawn, so the list needs
     * maxValue/10 + 1 entries for every labelled tick to resolve.
     */
    private ArrayList<String> labels;

    /**
     * 监听 rulerwheel滚动
     */
    public interface ScrollingListener {

        void onScrollStarted(RulerWheel wheel);

        void onScrolled(RulerWheel wheel, int oldValue, int newValue);

        void onScrollFinished(RulerWheel wheel);
    }

    public RulerWheel(Context context) {
        this(context, null);
    }

    public RulerWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * rulerwheel 尺子
     * 
     * @param context
     * @param attrs xml里面解析到的所有参数
     * @param defStyle Style Attribute to be applied to this view. If 0, no
     *            style will be applied (beyond what is included in the theme).
     *            This may either be an attribute resource, whose value will be
     *            retrieved from the current theme, or an explicit style
     *            resource.
     */
    public RulerWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills metrics before the first dpToPx call below; a fresh DisplayMetrics has density 0,
        // so every dp conversion would give 0 px without this.
        wm.getDefaultDisplay().getMetrics(metrics);

        // scrollerListener is a field initializer, so it is already assigned when the constructor
        // body runs.
        scroller = new ScrollGestureHelper(context, scrollerListener);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerWheel);
        // bitmap
        int resId = a.getResourceId(9, R.drawable.ruler_mid_arraw);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), resId);

        // tickPaint
        int tickStrokeWidth = a.getDimensionPixelSize(4, 4);
        tickPaint.setStrokeWidth(tickStrokeWidth);
        // highlightPaint
        highlightPaint.setStrokeWidth(tickStrokeWidth);
        highlightPaint.setColor(0xffff0000);

        // 获取在xml里面设定的刻度颜色
        tickColor = a.getColor(0, 0xff000000);

        // 获取在xml里面设定的labelTextColor
        textColor = a.getColor(1, 0xff000000);

        // 获取在xml里面设定的currenttextColor
        highlightColor = a.getColor(2, 0xff000000);

        // 刻度总个数
        scaleCount = a.getInteger(6, 36);
        // 当前刻度
        currentValue = a.getInteger(7, 0);
        // 终点刻度
        maxValue = a.getInteger(8, 100);
        // 刻度种类
        subdivisions = subdivisionFor(a.getInteger(10, 0));

        // 刻度间隔
        int defaultUnitSpacing = a.getDimensionPixelSize(5, 0);
        // Must run after subdivisions is set, because the fallback spacing depends on the tick
        // style.
        unitSpacing = resolveUnitSpacing(defaultUnitSpacing);

        // 文字显示
        showLabels = a.getBoolean(3, false);
        // labelPaint
        labelPaint.setTextSize(dpToPx(12));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(textColor);
        // Measured only after the text size is set, so the width matches the drawn digits.
        digitWidth = Layout.getDesiredWidth("0", labelPaint);

        currentLabelPaint.setTextSize(dpToPx(18));
        currentLabelPaint.setTextAlign(Paint.Align.CENTER);
        currentLabelPaint.setColor(getResources().getColor(R.color.btn_bg_blue));

        // Every attribute read happens before this point; the TypedArray must not be used after
        // recycling.
        a.recycle();
    }

    /**
     * 处理刻度种类
     * 
     * @param tickstyle 从xml里面拿到的int 类型
     * @return 返回实际刻度种类 5 或 2
     */
    private int subdivisionFor(int tickstyle) {
        // Only 1 selects the two-line style; any other value, including the default 0, gives 5.
        if (tickstyle == 1) {
            return 2;
        }
        return 5;
    }

    /**
     * 处理尺子间隔
     * 
     * @param defaultUnitSpacing 从xml里面拿到的刻度间隔大小
     * @return 为0时按刻度种类给出的默认间隔
     */
    private int resolveUnitSpacing(int defaultUnitSpacing) {
        // With no spacing in XML, style 2 falls back to 27dp and style 5 to 8dp; at density 2 that
        // is 54 px or 16 px. The field unitSpacing is also written here, not only returned.
        if (defaultUnitSpacing == 0) {
            switch (subdivisions) {
            case 2:
                unitSpacing = dpToPx(27);
                break;
            case 5:
            default:
                unitSpacing = dpToPx(8);
                break;
            }
            defaultUnitSpacing = unitSpacing;
        }

        return defaultUnitSpacing;
    }

    /**
     * 滑到最大刻度 最小刻度位置
     * 
     * @return 是否滑到最大最小刻度
     */
    private boolean snapToBounds() {
        // Overshoot is measured in whole ticks: with currentValue 103, maxValue 100 and
        // unitSpacing 16, offsetBy is 48, and with currentValue -2 it is -32.
        int offsetBy = 0;
        if (currentValue < 0) {
            // below start
            offsetBy = (currentValue) * unitSpacing;
        } else if (currentValue > maxValue) {
            // above end
            offsetBy = (currentValue - maxValue) * unitSpacing;
        }

        if (offsetBy != 0) {
            // Drops the leftover sub-tick pixels so the corrective scroll starts from a tick
            // boundary.
            scrollOffset = 0;
            scroller.smoothScrollBy(-offsetBy, 100);
            // True tells the gesture callbacks that a corrective scroll is running, so they skip
            // their own end and alignment steps.
            return true;
        }

        return false;
    }

    /**
     * 获取当前值
     * 
     * @return value 如果小于0返回0，如果大于最大值返回最大值
     */
    public int getValue() {
        int value = Math.max(0, currentValue);
        value = Math.min(value, maxValue);
        return value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at 56dp plus vertical padding, whatever the parent offers; only the
        // width follows the measure spec.
        int height = getPaddingTop() + getPaddingBottom() + (dpToPx(56));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w == 0 || h == 0)
            return;

        // Calculate the content bounds
        int ptop = getPaddingTop();
        int pbottom = getPaddingBottom();

        int cheight = h - ptop - pbottom;

        // Tick sizes are set here rather than in the constructor; onDraw checks indicatorSize to
        // wait for this.
        tickLength = dpToPx(20);
        smallTickLength = dpToPx(3);
        indicatorSize = dpToPx(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!hasData)
            return;

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Vertical shift passed to drawTicks; 0 puts the tick tops at the view's top edge.
        int offset = 0;
        if (indicatorSize == 0)
            return;

        drawTicks(canvas, width, height, offset);
    }

    private ScrollGestureHelper scroller;

    private void scrollBy(int distanceX) {
        scrollOffset += distanceX;

        // Integer division truncates toward zero. With unitSpacing 16, a drag of 40 px gives 2
        // steps and currentValue drops by 2, leaving 8 px. A drag of -40 gives -2 steps,
        // currentValue rises by 2 and -8 px remain.
        int scrollToValueDiff = scrollOffset / unitSpacing;
        if (scrollToValueDiff != 0) {
            // The old value is clamped here, before currentValue changes, so the listener sees
            // in-range old and new values even while dragging past either end.
            int old = Math.max(0, currentValue);
            old = Math.min(old, maxValue);
            int newValue = currentValue - scrollToValueDiff;

            currentValue = newValue;
            scrollOffset -= scrollToValueDiff * unitSpacing;

            if (scrollingListener != null) {
                int newNewVal = Math.max(0, currentValue);
                newNewVal = Math.min(newNewVal, maxValue);
                scrollingListener.onScrolled(this, old, newNewVal);
            }
        }

        // Redraws even when no whole step happened, so the ticks follow the finger pixel by pixel
        // through scrollOffset.
        invalidate();
    }

    /**
     * 绘制刻度
     * 
     * @param canvas
     * @param width
     * @param height
     * @param offset
     */
    private void drawTicks(Canvas canvas, int width, int height, int offset) {
        /** 半个屏幕 */
        float halfWidth = width / 2.0F;

        // One iteration per tick gap in half the width, plus 2 to cover ticks cut off at the
        // edges. With width 320 and unitSpacing 16 the loop runs 12 times, each pass handling
        // position currentValue+i to the right of center and currentValue-i to the left.
        int ticksOnScreen = ((int) Math.ceil(halfWidth / unitSpacing)) + 2;
        int offsetPos = scrollOffset;
        int ticksPos = currentValue;

        /** 画迷游刻度及刻度间线段 */
        int rightPos;
        int leftPos;
        float rightX;
        float leftX;
        for (int i = 0; i < ticksOnScreen; i++) {
            // Draw tick
            rightX = offsetPos + (halfWidth + i * unitSpacing);
            rightPos = ticksPos + i;
            // The right side is bounded by the unpadded width and by the value range, so positions
            // outside 0..maxValue leave empty space.
            if (rightX <= width && rightPos >= 0 && rightPos <= maxValue) {
                // In step-2 mode every even position gets a plain tick, labelled with half its
                // value: position 6 shows "3".
                if (rightPos % subdivisions == 0) {
                    if (subdivisions == 2) {
                        tickPaint.setColor(tickColor);
                        float stopY = tickLength;
                        canvas.drawLine(rightX, 0 + offset, rightX, stopY + offset, tickPaint);
                        if (showLabels) {
                            String tickLabel = String
                                    .valueOf(rightPos / 2);
                            canvas.drawText(tickLabel, rightX, height - digitWidth, labelPaint);
                        }
                    } else if (subdivisions == 5) {
                        // In step-5 mode only multiples of 10 are drawn. The tick at the center
                        // uses highlightPaint and is 4dp longer; the others use tickPaint.
                        if (rightPos % 10 == 0) {
                        	/** 画长线段刻度 */
                            tickPaint.setColor(tickColor);

                            float firstStopY = tickLength;
                            if (ticksPos != rightPos) {
                                canvas.drawLine(rightX, 0 + offset, rightX, firstStopY + offset, tickPaint);
                            } else if (!showLabels) {
                                canvas.drawLine(rightX, 0 + offset, rightX, firstStopY + offset + dpToPx(4), highlightPaint);
                            }

                            if (showLabels) {
                                // Label index is position/10, so position 30 reads labels.get(3).
                                String titleName = ArithUtils.coverMoneyCommaNoSmall(labels.get(rightPos / 10));
                                if (ticksPos == rightPos) { // 当前刻度
                                    // 文字
                                    float start = tickLength + offset +dpToPx(8) + dpToPx(18);
                                    canvas.drawText(titleName, rightX, start, currentLabelPaint);
                                    // 线段
                                    canvas.drawLine(rightX, 0 + offset, rightX, firstStopY + offset + dpToPx(4), highlightPaint);
                                } else {
                                	// 非当前刻度文字
                                    float start = tickLength + offset +dpToPx(8) + dpToPx(12);
                                    canvas.drawText(titleName, rightX, start, labelPaint);
                                }
                            }
                        }
                    }
                }
            }

            leftX = offsetPos + (halfWidth - i * unitSpacing);
            leftPos = ticksPos - i;
            // The left side stops at the left padding rather than at 0, so ticks never draw into
            // it.
            if (leftX > getPaddingLeft() && leftPos >= 0 && leftPos <= maxValue) { // 减去padding
                if (leftPos % subdivisions == 0) {
                    if (subdivisions == 2) {
                        tickPaint.setColor(tickColor);
                        float stopY = tickLength;
                        canvas.drawLine(leftX, 0 + offset, leftX, stopY + offset, tickPaint);

                        if (showLabels) {
                            String tickLabel = String.valueOf(leftPos / 2);
                            canvas.drawText(tickLabel, leftX, height - digitWidth, labelPaint);
                        }

                    } else if (subdivisions == 5) {
                        if (leftPos % 10 == 0) {
                        	/** 画长线段刻度 */
                            tickPaint.setColor(tickColor);

                            float firstStopY = tickLength;
                            if (ticksPos != leftPos) {
                                canvas.drawLine(leftX, 0 + offset, leftX, firstStopY + offset, tickPaint);
                            } else if (!showLabels) {
                                canvas.drawLine(leftX, 0 + offset, leftX, firstStopY + offset + dpToPx(4), highlightPaint);
                            }
                            if (showLabels) {
                                String titleName = ArithUtils.coverMoneyCommaNoSmall(labels.get(leftPos / 10));
                                if (ticksPos == leftPos) { // 当前刻度
                                    float start = tickLength+ offset+dpToPx(8) + dpToPx(18);
                                    canvas.drawText(titleName, leftX, start, currentLabelPaint);
                                    // 线段
                                    canvas.drawLine(leftX, 0 + offset, leftX, firstStopY + offset+dpToPx(4), highlightPaint);
                                } else {
                                    float start = tickLength+ offset+dpToPx(8) + dpToPx(12);
                                    canvas.drawText(titleName, leftX, start, labelPaint);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 触摸处理
     */
    private float downY, downX;
    /**
     * Set by the first mostly-horizontal move and cleared on up or cancel, so the parent is told
     * to stop intercepting only once per gesture.
     */
    private boolean dragging; // 是否在滑动

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// 屏幕可交互
        if (isEnabled()) {
            // Whatever the action, the event still goes to the scroller below; this switch only
            // tracks the drag direction for the parent.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
            	// 不是正在拖动 并且 y方向位移小于x方向
                if (!dragging && Math.abs(event.getY() - downY) < Math.abs(event.getX() - downX)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            return scroller.onTouchEvent(event);
        }
        // A disabled ruler still consumes touches, so they do not reach views behind it.
        return true;
    }

    private void notifyScrollStart() {
        if (scrollingListener != null) {
            scrollingListener.onScrollStarted(this);
        }
    }

    private void notifyScrollEnd() {
        if (scrollingListener != null) {
            scrollingListener.onScrollFinished(this);
        }
    }

    /**
     * Bridges the helper's callbacks to the ruler's state: a drag moves the value, and the end
     * callbacks either snap back into range or finish the gesture.
     */
    ScrollGestureHelper.ScrollListener scrollerListener = new ScrollGestureHelper.ScrollListener() {
        @Override
        public void onScrollStart() {
            isScrolling = true;
            notifyScrollStart();
        }

        @Override
        public void onScroll2(int distanceX) {
            scrollBy(distanceX);// 滚动的主要实现
        }

        @Override
        public void onScrollEnd() {
            // When a snap starts, isScrolling and scrollOffset are left as they are, so the finish
            // notification is not sent here.
            boolean snap = snapToBounds();
            if (!snap) {
                // isScrolling guards against sending onScrollFinished twice for one gesture.
                if (isScrolling) {
                    notifyScrollEnd();
                    isScrolling = false;
                }
                // Dropping the remainder makes the drawing line up exactly on currentValue again.
                scrollOffset = 0;
                invalidate();
            }
        }

        @Override
        public void onScrollFinish() {
            // 对齐到最近的长刻度
            boolean snap = snapToBounds();
            if (!snap) {
                if (scrollOffset < 0) {
                    // Picks the alignment distance from the last digit of currentValue. With
                    // scrollOffset 0 or more, 23 gives -3 ticks and 27 gives +4 ticks. With
                    // scrollOffset below 0, 27 gives +3 ticks and 23 gives -4 ticks. Each result
                    // is multiplied by unitSpacing.
                    if ((currentValue % 10) < 0 || (currentValue % 10) > 5) {
                        scroller.smoothScrollBy(((currentValue / 10 + 1) * 10 - currentValue) * unitSpacing, 0);
                    } else {
                        scroller.smoothScrollBy(-(currentValue - (currentValue / 10) * 10 + 1) * unitSpacing, 0);
                    }
                } else {
                    if ((currentValue % 10) < 0 || (currentValue % 10) > 5) {
                        scroller.smoothScrollBy(((currentValue / 10 + 1) * 10 - currentValue + 1) * unitSpacing, 0);
                    } else {
                        scroller.smoothScrollBy(-(currentValue - (currentValue / 10) * 10) * unitSpacing, 0);
                    }
                }
            }
        }
    };
    private DisplayMetrics metrics = new DisplayMetrics();

    public void setScrollingListener(ScrollingListener listener) {
        scrollingListener = listener;
    }

    private int dpToPx(float dp) {
        // Rounds half up: at density 1.5, 3dp gives 4.5 + 0.5 = 5 px; at density 2, 8dp gives 16
        // px.
        return (int) (dp * (float) metrics.density + 0.5f);
    }

    public void setData(ArrayList<String> list) {
        // The list is kept by reference, not copied; labels read during drawing come from it as it
        // is at draw time.
        this.labels = list;
        hasData = true;
        invalidate();
    }
}
