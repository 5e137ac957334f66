/*
 * Binds the activity_friend_list layout: a root LinearLayout that holds the title bar include, a
 * refresh wrapper and a pull-to-refresh list. After inflation, mapBindings fills four slots that
 * the constructor reads into fields. dirtyFlags is locked on this object: invalidateAll and title
 * bar changes set bits, hasPendingBindings also checks the include, and executeBindings clears
 * them and then runs the include's bindings. bind() accepts only a view tagged for this layout.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalrotix.and.R;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayoutForListView;

public class FriendListBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// There are four slots: the include sits in the root at slot 0, its binding takes slot 1,
		// and slots 2 and 3 come from the ids below.
		sIncludes = new ViewDataBinding.IncludedLayouts(4);
		sIncludes.setIncludes(0, new String[] { "include_title_bar" },
				new int[] { 1 }, new int[] { R.layout.include_title_bar });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 2);
		sViewsWithIds.put(R.id.listview_plan_all, 3);
	}

	// views
	public final PullToRefreshListView listviewPlanAll;
	public final IncludeTitleBarBinding includeTitleBar;
	private final LinearLayout rootLayout;
	public final RefreshProgressLayoutForListView swipeRefresh;
	// dirty flag
	private long dirtyFlags = -1;

	public FriendListBinding(DataBindingComponent bindingComponent, View root) {
		// One observed local field, id 0, stands for the include in onFieldChange.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 4,
				sIncludes, sViewsWithIds);
		this.listviewPlanAll = (PullToRefreshListView) bindings[3];
		this.rootLayout = (LinearLayout) bindings[0];
		this.swipeRefresh = (RefreshProgressLayoutForListView) bindings[2];
		this.includeTitleBar = (IncludeTitleBarBinding) bindings[1];
		// Registers this object as the include's container, so the include's rebinds are handled
		// through this binding.
		setContainedBinding(this.includeTitleBar);
		setRootTag(root);
		// Overwrites the starting -1 with 0x2 and schedules the first bind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning drops any pending 0x1; the include is invalidated separately on the next
			// line.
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
		// Work pending in the include also makes this binding report pending work.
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
			// Only local field 0 is handled; any other id returns false and no rebind is
			// requested.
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
				// ORs in flag 0, so 0x2 becomes 0x3 if invalidateAll has not been executed yet.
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
			// The snapshot is taken and reset under the lock, so bits set during the bind stay for
			// the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		executeBindingsOn(includeTitleBar);
	}

	public static FriendListBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A null or other tag fails equals and throws, and the message shows the tag that was
		// found.
		if (!"layout/activity_friend_list_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new FriendListBinding(bindingComponent, view);
	}
	/* flag mapping
        flag 0 (0x1L): includeTitleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
