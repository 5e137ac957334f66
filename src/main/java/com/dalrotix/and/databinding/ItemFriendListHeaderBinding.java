/*
 * Gives typed access to a friend-list header showing three entries, each with an avatar, nickname,
 * amount and status icon, plus the root layout. Nothing is bound: there are no variables and no
 * observed fields. executeBindings only clears the dirty flag, and callers set the views directly.
 */
package com.dalrotix.and.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrotix.and.R;

public class ItemFriendListHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of this table. Entry 2 takes slots 1 to 4, entry 1 takes 5 to 8
        // and entry 3 takes 9 to 12, so a field's numeric suffix does not match its slot order.
        sViewsWithIds.put(R.id.iv_avatar_2, 1);
        sViewsWithIds.put(R.id.tv_nickname_2, 2);
        sViewsWithIds.put(R.id.tv_amount_2, 3);
        sViewsWithIds.put(R.id.iv_hb_status_2, 4);
        sViewsWithIds.put(R.id.iv_avatar_1, 5);
        sViewsWithIds.put(R.id.tv_nickname_1, 6);
        sViewsWithIds.put(R.id.tv_amount_1, 7);
        sViewsWithIds.put(R.id.iv_hb_status_1, 8);
        sViewsWithIds.put(R.id.iv_avatar_3, 9);
        sViewsWithIds.put(R.id.tv_nickname_3, 10);
        sViewsWithIds.put(R.id.tv_amount_3, 11);
        sViewsWithIds.put(R.id.iv_hb_status_3, 12);
    }
    // views
    public final android.widget.ImageView ivAvatar1;
    public final android.widget.ImageView ivAvatar2;
    public final android.widget.ImageView ivAvatar3;
    public final android.widget.ImageView ivHbStatus1;
    public final android.widget.ImageView ivHbStatus2;
    public final android.widget.ImageView ivHbStatus3;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvAmount1;
    public final android.widget.TextView tvAmount2;
    public final android.widget.TextView tvAmount3;
    public final android.widget.TextView tvNickname1;
    public final android.widget.TextView tvNickname2;
    public final android.widget.TextView tvNickname3;
    // variables
    private long mDirtyFlags = -1L;

    public ItemFriendListHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root at 0 plus twelve children located by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // ivAvatar1 reads slot 5 because entry 1's views were registered second in the id table.
        // Editing that table means updating these casts to match.
        this.ivAvatar1 = (android.widget.ImageView) bindings[5];
        this.ivAvatar2 = (android.widget.ImageView) bindings[1];
        this.ivAvatar3 = (android.widget.ImageView) bindings[9];
        this.ivHbStatus1 = (android.widget.ImageView) bindings[8];
        this.ivHbStatus2 = (android.widget.ImageView) bindings[4];
        this.ivHbStatus3 = (android.widget.ImageView) bindings[12];
        // The root comes from slot 0 and is tagged by setRootTag rather than cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.tvAmount1 = (android.widget.TextView) bindings[7];
        this.tvAmount2 = (android.widget.TextView) bindings[3];
        this.tvAmount3 = (android.widget.TextView) bindings[11];
        this.tvNickname1 = (android.widget.TextView) bindings[6];
        this.tvNickname2 = (android.widget.TextView) bindings[2];
        this.tvNickname3 = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // Leaves 0x1 pending, so hasPendingBindings reports true until the first executeBindings.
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
        // There are no variables, so every id is rejected.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
	public static ItemFriendListHeaderBinding bind(View view,android.databinding.DataBindingComponent bindingComponent) {
        // check if the view has the correct tag
        if (!"layout/item_friend_list_header_0".equals(view.getTag())) {
            // A null or different tag throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
	    return new ItemFriendListHeaderBinding(bindingComponent, view);
	}
}
