package com.dalrotix.and.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Step pager: swiping is off, pages change only through nextPage and previousPage, which scroll
 * with the slower ViewPagerScroller.
 */
public class ViewPagerWithNoScroll extends ViewPager {

    public ViewPagerWithNoScroll(Context context) {
        this(context, null);
    }

    public ViewPagerWithNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ViewPagerScroller(context).attachToViewPager(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public void nextPage() {
        setCurrentItem(getCurrentItem() + 1);
    }

    public void previousPage() {
        setCurrentItem(getCurrentItem() - 1);
    }
}
