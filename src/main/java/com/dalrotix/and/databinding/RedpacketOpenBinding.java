/*
 * Binds the redpacket_open layout. The constructor maps the root and five views found by id into
 * public fields, and a single dirty bit records whether a binding pass is pending. invalidateAll
 * sets that bit and schedules a rebind, and executeBindings clears it without writing to any view.
 * bind refuses a view whose tag names another layout.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;

/**
 * Holds the views of the opened red packet for OpenRedPacketActivity to fill. It declares no
 * variables and observes nothing.
 */
public class RedpacketOpenBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The number beside each id is the slot that mapBindings fills; for example, tv_tip is put
        // in slot 3, which the constructor casts to tvTip.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.iv_open, 4);
        sViewsWithIds.put(R.id.tv_detail, 5);
    }

    public final ImageView ivAvatar;
    public final ImageView ivOpen;
    public final RelativeLayout rlOpen;
    public final TextView tvDetail;
    public final TextView tvNickname;
    public final TextView tvTip;
    /**
     * Starts with every bit set, so the binding reads as pending until the first executeBindings
     * pass clears it.
     */
    private long mDirtyFlags = -1L;

    public RedpacketOpenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: slot 0 is the tagged root, kept as rlOpen, and slots 1 to 5 come from
        // sViewsWithIds; a view of another type in any slot fails the cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivOpen = (ImageView) bindings[4];
        this.rlOpen = (RelativeLayout) bindings[0];
        this.tvDetail = (TextView) bindings[5];
        this.tvNickname = (TextView) bindings[2];
        this.tvTip = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Every variable id is refused, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static RedpacketOpenBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check makes a view inflated from any other layout, or one with no tag, fail here
        // with its tag in the message, before any cast is attempted.
        if (!"layout/redpacket_open_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RedpacketOpenBinding(bindingComponent, view);
    }
}
