/*
 * Supplies ViewPager pages from a list of plans. getCount follows the list size, instantiateItem
 * inflates and binds one card and adds it to the container, and destroyItem removes that view
 * again. Each page's key object is its own root view, so the pager matches pages to views by
 * identity. The list is kept as passed in.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrotix.and.R;
import com.dalrotix.and.data.Plan;
import com.dalrotix.and.databinding.ItemPlanCardBinding;

import java.util.List;

/**
 * One item_plan_card page per plan. A tap on a card hands its plan and the card view to the
 * listener.
 */
public class ViewPagerWIAdapter extends PagerAdapter {

    private Context context;
    private List<Plan> plans;
    private OnItemClickListener listener;

    public ViewPagerWIAdapter(Context context, List<Plan> plans, OnItemClickListener listener) {
        this.context = context;
        this.plans = plans;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing instead of failing.
        return plans == null ? 0 : plans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so reference equality is the
        // whole test.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The plan is final so that the click listener below keeps the plan of this position.
        final Plan plan = plans.get(position);
        // The view is not attached here; it is added to the container explicitly before returning.
        ItemPlanCardBinding card = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_plan_card, container, false);
        // Plans 1/2/3 are the 30/90/180-day plans, with the same icons as the join page.
        switch (plan.id) {
            // An id other than 1, 2 or 3 matches no case, and the icon stays as the layout sets
            // it.
            case 1:
                card.dayCountImage.setImageResource(R.mipmap.icon_30d);
                break;
            case 2:
                card.dayCountImage.setImageResource(R.mipmap.icon_90d);
                break;
            case 3:
                card.dayCountImage.setImageResource(R.mipmap.icon_180d);
                break;
        }
        card.yieldRate.setText(plan.yield + "%");
        // A month of 0 means the term is given in days.
        card.monthCount.setText(plan.month != 0 ? plan.month + "个月" : plan.day + "天");
        card.deadline.setText(plan.deadline);
        View view = card.getRoot();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap does nothing. The view passed on is the card root that
                // was tapped.
                if (listener != null) {
                    listener.onItemClick(plan, v);
                }
            }
        });
        // The adapter must add the page to the container itself. The returned view then comes back
        // as the object in destroyItem and isViewFromObject.
        container.addView(view);
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(Plan plan, View view);
    }
}
