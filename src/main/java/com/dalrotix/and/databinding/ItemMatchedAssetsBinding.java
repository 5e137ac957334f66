/*
 * Gives typed access to the two text views of the item_matched_assets layout, borrower and amount,
 * found under the root layout by view ID. It declares no variables and observes nothing, so
 * executeBindings only clears the dirty flag, and every value on these views must be set by the
 * caller.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;

public class ItemMatchedAssetsBinding extends ViewDataBinding {


        private static final IncludedLayouts includedLayouts = null;
        private static final SparseIntArray sViewsWithIds;

        static {
            // Maps each view ID to its slot in the bindings array, with slot 0 for the root. These
            // indices must match the casts in the constructor, or a field gets the wrong view or a
            // ClassCastException is thrown.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.borrower, 1);
            sViewsWithIds.put(R.id.amount, 2);
        }

        public final TextView amount;
        public final TextView borrower;
        private final RelativeLayout rootLayout;
        private long dirtyFlags = -1;

        public ItemMatchedAssetsBinding(DataBindingComponent bindingComponent, View root) {
            // Zero observed fields; the array size of 3 covers the root plus the two IDs.
            super(bindingComponent, root, 0);
            final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds);
            this.amount = (android.widget.TextView) bindings[2];
            this.borrower = (android.widget.TextView) bindings[1];
            this.rootLayout = (android.widget.RelativeLayout) bindings[0];
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Any non-zero value makes hasPendingBindings report true until the next pass
                    // clears it.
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
         * Throws RuntimeException unless the view carries the tag layout/item_matched_assets_0.
         */
        public static ItemMatchedAssetsBinding bind(View view, DataBindingComponent bindingComponent) {
            if (!"layout/item_matched_assets_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ItemMatchedAssetsBinding(bindingComponent, view);
        }

}
