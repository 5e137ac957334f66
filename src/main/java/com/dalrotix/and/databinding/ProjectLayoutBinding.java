/*
 * Holds typed references to a project_layout: five text views under a LinearLayout root, located
 * by view ID. Unlike the other item bindings here, it makes its root layout a public field. It
 * binds no variables and observes nothing, so executeBindings just clears the dirty flag.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotix.and.R;

public class ProjectLayoutBinding extends ViewDataBinding {


        private static final IncludedLayouts includedLayouts = null;
        private static final SparseIntArray sViewsWithIds;

        static {
            // Slots 1 to 5 follow ID order. firstValue, secondValue and thirdValue hold R.id.tv1,
            // tv2 and tv3, and weekYield takes slot 1 though it is declared last.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.week_yield, 1);
            sViewsWithIds.put(R.id.text_long, 2);
            sViewsWithIds.put(R.id.tv1, 3);
            sViewsWithIds.put(R.id.tv2, 4);
            sViewsWithIds.put(R.id.tv3, 5);
        }

        public final LinearLayout rootLayout;
        public final TextView textLong;
        public final TextView firstValue;
        public final TextView secondValue;
        public final TextView thirdValue;
        public final TextView weekYield;
        private long dirtyFlags = -1;

        public ProjectLayoutBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, 0);
            // Six slots: the root at 0 and the five IDs. The casts in the constructor must follow
            // the slot numbers above.
            final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
            this.rootLayout = (android.widget.LinearLayout) bindings[0];
            this.textLong = (android.widget.TextView) bindings[2];
            this.firstValue = (android.widget.TextView) bindings[3];
            this.secondValue = (android.widget.TextView) bindings[4];
            this.thirdValue = (android.widget.TextView) bindings[5];
            this.weekYield = (android.widget.TextView) bindings[1];
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Marks the binding dirty and requests a pass that will only clear this flag
                    // again.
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
         * No variables are declared for this layout, so every id is rejected.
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
         * A root whose tag isn't layout/project_layout_0, including a null tag, makes this throw
         * RuntimeException instead of binding.
         */
        public static ProjectLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
            if (!"layout/project_layout_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ProjectLayoutBinding(bindingComponent, view);
        }

}
