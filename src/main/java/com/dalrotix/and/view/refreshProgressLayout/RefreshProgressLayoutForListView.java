package com.dalrotix.and.view.refreshProgressLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Refresh container around a PullToRefreshListView. The pull wrapper itself never scrolls, so a
 * pull starts only while the list inside it is at its top.
 */
public class RefreshProgressLayoutForListView extends RefreshProgressLayout {

    private PullToRefreshListView childListView;

    public RefreshProgressLayoutForListView(Context context) {
        super(context);
    }

    public RefreshProgressLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildListView(PullToRefreshListView childListView) {
        this.childListView = childListView;
    }

    @Override
    public boolean canChildScrollUp() {
        if (childListView == null) {
            return super.canChildScrollUp();
        }
        return childListView.getRefreshableView().canScrollVertically(-1);
    }
}
