/*
 * Binds the item_record layout to typed fields: an image view and four text views under a
 * RelativeLayout root, mapped by view ID. It has no variables and no observed data, so each rebind
 * only clears the dirty flag, and callers set content through the fields.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;

public class ItemRecordBinding extends ViewDataBinding {


        private static final IncludedLayouts includedLayouts = null;
        private static final SparseIntArray sViewsWithIds;

        static {
            // Some fields are named apart from their IDs: avatar is R.id.iv at slot 1 and
            // createTime is R.id.ctime at slot 5. Keep these slots in step with the casts in the
            // constructor.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.iv, 1);
            sViewsWithIds.put(R.id.text_nickname, 2);
            sViewsWithIds.put(R.id.text_amount, 3);
            sViewsWithIds.put(R.id.yuan, 4);
            sViewsWithIds.put(R.id.ctime, 5);
        }

        public final TextView createTime;
        public final ImageView avatar;
        private final RelativeLayout rootLayout;
        public final TextView amount;
        public final TextView nickname;
        public final TextView yuan;
        private long dirtyFlags = -1;

        public ItemRecordBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, 0);
            // Six slots: the root at 0 and the five IDs.
            final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
            this.createTime = (android.widget.TextView) bindings[5];
            this.avatar = (android.widget.ImageView) bindings[1];
            this.rootLayout = (android.widget.RelativeLayout) bindings[0];
            this.amount = (android.widget.TextView) bindings[3];
            this.nickname = (android.widget.TextView) bindings[2];
            // The view under R.id.yuan is cast to TextView here, while ItemTransHistoryAllBinding
            // casts its R.id.yuan view to ImageView; each cast depends on its own layout.
            this.yuan = (android.widget.TextView) bindings[4];
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Sets the single dirty bit; hasPendingBindings stays true until
                    // executeBindings resets it.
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
         * Verifies the root tag first; a wrong or absent tag throws RuntimeException.
         */
        public static ItemRecordBinding bind(View view, DataBindingComponent bindingComponent) {
            if (!"layout/item_record_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ItemRecordBinding(bindingComponent, view);
        }

}
