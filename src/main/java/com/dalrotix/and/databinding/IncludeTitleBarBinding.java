/*
 * Holds typed references to the title bar's root, three text views and divider. There are no
 * variables or observed fields, so a binding pass does nothing beyond clearing the dirty state.
 * Layouts that include this one keep it as a nested binding and forward invalidateAll,
 * hasPendingBindings and executeBindings to it.
 */
package com.dalrotix.and.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrotix.and.R;

public class IncludeTitleBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // All four children are located by id; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left, 1);
        sViewsWithIds.put(R.id.middle, 2);
        sViewsWithIds.put(R.id.right, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    public final android.view.View divider;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvLeft;
    public final android.widget.TextView tvMiddle;
    public final android.widget.TextView tvRight;
    // variables
    private long mDirtyFlags = -1L;

    public IncludeTitleBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.tvLeft = (android.widget.TextView) bindings[1];
        this.tvMiddle = (android.widget.TextView) bindings[2];
        this.tvRight = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected with false.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass. hasPendingBindings then reports false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
	public static IncludeTitleBarBinding bind(View view,android.databinding.DataBindingComponent bindingComponent) {
        // check if the view has the correct tag
        if (!"layout/include_title_bar_0".equals(view.getTag())) {
            // A null or different tag throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
	    return new IncludeTitleBarBinding(bindingComponent, view);
	}
}
