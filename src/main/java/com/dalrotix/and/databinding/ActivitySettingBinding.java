/*
 * Maps the views of the layout whose root is tagged layout/activity_setting_0 into typed public
 * fields, and keeps the nested title bar binding in step. The static tables tell mapBindings which
 * of the 11 slots are found by id and which slot holds an included layout. The constructor casts
 * each slot and then calls invalidateAll. One dirty-flag word, guarded by the instance lock, is
 * shared: invalidateAll and title bar changes set bits, hasPendingBindings reads them, and
 * executeBindings clears them before rebinding the title bar.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.view.SwitchView;

public class ActivitySettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    public final ImageView avatar;
    public final TextView editNickname;
    public final EditText etNickname;
    private final ScrollView mboundView0;
    public final LinearLayout llContainer;

    public final IncludeTitleBarBinding titleBar;

    public final TextView kfdh;
    public final LinearLayout llRoot;
    public final SwitchView switchView;
    public final TextView tvLogout;
    public final TextView versionName;
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 1, the LinearLayout later kept in llContainer, holds the include_title_bar layout,
        // and that layout's binding is stored in slot 2.
        sIncludes.setIncludes(1,
                new String[]{"include_title_bar"},
                new int[]{2},
                new int[]{R.layout.include_title_bar});
        // These views are found by resource id and sent to fixed slots 3 to 10; for example
        // R.id.avater fills slot 4, which the constructor casts to ImageView for avatar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 3);
        sViewsWithIds.put(R.id.avater, 4);
        sViewsWithIds.put(R.id.et_nickname, 5);
        sViewsWithIds.put(R.id.edit_nickname, 6);
        sViewsWithIds.put(R.id.kfdh, 7);
        sViewsWithIds.put(R.id.switch_view, 8);
        sViewsWithIds.put(R.id.version_name, 9);
        sViewsWithIds.put(R.id.tv_logout, 10);
    }

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        // The final 1 reserves one observable local field, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[4];
        this.editNickname = (TextView) bindings[6];
        this.etNickname = (EditText) bindings[5];
        this.llContainer = (LinearLayout) bindings[1];
        // Clears the tag that mapBindings used to locate this container, so the view's tag is free
        // again.
        this.llContainer.setTag(null);
        this.kfdh = (TextView) bindings[7];
        this.llRoot = (LinearLayout) bindings[3];
        this.mboundView0 = (ScrollView) bindings[0];
        this.switchView = (SwitchView) bindings[8];
        this.titleBar = (IncludeTitleBarBinding) bindings[2];
        setContainedBinding(this.titleBar);
        this.tvLogout = (TextView) bindings[10];
        this.versionName = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from the title bar is replaced; 0x2 alone
            // still keeps hasPendingBindings true until the next executeBindings.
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
            // The flags are read and zeroed under the lock, so a change that arrives while the
            // title bar rebinds sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and throws, so only the root view of this layout
        // can be bound.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
