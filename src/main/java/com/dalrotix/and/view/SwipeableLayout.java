package com.dalrotix.and.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Detail sheet that the finger drags down to dismiss. Swiping works only while enabled (the inner
 * ScrollViewGradientTitle enables it at its top). During a drag the layout holds the lock, so the
 * inner scroll view no longer keeps the gesture. Released past a quarter of its height the sheet
 * closes, otherwise it returns to the top. The listener gets the progress 99 (at rest) down to 10
 * (fully down) and onLayoutClosed once a close has finished.
 */
public class SwipeableLayout extends FrameLayout {

    private OnLayoutCloseListener listener;
    private boolean swipeEnabled = true;
    private boolean lock;
    private float startY;
    private int touchSlop;

    public SwipeableLayout(Context context) {
        this(context, null);
    }

    public SwipeableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLayoutCloseListener(OnLayoutCloseListener listener) {
        this.listener = listener;
    }

    public void enableSwipe() {
        swipeEnabled = true;
    }

    public void disableSwipe() {
        swipeEnabled = false;
    }

    public boolean getLock() {
        return lock;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getRawY();
                lock = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
        }
        return lock;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                if (lock) {
                    moveTo(Math.max(0, ev.getRawY() - startY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (lock) {
                    lock = false;
                    if (getY() > getHeight() / 4) {
                        close();
                    } else {
                        animateTo(0, false);
                    }
                }
                break;
        }
        // The sheet covers the screen, so it keeps every touch that reaches it.
        return true;
    }

    private void startDragIfPulled(MotionEvent ev) {
        if (!lock && swipeEnabled && ev.getRawY() - startY > touchSlop) {
            lock = true;
            // The sheet follows the finger from here on, without jumping by the slop.
            startY = ev.getRawY();
        }
    }

    private void moveTo(float y) {
        setY(y);
        if (listener != null && getHeight() > 0) {
            listener.onSwipeProgress(Math.max(10, Math.min(99, 99 - (int) (89 * y / getHeight()))));
        }
    }

    /**
     * Slides the sheet down out of view, then calls onLayoutClosed.
     */
    public void close() {
        animateTo(getHeight(), true);
    }

    private void animateTo(float targetY, final boolean closing) {
        ValueAnimator animator = ValueAnimator.ofFloat(getY(), targetY);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((float) animation.getAnimatedValue());
            }
        });
        if (closing) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onLayoutClosed();
                    }
                }
            });
        }
        animator.start();
    }

    public interface OnLayoutCloseListener {
        void onSwipeProgress(int progress);

        void onLayoutClosed();
    }
}
