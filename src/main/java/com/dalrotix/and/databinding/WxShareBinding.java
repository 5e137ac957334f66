/*
 * Binds the wxshare layout: a LinearLayout root with three text views, toSession, toTimeLine and
 * cancel, found once by id through mapBindings. With no variables, includes or observed fields,
 * the only state is dirtyFlags: invalidateAll sets it to 0x1 and executeBindings clears it. bind()
 * accepts only a view tagged for this layout.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotix.and.R;

public class WxShareBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// These ids fill slots 1 to 3; the root takes slot 0.
		sViewsWithIds.put(R.id.toSession, 1);
		sViewsWithIds.put(R.id.toTimeLine, 2);
		sViewsWithIds.put(R.id.cancel, 3);
	}

	// views
	public final TextView cancel;
	private final LinearLayout rootLayout;
	public final TextView toSession;
	public final TextView toTimeLine;
	// dirty flag
	private long dirtyFlags = -1;

	public WxShareBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Four slots: the root plus the three text views.
		final Object[] bindings = mapBindings(bindingComponent, root, 4,
				sIncludes, sViewsWithIds);
		this.cancel = (TextView) bindings[3];
		this.rootLayout = (LinearLayout) bindings[0];
		this.toSession = (TextView) bindings[1];
		this.toTimeLine = (TextView) bindings[2];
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
		synchronized (this) {
			// Clears the flag under the lock; no view is changed.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static WxShareBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A null or other tag fails equals and throws, and the message shows the tag that was
		// found.
		if (!"layout/wxshare_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new WxShareBinding(bindingComponent, view);
	}
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
