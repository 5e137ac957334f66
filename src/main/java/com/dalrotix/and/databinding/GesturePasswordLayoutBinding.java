/*
 * Binds the set_gesture_password_layout layout, whose RelativeLayout root holds a grid, two text
 * views, a GesturePassWordView and a forget button. It has no includes, no variables and no
 * observed fields, so dirtyFlags only ever carries the single bit 0x1 set by invalidateAll.
 * executeBindings just clears that bit, and bind() rejects views that are not tagged for this
 * layout.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.view.GesturePassWordView;

public class GesturePasswordLayoutBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.linearLayout, 1);
		sViewsWithIds.put(R.id.gv_cache_view, 2);
		sViewsWithIds.put(R.id.welcome_text, 3);
		sViewsWithIds.put(R.id.gesture_hint_tv, 4);
		sViewsWithIds.put(R.id.mGesturePassWordView, 5);
		sViewsWithIds.put(R.id.forget_psd_bt, 6);
	}
	// views
	public final TextView forgetPsdBt;
	public final TextView gestureHintTv;
	public final GridView gvCacheView;
	public final LinearLayout linearLayout;
	public final GesturePassWordView gesturePassWordView;
	private final RelativeLayout rootLayout;
	public final TextView welcomeText;
	// dirty flag
	private long dirtyFlags = -1;

	public GesturePasswordLayoutBinding(DataBindingComponent bindingComponent,
			View root) {
		// Zero observed local fields, which matches onFieldChange always returning false.
		super(bindingComponent, root, 0);
		// There are seven slots: the root at 0 plus the six views listed by id.
		final Object[] bindings = mapBindings(bindingComponent, root, 7,
				sIncludes, sViewsWithIds);
		this.forgetPsdBt = (TextView) bindings[6];
		this.gestureHintTv = (TextView) bindings[4];
		this.gvCacheView = (GridView) bindings[2];
		this.linearLayout = (LinearLayout) bindings[1];
		this.gesturePassWordView = (GesturePassWordView) bindings[5];
		this.rootLayout = (RelativeLayout) bindings[0];
		this.welcomeText = (TextView) bindings[3];
		setRootTag(root);
		// Overwrites the starting -1 with 0x1 and schedules the first bind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x1 is the only flag this class uses.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// With no include to consult, only this object's mask decides the answer.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variables are declared, so every id is reported as not set.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Clears the pending flag under the lock; after this, no view is updated.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static GesturePasswordLayoutBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A null or other tag fails equals and throws, and the message shows the tag that was
		// found.
		if (!"layout/set_gesture_password_layout_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new GesturePasswordLayoutBinding(bindingComponent, view);
	}
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
