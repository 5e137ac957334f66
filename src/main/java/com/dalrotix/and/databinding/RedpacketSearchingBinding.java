/*
 * Binds the redpacket_searching layout. The constructor maps the root and two views found by id,
 * radarView and tvSearchTip, into public fields. One dirty bit records a pending pass:
 * invalidateAll sets it and calls requestRebind, and executeBindings only clears it. bind checks
 * the root tag before building the binding.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.view.RadarView;

/**
 * Holds the radar shown while a red packet is searched for. It declares no variables and observes
 * nothing.
 */
public class RedpacketSearchingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // radar_view goes to slot 1 and tv_search_tip to slot 2, matching the casts in the
        // constructor.
        sViewsWithIds.put(R.id.radar_view, 1);
        sViewsWithIds.put(R.id.tv_search_tip, 2);
    }

    public final RadarView radarView;
    public final RelativeLayout rlSearching;
    public final TextView tvSearchTip;
    private long mDirtyFlags = -1L;

    public RedpacketSearchingBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed to the superclass registers no observable fields, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, kept as rlSearching, plus the two views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.radarView = (RadarView) bindings[1];
        this.rlSearching = (RelativeLayout) bindings[0];
        this.tvSearchTip = (TextView) bindings[2];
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views here, so the radar and the tip text stay as the calling
        // code left them.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static RedpacketSearchingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/redpacket_searching_0" throws RuntimeException naming
        // the tag it found, null included.
        if (!"layout/redpacket_searching_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RedpacketSearchingBinding(bindingComponent, view);
    }
}
