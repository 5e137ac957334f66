/*
 * Binds the redpacket_send_tip layout. The constructor maps the root and four views found by id,
 * including the button container rlBtn and the loading image, into public fields. A single dirty
 * bit tracks a pending pass: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view. bind accepts only a root tagged for this layout.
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
 * Holds the "send a red packet" prompt and its button. It declares no variables and observes
 * nothing.
 */
public class RedpacketSendTipBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // iv_avatar is also used by RedpacketOpenBinding, but slot numbers belong to each binding;
        // here it is slot 1, so ivAvatar reads bindings[1].
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.rl_btn, 2);
        sViewsWithIds.put(R.id.iv_loading, 3);
        sViewsWithIds.put(R.id.tv_send_tip, 4);
    }

    public final ImageView ivAvatar;
    public final ImageView ivLoading;
    public final RelativeLayout rlBtn;
    public final RelativeLayout rlSendTip;
    public final TextView tvSendTip;
    /**
     * All bits start set, so the binding counts as pending until its first executeBindings pass.
     */
    private long mDirtyFlags = -1L;

    public RedpacketSendTipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, kept as rlSendTip, and four views found by id; rlBtn is the
        // RelativeLayout in slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivLoading = (ImageView) bindings[3];
        this.rlBtn = (RelativeLayout) bindings[2];
        this.rlSendTip = (RelativeLayout) bindings[0];
        this.tvSendTip = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The bit is set before requestRebind, so hasPendingBindings reports true until the
        // scheduled pass runs.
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

    public static RedpacketSendTipBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout, or left untagged, throws RuntimeException with the
        // tag it carried.
        if (!"layout/redpacket_send_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RedpacketSendTipBinding(bindingComponent, view);
    }
}
