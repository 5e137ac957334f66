/*
 * Shows a list of caller-supplied views one at a time in a ViewFlipper, sliding each new view in
 * from the bottom and the old one out to the top every 3000 ms. The constructors inflate the
 * layout and set the defaults in initView. Callers then pass views to setViews, may register a
 * click listener, and call startLoop to begin flipping. A click anywhere on the flipper reports
 * the index of the child shown at that moment. setViews and setOnItemClickListener return this, so
 * calls can be chained.
 */
package com.renterio.library.ui.looplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.renterio.library.ui.looplayout.ResourceIds.LayoutIds;
import com.renterio.library.ui.looplayout.ResourceIds.ViewIds;
import com.renterio.library.ui.looplayout.anim.SlideAnimations;

import java.util.List;

/**
 * ViewFlipper实现的轮播控件
 */
public class AutoLoopByViewFlipper extends FrameLayout {
    /**
     * Looked up in initView right after inflation; every other method uses it, so it is never null
     * once a constructor has finished.
     */
    private ViewFlipper viewFlipper;
    private Context context;
    /**
     * Delay in milliseconds between flips, handed to setFlipInterval in startLoop; initView fixes
     * it at 3000 and no shown method changes it.
     */
    private int flipInterval;
    /**
     * Built once in initView and attached to the flipper only when startLoop runs.
     */
    private Animation inAnimation;
    private Animation outAnimation;

    /**
     * 事件监听器
     */
    private OnItemClickListener itemClickListener;

    public AutoLoopByViewFlipper(Context context) {
        this(context, null);
    }

    public AutoLoopByViewFlipper(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so only the attributes in attrs and the theme style the frame.
        super(context, attrs, 0);
        this.context = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated layout becomes a child of this frame and
        // findViewById on this frame can reach vf_container.
        LayoutInflater.from(context).inflate(LayoutIds.layout_autoloop_viewflipper, this, true);
        viewFlipper = (ViewFlipper)findViewById(ViewIds.vf_container);
        inAnimation = SlideAnimations.slideInFromBottom();
        outAnimation = SlideAnimations.slideOutToTop();
        flipInterval = 3000;
    }

    public AutoLoopByViewFlipper setViews(List<View> list) {
        // Existing children are cleared first, so a second call replaces the shown views instead
        // of appending to them.
        viewFlipper.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            viewFlipper.addView(list.get(i));
        }
        return this;
    }

    public AutoLoopByViewFlipper setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // A single listener sits on the whole flipper rather than on each child. The position
        // comes from getDisplayedChild; for example, if the third view is showing, onItemClick
        // receives 2.
        viewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewIndex = viewFlipper.getDisplayedChild();
                if (AutoLoopByViewFlipper.this.itemClickListener != null) {
                    AutoLoopByViewFlipper.this.itemClickListener.onItemClick(viewIndex);
                }

            }
        });
        return this;
    }


    /**
     * 开始轮播
     */
    public void startLoop() {
        // 设置动画
        if (viewFlipper.getChildCount() != 1) {
            // This setup is skipped only when the flipper holds exactly one child, so a lone view
            // stays still with no animation or timer.
            viewFlipper.setInAnimation(inAnimation);
            viewFlipper.setOutAnimation(outAnimation);
            viewFlipper.setFlipInterval(flipInterval);
            viewFlipper.startFlipping();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Exposes the inner flipper so callers can configure it directly or stop it with stopFlipping,
     * which this class does not offer.
     */
    public ViewFlipper getViewFlipper() {
        return viewFlipper;
    }
}
