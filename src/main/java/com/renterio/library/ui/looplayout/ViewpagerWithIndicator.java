/*
 * Shows a banner carousel: a ViewPager with one dot indicator per item that advances one page
 * every 5000 ms, driven by an RxJava interval. setData hands the items to the adapter, jumps to
 * the middle of the adapter's page count, rebuilds the dots and installs a page listener. That
 * listener maps each selected page back to an item index with a modulo to highlight the matching
 * dot. The subscription field is the shared timer state: setData, attaching to a window and the
 * pager going idle start it, while a drag or detaching from the window stops it. Touches on the
 * rl_container view are forwarded to the pager.
 */
package com.renterio.library.ui.looplayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renterio.library.ui.looplayout.ResourceIds.DrawableIds;
import com.renterio.library.ui.looplayout.ResourceIds.IntegerIds;
import com.renterio.library.ui.looplayout.ResourceIds.LayoutIds;
import com.renterio.library.ui.looplayout.ResourceIds.ViewIds;
import com.renterio.library.ui.looplayout.adapter.ViewPagerWIAdapter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 带指示器的ViewPager轮播控件,支持自动循环滑动
 */
public class ViewpagerWithIndicator extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout indicatorContainer;
    /**
     * Null until setData runs, which is why onAttachedToWindow checks it before starting the
     * timer.
     */
    private List items;
    private Context context;
    private ViewPagerWIAdapter adapter;
    private boolean autoLoop;
    /**
     * Null or unsubscribed means no timer is running. startAutoLoop creates a new one only in that
     * state, so at most one interval drives the pager.
     */
    private Subscription subscription;
    /**
     * Used as both the first delay and the period of the interval.
     */
    private long intervalMillis;
    private int selectedIndicatorRes;
    private int defaultIndicatorRes;
    private int defaultBannerRes;
    /**
     * Kept so that addPageListener can remove the previous listener before adding a new one;
     * otherwise repeated setData calls would stack listeners.
     */
    private ViewPager.OnPageChangeListener pageListener;
    public ViewpagerWithIndicator(Context context) {
        this(context, null);
    }

    public ViewpagerWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        LayoutInflater.from(context).inflate(LayoutIds.layout_vp_with_ic, this, true);
        viewPager = (ViewPager)findViewById(ViewIds.view_pager);
        indicatorContainer = (LinearLayout)findViewById(ViewIds.ll_vp);
        // Keeps three pages on each side of the current page alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(3);
        // The adapter starts with null data; setData supplies the real list through updateData.
        adapter = new ViewPagerWIAdapter(context, null);
        viewPager.setAdapter(adapter);
        indicatorContainer.setGravity(Gravity.CENTER);
        // setPadding takes raw pixels, so this is 22 px on each side, not density-scaled.
        indicatorContainer.setPadding(22,0,22,0);
        autoLoop = true;
        selectedIndicatorRes = DrawableIds.point_seleted;
        defaultIndicatorRes = DrawableIds.point_default;
        intervalMillis = 5000;
        defaultBannerRes = IntegerIds.banner_default;

        RelativeLayout view = (RelativeLayout)findViewById(ViewIds.rl_container);
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passes every touch on the container to the pager, so swipes there scroll the
                // banner; the return value reports whether the pager consumed the event.
                return viewPager.dispatchTouchEvent(event);
            }
        });

    }


    /**
     * 添加页面切换监听器
     */
    private void addPageListener() {
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                invalidate();
                // Maps the adapter position onto an item index; for example, with 4 items, page
                // 1002 gives 1002 % 4 = 2, so the third dot is highlighted.
                position %= items.size();
                if (items.size() > 0) {
                    for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
                        // 当前页的Indicator设置为选中状态
                        if (i == position) {
                            ((ImageView)indicatorContainer.getChildAt(i)).setImageResource(selectedIndicatorRes);
                        }
                        else {
                            ((ImageView)indicatorContainer.getChildAt(i)).setImageResource(defaultIndicatorRes);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                invalidate();
                // A drag cancels the timer so it cannot move the page under the user's finger;
                // returning to idle restarts it only while autoLoop is true.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // 拖动状态
                        stopAutoLoop();
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 空闲状态
                        if (autoLoop) {
                            startAutoLoop();
                        }
                        break;
                }
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer after the view is re-attached, but only once data exists.
        if (autoLoop && items != null) {
            startAutoLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the interval before detaching; otherwise its ticks would keep calling
        // setCurrentItem on a pager that is no longer shown.
        stopAutoLoop();
        super.onDetachedFromWindow();
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoLoop() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 开启自动轮播
     */
    private void startAutoLoop() {
        // Checking this state first is what prevents two intervals from running together after
        // repeated setData or idle events.
        if (subscription == null || subscription.isUnsubscribed()) {
            // 开启间隔显示
            subscription = Observable.interval(intervalMillis, intervalMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                    .mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long tick) {
                    // Each tick moves forward one adapter position; the modulo in onPageSelected
                    // turns that position back into a dot index.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            });
        }


    }

    /**
     * 创建指示器
     */
    private void createIndicators() {
        // Old dots are removed first, so a new data set gets exactly one dot per item.
        indicatorContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Spaces the dots 22 px apart; like the container padding, this is in raw pixels.
            layoutParams.leftMargin = 22;
            imageView.setLayoutParams(layoutParams);
            // The first dot starts selected, and onPageSelected moves the highlight as pages
            // change.
            if (i == 0) {
                imageView.setImageResource(selectedIndicatorRes);
            }
            else {
                imageView.setImageResource(defaultIndicatorRes);
            }
            indicatorContainer.addView(imageView);
        }
    }

    /**
     * 设置轮播数据,创建指示器并开启自动轮播
     */
    public void setData(List items, OnPageClickListener onPageClickListener) {
        // Stored for createIndicators and for the modulo in the page listener.
        this.items = items;
        adapter.updateData(items, defaultBannerRes, onPageClickListener);

        // Opens at the middle of the adapter's count without animation, so the user can swipe in
        // either direction; for example, a count of 1000 starts at page 500.
        viewPager.setCurrentItem(adapter.getCount() / 2, false);
        // The dots and listener are rebuilt after the jump; the jump above is therefore not
        // reported to the new listener, and the first dot stays highlighted.
        createIndicators();
        addPageListener();
        if(autoLoop){
            startAutoLoop();
        }
    }

    /**
     * Callback passed through setData to the adapter together with the items.
     */
    public interface OnPageClickListener{
        void onIndicatorBind(int position, ImageView img);

        void onPageClick(int position);
    }
}
