/*
 * Builds the pages of a looping image pager: the item list is repeated a thousand times so that
 * swiping keeps going past the last item, and each page maps back to its item by position modulo
 * the list size. Each page is inflated from a layout, shows the placeholder drawable, and then
 * hands its image view to the page listener so the caller can fill in the real image. A page tap
 * reports the same item index. Nothing is bound until updateData supplies a non-empty list, a
 * placeholder and a listener.
 */
package com.renterio.library.ui.looplayout.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renterio.library.ui.looplayout.ResourceIds;
import com.renterio.library.ui.looplayout.ViewpagerWithIndicator;
import com.renterio.library.utils.core.ListUtils;

import java.util.List;

public class ViewPagerWIAdapter extends PagerAdapter {

    /**
     * Used only to inflate page layouts.
     */
    private Context context;

    /**
     * Left unchanged by updateData when it is given a null or empty list, so the last non-empty
     * list stays in use.
     */
    private List items;
    /**
     * Stays 0 until updateData has been called with a non-empty list.
     */
    private int placeholderRes;
    private ViewpagerWithIndicator.OnPageClickListener listener;

    public ViewPagerWIAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Does nothing at all for a null or empty list: the placeholder and listener are also kept,
     * and the pager is not notified.
     */
    public void updateData(List items, int placeholderRes, ViewpagerWithIndicator.OnPageClickListener listener) {
        if (!ListUtils.isEmpty(items)) {
            this.items = items;
            this.placeholderRes = placeholderRes;
            this.listener = listener;
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty or null list still yields one page, so the pager is never given zero pages.
        // With 3 items the count is 3000, and positions 0 to 2999 repeat the items in order.
        return ListUtils.isEmpty(items) ? 1 : items.size() * 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is inflated for every page; views are not reused between positions.
        View child = View.inflate(context, ResourceIds.LayoutIds.banner_item, null);
        ImageView imageView = (ImageView) child.findViewById(ResourceIds.ViewIds.iv_banner);
        imageView.setImageResource(placeholderRes);

        int clickIndex;
        if (ListUtils.isEmpty(items)) {
            clickIndex = 0;
        } else {
            // Folds a looping position back onto the list: with 3 items, position 1501 gives 1501
            // % 3 = 1, which is the second item.
            clickIndex = position % items.size();
        }

        if (listener != null) {
            // The placeholder is set first, so the page shows it until the listener loads
            // something else into the view.
            listener.onIndicatorBind(clickIndex, imageView);
        }

        // Copied into a final local so the anonymous click listener can capture the index for this
        // page.
        final int click = clickIndex;
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so a listener set by a later
                // updateData call is the one that gets the tap.
                if (listener != null) {
                    listener.onPageClick(click);
                }
            }
        });

        // The view is added to the container and also returned, and isViewFromObject depends on it
        // being that same object.
        container.addView(child);
        return child;
    }
}
