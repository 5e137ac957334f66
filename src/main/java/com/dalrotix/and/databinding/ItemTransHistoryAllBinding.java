/*
 * Maps the nineteen views of an item_trans_history_all row into typed fields under a LinearLayout
 * root, and accepts two variables, a TradeHistoryAdapter and a MyTradeList. setVariable routes ids
 * 4 and 14 to setters that store the references without marking a dirty bit or requesting a
 * rebind. executeBindings only clears the flags, so the views change only when callers set them
 * through the public fields. The one dirty word is set by invalidateAll and cleared under the
 * object lock by executeBindings.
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
import com.dalrotix.and.adapter.TradeHistoryAdapter;
import com.dalrotix.and.data.MyTradeList;

public class ItemTransHistoryAllBinding extends ViewDataBinding {


        private static final IncludedLayouts includedLayouts = null;
        private static final SparseIntArray sViewsWithIds;

        static {
            // Nineteen IDs take slots 1 to 19 in ID order. Several fields are named apart from
            // their IDs, such as labelFirst for R.id.text1, labelThird for R.id.text3, labelFifth
            // for R.id.text5 and bankName for R.id.bank_name_text.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.year, 1);
            sViewsWithIds.put(R.id.year_divider, 2);
            sViewsWithIds.put(R.id.typeName, 3);
            sViewsWithIds.put(R.id.day, 4);
            sViewsWithIds.put(R.id.amount, 5);
            sViewsWithIds.put(R.id.tv_yuan, 6);
            sViewsWithIds.put(R.id.arrow, 7);
            sViewsWithIds.put(R.id.trade_detail_layout, 8);
            sViewsWithIds.put(R.id.yuan, 9);
            sViewsWithIds.put(R.id.red_line1, 10);
            sViewsWithIds.put(R.id.text1, 11);
            sViewsWithIds.put(R.id.order_id_text, 12);
            sViewsWithIds.put(R.id.yuan2, 13);
            sViewsWithIds.put(R.id.text3, 14);
            sViewsWithIds.put(R.id.red_line2, 15);
            sViewsWithIds.put(R.id.bank_name_text, 16);
            sViewsWithIds.put(R.id.yuan3, 17);
            sViewsWithIds.put(R.id.text5, 18);
            sViewsWithIds.put(R.id.trade_time, 19);
        }

        public final TextView amount;
        public final ImageView arrow;
        public final TextView bankName;
        public final TextView day;
        private final LinearLayout rootLayout;
        public final TextView orderIdText;
        public final View redLine1;
        public final View redLine2;
        public final TextView labelFirst;
        public final TextView labelThird;
        public final TextView labelFifth;
        public final LinearLayout tradeDetailLayout;
        public final TextView tradeTime;
        public final TextView tvYuan;
        public final TextView typeName;
        public final TextView year;
        public final View yearDivider;
        public final ImageView yuan;
        public final ImageView yuan2;
        public final ImageView yuan3;
        /**
         * Starts at -1 and is set to 0x4 by the constructor's invalidateAll.
         */
        private long dirtyFlags = -1;
          private TradeHistoryAdapter tradeItem;
          private MyTradeList tradeList;

        public ItemTransHistoryAllBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, 0);
            // Twenty slots: the root at 0 plus the nineteen mapped IDs.
            final Object[] bindings = mapBindings(bindingComponent, root, 20, includedLayouts, sViewsWithIds);
            this.amount = (android.widget.TextView) bindings[5];
            this.arrow = (android.widget.ImageView) bindings[7];
            this.bankName = (android.widget.TextView) bindings[16];
            this.day = (android.widget.TextView) bindings[4];
            this.rootLayout = (android.widget.LinearLayout) bindings[0];
            this.orderIdText = (android.widget.TextView) bindings[12];
            this.redLine1 = (android.view.View) bindings[10];
            this.redLine2 = (android.view.View) bindings[15];
            this.labelFirst = (android.widget.TextView) bindings[11];
            this.labelThird = (android.widget.TextView) bindings[14];
            this.labelFifth = (android.widget.TextView) bindings[18];
            this.tradeDetailLayout = (android.widget.LinearLayout) bindings[8];
            this.tradeTime = (android.widget.TextView) bindings[19];
            this.tvYuan = (android.widget.TextView) bindings[6];
            this.typeName = (android.widget.TextView) bindings[3];
            this.year = (android.widget.TextView) bindings[1];
            this.yearDivider = (android.view.View) bindings[2];
            // The R.id.yuan, yuan2 and yuan3 views are cast to ImageView, and redLine1, redLine2
            // and yearDivider to plain View, so the view types in the layout must match these
            // casts.
            this.yuan = (android.widget.ImageView) bindings[9];
            this.yuan2 = (android.widget.ImageView) bindings[13];
            this.yuan3 = (android.widget.ImageView) bindings[17];
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Any non-zero value, here 0x4, reads as pending until executeBindings clears
                    // it.
                    dirtyFlags = 0x4L;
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
         * Id 4 expects a TradeHistoryAdapter and id 14 a MyTradeList. A value of the wrong type
         * throws ClassCastException, and any other id returns false without storing anything.
         */
        @Override
        public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
                if (4 == variableId) {
                    setTradeItem((TradeHistoryAdapter) variable);
                }
                else if (14 == variableId) {
                    setTradeList((MyTradeList) variable);
                }
                else {
                    variableSet = false;
                }
                    return variableSet;
        }

        /**
         * Stores the reference only; no dirty bit is set, so hasPendingBindings is unaffected and
         * no pass is scheduled.
         */
        public void setTradeItem(TradeHistoryAdapter tradeItem) {
            this.tradeItem = tradeItem;
        }
        public void setTradeList(MyTradeList tradeList) {
            this.tradeList = tradeList;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }



        /**
         * Takes and zeroes the flags under the lock; no view is updated here.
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
         * Accepts the view only if its tag is layout/item_trans_history_all_0; otherwise throws
         * RuntimeException with the tag in the message.
         */
        public static ItemTransHistoryAllBinding bind(View view, DataBindingComponent bindingComponent) {
            if (!"layout/item_trans_history_all_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ItemTransHistoryAllBinding(bindingComponent, view);
        }

}
