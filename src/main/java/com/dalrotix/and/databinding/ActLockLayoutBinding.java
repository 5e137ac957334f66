/*
 * Holds typed references to the views of the lock screen layout so callers reach them without
 * lookups: the constructor has mapBindings walk the root into a seven-slot array and casts each
 * slot into a field. It declares no variables or observed fields, so setVariable and onFieldChange
 * always return false and executeBindings only clears the dirty flag.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.view.GesturePassWordView;

public class ActLockLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids
        // take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.gesture_cache_img, 2);
        sViewsWithIds.put(R.id.welcome_text, 3);
        sViewsWithIds.put(R.id.gesture_hint_tv, 4);
        sViewsWithIds.put(R.id.mGesturePassWordView, 5);
        sViewsWithIds.put(R.id.forget_psd_bt, 6);
    }
    // views
    public final Button forgetPsdButton;
    public final ImageView gestureCacheImage;
    public final TextView gestureHintText;
    public final LinearLayout linearLayout;
    public final GesturePassWordView gesturePassWordView;
    private final RelativeLayout rootLayout;
    public final TextView welcomeText;

    /**
     * Starting with every bit set makes the binding count as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActLockLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 7 covers the root plus the six mapped ids; each cast below relies on its slot
        // holding the view type the layout places there.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.forgetPsdButton = (android.widget.Button) bindings[6];
        this.gestureCacheImage = (android.widget.ImageView) bindings[2];
        this.gestureHintText = (android.widget.TextView) bindings[4];
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.gesturePassWordView = (com.dalrotix.and.view.GesturePassWordView) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.welcomeText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; any nonzero value makes
                // hasPendingBindings return true.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActLockLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag is refused before the slot casts could fail or
        // pick up the wrong views.
        if (!"layout/act_lock_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActLockLayoutBinding(bindingComponent, view);
    }
}
