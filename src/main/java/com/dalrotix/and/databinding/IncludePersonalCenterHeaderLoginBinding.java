/*
 * Binds the logged-in personal-center header to a PersonalCenterFragment. The container is shown
 * only while the fragment's loggedIn flag is true, and the avatar and three clickable rows follow
 * its animationEnabled flag for clickability. Changes arrive through setFragment or through
 * observer callbacks on the two ObservableBoolean fields. Each change sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock,
 * re-registers observers on the current fields, and updates only the views whose inputs changed.
 */
package com.dalrotix.and.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrotix.and.R;

public class IncludePersonalCenterHeaderLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array. Slots 0 to 4 are absent here because those
     * views are found by binding tags instead, which is why the constructor clears their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip1, 5);
        sViewsWithIds.put(R.id.total_assets, 6);
        sViewsWithIds.put(R.id.view_square, 7);
        sViewsWithIds.put(R.id.xp_money, 8);
        sViewsWithIds.put(R.id.tv_ydayGain, 9);
        sViewsWithIds.put(R.id.ydayGain, 10);
        sViewsWithIds.put(R.id.tv_totalGain, 11);
        sViewsWithIds.put(R.id.totalGain, 12);
    }
    // views
    public final android.widget.ImageView avatar;
    public final android.widget.LinearLayout clickableItem1;
    public final android.widget.LinearLayout clickableItem2;
    public final android.widget.LinearLayout clickableItem3;
    public final android.widget.LinearLayout loginContainer;
    public final android.widget.TextView totalAssets;
    public final android.widget.TextView totalGain;
    public final android.widget.TextView tvTip1;
    public final android.widget.TextView tvTotalGain;
    public final android.widget.TextView tvYdayGain;
    public final android.view.View viewSquare;
    public final android.widget.TextView xpMoney;
    public final android.widget.TextView ydayGain;
    // variables
    private com.dalrotix.and.ui.home.PersonalCenterFragment mFragment;
    /**
     * Bit 0x1 is loggedIn changed, 0x2 is animationEnabled changed, 0x4 is fragment replaced and
     * 0x8 is full invalidation. The initial -1 has every bit set, so hasPendingBindings is true
     * from the start.
     */
    private long mDirtyFlags = -1L;

    public IncludePersonalCenterHeaderLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 holds loggedIn and slot 1 holds
        // animationEnabled, matching onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2);
        // Returns 13 slots. Indices 5 to 12 come from sViewsWithIds; the root and slots 1 to 4
        // come from binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[1];
        // Clears the binding tag that mapBindings used to locate this view. Views found by id keep
        // their tags.
        this.avatar.setTag(null);
        this.clickableItem1 = (android.widget.LinearLayout) bindings[3];
        this.clickableItem1.setTag(null);
        this.clickableItem2 = (android.widget.LinearLayout) bindings[4];
        this.clickableItem2.setTag(null);
        this.clickableItem3 = (android.widget.LinearLayout) bindings[2];
        this.clickableItem3.setTag(null);
        // The root is not cleared here; setRootTag below tags it instead.
        this.loginContainer = (android.widget.LinearLayout) bindings[0];
        this.totalAssets = (android.widget.TextView) bindings[6];
        this.totalGain = (android.widget.TextView) bindings[12];
        this.tvTip1 = (android.widget.TextView) bindings[5];
        this.tvTotalGain = (android.widget.TextView) bindings[11];
        this.tvYdayGain = (android.widget.TextView) bindings[9];
        this.viewSquare = (android.view.View) bindings[7];
        this.xpMoney = (android.widget.TextView) bindings[8];
        this.ydayGain = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // Marks all work pending, so the first pass evaluates both flags even before setFragment.
        // With no fragment, loggedIn reads false and the container starts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them. Because 0x8 is in both masks,
                // 0xd and 0xe, every view update still runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 11 is accepted. Any other id returns false and changes nothing.
        switch(variableId) {
            case 11 :
                setFragment((com.dalrotix.and.ui.home.PersonalCenterFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(com.dalrotix.and.ui.home.PersonalCenterFragment Fragment) {
        // The field is written outside the lock; only the dirty bits are guarded.
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 lies in both masks. A new fragment therefore re-registers both observers and
            // recomputes visibility and clickability.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentLoggedIn((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFragmentAnimationEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentLoggedIn(android.databinding.ObservableBoolean FragmentLoggedIn, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change an ObservableBoolean reports when set. Other
            // ids return false and cause no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentAnimationEnabled(android.databinding.ObservableBoolean FragmentAnimationEnabled, int fieldId) {
        switch (fieldId) {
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
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // a fresh bit and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean FragmentAnimationEnabledGet = false;
        // the header is shown only while logged in
        int ViewHelperGoneUnless1 = 0;
        boolean FragmentLoggedInGet = false;
        com.dalrotix.and.ui.home.PersonalCenterFragment fragment = mFragment;
        android.databinding.ObservableBoolean fragmentLoggedIn = null;
        android.databinding.ObservableBoolean fragmentAnimationEnabled = null;

        // 0xd is 0x1|0x4|0x8. For example, when only animationEnabled fires the copy is 0x2, and
        // 0x2 & 0xd is 0, so visibility is left as it was.
        if ((dirtyFlags & 0xdL) != 0) {

                if (fragment != null) {
                    fragmentLoggedIn = fragment.loggedIn;
                }

                // Runs even when the field is null, so slot 0 tracks the current fragment's field,
                // or nothing at all.
                updateRegistration(0, fragmentLoggedIn);
                if (fragmentLoggedIn != null) {
                    // read fragment.loggedIn
                    FragmentLoggedInGet = fragmentLoggedIn.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(FragmentLoggedInGet) {
                            // 0x20 and 0x10 mark the chosen branch in the local copy only; they
                            // are never written back to mDirtyFlags.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            // 8 is View.GONE. The default 0 is View.VISIBLE, so a null fragment or
                            // null field hides the container.
                            ViewHelperGoneUnless1 = 8;
                    }
                }

        }
        // 0xe is 0x2|0x4|0x8. For example, a copy of 0x1 (only loggedIn changed) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

                if (fragment != null) {
                    fragmentAnimationEnabled = fragment.animationEnabled;
                }

                updateRegistration(1, fragmentAnimationEnabled);
                if (fragmentAnimationEnabled != null) {
                    // read fragment.animationEnabled
                    FragmentAnimationEnabledGet = fragmentAnimationEnabled.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With a null fragment or null field the flag stays false, and all four views become
            // non-clickable.
            this.avatar.setClickable(FragmentAnimationEnabledGet);
            this.clickableItem1.setClickable(FragmentAnimationEnabledGet);
            this.clickableItem2.setClickable(FragmentAnimationEnabledGet);
            this.clickableItem3.setClickable(FragmentAnimationEnabledGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.loginContainer.setVisibility(ViewHelperGoneUnless1);
        }
    }
	public static IncludePersonalCenterHeaderLoginBinding bind(View view,android.databinding.DataBindingComponent bindingComponent) {
        // check if the view has the correct tag
        if (!"layout/include_personal_center_header_login_0".equals(view.getTag())) {
            // This is also thrown when the tag is null, since equals(null) is false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
	    return new IncludePersonalCenterHeaderLoginBinding(bindingComponent, view);
	}
}
