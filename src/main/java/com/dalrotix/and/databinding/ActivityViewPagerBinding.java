/*
 * Binds the layout tagged layout/activity_view_pager_0, whose RelativeLayout root holds one pager
 * found by id, across two slots. There is no include and no observed field. invalidateAll sets bit
 * 0x1, and executeBindings only clears it, so a rebind updates no view. setVariable rejects every
 * variable.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrotix.and.R;
import com.dalrotix.and.view.ViewPagerWithNoScroll;

public class ActivityViewPagerBinding extends ViewDataBinding {

    /**
     * Null because this layout contains no include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final RelativeLayout root;
    public final ViewPagerWithNoScroll viewPager;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
    }

    public ActivityViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means that no observable local fields are tracked.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.viewPager = (ViewPagerWithNoScroll) bindings[1];
        // Here root refers to the constructor's View parameter, not the RelativeLayout field with
        // the same name.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityViewPagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's name, or a RuntimeException is thrown.
        if (!"layout/activity_view_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityViewPagerBinding(bindingComponent, view);
    }
}
