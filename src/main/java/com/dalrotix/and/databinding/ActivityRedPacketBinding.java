/*
 * Shows or hides llContent from the opened ObservableBoolean of a RedPacketActivity and drives the
 * included title bar binding. setActivity or a change to opened sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes the bits, reads opened again, moves its listener
 * to the current observable and applies the visibility before running the include.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.RedPacketActivity;

/**
 * Binds the red packet layout. Only llContent's visibility depends on the activity's opened field.
 */
public class ActivityRedPacketBinding extends ViewDataBinding {
    /**
     * 7 slots: views found by tag sit in the lowest slots, the include binding in slot 3, and
     * id-located views in slots 4 to 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnRedPacket;
    public final TextView tvMoney;
    public final IncludeTitleBarBinding includeTitleBar;
    public final TextView tvRegistered;
    private RedPacketActivity activity;
    private final LinearLayout llRegistered;
    private final LinearLayout llContent;
    private final LinearLayout llTitle;
    /**
     * Every bit is set at first; invalidateAll in the constructor replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 2, llTitle, contains one include_title_bar whose binding is stored in slot 3.
        sIncludes.setIncludes(
                2,
                new String[]{"include_title_bar"},
                new int[]{3},
                new int[]{R.layout.include_title_bar});
        sViewsWithIds.put(R.id.registered, 4);
        sViewsWithIds.put(R.id.tv_money, 5);
        sViewsWithIds.put(R.id.btn, 6);
    }

    public ActivityRedPacketBinding(DataBindingComponent bindingComponent, View root) {
        // 2 observed fields: opened (0) and the included title bar (1).
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnRedPacket = (Button) bindings[6];
        this.llRegistered = (LinearLayout) bindings[0];
        this.llContent = (LinearLayout) bindings[1];
        // Tags that located views are reset to null after mapping; the id-found views keep theirs.
        this.llContent.setTag(null);
        this.llTitle = (LinearLayout) bindings[2];
        this.llTitle.setTag(null);
        this.tvRegistered = (TextView) bindings[4];
        this.includeTitleBar = (IncludeTitleBarBinding) bindings[3];
        setContainedBinding(this.includeTitleBar);
        this.tvMoney = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes the 0xd mask, so a full invalidation both re-reads opened and
            // reruns the include.
            mDirtyFlags = 0x8L;
        }
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 12 is taken; anything else returns false.
        switch (variableId) {
            case 12:
                setActivity((RedPacketActivity) variable);
                return true;
        }
        return false;
    }

    public void setActivity(RedPacketActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // 0x4 lies inside 0xd, so a new activity causes opened to be re-read and the listener
            // to move to the new activity's field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered for opened in executeBindings. Returning true asks the
        // library for a rebind.
        switch (localFieldId) {
            case 0:
                return onOpenedChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleBarChanged((IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onOpenedChanged(ObservableBoolean activityOpened, int fieldId) {
        // Only fieldId 0, sent when an ObservableBoolean's value is set, marks opened dirty.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTitleBarChanged(IncludeTitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x2 lies outside 0xd, so a title bar change on its own leaves llContent
                    // alone and only reaches executeBindingsOn.
                    mDirtyFlags |= 0x2L;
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
            // Snapshot and clear happen together under the lock, so a change during this pass
            // leaves a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activityOpenedViewGONEViewVISIBLE = 0;
        boolean activityOpenedGet = false;
        android.databinding.ObservableBoolean activityOpened = null;
        RedPacketActivity activity = this.activity;

        // Meaning of the bits: 0x1 opened changed, 0x2 title bar changed, 0x4 activity replaced,
        // 0x8 full invalidation. 0xd = 0x1 + 0x4 + 0x8, so a title bar change alone never touches
        // llContent.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // Example: setting opened to true fires bit 0x1. 0x1 & 0xd is nonzero, so opened
                // is read here, which gives View.GONE for llContent.
                if (activity != null) {
                    // read activity.opened
                    activityOpened = activity.opened;
                }
                // Called even with a null activityOpened, so the listener on a previous activity's
                // opened field is removed.
                updateRegistration(0, activityOpened);

                if (activityOpened != null) {
                    // read activity.opened.get()
                    activityOpenedGet = activityOpened.get();
                }

                if ((dirtyFlags & 0xdL) != 0) {
                    if (activityOpenedGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read activity.opened.get() ? View.GONE : View.VISIBLE
                activityOpenedViewGONEViewVISIBLE = (activityOpenedGet) ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With opened true, llContent is GONE. With opened false or no activity, it is VISIBLE.
            this.llContent.setVisibility(activityOpenedViewGONEViewVISIBLE);
        }
        // Runs on every pass after llContent, whatever bits were set.
        executeBindingsOn(includeTitleBar);
    }

    public static ActivityRedPacketBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout fails the tag check, and a RuntimeException reports
        // its tag.
        if (!"layout/activity_red_packet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRedPacketBinding(bindingComponent, view);
    }
}
