package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Android-PullToRefresh library's PullToRefreshBase (the app uses a customised
 * fork): a vertical layout holding the refreshable view between a top and a bottom label.
 * Dragging down while the view is at its top (Mode.PULL_FROM_START) or up while it is at its end
 * (Mode.PULL_FROM_END) and releasing past a threshold calls the OnRefreshListener2 and shows the
 * refreshing label until onRefreshComplete(). Without a listener the pull only springs back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private final TextView startLabel;
    private final TextView endLabel;
    private final int touchSlop;
    private final int threshold;
    private CharSequence pullLabel = "拉动可以刷新";
    private CharSequence releaseLabel = "松开可以刷新";
    private CharSequence refreshingLabel = "加载中...";
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;
    private float downY;
    // 1 while pulling down from the top, -1 while pulling up from the end, 0 otherwise.
    private int pullDirection;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context);
        startLabel = createLabel(context);
        endLabel = createLabel(context);
        super.addView(startLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(endLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    protected abstract T createRefreshableView(Context context);

    private TextView createLabel(Context context) {
        TextView label = new TextView(context);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        return label;
    }

    /**
     * Children given in the layout (a PullToRefreshScrollView's content) go into the refreshable
     * view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                pullLabel = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                refreshingLabel = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                releaseLabel = label;
            }
        };
    }

    /**
     * Ends the refreshing state: both labels are hidden and pulling works again.
     */
    public void onRefreshComplete() {
        refreshing = false;
        startLabel.setVisibility(GONE);
        endLabel.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taking the down event keeps the gesture here when the refreshable view does not want it.
        return trackPull(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN && mode != Mode.DISABLED;
    }

    /**
     * Follows one gesture and returns true while it is a pull, so the layout takes it over from
     * the refreshable view.
     */
    private boolean trackPull(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        float dy = event.getY() - downY;
        TextView label = pullDirection > 0 ? startLabel : endLabel;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    if (dy > touchSlop && mode == Mode.PULL_FROM_START && !refreshableView.canScrollVertically(-1)) {
                        pullDirection = 1;
                    } else if (dy < -touchSlop && mode == Mode.PULL_FROM_END && !refreshableView.canScrollVertically(1)) {
                        pullDirection = -1;
                    } else {
                        return false;
                    }
                    label = pullDirection > 0 ? startLabel : endLabel;
                    label.setVisibility(VISIBLE);
                }
                label.setText(Math.abs(dy) >= threshold ? releaseLabel : pullLabel);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection == 0) {
                    return false;
                }
                int direction = pullDirection;
                pullDirection = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= threshold && onRefreshListener != null) {
                    refreshing = true;
                    label.setText(refreshingLabel);
                    if (direction > 0) {
                        onRefreshListener.onPullDownToRefresh(this);
                    } else {
                        onRefreshListener.onPullUpToRefresh(this);
                    }
                } else {
                    label.setVisibility(GONE);
                }
                return true;
            default:
                return pullDirection != 0;
        }
    }
}
