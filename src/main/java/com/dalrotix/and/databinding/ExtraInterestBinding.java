/*
 * Binds the activity_extra_interest layout to typed fields. The constructor has mapBindings walk
 * the inflated tree once and fill seven slots, then reads the root FrameLayout, an inner
 * LinearLayout, three image views, a ViewpagerWithIndicator and the nested title bar binding from
 * those slots. dirtyFlags is a bit mask guarded by this object's lock: invalidateAll and title bar
 * changes set bits, hasPendingBindings reads them, and executeBindings clears them before running
 * the include's bindings. bind() is the checked way in and rejects any view whose tag does not
 * name this layout.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrotix.and.R;
import com.dalrotix.and.view.ViewpagerWithIndicator;

public class ExtraInterestBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// The include sits inside slot 1, the LinearLayout, and its binding is placed in slot 2.
		sIncludes = new ViewDataBinding.IncludedLayouts(7);
		sIncludes.setIncludes(1, new String[] { "include_title_bar" },
				new int[] { 2 }, new int[] { R.layout.include_title_bar });
		sViewsWithIds = new SparseIntArray();
		// These views are found by id rather than by binding tag, and each one goes to the slot
		// its field is read from below.
		sViewsWithIds.put(R.id.banner, 3);
		sViewsWithIds.put(R.id.vpw_extra_interest, 4);
		sViewsWithIds.put(R.id.temp_card_bg, 5);
		sViewsWithIds.put(R.id.temp_card, 6);
	}

	// views
	public final ImageView banner;
	public final FrameLayout frameLayout;
	public final IncludeTitleBarBinding includeTitleBar;
	private final LinearLayout rootLayout;
	public final ImageView tempCard;
	public final ImageView tempCardBg;
	public final ViewpagerWithIndicator vpwExtraInterest;
	// dirty flag
	private long dirtyFlags = -1;

	public ExtraInterestBinding(DataBindingComponent bindingComponent, View root) {
		// The 1 reserves a single observed local field, id 0, which onFieldChange treats as the
		// title bar include.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 7,
				sIncludes, sViewsWithIds);
		this.banner = (ImageView) bindings[3];
		this.rootLayout = (LinearLayout) bindings[1];
		// Clears the binding tag that mapBindings used to find this view; only the root keeps a
		// tag, set by setRootTag.
		this.rootLayout.setTag(null);
		this.frameLayout = (FrameLayout) bindings[0];
		this.tempCard = (ImageView) bindings[6];
		this.tempCardBg = (ImageView) bindings[5];
		this.includeTitleBar = (IncludeTitleBarBinding) bindings[2];
		// Registers this object as the include's container, so the include's rebind requests are
		// handled through this binding.
		setContainedBinding(this.includeTitleBar);
		this.vpwExtraInterest = (ViewpagerWithIndicator) bindings[4];
		setRootTag(root);
		// Replaces the initial -1 (all 64 bits set) with 0x2 and schedules the first bind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs, so a pending 0x1 from the title bar is dropped; the
			// include is invalidated directly on the next line instead.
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
		// Pending work in the include also counts, so a caller that waits on this binding also
		// waits for the title bar.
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
			// Local field 0 is the only observed field; any other id falls through to false and
			// requests no rebind.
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
				// Sets flag 0 while keeping earlier bits: after invalidateAll (0x2) the mask
				// becomes 0x3 until executeBindings resets it to 0.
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
			// Taking the snapshot and resetting under the lock means a change that arrives during
			// the bind sets fresh bits for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Runs the title bar's pending bindings as part of this pass.
		executeBindingsOn(includeTitleBar);
	}

	public static ExtraInterestBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A null or different tag fails equals; the message then shows the actual tag, for example
		// "null".
		if (!"layout/activity_extra_interest_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ExtraInterestBinding(bindingComponent, view);
	}
	/* flag mapping
        flag 0 (0x1L): includeTitleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
