/*
 * Holds typed references to the 14 views of the layout tagged
 * layout/activity_total_amount_detail_0, spread over 15 binding slots. The inner LinearLayout in
 * slot 1 wraps the title bar include in slot 2, and the views in slots 3 to 14 are found by id.
 * Change tracking uses one dirty-flag word under the instance lock. invalidateAll sets it to 0x2,
 * a title bar field change ORs in 0x1, and executeBindings zeroes it and then rebinds the title
 * bar. No layout variables are accepted.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.view.RingView;

public class ActivityTotalAmountDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final TextView item1;
    public final TextView item2;
    public final TextView matchedAssets;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    public final RingView ringView;
    public final TextView text1;
    public final IncludeTitleBarBinding titleBar;
    public final RelativeLayout toMatchedDetail;
    public final TextView totalAssets;
    public final TextView tvExperienceMoney;
    public final TextView tvPlanAssets;
    public final TextView tvWithoutAssets;
    public final TextView unMatchedAssets;
    public final TextView xpMoney;
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Slot 1 is the parent of the include, and slot 2 receives the IncludeTitleBarBinding.
        sIncludes.setIncludes(1,
                new String[]{"include_title_bar"},
                new int[]{2},
                new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each id goes to one fixed slot; for example R.id.item_1 goes to slot 11, which the
        // constructor casts to TextView for item1.
        sViewsWithIds.put(R.id.text1, 3);
        sViewsWithIds.put(R.id.totalAssets, 4);
        sViewsWithIds.put(R.id.xp_money, 5);
        sViewsWithIds.put(R.id.ring_view, 6);
        sViewsWithIds.put(R.id.tv_plan_assets, 7);
        sViewsWithIds.put(R.id.tv_without_assets, 8);
        sViewsWithIds.put(R.id.tv_experience_money, 9);
        sViewsWithIds.put(R.id.toMatchedDetail, 10);
        sViewsWithIds.put(R.id.item_1, 11);
        sViewsWithIds.put(R.id.matchedAssets, 12);
        sViewsWithIds.put(R.id.item_2, 13);
        sViewsWithIds.put(R.id.unMatchedAssets, 14);
    }

    public ActivityTotalAmountDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The 15 must match the slot count given to IncludedLayouts, because the highest index
        // used is 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.item1 = (TextView) bindings[11];
        this.item2 = (TextView) bindings[13];
        this.matchedAssets = (TextView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView1 = (LinearLayout) bindings[1];
        // Slot 1 was found through its binding tag during mapping, and clearing the tag afterwards
        // frees the view's tag.
        this.mboundView1.setTag(null);
        this.ringView = (RingView) bindings[6];
        this.text1 = (TextView) bindings[3];
        this.titleBar = (IncludeTitleBarBinding) bindings[2];
        // Registers the title bar binding as contained in this one, tying the child's rebinds to
        // this binding.
        setContainedBinding(this.titleBar);
        this.toMatchedDetail = (RelativeLayout) bindings[10];
        this.totalAssets = (TextView) bindings[4];
        this.tvExperienceMoney = (TextView) bindings[9];
        this.tvPlanAssets = (TextView) bindings[7];
        this.tvWithoutAssets = (TextView) bindings[8];
        this.unMatchedAssets = (TextView) bindings[14];
        this.xpMoney = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so that both bindings are dirty before one rebind is
        // requested.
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
        // Pending state is the OR of this binding's flags and the child's. For example, flags 0
        // and a pending title bar still give true.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBar(IncludeTitleBarBinding object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the title bar marks this binding dirty, by ORing 0x1 (0x2 becomes
            // 0x3). Any other field id returns false and changes nothing.
            case 0:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // By this point the flags are already 0, so a title bar change during this call leaves new
        // bits for the next pass.
        executeBindingsOn(titleBar);
    }

    public static ActivityTotalAmountDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws a RuntimeException that includes the tag it found.
        if (!"layout/activity_total_amount_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTotalAmountDetailBinding(bindingComponent, view);
    }
}
