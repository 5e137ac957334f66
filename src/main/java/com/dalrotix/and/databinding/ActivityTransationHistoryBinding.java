/*
 * Binds the views of the layout tagged layout/activity_transation_history_0, meaning the tab
 * strip, the pager and a wrapping RelativeLayout, into typed fields across 5 binding slots. The
 * RelativeLayout in slot 1 carries the title bar include in slot 2. Unlike the other screens, it
 * accepts one layout variable, a TransHistoryActivity, which setVariable hands to setActivity.
 * Dirty flags are shared under the lock: invalidateAll uses 0x4 and title bar changes use 0x1.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.transHistory.TransHistoryActivity;

public class ActivityTransationHistoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set only through setActivity; it stays null until setVariable or setActivity is called.
     */
    private TransHistoryActivity activity;

    /**
     * The field has the same name as the constructor's View parameter, so inside the constructor a
     * plain root means the parameter.
     */
    private final LinearLayout root;
    public final RelativeLayout rlContent;
    public final TabLayout slidingTabs;
    public final IncludeTitleBarBinding titleBar;

    public final ViewPager viewPager;
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1, rlContent, holds the include, and slot 2 receives its binding.
        sIncludes.setIncludes(1,
                new String[]{"include_title_bar"},
                new int[]{2},
                new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sliding_tabs, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }

    public ActivityTransationHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.slidingTabs = (TabLayout) bindings[3];
        this.titleBar = (IncludeTitleBarBinding) bindings[2];
        setContainedBinding(this.titleBar);
        this.rlContent = (RelativeLayout) bindings[1];
        this.rlContent.setTag(null);
        this.viewPager = (ViewPager) bindings[4];
        // This passes the constructor parameter, not the LinearLayout field that was assigned a
        // few lines above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x4 bit means a full refresh here, and 0x1 stays reserved for title bar changes.
            mDirtyFlags = 0x4L;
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 15 is the only one accepted, and the value is cast to TransHistoryActivity,
        // so a different type throws ClassCastException. Any other id returns false.
        switch (variableId) {
            case 15:
                setActivity((TransHistoryActivity) variable);
                return true;
        }
        return false;
    }

    public void setActivity(TransHistoryActivity activity) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.activity = activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Pushes the rebind into the included title bar after the flags have been cleared.
        executeBindingsOn(titleBar);
    }

    public static ActivityTransationHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_transation_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTransationHistoryBinding(bindingComponent, view);
    }
}
