/*
 * Maps the layout tagged layout/finance_notice_layout_0 into six typed fields: a looping view
 * flipper, two images, a clickable row and a count text, plus the root LinearLayout. All five
 * non-root views are found by id in slots 1 to 5. The binding tracks a single dirty bit and
 * handles no variables, fields or includes, so a rebind only clears the flag.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterio.library.ui.looplayout.AutoLoopByViewFlipper;
import com.dalrotix.and.R;

public class FinanceNoticeLayoutBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final ImageView ivBqNotice;
    public final ImageView ivReaded;
    public final LinearLayout llToNotice;
    public final TextView noticeNumber;
    public final LinearLayout mboundView0;
    public final AutoLoopByViewFlipper viewPagerNotice;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.ll_tonotice fills slot 3, which the constructor casts to LinearLayout
        // for llToNotice.
        sViewsWithIds.put(R.id.view_pager_notice, 1);
        sViewsWithIds.put(R.id.iv_bq_notice, 2);
        sViewsWithIds.put(R.id.ll_tonotice, 3);
        sViewsWithIds.put(R.id.iv_readed, 4);
        sViewsWithIds.put(R.id.notice_number, 5);
    }

    public FinanceNoticeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are reserved, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBqNotice = (ImageView) bindings[2];
        this.ivReaded = (ImageView) bindings[4];
        this.llToNotice = (LinearLayout) bindings[3];
        this.noticeNumber = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.viewPagerNotice = (AutoLoopByViewFlipper) bindings[1];
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flag is zeroed under the lock, so hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    public static FinanceNoticeLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view is the tagged root of this layout, including when the tag is
        // null.
        if (!"layout/finance_notice_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FinanceNoticeLayoutBinding(bindingComponent, view);
    }
}
