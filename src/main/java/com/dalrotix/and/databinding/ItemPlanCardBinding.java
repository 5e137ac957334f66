/*
 * Wraps an item_plan_card layout as typed fields: an image view and three text views under a
 * LinearLayout root, each found by view ID. With no variables or observed fields, executeBindings
 * only clears the dirty flag, so content is set by callers through the public fields.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotix.and.R;

public class ItemPlanCardBinding extends ViewDataBinding {


        private static final IncludedLayouts includedLayouts = null;
        private static final SparseIntArray sViewsWithIds;

        static {
            // Field names don't always follow the IDs: dayCountImage is R.id.image_day_count at
            // slot 1 and yieldRate is R.id.yield at slot 2. The slots must agree with the casts in
            // the constructor.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.image_day_count, 1);
            sViewsWithIds.put(R.id.yield, 2);
            sViewsWithIds.put(R.id.tv_month_count, 3);
            sViewsWithIds.put(R.id.tv_deadline, 4);
        }

        public final ImageView dayCountImage;
        private final LinearLayout rootLayout;
        public final TextView deadline;
        public final TextView monthCount;
        public final TextView yieldRate;
        /**
         * Starts at -1, then the constructor's invalidateAll sets it to 0x1.
         */
        private long dirtyFlags = -1;

        public ItemPlanCardBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, 0);
            // Five entries: the root at 0 and the four IDs at 1 to 4.
            final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
            this.dayCountImage = (android.widget.ImageView) bindings[1];
            this.rootLayout = (android.widget.LinearLayout) bindings[0];
            this.deadline = (android.widget.TextView) bindings[4];
            this.monthCount = (android.widget.TextView) bindings[3];
            this.yieldRate = (android.widget.TextView) bindings[2];
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Any non-zero flag means pending; the next executeBindings sets it back to 0.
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
         * Always false, because no variable ids exist for this layout.
         */
        @Override
        public boolean setVariable(int variableId, Object variable) {
                return false;
        }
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
         * Refuses a view whose tag isn't layout/item_plan_card_0 by throwing RuntimeException.
         */
        public static ItemPlanCardBinding bind(View view, DataBindingComponent bindingComponent) {
            if (!"layout/item_plan_card_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ItemPlanCardBinding(bindingComponent, view);
        }

}
