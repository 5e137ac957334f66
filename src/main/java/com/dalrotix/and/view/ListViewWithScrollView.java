/*
 * A ListView that measures tall enough to show every row, so a scrolling parent can do the
 * scrolling.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewWithScrollView extends ListView {
    public ListViewWithScrollView(Context context) {
        super(context);
    }

    public ListViewWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 still fits in the spec's size bits, and AT_MOST lets the list
        // report its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
