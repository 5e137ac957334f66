/*
 * Binds one security_content_6 block: its root LinearLayout and the content TextView, which
 * callers reach only through the public field. SecurityDetailBinding holds it as an included
 * block, marks it dirty in its own invalidateAll and runs its pass from its own executeBindings. A
 * single dirty bit, cleared by that pass, is all the state this binding keeps.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotix.and.R;

/**
 * Holds block 6 of the security detail text. SecurityFragment shows or hides `content`; the
 * layout declares no variables.
 */
public class SecurityContent6Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // content is the only view found by id; its value 1 is the slot the constructor reads.
        sViewsWithIds.put(R.id.content, 1);
    }

    public final TextView content;
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the block is pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public SecurityContent6Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root LinearLayout and 1 for content.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.content = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // SecurityDetailBinding.invalidateAll also calls this, so the block becomes pending
        // together with its parent.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static SecurityContent6Binding bind(View view, DataBindingComponent bindingComponent) {
        // A view tagged for another layout, or untagged, throws RuntimeException naming its tag.
        if (!"layout/security_content_6_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SecurityContent6Binding(bindingComponent, view);
    }
}
