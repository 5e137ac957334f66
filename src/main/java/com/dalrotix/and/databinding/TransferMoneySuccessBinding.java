/*
 * Binds the transfer-success screen to a TransferSuccessFragment variable and embeds the title bar
 * layout as a nested binding. Invalidation, pending checks and execution are each forwarded to the
 * title bar so the two stay in step. invalidateAll resets both, hasPendingBindings is true if
 * either has work, and executeBindings clears its own flags and then runs the title bar's pass.
 * The other views are exposed for callers to set directly.
 */
package com.dalrotix.and.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrotix.and.R;

public class TransferMoneySuccessBinding extends ViewDataBinding {

    /**
     * 14 is the slot count the include table is sized for, matching the mapBindings call below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Tells mapBindings that the include tagged include_title_bar under view 0 is inflated
        // from that layout. It is stored in slot 1 as its own binding object rather than a plain
        // view.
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
        sViewsWithIds.put(R.id.line2, 9);
        sViewsWithIds.put(R.id.image_3, 10);
        sViewsWithIds.put(R.id.tv_c, 11);
        sViewsWithIds.put(R.id.tv_cc, 12);
        sViewsWithIds.put(R.id.btn_trans_in, 13);
    }
    // views
    public final android.widget.Button btnTransIn;
    public final android.widget.ImageView im1;
    public final android.widget.ImageView image2;
    public final android.widget.ImageView image3;
    public final android.view.View line1;
    public final android.view.View line2;
    private final android.widget.LinearLayout mboundView0;
    public final com.dalrotix.and.databinding.IncludeTitleBarBinding titleBar;
    public final android.widget.TextView tvA;
    public final android.widget.TextView tvAa;
    public final android.widget.TextView tvB;
    public final android.widget.TextView tvBb;
    public final android.widget.TextView tvC;
    public final android.widget.TextView tvCc;
    // variables
    private com.dalrotix.and.ui.transMoney.TransferSuccessFragment mFragment;
    private long mDirtyFlags = -1L;

    public TransferMoneySuccessBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which onFieldChange maps to the title bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnTransIn = (android.widget.Button) bindings[13];
        this.im1 = (android.widget.ImageView) bindings[2];
        this.image2 = (android.widget.ImageView) bindings[6];
        this.image3 = (android.widget.ImageView) bindings[10];
        this.line1 = (android.view.View) bindings[5];
        this.line2 = (android.view.View) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 1 holds a binding because of the include registration in the static block.
        this.titleBar = (com.dalrotix.and.databinding.IncludeTitleBarBinding) bindings[1];
        // Registers this binding as the title bar's container, so rebind requests from the title
        // bar are routed through this binding.
        setContainedBinding(this.titleBar);
        this.tvA = (android.widget.TextView) bindings[3];
        this.tvAa = (android.widget.TextView) bindings[4];
        this.tvB = (android.widget.TextView) bindings[7];
        this.tvBb = (android.widget.TextView) bindings[8];
        this.tvC = (android.widget.TextView) bindings[11];
        this.tvCc = (android.widget.TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is full invalidation; 0x1 is set when the title bar reports a change.
                mDirtyFlags = 0x4L;
        }
        // Resets the nested binding too, so a full invalidation also reaches the included views.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so callers waiting on this
        // binding also wait for the title bar.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 18 is accepted; other ids return false.
            case 18 :
                setFragment((com.dalrotix.and.ui.transMoney.TransferSuccessFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(com.dalrotix.and.ui.transMoney.TransferSuccessFragment Fragment) {
        // Stores the fragment without setting a dirty bit or requesting a rebind.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title bar binding; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitleBar((com.dalrotix.and.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitleBar(com.dalrotix.and.databinding.IncludeTitleBarBinding IncludeTitleBar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a whole-object change and marks 0x1. Other field ids return false and
            // cause no rebind.
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock, as the other bindings do.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings as part of this pass, after this binding's flags
        // are cleared.
        executeBindingsOn(titleBar);
    }
	public static TransferMoneySuccessBinding bind(View view,android.databinding.DataBindingComponent bindingComponent) {
        // check if the view has the correct tag
        if (!"layout/fragment_transfer_money_success_0".equals(view.getTag())) {
            // A null or different tag throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
	    return new TransferMoneySuccessBinding(bindingComponent, view);
	}
}
