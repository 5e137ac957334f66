/*
 * Exposes the views of the layout tagged layout/activity_webview_page_0: the web view, an offline
 * panel with a refresh button, and a hand-built title bar. The root FrameLayout takes slot 0, and
 * the 12 other views take slots 1 to 12, all found by id. Nothing is included here, so
 * invalidateAll, hasPendingBindings and executeBindings only use a lock-guarded dirty word with a
 * single bit, 0x1. No variables or observable fields are handled.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.view.ObservableWebView;

public class ActivityWebviewPageBinding extends ViewDataBinding {

    /**
     * Null because no other layout is included; the title bar here is a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final View divider;
    public final ImageView navBack;
    public final ImageView navClose;
    public final ImageView navShare;
    public final TextView navTitle;
    public final LinearLayout noNetwork;
    public final Button refresh;
    public final TextView right;
    /**
     * Unlike the other screens, this is a RelativeLayout mapped by id, not an
     * IncludeTitleBarBinding, so there is no child binding to invalidate or rebind.
     */
    public final RelativeLayout titleBar;

    public final RelativeLayout titlePadding;
    public final ImageView ufo;
    public final FrameLayout mboundView0;
    public final ObservableWebView webview;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the ids, from R.id.webview in slot 1 to R.id.divider in slot
        // 12.
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.no_network, 2);
        sViewsWithIds.put(R.id.ufo, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.title_padding, 5);
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.nav_back, 7);
        sViewsWithIds.put(R.id.nav_close, 8);
        sViewsWithIds.put(R.id.nav_title, 9);
        sViewsWithIds.put(R.id.nav_share, 10);
        sViewsWithIds.put(R.id.right, 11);
        sViewsWithIds.put(R.id.divider, 12);
    }

    public ActivityWebviewPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots cover the root and the 12 views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // divider is kept as a plain View, so any view type works for that id.
        this.divider = (View) bindings[12];
        this.navBack = (ImageView) bindings[7];
        this.navClose = (ImageView) bindings[8];
        this.navShare = (ImageView) bindings[10];
        this.navTitle = (TextView) bindings[9];
        this.noNetwork = (LinearLayout) bindings[2];
        this.refresh = (Button) bindings[4];
        this.right = (TextView) bindings[11];
        this.titleBar = (RelativeLayout) bindings[6];
        this.titlePadding = (RelativeLayout) bindings[5];
        this.ufo = (ImageView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.webview = (ObservableWebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no child binding, setting 0x1 and requesting a rebind is all that invalidation
            // does.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, because the
            // constructor calls invalidateAll.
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
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Only the flag is consumed; no view is updated when this runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityWebviewPageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check is against the root's tag, so passing a child view of this layout throws.
        if (!"layout/activity_webview_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewPageBinding(bindingComponent, view);
    }
}
