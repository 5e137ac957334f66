package com.dalrotix.and.view.refreshProgressLayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-down refresh container with a progress spinner. Its callback type,
 * RefreshProgressLayout.OnRefreshListener, is the inherited SwipeRefreshLayout.OnRefreshListener
 * (void onRefresh()).
 */
public class RefreshProgressLayout extends SwipeRefreshLayout {

    public RefreshProgressLayout(Context context) {
        super(context);
    }

    public RefreshProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
