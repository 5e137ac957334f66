/*
 * Binds the extra-interest screen. It exposes a header, a total text view, a tab strip, a view
 * pager and an included title bar, and it takes no variables of its own. Its dirty mask tracks
 * only full invalidation (bit 2) and a title bar change (bit 1). Each execute pass clears the mask
 * and then runs the title bar's bindings.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;

public class ActivityMyExtraInterestBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    public final RelativeLayout flHeader;
    private final LinearLayout mboundView0;
    public final TextView interestTotal;
    public final ViewPager mainVpContainer;
    public final IncludeTitleBarBinding titleBar;
    public final TabLayout toolbarTab;

    static {
        // Six slots: 0 is the root, 1 is the title bar include, and 2 to 5 are the views found by
        // id in the order listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_header, 2);
        sViewsWithIds.put(R.id.interest_total, 3);
        sViewsWithIds.put(R.id.toolbar_tab, 4);
        sViewsWithIds.put(R.id.main_vp_container, 5);
    }

    public ActivityMyExtraInterestBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, id 0, which onFieldChange routes to the title bar.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flHeader = (RelativeLayout) bindings[2];
        this.interestTotal = (TextView) bindings[3];
        this.mainVpContainer = (ViewPager) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.toolbarTab = (TabLayout) bindings[4];
        setRootTag(root);
        // Marks everything dirty once construction is finished, so the title bar is bound on the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for full invalidation. The child is invalidated as well, because this
            // binding writes no views of its own.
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
        // Pending work can come from the child alone, even when this mask is zero.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is reported as not handled.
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
        // The mask is zeroed under the lock. No view here depends on its bits, and the only
        // remaining work is the child's pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.titleBar);
    }

    public static ActivityMyExtraInterestBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check stops views inflated from another layout from being cast into these
        // fields.
        if ("layout/activity_my_extra_interest_0".equals(view.getTag())) {
            return new ActivityMyExtraInterestBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
