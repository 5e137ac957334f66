/*
 * Toggles the visibility of a pull-to-refresh list and two sibling panels from two observable
 * booleans on a MyExtraInterestAllFragment. Setting the fragment or a change in either boolean
 * only marks bits in mDirtyFlags and requests a rebind. executeBindings then rereads the affected
 * boolean, moves the matching observable registration onto it and applies the visibility. Views
 * are found by binding tags alone, since there are no includes and no id table.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrotix.and.ui.extraInterest.mine.MyExtraInterestAllFragment;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayoutForListView;

/**
 * Binding for the extra-interest list page. Dirty bits: 1 = fragment.loadSuccess, 2 = fragment.hasItems, 4 = the
 * fragment variable, 8 = full invalidation. Mask 13 = 8|4|1 drives mboundView2, and mask 14 =
 * 8|4|2 drives listView and mboundView1.
 */
public class FragmentMyExtraInterestAllBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final PullToRefreshListView listView;
    public final RefreshProgressLayoutForListView refreshLayout;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private MyExtraInterestAllFragment fragment;

    /**
     * All bits set until the constructor's invalidateAll narrows the value to 8.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyExtraInterestAllBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 = loadSuccess and 1 = hasItems.
        super(bindingComponent, root, 2);
        // 4 slots: 0 is the refresh layout root, 1 is the list and 2 and 3 are the two panels.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (PullToRefreshListView) bindings[1];
        // The binding tag used to find the view is cleared once the view has been captured.
        this.listView.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[3];
        this.mboundView2.setTag(null);
        this.refreshLayout = (RefreshProgressLayoutForListView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 belongs to both masks, so the next pass recomputes all three visibilities.
            mDirtyFlags = 8L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is the fragment variable here; other ids are reported as not handled.
            case 1:
                setFragment((MyExtraInterestAllFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null fragment is accepted and reads as hasItems and loadSuccess both false: the list is
     * GONE and both mboundView1 and mboundView2 are VISIBLE.
     */
    public void setFragment(MyExtraInterestAllFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Bit 4 belongs to both masks, so switching fragments rereads both booleans and
            // re-registers both slots.
            mDirtyFlags |= 4L;
        }
        // Reports variable 1 as changed to observers of this binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order follows updateRegistration: 0 = loadSuccess, 1 = hasItems.
        switch (localFieldId) {
            case 0:
                return onLoadSuccessChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onHasItemsChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onLoadSuccessChanged(ObservableBoolean fragmentLoadSuccess, int fieldId) {
        switch (fieldId) {
            // Only the whole-object change id 0 marks the binding dirty and returns true; other
            // ids are ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onHasItemsChanged(ObservableBoolean fragmentHasItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so updates that arrive during
        // binding queue another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyExtraInterestAllFragment fragment = this.fragment;
        ObservableBoolean fragmentLoadSuccess = null;
        boolean fragmentHasItemsGet = false;
        int fragmentHasItemsViewGONEViewVISIBLE = 0;
        int fragmentHasItemsViewVISIBLEViewGONE = 0;
        int fragmentLoadSuccessViewGONEViewVISIBLE = 0;
        ObservableBoolean fragmentHasItems = null;
        boolean fragmentLoadSuccessGet = false;

        // 15 covers bits 1, 2, 4 and 8; if none is set there is nothing to recompute.
        if ((dirtyFlags & 15) != 0) {


            // Example: loadSuccess.set(true) gives bit 1, and 1 & 13 is nonzero, so mboundView2
            // becomes GONE while the list and mboundView1 stay untouched.
            if ((dirtyFlags & 13) != 0) {

                    if (fragment != null) {
                        // read fragment.loadSuccess
                        fragmentLoadSuccess = fragment.loadSuccess;
                    }
                // Re-points slot 0 at the current loadSuccess, or just drops the old registration
                // when it is null.
                updateRegistration(0, fragmentLoadSuccess);


                if (fragmentLoadSuccess != null) {
                    // read fragment.loadSuccess.get()
                    fragmentLoadSuccessGet = fragmentLoadSuccess.get();
                }
                if((dirtyFlags & 13) != 0) {
                    if(fragmentLoadSuccessGet) {
                            dirtyFlags |= 128L;
                    }
                    else {
                            dirtyFlags |= 64L;
                    }
                }


                    // read fragment.loadSuccess.get() ? View.GONE : View.VISIBLE
                    fragmentLoadSuccessViewGONEViewVISIBLE = ((fragmentLoadSuccessGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Example: hasItems set to true gives bit 2, and 2 & 14 is nonzero, so the list
            // becomes VISIBLE and mboundView1 GONE; false swaps the two.
            if ((dirtyFlags & 14) != 0) {

                    if (fragment != null) {
                        // read fragment.hasItems
                        fragmentHasItems = fragment.hasItems;
                    }
                // Slot 1 follows hasItems in the same way slot 0 follows loadSuccess.
                updateRegistration(1, fragmentHasItems);


                if (fragmentHasItems != null) {
                    // read fragment.hasItems.get()
                    fragmentHasItemsGet = fragmentHasItems.get();
                }
                if((dirtyFlags & 14) != 0) {
                    if(fragmentHasItemsGet) {
                            dirtyFlags |= 512L;
                    }
                    else {
                            dirtyFlags |= 256L;
                    }
                }


                    // read fragment.hasItems.get() ? View.GONE : View.VISIBLE
                    fragmentHasItemsViewGONEViewVISIBLE = ((fragmentHasItemsGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read fragment.hasItems.get() ? View.VISIBLE : View.GONE
                    fragmentHasItemsViewVISIBLEViewGONE = ((fragmentHasItemsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The two views are updated together because both depend only on hasItems.
        if ((dirtyFlags & 14) != 0) {

            // The list and mboundView1 always take opposite states, so exactly one of them is
            // shown.
            this.listView.setVisibility(fragmentHasItemsViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(fragmentHasItemsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 13) != 0) {

            // The panel is shown only while loadSuccess is false.
            this.mboundView2.setVisibility(fragmentLoadSuccessViewGONEViewVISIBLE);
        }
    }

    public static FragmentMyExtraInterestAllBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root view without this layout's generated tag causes a RuntimeException.
        if (!"layout/fragment_my_extra_interest_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyExtraInterestAllBinding(bindingComponent, view);
    }
    static {
        // Null tables mean mapBindings finds every view by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
