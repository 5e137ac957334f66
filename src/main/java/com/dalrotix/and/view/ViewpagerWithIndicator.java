/*
 * Builds its own children in the constructor: a full-size ViewPager with a centred row of dot
 * views over its bottom edge. setData installs a fresh ViewPagerWIAdapter and rebuilds one dot per
 * plan. A page-change listener registered once recolours the dots on each page selection, so the
 * red dot follows the pager. Dots get their colour only from selectIndicator, which setData also
 * calls for the pager's current item after the adapter is set.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renterio.library.utils.core.ScreenUtils;
import com.dalrotix.and.R;
import com.dalrotix.and.data.Plan;

import java.util.List;

/**
 * Pager of plan cards with a row of dots along the bottom; the dot of the shown card is red.
 */
public class ViewpagerWithIndicator extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout indicatorContainer;

    public ViewpagerWithIndicator(Context context) {
        this(context, null);
    }

    public ViewpagerWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first, so the indicator row added after it is drawn on top of it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = ScreenUtils.dpToPxInt(getContext(), 8);
        addView(indicatorContainer, params);
        // Registered once on the pager object, which setData keeps, so the listener survives every
        // later adapter change.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Shows one card per plan, starting at the first, and passes taps on a card to the listener.
     */
    public void setData(List<Plan> plans, ViewPagerWIAdapter.OnItemClickListener listener) {
        viewPager.setAdapter(new ViewPagerWIAdapter(getContext(), plans, listener));
        // Old dots go before the new ones are added, so the dot count always equals the plan
        // count.
        indicatorContainer.removeAllViews();
        int count = plans == null ? 0 : plans.size();
        // Keeping as many offscreen pages as there are plans keeps every card alive while swiping.
        // With no plans, the value is still 1, the pager's own minimum.
        viewPager.setOffscreenPageLimit(Math.max(1, count));
        for (int i = 0; i < count; i++) {
            // Each dot is 6dp square with 4dp on each side, so it takes 14dp: three plans make a
            // centred row 42dp wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPxInt(getContext(), 6), ScreenUtils.dpToPxInt(getContext(), 6));
            params.leftMargin = ScreenUtils.dpToPxInt(getContext(), 4);
            params.rightMargin = ScreenUtils.dpToPxInt(getContext(), 4);
            indicatorContainer.addView(new View(getContext()), params);
        }
        // Without this call, the new dots would have no background, and so be invisible, until the
        // first page change.
        selectIndicator(viewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            // A new oval drawable is made for each dot on each call. A position that matches no
            // dot leaves all of them grey.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? getResources().getColor(R.color.red) : Color.parseColor("#bbbbbb"));
            indicatorContainer.getChildAt(i).setBackgroundDrawable(dot);
        }
    }
}
