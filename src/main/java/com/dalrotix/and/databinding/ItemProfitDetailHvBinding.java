/*
 * Exposes the views of an item_profit_detail_hv layout: a HistogramView and two text views inside
 * a FrameLayout root. Nothing is bound or observed, so executeBindings only resets the flag, and
 * any data these views show must come from other code.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.view.HistogramView;

public class ItemProfitDetailHvBinding extends ViewDataBinding {


        private static final IncludedLayouts includedLayouts = null;
        private static final SparseIntArray sViewsWithIds;

        static {
            // histogram is the view with R.id.hv at slot 1; date and rate follow at slots 2 and 3,
            // matching the casts in the constructor.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.hv, 1);
            sViewsWithIds.put(R.id.date, 2);
            sViewsWithIds.put(R.id.rate, 3);
        }

        public final TextView date;
        public final HistogramView histogram;
        private final FrameLayout rootLayout;
        public final TextView rate;
        private long dirtyFlags = -1;

        public ItemProfitDetailHvBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, 0);
            // Four slots: the root plus three IDs. The view found under R.id.hv is cast to
            // HistogramView, so a different view type there throws ClassCastException.
            final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds);
            this.date = (android.widget.TextView) bindings[2];
            this.histogram = (com.dalrotix.and.view.HistogramView) bindings[1];
            this.rootLayout = (android.widget.FrameLayout) bindings[0];
            this.rate = (android.widget.TextView) bindings[3];
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Marks the binding pending and asks for a pass, which here only clears this
                    // bit.
                    dirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
                return false;
        }
        /**
         * With no observed fields, as the count of 0 in the constructor shows, no change ever
         * arrives here to handle.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }



        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
        }

        /**
         * Throws RuntimeException unless the tag is layout/item_profit_detail_hv_0.
         */
        public static ItemProfitDetailHvBinding bind(View view, DataBindingComponent bindingComponent) {
            if (!"layout/item_profit_detail_hv_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ItemProfitDetailHvBinding(bindingComponent, view);
        }

}
