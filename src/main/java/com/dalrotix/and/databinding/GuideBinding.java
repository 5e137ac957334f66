/*
 * Binds the activity_guide layout, a LinearLayout root with a ViewPager, and holds two
 * MainActivity references set through setVariable or the typed setters. Its only state is the
 * stored references and dirtyFlags. invalidateAll sets bit 0x4, and executeBindings clears the
 * mask without touching the views. bind() accepts only a view tagged for this layout.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.MainActivity;

public class GuideBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.viewpager, 1);
	}

	// views
	private final LinearLayout rootLayout;
	public final ViewPager viewpager;
	// variables
	private MainActivity mainActivity;
	private MainActivity activity;
	// dirty flag
	private long dirtyFlags = -1;

	public GuideBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Two slots: the root LinearLayout at 0 and the ViewPager at 1.
		final Object[] bindings = mapBindings(bindingComponent, root, 2,
				sIncludes, sViewsWithIds);
		this.rootLayout = (LinearLayout) bindings[0];
		this.viewpager = (ViewPager) bindings[1];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x4 is the only bit this class sets; the setters below set none.
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true only for ids 9 and 13; a value that is not a MainActivity throws
		// ClassCastException on the cast.
		boolean variableSet = true;
		switch (variableId) {
		case 9:
			setActivity((MainActivity) variable);
			break;
		case 13:
			setMainActivity((MainActivity) variable);
			break;
		default:
			variableSet = false;
			break;
		}
		return variableSet;
	}

	public void setMainActivity(MainActivity mainActivity) {
		// Only stores the reference: no flag is set and no rebind is requested.
		this.mainActivity = mainActivity;
	}

	public void setActivity(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The switch has no cases, so every field change returns false.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Resets the mask that invalidateAll set; neither stored activity is read here.
			this.dirtyFlags = 0;
		}
	}

	public static GuideBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A null or other tag fails equals and throws, and the message shows the tag that was
		// found.
		if (!"layout/activity_guide_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new GuideBinding(bindingComponent, view);
	}
}
