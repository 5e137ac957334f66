/*
 * Binds the plan-detail screen. It exposes a progress view, eight text views and an included title
 * bar as public fields for callers to fill in, and it declares no variables. Its dirty mask uses
 * bit 2 for full invalidation and bit 1 for a title bar change. The execute pass clears the mask
 * and runs only the title bar's bindings.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.view.PlanDetailProgressView;

public class ActivityMyPlanDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final PlanDetailProgressView progress;
    public final IncludeTitleBarBinding titleBar;
    public final TextView tvAmount;
    public final TextView tvCtime;
    public final TextView tvDeadline;
    public final TextView tvInterest;
    public final TextView tvMonth;
    public final TextView tvPlanDesc;
    public final TextView tvPlanFwxy;
    public final TextView tvYield;

    static {
        // Eleven slots: 0 is the root, 1 is the title bar include, and 2 to 10 are the views found
        // by id in the order listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.tv_ctime, 3);
        sViewsWithIds.put(R.id.tv_deadline, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.tv_month, 6);
        sViewsWithIds.put(R.id.tv_yield, 7);
        sViewsWithIds.put(R.id.tv_interest, 8);
        sViewsWithIds.put(R.id.tv_plan_desc, 9);
        // The field order differs from the slot order. For example, tvAmount reads slot 5 and
        // tvYield reads slot 7, as set here.
        sViewsWithIds.put(R.id.tv_planFwxy, 10);
    }

    public ActivityMyPlanDetailBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, id 0, reserved for the title bar in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.progress = (PlanDetailProgressView) bindings[2];
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Registers the title bar as a child, so it is invalidated and executed along with this
        // binding.
        setContainedBinding(this.titleBar);
        this.tvAmount = (TextView) bindings[5];
        this.tvCtime = (TextView) bindings[3];
        this.tvDeadline = (TextView) bindings[4];
        this.tvInterest = (TextView) bindings[8];
        this.tvMonth = (TextView) bindings[6];
        this.tvPlanDesc = (TextView) bindings[9];
        this.tvPlanFwxy = (TextView) bindings[10];
        this.tvYield = (TextView) bindings[7];
        setRootTag(root);
        // Called after every field is set, because invalidateAll touches titleBar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidation value. Bit 1 comes only from onChangeTitleBar.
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
        // Returns true while the title bar has work left, even after this mask has been cleared.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any setVariable call returns false.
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
        // A change to the whole child (fieldId 0) sets bit 1. Other ids return false.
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
        // Clearing the mask under the lock keeps hasPendingBindings consistent with concurrent
        // flag writes.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The only binding work is the title bar's own pass.
        executeBindingsOn(this.titleBar);
    }

    public static ActivityMyPlanDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other tag throws.
        if ("layout/activity_my_plan_detail_0".equals(view.getTag())) {
            return new ActivityMyPlanDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
