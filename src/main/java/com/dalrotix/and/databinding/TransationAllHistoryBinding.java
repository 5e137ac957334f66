/*
 * Keeps the visibility of the transaction-history list, its empty layout and its progress layout
 * in step with two ObservableBoolean fields of a TransationAllFragment. setFragment, invalidateAll
 * and the two field handlers OR bits into dirtyFlags and request a rebind: 0x1 hasContent, 0x2
 * hasData, 0x4 fragment replaced, 0x8 full invalidate. executeBindings then takes and clears the
 * bits under the lock, re-reads only the fields whose masks match, re-registers listeners on them
 * and sets the matching views.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrotix.and.ui.transHistory.TransationAllFragment;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayoutForListView;

public class TransationAllHistoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final PullToRefreshListView listView;
    private final LinearLayout emptyLayout;
    private final LinearLayout progressLayout;
    public final RefreshProgressLayoutForListView refreshLayout;
    // variables
    private TransationAllFragment fragment;

    // runtime
    private long dirtyFlags = 0xffffffffffffffffL;


    /**
     * The 2 reserves observable slots 0 (hasContent) and 1 (hasData). With both lookup tables
     * null, mapBindings finds all four views by binding tag; index 0 is the root, and the other
     * three have their tag cleared once found.
     */
    public TransationAllHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (PullToRefreshListView) bindings[1];
        this.listView.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.progressLayout = (LinearLayout) bindings[3];
        this.progressLayout.setTag(null);
        this.refreshLayout = (RefreshProgressLayoutForListView) bindings[0];
        setRootTag(root);
        // invalidate after setting the root tag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setFragment((TransationAllFragment) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted: the next pass reads no fields, so listView becomes GONE while emptyLayout
     * and progressLayout become VISIBLE. Bit 0x4 lies in both the 0xd and 0xe masks, so both
     * fields of the new fragment are read and re-registered.
     */
    public void setFragment(TransationAllFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHasContentChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onHasDataChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onHasContentChanged(ObservableBoolean fragmentHasContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onHasDataChanged(ObservableBoolean fragmentHasData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside one lock means a change arriving while this pass
        // runs sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int fragmentHasContentViewGONEViewVISIBLE = 0;
        int fragmentHasDataViewVISIBLEViewGONE = 0;
        int fragmentHasDataViewGONEViewVISIBLE = 0;
        ObservableBoolean fragmentHasContent = null;
        ObservableBoolean fragmentHasData = null;
        boolean fragmentHasContentGet = false;
        boolean fragmentHasDataGet = false;
        TransationAllFragment fragment = this.fragment;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8. Example: hasContent.set(true) sets only 0x1, so this block reads
            // true and progressLayout becomes GONE, while the 0xe block and the list and empty
            // views are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (fragment != null) {
                        // read fragment.hasContent
                        fragmentHasContent = fragment.hasContent;
                    }
                    // Runs even for a null field, so slot 0 always follows the current fragment
                    // and stops listening to the old one's field.
                    updateRegistration(0, fragmentHasContent);


                    if (fragmentHasContent != null) {
                        // read fragment.hasContent.get()
                        fragmentHasContentGet = fragmentHasContent.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(fragmentHasContentGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read fragment.hasContent.get() ? View.GONE : View.VISIBLE
                    fragmentHasContentViewGONEViewVISIBLE = ((fragmentHasContentGet) ? (View.GONE) : (View.VISIBLE));
            }
            // 0xe is 0x2|0x4|0x8; hasData decides which one of listView and emptyLayout is
            // VISIBLE, the other being GONE.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fragment != null) {
                        // read fragment.hasData
                        fragmentHasData = fragment.hasData;
                    }
                    updateRegistration(1, fragmentHasData);


                    if (fragmentHasData != null) {
                        // read fragment.hasData.get()
                        fragmentHasDataGet = fragmentHasData.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(fragmentHasDataGet) {
                            dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                    }
                }


                    // read fragment.hasData.get() ? View.VISIBLE : View.GONE
                    fragmentHasDataViewVISIBLEViewGONE = ((fragmentHasDataGet) ? (View.VISIBLE) : (View.GONE));
                    // read fragment.hasData.get() ? View.GONE : View.VISIBLE
                    fragmentHasDataViewGONEViewVISIBLE = ((fragmentHasDataGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // The outer masks repeat the inner ones, so a view is only set when its value was computed
        // in this pass; otherwise the locals' default 0, which equals View.VISIBLE, would be
        // applied.
        if ((dirtyFlags & 0xeL) != 0) {

            this.listView.setVisibility(fragmentHasDataViewVISIBLEViewGONE);
            this.emptyLayout.setVisibility(fragmentHasDataViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressLayout.setVisibility(fragmentHasContentViewGONEViewVISIBLE);
        }
    }
    /**
     * Only a root whose tag equals this layout's tag string is accepted; a null or different tag
     * throws RuntimeException naming the tag found.
     */
    public static TransationAllHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_transation_all_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TransationAllHistoryBinding(bindingComponent, view);
    }

}
