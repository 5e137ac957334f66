/*
 * A ScrollView that reports each scroll position change to a listener and decides, per touch
 * event, whether its parent may intercept the gesture. While the linked SwipeableLayout is
 * unlocked, a finger below its down point lets the parent take over and a finger at or above it
 * keeps the scroll here. While it is locked, the parent may always intercept. setParent must be
 * called before the first touch, because dispatchTouchEvent reads the lock every time.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 希望是一个可以滚动的scrollview，自动展示标题栏
 */
public class ScrollViewGradientTitle extends ScrollView {

    private ScrollViewListener scrollListener = null;
    private float touchStartY;
    private SwipeableLayout parentLayout;

    public ScrollViewGradientTitle(Context context) {
        super(context);
    }

    public ScrollViewGradientTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewGradientTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }

    public void setParent(SwipeableLayout parent) {
        this.parentLayout = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!parentLayout.getLock()) {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Measured from the down point, not the last move: a down at y 100 then a move to
                // 120 lets the parent intercept, and a move to 90 blocks it.
                if (y > touchStartY) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // The decision only sets the parent flag; the event is still handled by the ScrollView
        // afterwards.
        return super.dispatchTouchEvent(ev);
    }

    public interface ScrollViewListener {
        void onScrollChanged2(ScrollViewGradientTitle scrollView, int x, int y, int oldx, int oldy);
    }
}
