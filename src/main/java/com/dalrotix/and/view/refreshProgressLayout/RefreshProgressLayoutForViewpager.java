/*
 * Remembers where each gesture starts and watches its moves for one that is clearly sideways. From
 * then on, every move returns false without consulting SwipeRefreshLayout, so the refresh pull
 * cannot take the gesture from the pager. DOWN resets the flag and UP or CANCEL clears it. Those
 * events and moves that are not yet sideways go to the superclass, so it still tracks the gesture
 * itself.
 */
package com.dalrotix.and.view.refreshProgressLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Refresh container holding a horizontal pager (the banner). A gesture that first moves more
 * sideways than down is left to the pager until the finger lifts.
 */
public class RefreshProgressLayoutForViewpager extends RefreshProgressLayout {

    private int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public RefreshProgressLayoutForViewpager(Context context) {
        this(context, null);
    }

    public RefreshProgressLayoutForViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // With a slop of 8px, a move 20px right and 5px down counts as sideways. A move
                // 5px right and 20px down is left to the superclass as a possible pull.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
