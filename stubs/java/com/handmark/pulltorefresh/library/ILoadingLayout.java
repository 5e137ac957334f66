package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the Android-PullToRefresh library's ILoadingLayout: the texts shown while a pull
 * is short of the threshold, past it, and while refreshing.
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
