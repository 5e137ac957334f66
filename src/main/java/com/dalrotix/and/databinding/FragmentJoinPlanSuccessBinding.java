/*
 * Binds the join-plan success layout, which declares no variables and no observable fields of its
 * own. The constructor captures the views by id and the included title bar, and the binding's only
 * live state is that child binding. Invalidation, pending checks and executeBindings all pass
 * through to the title bar, and this layout's own views are never written by the binding.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotix.and.R;

public class FragmentJoinPlanSuccessBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button transInButton;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final View divider;
    private final LinearLayout rootLayout;
    public final IncludeTitleBarBinding titleBar;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    /**
     * Bit 1 marks a title bar change and bit 2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentJoinPlanSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // A single observable slot, number 0, holds the included title bar.
        super(bindingComponent, root, 1);
        // 10 slots: 0 is the root, 1 is the title bar include and 2 to 9 are the views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.transInButton = (Button) bindings[9];
        this.imageOne = (ImageView) bindings[2];
        this.imageTwo = (ImageView) bindings[6];
        this.divider = (View) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Ties the child binding to this one so it is executed and invalidated along with it.
        setContainedBinding(this.titleBar);
        this.firstText = (TextView) bindings[3];
        this.secondText = (TextView) bindings[4];
        this.thirdText = (TextView) bindings[7];
        this.fourthText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Also invalidates the title bar, because its flags are kept apart from these.
            mDirtyFlags = 2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id falls to the default, so setVariable always returns false for this layout.
        switch (variableId) {
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBar(IncludeTitleBarBinding titleBar, int fieldId) {
        switch (fieldId) {
            // A whole-object change of the title bar sets bit 1 and returns true, which schedules
            // a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock keeps hasPendingBindings false once this
        // pass has begun.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the included title bar has bindings to run.
        executeBindingsOn(titleBar);
    }


    public static FragmentJoinPlanSuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root view whose tag is not this layout's generated tag.
        if (!"layout/fragment_join_plan_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJoinPlanSuccessBinding(bindingComponent, view);
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {1},
            new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_1, 2);
        sViewsWithIds.put(R.id.tv_a, 3);
        sViewsWithIds.put(R.id.tv_aa, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.image_2, 6);
        sViewsWithIds.put(R.id.tv_b, 7);
        sViewsWithIds.put(R.id.tv_bb, 8);
        sViewsWithIds.put(R.id.btn_trans_in, 9);
    }
}
