/*
 * Binds the open-red-packet screen. It holds a close icon and three included child bindings for
 * the open, searching and send-tip panels, and it takes no variables. Each child has its own
 * observable slot and dirty bit (send tip 1, searching 2, open 4), and bit 8 stands for full
 * invalidation. Invalidation, pending checks and execution all fan out to the three children, and
 * this binding writes no views itself.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrotix.and.R;

public class ActivityOpenRedPacketBinding extends ViewDataBinding {
    /**
     * Five slots: 0 is the root, 1 to 3 are the open, searching and send-tip includes, and 4 is
     * the close icon.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    public final ImageView ivClose;
    public final RedpacketOpenBinding redPacketOpen;
    public final RedpacketSearchingBinding redPacketSearching;
    public final RedpacketSendTipBinding redPacketSendTip;
    private final RelativeLayout rootLayout;

    static {
        // Arrays are matched by position: each layout name, its slot number and its layout
        // resource share an index, so the three arrays must stay the same length and order.
        sIncludes.setIncludes(0, new String[]{"redpacket_open", "redpacket_searching", "redpacket_send_tip"},
                new int[]{1, 2, 3},
                new int[]{R.layout.redpacket_open, R.layout.redpacket_searching, R.layout.redpacket_send_tip});
        sViewsWithIds.put(R.id.iv_close, 4);
    }

    public ActivityOpenRedPacketBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots, ids 0 to 2, one for each included child in onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivClose = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.redPacketOpen = (RedpacketOpenBinding) bindings[1];
        setContainedBinding(this.redPacketOpen);
        this.redPacketSearching = (RedpacketSearchingBinding) bindings[2];
        setContainedBinding(this.redPacketSearching);
        this.redPacketSendTip = (RedpacketSendTipBinding) bindings[3];
        // All three includes are registered as children of this binding.
        setContainedBinding(this.redPacketSendTip);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 means full invalidation. Each child is then invalidated as well, because all
            // view work happens in the children.
            this.mDirtyFlags = 8;
        }
        this.redPacketOpen.invalidateAll();
        this.redPacketSearching.invalidateAll();
        this.redPacketSendTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children in order and stops at the first one with work left. The result is
        // true if any one is pending.
        if (this.redPacketOpen.hasPendingBindings()) {
            return true;
        }
        if (this.redPacketSearching.hasPendingBindings()) {
            return true;
        }
        if (this.redPacketSendTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids run in reverse of slot order: 0 is send tip, 1 is searching and 2 is open.
        switch (localFieldId) {
            case 0:
                return onChangeRedPacketSendTip((RedpacketSendTipBinding) object, fieldId);
            case 1:
                return onChangeRedPacketSearching((RedpacketSearchingBinding) object, fieldId);
            case 2:
                return onChangeRedPacketOpen((RedpacketOpenBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRedPacketSendTip(RedpacketSendTipBinding RedPacketSendTip, int fieldId) {
        // Only fieldId 0 sets this child's bit. Other ids return false.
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

    private boolean onChangeRedPacketSearching(RedpacketSearchingBinding RedPacketSearching, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeRedPacketOpen(RedpacketOpenBinding RedPacketOpen, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and zeroed under the lock. No view here reads its bits.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The children run in slot order: open, then searching, then send tip.
        executeBindingsOn(this.redPacketOpen);
        executeBindingsOn(this.redPacketSearching);
        executeBindingsOn(this.redPacketSendTip);
    }

    public static ActivityOpenRedPacketBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must belong to this layout, or bind throws.
        if ("layout/activity_open_red_packet_0".equals(view.getTag())) {
            return new ActivityOpenRedPacketBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
