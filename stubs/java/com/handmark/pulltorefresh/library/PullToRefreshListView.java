package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotix.and.R;

/**
 * Stand-in for the Android-PullToRefresh library's PullToRefreshListView, with the members of the
 * app's customised fork: a list footer TextView (id R.id.tv_footer) that reads "加载中..." while
 * more rows may follow and "没有更多内容了" at the end of the list (setHasMoreData), and an
 * OnLastItemVisibleListener called when scrolling stops with the last row in view.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private final TextView footer;
    private OnLastItemVisibleListener onLastItemVisibleListener;
    private AbsListView.OnScrollListener onScrollListener;
    private boolean lastItemVisible;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setId(R.id.tv_footer);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setGravity(Gravity.CENTER);
        setHasMoreData(true);
        getRefreshableView().addFooterView(footer, null, false);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
                    onLastItemVisibleListener.onLastItemVisible();
                }
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row is the one before the footer.
                lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    /**
     * The list footer, whose TextView R.id.tv_footer tells whether more rows may follow.
     */
    public View getChildviewOfFooterview() {
        return footer;
    }

    public void setHasMoreData(boolean hasMore) {
        footer.setText(hasMore ? "加载中..." : "没有更多内容了");
    }

    /**
     * Ends the refreshing state after a failed load. The footer offers more rows again, so the
     * next scroll to the end retries.
     */
    public void onLoadFailed() {
        onRefreshComplete();
        setHasMoreData(true);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * Adds a footer after the list's own; a footer already shown is moved, not added twice.
     */
    public void addFooterView(View view) {
        getRefreshableView().removeFooterView(view);
        getRefreshableView().addFooterView(view);
    }

    public void removeFooterView(View view) {
        getRefreshableView().removeFooterView(view);
    }

    public void setSelectionFromTop(int position, int y) {
        getRefreshableView().setSelectionFromTop(position, y);
    }

    public int getFirstVisiblePosition() {
        return getRefreshableView().getFirstVisiblePosition();
    }
}
