/*
 * Binds the activity_matched_assets_detail layout: a LinearLayout root holding the title bar
 * include, a ScrollView, a refresh wrapper around a pull-to-refresh list, and a no-data panel. The
 * constructor reads six slots filled by mapBindings and registers the include as a contained
 * binding. dirtyFlags, locked on this object, gets 0x2 from invalidateAll and 0x1 from title bar
 * changes; executeBindings resets it and then runs the include's bindings. bind() rejects views
 * whose tag does not name this layout.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrotix.and.R;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayoutForListView;

public class MatchedAssetsDetailBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Six slots: the include is inside the root at slot 0 and its binding fills slot 1, while
		// slots 2 to 5 come from the ids below.
		sIncludes = new ViewDataBinding.IncludedLayouts(6);
		sIncludes.setIncludes(0, new String[] { "include_title_bar" },
				new int[] { 1 }, new int[] { R.layout.include_title_bar });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.sv, 2);
		sViewsWithIds.put(R.id.swipe_refresh, 3);
		sViewsWithIds.put(R.id.listview_matched_assets, 4);
		sViewsWithIds.put(R.id.rl_no_data, 5);
	}

	// views
	public final PullToRefreshListView listviewMatchedAssets;
	public final IncludeTitleBarBinding includeTitleBar;
	private final LinearLayout rootLayout;
	public final RelativeLayout rlNoData;
	public final ScrollView scrollView;
	public final RefreshProgressLayoutForListView swipeRefresh;
	// dirty flag
	private long dirtyFlags = -1;

	public MatchedAssetsDetailBinding(DataBindingComponent bindingComponent,
			View root) {
		// One observed local field, id 0, stands for the title bar include.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 6,
				sIncludes, sViewsWithIds);
		this.listviewMatchedAssets = (PullToRefreshListView) bindings[4];
		this.rootLayout = (LinearLayout) bindings[0];
		// The no-data panel is exposed so callers can switch its visibility against the list.
		this.rlNoData = (RelativeLayout) bindings[5];
		this.scrollView = (ScrollView) bindings[2];
		this.swipeRefresh = (RefreshProgressLayoutForListView) bindings[3];
		this.includeTitleBar = (IncludeTitleBarBinding) bindings[1];
		// Registers this object as the include's container, so the include's rebinds are handled
		// through this binding.
		setContainedBinding(this.includeTitleBar);
		setRootTag(root);
		// Replaces the starting -1 with 0x2 and schedules the first bind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning clears any pending 0x1; the include is invalidated directly afterwards.
			dirtyFlags = 0x2L;
		}
		includeTitleBar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// A pending include keeps this binding pending even when its own mask is 0.
		if (includeTitleBar.hasPendingBindings()) {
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
			// Only local field 0 is dispatched; other ids return false and trigger no rebind.
			return onIncludeTitleBarChanged(
					(IncludeTitleBarBinding) object, fieldId);
		}
		return false;
	}

	private boolean onIncludeTitleBarChanged(
			IncludeTitleBarBinding object, int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				// ORs in flag 0: with 0x2 still pending the mask is 0x3, and on its own it is 0x1.
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking the mask and clearing it under one lock means a change made during the bind
			// is not lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Runs the include's pending bindings inside this pass.
		executeBindingsOn(includeTitleBar);
	}

	public static MatchedAssetsDetailBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A null or other tag fails equals and throws, and the message shows the tag that was
		// found.
		if (!"layout/activity_matched_assets_detail_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new MatchedAssetsDetailBinding(bindingComponent, view);
	}
	/* flag mapping
        flag 0 (0x1L): includeTitleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
