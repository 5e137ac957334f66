/*
 * Binds the profit-details screen. It exposes a scroll view, a title, a rate text, a list, a
 * no-data panel and an included title bar, and it declares no variables. Bit 2 of the dirty mask
 * is full invalidation and bit 1 a title bar change. Each execute pass clears the mask and runs
 * only the title bar's bindings.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.view.ListViewWithScrollView;

public class ActivityProfitDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    public final ListViewWithScrollView hvList;
    private final LinearLayout mboundView0;
    public final TextView rate;
    public final RelativeLayout rlNoData;
    public final ScrollView sv;
    public final TextView title;
    public final IncludeTitleBarBinding titleBar;

    static {
        // Seven slots: 0 is the root, 1 is the title bar include, and 2 to 6 are the views found
        // by id in the order listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.rate, 4);
        sViewsWithIds.put(R.id.hvList, 5);
        sViewsWithIds.put(R.id.rl_no_data, 6);
    }

    public ActivityProfitDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, id 0, handled as the title bar in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.hvList = (ListViewWithScrollView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.rate = (TextView) bindings[4];
        this.rlNoData = (RelativeLayout) bindings[6];
        this.sv = (ScrollView) bindings[2];
        this.title = (TextView) bindings[3];
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Registers the title bar as a child, so it is invalidated and executed with this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Called only after titleBar is set, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation sets bit 2 and also invalidates the child.
            this.mDirtyFlags = 2;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work left in the title bar counts even when this mask is zero.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((IncludeTitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleBar(IncludeTitleBarBinding TitleBar, int fieldId) {
        // Only fieldId 0 sets bit 1. Other property ids return false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is reset under the lock. The pass then only executes the child.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.titleBar);
    }

    public static ActivityProfitDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other tag throws.
        if ("layout/activity_profit_details_0".equals(view.getTag())) {
            return new ActivityProfitDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
