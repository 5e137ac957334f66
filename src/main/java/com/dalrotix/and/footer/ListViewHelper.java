package com.dalrotix.and.footer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 自适应高度的ListView
 */
public class ListViewHelper {

    /**
     * Sets the list height to the summed item heights plus dividers. Does nothing when there is no
     * adapter.
     */
    public static void fitHeightToChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            final int count = listAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                // Zero is an UNSPECIFIED spec, so each item measures at its own wanted size.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between items: 3 items of 40px with 2px dividers give 124px. An
            // empty adapter gives zero height.
            params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() -
                    1));
            listView.setLayoutParams(params);
        }
    }
}
