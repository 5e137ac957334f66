/*
 * Exposes the views of the layout tagged layout/activity_shake_red_packet_0 as typed fields,
 * across 5 binding slots. The root LinearLayout in slot 0 directly contains the title bar include,
 * and the three other views are found by id. invalidateAll, hasPendingBindings and executeBindings
 * share one lock-guarded dirty-flag word and always pass the work on to the title bar binding.
 * setVariable always returns false.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrotix.and.R;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayoutForListView;

public class ActivityShakeRedPacketBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final PullToRefreshListView listView;
    private final LinearLayout mboundView0;
    public final RelativeLayout rlAddFriend;

    public final RefreshProgressLayoutForListView swipeRefresh;
    public final IncludeTitleBarBinding titleBar;

    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits directly under the root in slot 0, and its binding goes to slot 1; the
        // root itself gets no setTag(null) because setRootTag handles it.
        sIncludes.setIncludes(0,
                new String[]{"include_title_bar"},
                new int[]{1},
                new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // R.id.listview_plan_all fills slot 3, which becomes listView, and the other ids fill
        // slots 2 and 4.
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.listview_plan_all, 3);
        sViewsWithIds.put(R.id.rl_addFriend, 4);

    }

    public ActivityShakeRedPacketBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.listView = (PullToRefreshListView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.rlAddFriend = (RelativeLayout) bindings[4];
        swipeRefresh = (RefreshProgressLayoutForListView) bindings[2];
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Makes this binding the container of the title bar binding, so their rebinds are tied
        // together.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh; it is kept apart from 0x1, which only title bar changes
            // set.
            mDirtyFlags = 0x2L;
        }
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
        // Reports pending work when the title bar still has some, even if this binding's own flags
        // are 0.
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
        // Only local field 0, the title bar, is handled; any other id returns false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBar(IncludeTitleBarBinding object, int fieldId) {
        switch (fieldId) {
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
        // Runs the title bar's pending bindings at once, after this binding's flags are already
        // cleared.
        executeBindingsOn(titleBar);
    }

    public static ActivityShakeRedPacketBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_shake_red_packet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShakeRedPacketBinding(bindingComponent, view);
    }
}
