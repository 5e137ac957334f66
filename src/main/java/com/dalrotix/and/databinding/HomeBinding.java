/*
 * Binds the activity_home layout: a LinearLayout root with a FrameLayout container and a
 * RadioGroup holding three RadioButtons. Views are located once through mapBindings and exposed as
 * final fields. There are no variables, includes or observed fields, so dirtyFlags only carries
 * 0x1, which invalidateAll sets and executeBindings clears. bind() rejects views whose tag does
 * not name this layout.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrotix.and.R;

public class HomeBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Each id maps to the slot the constructor reads; slot 0 is kept for the root.
		sViewsWithIds.put(R.id.main_fragment, 1);
		sViewsWithIds.put(R.id.bottom_menu, 2);
		sViewsWithIds.put(R.id.licai, 3);
		sViewsWithIds.put(R.id.anquan, 4);
		sViewsWithIds.put(R.id.wode, 5);
	}

	// views
	public final RadioButton anquan;
	public final RadioGroup bottomMenu;
	public final RadioButton licai;
	public final FrameLayout mainFragment;
	private final LinearLayout rootLayout;
	public final RadioButton wode;
	// dirty flag
	private long dirtyFlags = -1;

	public HomeBinding(DataBindingComponent bindingComponent, View root) {
		// No observed local fields, matching the empty switch in onFieldChange.
		super(bindingComponent, root, 0);
		// There are six slots: the root plus the five views listed by id.
		final Object[] bindings = mapBindings(bindingComponent, root, 6,
				sIncludes, sViewsWithIds);
		this.anquan = (RadioButton) bindings[4];
		this.bottomMenu = (RadioGroup) bindings[2];
		this.licai = (RadioButton) bindings[3];
		this.mainFragment = (FrameLayout) bindings[1];
		this.rootLayout = (LinearLayout) bindings[0];
		this.wode = (RadioButton) bindings[5];
		setRootTag(root);
		// Overwrites the starting -1 with 0x1 and schedules the first bind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Nonzero means a pass is still due; no included binding is consulted.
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
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Snapshots and clears the flag under the lock; no view is updated from it.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static HomeBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A null or other tag fails equals and throws, and the message shows the tag that was
		// found.
		if (!"layout/activity_home_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new HomeBinding(bindingComponent, view);
	}
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
