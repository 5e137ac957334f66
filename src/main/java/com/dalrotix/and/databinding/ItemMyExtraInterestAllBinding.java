/*
 * Holds typed references to the views of an item_my_extra_interest_all row: a LinearLayout, five
 * text views and one image view under a RelativeLayout root, each found by view ID. No variables
 * or observables are declared, so setVariable and onFieldChange always return false and
 * executeBindings only clears the flag. Callers fill the views directly through the public fields.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;

public class ItemMyExtraInterestAllBinding extends ViewDataBinding {


        private static final IncludedLayouts includedLayouts = null;
        private static final SparseIntArray sViewsWithIds;

        static {
            // Slots 1 to 7 follow ID order. Some field names differ from their IDs: arrow holds
            // R.id.im_right_arrow and amount holds R.id.tv_amount.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.ll_top, 1);
            sViewsWithIds.put(R.id.tv_amount, 2);
            sViewsWithIds.put(R.id.tv_amount_yuan, 3);
            sViewsWithIds.put(R.id.tv_month_count, 4);
            sViewsWithIds.put(R.id.tv_status_interest, 5);
            sViewsWithIds.put(R.id.tv_start_time, 6);
            sViewsWithIds.put(R.id.im_right_arrow, 7);
        }

        public final ImageView arrow;
        public final LinearLayout llTop;
        private final RelativeLayout rootLayout;
        public final TextView amount;
        public final TextView amountYuan;
        public final TextView monthCount;
        public final TextView startTime;
        public final TextView statusInterest;
        private long dirtyFlags = -1;

        public ItemMyExtraInterestAllBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, 0);
            // 8 is the root plus the seven mapped IDs.
            final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds);
            this.arrow = (android.widget.ImageView) bindings[7];
            this.llTop = (android.widget.LinearLayout) bindings[1];
            // The root is kept private; only the child views are public.
            this.rootLayout = (android.widget.RelativeLayout) bindings[0];
            this.amount = (android.widget.TextView) bindings[2];
            this.amountYuan = (android.widget.TextView) bindings[3];
            this.monthCount = (android.widget.TextView) bindings[4];
            this.startTime = (android.widget.TextView) bindings[6];
            this.statusInterest = (android.widget.TextView) bindings[5];
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Setting 0x1 schedules a pass through requestRebind, and with nothing bound
                    // that pass only resets the flag.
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

        /**
         * Every id is rejected, because this layout declares no variables.
         */
        @Override
        public boolean setVariable(int variableId, Object variable) {
                return false;
        }
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }



        /**
         * Resets the flags under the lock so hasPendingBindings returns false afterwards; no view
         * is touched.
         */
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
        }

        /**
         * Checks the root tag before constructing; a mismatched or null tag throws
         * RuntimeException.
         */
        public static ItemMyExtraInterestAllBinding bind(View view, DataBindingComponent bindingComponent) {
            if (!"layout/item_my_extra_interest_all_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ItemMyExtraInterestAllBinding(bindingComponent, view);
        }

}
