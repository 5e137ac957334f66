/*
 * Binds the activity_main layout: a RelativeLayout root holding an image, a logo container, a fill
 * container, a plain background View, an SVGPathView and a text view. mapBindings fills seven
 * slots once, and the constructor reads them into final fields. With no variables, includes or
 * observed fields, the only state is dirtyFlags: invalidateAll sets bit 0x1 and executeBindings
 * clears it. bind() accepts only a view tagged for this layout.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.view.splash.SVGPathView;

public class MainBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The ids map to slots 1 to 6; slot 0 is the root.
		sViewsWithIds.put(R.id.splash_image, 1);
		sViewsWithIds.put(R.id.ll_svg_logo, 2);
		sViewsWithIds.put(R.id.fill_container, 3);
		sViewsWithIds.put(R.id.view_icon_bg, 4);
		sViewsWithIds.put(R.id.svg_logo_red, 5);
		sViewsWithIds.put(R.id.tv_wonenglc, 6);
	}

	// views
	public final RelativeLayout fillContainer;
	public final LinearLayout llSvgLogo;
	private final RelativeLayout rootLayout;
	public final ImageView splashImage;
	public final SVGPathView svgLogoRed;
	public final TextView tvWonenglc;
	public final View viewIconBg;
	// dirty flag
	private long dirtyFlags = -1;

	public MainBinding(DataBindingComponent bindingComponent, View root) {
		// Zero observed local fields, so onFieldChange has nothing to dispatch.
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 7,
				sIncludes, sViewsWithIds);
		this.fillContainer = (RelativeLayout) bindings[3];
		this.llSvgLogo = (LinearLayout) bindings[2];
		this.rootLayout = (RelativeLayout) bindings[0];
		this.splashImage = (ImageView) bindings[1];
		this.svgLogoRed = (SVGPathView) bindings[5];
		this.tvWonenglc = (TextView) bindings[6];
		// The background entry is exposed only as a plain View, so callers get no narrower type.
		this.viewIconBg = (View) bindings[4];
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
			// Only this object's mask decides the answer, because there is no included binding.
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
		// Clears the flag under the lock; the pass then ends without updating any view.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static MainBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A null or other tag fails equals and throws, and the message shows the tag that was
		// found.
		if (!"layout/activity_main_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new MainBinding(bindingComponent, view);
	}
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
