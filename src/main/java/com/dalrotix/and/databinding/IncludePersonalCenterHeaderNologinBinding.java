/*
 * Binds the not-logged-in personal-center header to a PersonalCenterFragment, mirroring the
 * logged-in header. The container is hidden while loggedIn is true, and only the avatar follows
 * animationEnabled for clickability. setFragment and the two ObservableBoolean callbacks set dirty
 * bits and request a rebind. executeBindings consumes those bits under the lock and updates only
 * the affected views. toLogin is located and exposed but is never written here.
 */
package com.dalrotix.and.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrotix.and.R;

public class IncludePersonalCenterHeaderNologinBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only toLogin is found by id. The root (slot 0) and the avatar (slot 1) are found by
        // binding tags.
        sViewsWithIds.put(R.id.toLogin, 2);
    }
    // views
    public final android.widget.ImageView avatar;
    public final android.widget.LinearLayout loginContainer;
    public final android.widget.TextView toLogin;
    // variables
    private com.dalrotix.and.ui.home.PersonalCenterFragment mFragment;
    /**
     * Dirty bits: 0x1 means loggedIn changed, 0x2 means animationEnabled changed, 0x4 means the
     * fragment was replaced, and 0x8 means everything. The value starts at -1 until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public IncludePersonalCenterHeaderNologinBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for loggedIn and 1 for animationEnabled.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.loginContainer = (android.widget.LinearLayout) bindings[0];
        this.toLogin = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Runs the initial full pass. With no fragment set, loggedIn reads false, so the container
        // starts visible and the avatar starts non-clickable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is a member of both masks, 0xd and 0xe, so both updates run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // This is the same variable id the logged-in header accepts, so both headers take the
            // fragment through setVariable in the same way.
            case 11 :
                setFragment((com.dalrotix.and.ui.home.PersonalCenterFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(com.dalrotix.and.ui.home.PersonalCenterFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 feeds both masks, so both observers are re-registered against the new fragment.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentLoggedIn((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onAnimationEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentLoggedIn(android.databinding.ObservableBoolean FragmentLoggedIn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAnimationEnabledChanged(android.databinding.ObservableBoolean fragmentAnimationEnabled, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the change an ObservableBoolean reports when set. Anything else returns
            // false and triggers no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A change during this pass sets a new bit
            // and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the header is hidden while logged in
        int fragmentLoggedInViewGONEViewVISIBLE = 0;
        boolean FragmentAnimationEnabledGet = false;
        boolean FragmentLoggedInGet = false;
        com.dalrotix.and.ui.home.PersonalCenterFragment fragment = mFragment;
        android.databinding.ObservableBoolean fragmentLoggedIn = null;
        android.databinding.ObservableBoolean fragmentAnimationEnabled = null;

        // For example, when loggedIn fires (0x1), 0x1 & 0xd is nonzero, so visibility is
        // recomputed. 0x1 & 0xe is 0, so the avatar is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (fragment != null) {
                    fragmentLoggedIn = fragment.loggedIn;
                }

                // Runs even when the field is null, so slot 0 follows the current fragment's field
                // or observes nothing.
                updateRegistration(0, fragmentLoggedIn);
                if (fragmentLoggedIn != null) {
                    // read fragment.loggedIn
                    FragmentLoggedInGet = fragmentLoggedIn.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(FragmentLoggedInGet) {
                            dirtyFlags |= 0x20L;
                            // 8 is View.GONE. In the other branch the default 0, View.VISIBLE,
                            // stays.
                            fragmentLoggedInViewGONEViewVISIBLE = 8;
                    }
                    else {
                            // 0x10 and 0x20 only mark the branch taken in the local copy.
                            dirtyFlags |= 0x10L;
                    }
                }

        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (fragment != null) {
                    fragmentAnimationEnabled = fragment.animationEnabled;
                }

                // As with slot 0, a null field leaves slot 1 observing nothing, and the avatar
                // then becomes non-clickable.
                updateRegistration(1, fragmentAnimationEnabled);
                if (fragmentAnimationEnabled != null) {
                    // read fragment.animationEnabled
                    FragmentAnimationEnabledGet = fragmentAnimationEnabled.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.avatar.setClickable(FragmentAnimationEnabledGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.loginContainer.setVisibility(fragmentLoggedInViewGONEViewVISIBLE);
        }
    }
	public static IncludePersonalCenterHeaderNologinBinding bind(View view,android.databinding.DataBindingComponent bindingComponent) {
        // check if the view has the correct tag
        if (!"layout/include_personal_center_header_nologin_0".equals(view.getTag())) {
            // A null tag also fails this check.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
	    return new IncludePersonalCenterHeaderNologinBinding(bindingComponent, view);
	}
}
