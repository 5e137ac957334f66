/*
 * Gives typed access to a friend-list row's three text views and status icon, all found by id.
 * There are no variables or observers, so a binding pass makes no view updates and callers set
 * these views directly. The root layout is held privately.
 */
package com.dalrotix.and.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrotix.and.R;

public class ItemFriendListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // All four children are located by id; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_no, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.tv_amount, 3);
        sViewsWithIds.put(R.id.iv_status, 4);
    }
    // views
    public final android.widget.ImageView ivStatus;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvNickname;
    public final android.widget.TextView tvNo;
    // variables
    private long mDirtyFlags = -1L;

    public ItemFriendListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivStatus = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.tvAmount = (android.widget.TextView) bindings[3];
        this.tvNickname = (android.widget.TextView) bindings[2];
        this.tvNo = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit.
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
        // Nothing is observed, so no change can request a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass. hasPendingBindings then reports false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
	public static ItemFriendListBinding bind(View view,android.databinding.DataBindingComponent bindingComponent) {
        // check if the view has the correct tag
        if (!"layout/item_friend_list_0".equals(view.getTag())) {
            // A null or different tag throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
	    return new ItemFriendListBinding(bindingComponent, view);
	}
}
