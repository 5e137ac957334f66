/*
 * Binds the personal-center fragment layout: it maps 20 views, including two nested header
 * bindings, and reapplies view state from three observable booleans on the fragment. Each source
 * of change sets its own bit in dirtyFlags: 0x1 no-login header, 0x2 login header, 0x4 loggedIn,
 * 0x8 awardEmpty, 0x10 animationEnabled, 0x20 fragment and 0x40 full invalidation. executeBindings
 * takes and clears those bits, then updates only the views whose inputs changed. The fragment is
 * supplied through setVariable with id 11, and observable changes arrive through onFieldChange.
 */
package com.dalrotix.and;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotix.and.databinding.IncludePersonalCenterHeaderLoginBinding;
import com.dalrotix.and.databinding.IncludePersonalCenterHeaderNologinBinding;
import com.dalrotix.and.ui.home.PersonalCenterFragment;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayout;

public class FragmentPersonalCenterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idViewMap;

    static {
        // Twenty slots hold every view or binding that mapBindings returns. The two header layouts
        // are included inside slot 1, the root frame, and their bindings go into slots 12 and 13.
        includedLayouts = new ViewDataBinding.IncludedLayouts(20);
        includedLayouts.setIncludes(1,
                new String[]{"include_personal_center_header_login", "include_personal_center_header_nologin"},
                new int[]{12, 13},
                new int[]{R.layout.include_personal_center_header_login, R.layout.include_personal_center_header_nologin});
        // Views that are found only by id land in slots 14 to 19, after the tagged views (0–11)
        // and the two includes.
        idViewMap = new SparseIntArray();
        idViewMap.put(R.id.person_top_logged_in, 14);
        idViewMap.put(R.id.shake_red_packet, 15);
        idViewMap.put(R.id.awardDayText, 16);
        idViewMap.put(R.id.xpAssets, 17);
        idViewMap.put(R.id.text_call, 18);
        idViewMap.put(R.id.call_time, 19);
    }

    public final TextView awardDayText;
    public final TextView callTime;
    private final ImageView arrowIcon;
    public final LinearLayout balanceSection;
    public final IncludePersonalCenterHeaderLoginBinding loginHeader;
    public final ImageView loginStatusIcon;
    public final LinearLayout loginSection;
    public final LinearLayout menuItemFive;
    public final LinearLayout menuItemFour;
    public final LinearLayout menuItemOne;
    public final LinearLayout menuItemThree;
    public final LinearLayout menuItemTwo;
    public final IncludePersonalCenterHeaderNologinBinding noLoginHeader;
    public final LinearLayout personTopLoggedIn;
    public final RefreshProgressLayout refreshLayout;
    public final FrameLayout rootFrame;
    public final ImageView shakeRedPacket;
    public final TextView textCall;
    public final ImageView vipIcon;
    public final TextView xpAssets;
    private long dirtyFlags;

    public FragmentPersonalCenterBinding(DataBindingComponent component, View view) {
        // The 5 is the number of observable slots that onFieldChange can receive, numbered 0 to 4.
        super(component, view, 5);
        this.dirtyFlags = -1L;
        // The indices read below must match the slot layout declared in the static block; a wrong
        // index gives a ClassCastException or the wrong view.
        Object[] objects = ViewDataBinding.mapBindings(component, view, 20, includedLayouts, idViewMap);
        loginStatusIcon = (ImageView) objects[6];
        // Clearing the tag removes the binding's marker tag once the view has been found, so the
        // view's own tag is free again.
        loginStatusIcon.setTag(null);
        awardDayText = (TextView) objects[16];
        callTime = (TextView) objects[19];
        rootFrame = (FrameLayout) objects[1];
        rootFrame.setTag(null);
        loginHeader = (IncludePersonalCenterHeaderLoginBinding) objects[12];
        // Registering each header as a contained binding lets changes inside it reach
        // onFieldChange in slots 0 and 1.
        setContainedBinding(loginHeader);
        noLoginHeader = (IncludePersonalCenterHeaderNologinBinding) objects[13];
        setContainedBinding(noLoginHeader);
        loginSection = (LinearLayout) objects[3];
        loginSection.setTag(null);
        vipIcon = (ImageView) objects[9];
        vipIcon.setTag(null);
        arrowIcon = (ImageView) objects[7];
        arrowIcon.setTag(null);
        balanceSection = (LinearLayout) objects[2];
        balanceSection.setTag(null);
        personTopLoggedIn = (LinearLayout) objects[14];
        shakeRedPacket = (ImageView) objects[15];
        refreshLayout = (RefreshProgressLayout) objects[0];
        textCall = (TextView) objects[18];
        menuItemOne = (LinearLayout) objects[10];
        menuItemOne.setTag(null);
        menuItemTwo = (LinearLayout) objects[5];
        menuItemTwo.setTag(null);
        menuItemThree = (LinearLayout) objects[8];
        menuItemThree.setTag(null);
        menuItemFour = (LinearLayout) objects[4];
        menuItemFour.setTag(null);
        menuItemFive = (LinearLayout) objects[11];
        menuItemFive.setTag(null);
        xpAssets = (TextView) objects[17];
        setRootTag(view);
        // invalidateAll overwrites the -1 set above with 0x40 and asks for a first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 falls inside each mask that executeBindings tests (0x64, 0x68, 0x70), so the
            // next pass recomputes every bound view. The headers are invalidated as well, because
            // their state is kept separately.
            dirtyFlags = 0x40L;
        }
        loginHeader.invalidateAll();
        noLoginHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loginHeader.hasPendingBindings()) {
            return true;
        }
        if (noLoginHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 11 is the variable id for the fragment; any other id is rejected by returning false.
        switch (variableId) {
            case 11:
                setFragment((PersonalCenterFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(PersonalCenterFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit 0x20 appears in all three masks, so a new fragment causes every bound view to be
            // recomputed.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the two headers; slots 2 to 4 match the updateRegistration calls in
        // executeBindings for loggedIn, awardEmpty and animationEnabled.
        switch (localFieldId) {
            case 0:
                return onNoLoginHeaderChanged((IncludePersonalCenterHeaderNologinBinding) object, fieldId);
            case 1:
                return onLoginHeaderChanged((IncludePersonalCenterHeaderLoginBinding) object, fieldId);
            case 2:
                return onLoginStateChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onHideStateChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onClickableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) sets a dirty bit and returns true; notices for a single
     * field return false and schedule no rebind.
     */
    private boolean onNoLoginHeaderChanged(IncludePersonalCenterHeaderNologinBinding NoLoginHeader, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onLoginHeaderChanged(IncludePersonalCenterHeaderLoginBinding LoginHeader, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onLoginStateChanged(ObservableBoolean loggedIn, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        // 0x4 is tested by mask 0x64, so a change to loggedIn reruns only the
                        // vipIcon visibility step.
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onHideStateChanged(ObservableBoolean awardEmpty, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        // 0x8 is tested by mask 0x68, which drives loginStatusIcon and arrowIcon.
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onClickableChanged(ObservableBoolean animationEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        // 0x10 is tested by mask 0x70, which drives the clickable state of the
                        // seven sections.
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }

    private PersonalCenterFragment fragment;

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and is applied on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableBoolean loggedIn = null;
        com.dalrotix.and.ui.home.PersonalCenterFragment fragment = this.fragment;
        int fragmentLoggedInViewGONEViewVISIBLE = 0;
        android.databinding.ObservableBoolean fragmentAnimationEnabled = null;
        boolean fragmentLoggedIn1 = false;
        boolean fragmentAnimationEnabled1 = false;
        android.databinding.ObservableBoolean fragmentAwardEmpty = null;
        boolean fragmentAwardEmpty1 = false;
        int fragmentAwardEmptyViewVISIBLEViewGONE = 0;
        int fragmentAwardEmptyViewGONEViewVISIBLE = 0;
        boolean fragmentAnimationEnabledAndroidDatabindingCollecti = false;

        // 0x7c combines bits 0x4 to 0x40, so this block is skipped when only a header changed (0x1
        // or 0x2).
        if ((dirtyFlags & 0x7cL) != 0) {


            if ((dirtyFlags & 0x64L) != 0) {
                    if (fragment != null) {
                        // read fragment.loggedIn
                        loggedIn = fragment.loggedIn;
                    }
                // Watches the current loggedIn observable in slot 2 so its changes reach
                // onLoginStateChanged; when the fragment is null, null is passed and any earlier
                // observable stops being watched.
                updateRegistration(2, loggedIn);


                if (loggedIn != null) {
                    // read fragment.loggedIn.get()
                    fragmentLoggedIn1 = loggedIn.get();
                }
                // The bits set here go only into the local copy of the flags, which is discarded
                // when this pass ends.
                if((dirtyFlags & 0x64L) != 0) {
                    if(fragmentLoggedIn1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read fragment.loggedIn.get() ? View.GONE : View.VISIBLE
                    fragmentLoggedInViewGONEViewVISIBLE = ((fragmentLoggedIn1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            if ((dirtyFlags & 0x68L) != 0) {


                    if (fragment != null) {
                        // read fragment.awardEmpty
                        fragmentAwardEmpty = fragment.awardEmpty;
                    }
                updateRegistration(3, fragmentAwardEmpty);


                if (fragmentAwardEmpty != null) {
                    // read fragment.awardEmpty.get()
                    fragmentAwardEmpty1 = fragmentAwardEmpty.get();
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(fragmentAwardEmpty1) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read fragment.awardEmpty.get() ? View.VISIBLE : View.GONE
                    fragmentAwardEmptyViewVISIBLEViewGONE = ((fragmentAwardEmpty1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read fragment.awardEmpty.get() ? View.GONE : View.VISIBLE
                    fragmentAwardEmptyViewGONEViewVISIBLE = ((fragmentAwardEmpty1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            if ((dirtyFlags & 0x70L) != 0) {


                    if (fragment != null) {
                        // read fragment.animationEnabled
                        fragmentAnimationEnabled = fragment.animationEnabled;
                    }
                updateRegistration(4, fragmentAnimationEnabled);


                if (fragmentAnimationEnabled != null) {
                    // read fragment.animationEnabled.get()
                    fragmentAnimationEnabled1 = fragmentAnimationEnabled.get();
                }


                    // read fragment.animationEnabled.get() ? true : false
                    fragmentAnimationEnabledAndroidDatabindingCollecti = ((fragmentAnimationEnabled1) ? (true) : (false));
            }
        }
        // Views are written only when their mask matches, so a change to one observable leaves the
        // other views untouched.
        if ((dirtyFlags & 0x68L) != 0) {

            this.loginStatusIcon.setVisibility(fragmentAwardEmptyViewGONEViewVISIBLE);
            this.arrowIcon.setVisibility(fragmentAwardEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.loginSection.setClickable(fragmentAnimationEnabledAndroidDatabindingCollecti);
            this.balanceSection.setClickable(fragmentAnimationEnabledAndroidDatabindingCollecti);
            this.menuItemOne.setClickable(fragmentAnimationEnabledAndroidDatabindingCollecti);
            this.menuItemTwo.setClickable(fragmentAnimationEnabledAndroidDatabindingCollecti);
            this.menuItemThree.setClickable(fragmentAnimationEnabledAndroidDatabindingCollecti);
            this.menuItemFour.setClickable(fragmentAnimationEnabledAndroidDatabindingCollecti);
            this.menuItemFive.setClickable(fragmentAnimationEnabledAndroidDatabindingCollecti);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.vipIcon.setVisibility(fragmentLoggedInViewGONEViewVISIBLE);
        }
        // The headers run their own pending bindings after this layout's views are set.
        executeBindingsOn(loginHeader);
        executeBindingsOn(noLoginHeader);
    }

    public static FragmentPersonalCenterBinding bind(View view, DataBindingComponent component) {
        // Accepts only a root view carrying this layout's data-binding tag; any other view throws.
        if (!"layout/fragment_personal_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalCenterBinding(component, view);
    }
}
