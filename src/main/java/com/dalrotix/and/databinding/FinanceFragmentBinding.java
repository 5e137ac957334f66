/*
 * Reads a FinanceFragment's click handlers and its isLoggedIn observable into views in one
 * dirty-bit pass. setFragment raises bit 0x8, which makes executeBindings repoint the six cached
 * click adapters and reread isLoggedIn. A change to isLoggedIn arrives through onFieldChange as
 * 0x4 and rereads only the two layouts' visibility. Each pass first takes and clears the flags
 * under the lock, then ends by running the notice and project bindings, which keep their own dirty
 * state. A null fragment is accepted: the views get no listeners and the logged-out layout shows.
 */
package com.dalrotix.and.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrotix.and.ui.home.FinanceFragment;

/**
 * Binds the finance home layout to a FinanceFragment. Six buttons get click handlers, and
 * isLoggedIn switches between loggedInLayout and loggedOutLayout. The notice and project layouts
 * are included bindings rebound along with this one.
 */
public class FinanceFragmentBinding extends ViewDataBinding {

    /**
     * Built once and shared by all instances; mapBindings uses the two tables to place included
     * bindings and id-only views into the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 5, buttonsLayout, contains a project_layout whose binding is placed in slot 12.
        sIncludes.setIncludes(5, 
            new String[] {"project_layout"},
            new int[] {12},
            new int[] {com.dalrotix.and.R.layout.project_layout});
        // Slot 1, headerLayout, contains a finance_notice_layout whose binding is placed in slot
        // 11.
        sIncludes.setIncludes(1, 
            new String[] {"finance_notice_layout"},
            new int[] {11},
            new int[] {com.dalrotix.and.R.layout.finance_notice_layout});
        // Five views with ids but no binding expressions take slots 13 to 17; they keep their tags
        // and are only exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalrotix.and.R.id.ptrs_down, 13);
        sViewsWithIds.put(com.dalrotix.and.R.id.vp_wi, 14);
        sViewsWithIds.put(com.dalrotix.and.R.id.center_height, 15);
        sViewsWithIds.put(com.dalrotix.and.R.id.im_1, 16);
        sViewsWithIds.put(com.dalrotix.and.R.id.jd_height, 17);
    }
    // views
    public final android.widget.Button loginButton;
    public final android.widget.LinearLayout balanceLayout;
    public final android.widget.ImageView bannerImage;
    public final ProjectLayoutBinding projectLayout;
    public final android.view.View divider;
    public final android.widget.LinearLayout loggedInLayout;
    public final android.widget.RelativeLayout loggedOutLayout;
    private final android.widget.LinearLayout headerLayout;
    private final android.widget.Button button1;
    private final android.widget.Button button2;
    private final android.widget.Button button3;
    private final android.widget.Button button4;
    private final android.widget.LinearLayout buttonsLayout;
    private final android.widget.Button button5;
    public final FinanceNoticeLayoutBinding noticeLayout;
    public final com.handmark.pulltorefresh.library.PullToRefreshScrollView scrollView;
    public final com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayoutForViewpager refreshLayout;
    public final com.renterio.library.ui.looplayout.ViewpagerWithIndicator viewPagerIndicator;
    // variables
    private DetailClickListener mFragmentOnExtraInterestClickAndroidDatabindingViewViewOnClick4;
    private FinanceFragment mFragment;
    private RefreshClickListener mFragmentOnNewbieTaskClickAndroidDatabindingViewViewOnClick5;
    private BalanceClickListener mFragmentOnRegisterClickAndroidDatabindingViewViewOnClick6;
    private LoginClickListener mFragmentOnTransferOutClickAndroidDatabindingViewViewOnClick1;
    private RegisterClickListener mFragmentOnDailyLotteryClickAndroidDatabindingViewViewOnClick3;
    private NoticeClickListener mFragmentInAndroidDatabindingViewViewOnClick2;
    // every binding starts out dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Wraps an already inflated root; mapBindings walks it once and fills 18 slots by index. Slot
     * 0, refreshLayout, is the root and gets setRootTag instead of setTag(null).
     */
    public FinanceFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 observed local fields: ids 0 and 1 for the included bindings, 2 for isLoggedIn.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.loginButton = (android.widget.Button) bindings[7];
        this.loginButton.setTag(null);
        this.balanceLayout = (android.widget.LinearLayout) bindings[15];
        this.bannerImage = (android.widget.ImageView) bindings[16];
        this.projectLayout = (ProjectLayoutBinding) bindings[12];
        // Makes the project binding a child of this one; its views are written by
        // executeBindingsOn at the end of each pass.
        setContainedBinding(this.projectLayout);
        this.divider = (android.view.View) bindings[17];
        this.loggedInLayout = (android.widget.LinearLayout) bindings[8];
        this.loggedInLayout.setTag(null);
        this.loggedOutLayout = (android.widget.RelativeLayout) bindings[6];
        this.loggedOutLayout.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.button1 = (android.widget.Button) bindings[10];
        this.button1.setTag(null);
        this.button2 = (android.widget.Button) bindings[2];
        this.button2.setTag(null);
        this.button3 = (android.widget.Button) bindings[3];
        this.button3.setTag(null);
        this.button4 = (android.widget.Button) bindings[4];
        this.button4.setTag(null);
        this.buttonsLayout = (android.widget.LinearLayout) bindings[5];
        this.buttonsLayout.setTag(null);
        this.button5 = (android.widget.Button) bindings[9];
        this.button5.setTag(null);
        this.noticeLayout = (FinanceNoticeLayoutBinding) bindings[11];
        setContainedBinding(this.noticeLayout);
        this.scrollView = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) bindings[13];
        this.refreshLayout = (com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayoutForViewpager) bindings[0];
        this.viewPagerIndicator = (com.renterio.library.ui.looplayout.ViewpagerWithIndicator) bindings[14];
        setRootTag(root);
        // The first pass writes everything, because invalidateAll sets 0x10, which every mask
        // contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already selects every update.
                mDirtyFlags = 0x10L;
        }
        // Both included bindings are invalidated too, so a full rebind reaches their views.
        noticeLayout.invalidateAll();
        projectLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while this binding or either included binding has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noticeLayout.hasPendingBindings()) {
            return true;
        }
        if (projectLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 3 is the fragment. Other ids return false and change nothing. A value of
            // another type for id 3 fails the cast with ClassCastException.
            case 3 :
                setFragment((FinanceFragment) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(FinanceFragment Fragment) {
        // The fragment is stored before the bit is raised, so the scheduled pass reads the new
        // one; null is accepted.
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 is in both masks, so the listeners and isLoggedIn are read again.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 sets 0x1 and id 1 sets 0x2. Neither bit is in any mask, so those changes only
        // mark the binding pending, and the included layouts rebind themselves. Id 2, isLoggedIn,
        // sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeProjectLayout((com.dalrotix.and.databinding.ProjectLayoutBinding) object, fieldId);
            case 1 :
                return onChangeNoticeLayout((com.dalrotix.and.databinding.FinanceNoticeLayoutBinding) object, fieldId);
            case 2 :
                return onIsLoggedInChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProjectLayout(com.dalrotix.and.databinding.ProjectLayoutBinding ProjectLayout, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks it; other field ids return
        // false. The next two handlers follow the same rule.
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeNoticeLayout(com.dalrotix.and.databinding.FinanceNoticeLayoutBinding NoticeLayout, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onIsLoggedInChanged(android.databinding.ObservableBoolean fragmentIsLoggedIn, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            // 0x4 is outside the 0x18 listener mask, so the next pass rereads only
                            // isLoggedIn and the two layouts' visibility.
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 project layout, 0x2 notice layout, 0x4 isLoggedIn, 0x8 the fragment
     * variable, 0x10 full rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step; a change that arrives mid-pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrotix.and.ui.home.FinanceFragment fragment = mFragment;
        DetailClickListener fragmentOnExtraInterestClickAndroidDatabindingViewViewOnClick4 = null;
        boolean fragmentIsLoggedInGet = false;
        RefreshClickListener fragmentOnNewbieTaskClickAndroidDatabindingViewViewOnClick5 = null;
        int fragmentIsLoggedInViewGONEViewVISIBLE = 0;
        android.databinding.ObservableBoolean fragmentIsLoggedIn = null;
        int fragmentIsLoggedInViewVISIBLEViewGONE = 0;
        RegisterClickListener fragmentOnDailyLotteryClickAndroidDatabindingViewViewOnClick3 = null;

        BalanceClickListener fragmentOnRegisterClickAndroidDatabindingViewViewOnClick6 = null;
        NoticeClickListener fragmentInAndroidDatabindingViewViewOnClick2 = null;
        LoginClickListener fragmentOnTransferOutClickAndroidDatabindingViewViewOnClick1 = null;

        // 0x1c is 0x10 | 0x8 | 0x4, so a pass caused only by 0x1 or 0x2 skips every fragment read.
        if ((dirtyFlags & 0x1cL) != 0) {

                // The listeners depend only on the fragment (0x18), so an isLoggedIn change alone
                // skips them.
                if ((dirtyFlags & 0x18L) != 0) {


                        // Each expression below creates its adapter on first use and then repoints
                        // the cached one at this fragment; the null check means setValue never
                        // receives null here.
                        if (fragment != null) {
                            // read fragment::onNewbieTaskClick
                            fragmentOnNewbieTaskClickAndroidDatabindingViewViewOnClick5 = (((mFragmentOnNewbieTaskClickAndroidDatabindingViewViewOnClick5 == null) ? (mFragmentOnNewbieTaskClickAndroidDatabindingViewViewOnClick5 = new RefreshClickListener()) : mFragmentOnNewbieTaskClickAndroidDatabindingViewViewOnClick5).setValue(fragment));
                            // read fragment::onRegisterClick
                            fragmentOnRegisterClickAndroidDatabindingViewViewOnClick6 = (((mFragmentOnRegisterClickAndroidDatabindingViewViewOnClick6 == null) ? (mFragmentOnRegisterClickAndroidDatabindingViewViewOnClick6 = new BalanceClickListener()) : mFragmentOnRegisterClickAndroidDatabindingViewViewOnClick6).setValue(fragment));
                            // read fragment::onTransferOutClick
                            fragmentOnTransferOutClickAndroidDatabindingViewViewOnClick1 = (((mFragmentOnTransferOutClickAndroidDatabindingViewViewOnClick1 == null) ? (mFragmentOnTransferOutClickAndroidDatabindingViewViewOnClick1 = new LoginClickListener()) : mFragmentOnTransferOutClickAndroidDatabindingViewViewOnClick1).setValue(fragment));
                            // read fragment::onDailyLotteryClick
                            fragmentOnDailyLotteryClickAndroidDatabindingViewViewOnClick3 = (((mFragmentOnDailyLotteryClickAndroidDatabindingViewViewOnClick3 == null) ? (mFragmentOnDailyLotteryClickAndroidDatabindingViewViewOnClick3 = new RegisterClickListener()) : mFragmentOnDailyLotteryClickAndroidDatabindingViewViewOnClick3).setValue(fragment));
                            // read fragment::in
                            fragmentInAndroidDatabindingViewViewOnClick2 = (((mFragmentInAndroidDatabindingViewViewOnClick2 == null) ? (mFragmentInAndroidDatabindingViewViewOnClick2 = new NoticeClickListener()) : mFragmentInAndroidDatabindingViewViewOnClick2).setValue(fragment));
                            // read fragment::onExtraInterestClick
                            fragmentOnExtraInterestClickAndroidDatabindingViewViewOnClick4 = (((mFragmentOnExtraInterestClickAndroidDatabindingViewViewOnClick4 == null) ? (mFragmentOnExtraInterestClickAndroidDatabindingViewViewOnClick4 = new DetailClickListener()) : mFragmentOnExtraInterestClickAndroidDatabindingViewViewOnClick4).setValue(fragment));
                        }
                }
                // Read for any of 0x4, 0x8 or 0x10. With no fragment, fragmentIsLoggedIn stays
                // null, reads as false, and the logged-out layout shows.
                if (fragment != null) {
                    // read fragment.isLoggedIn
                    fragmentIsLoggedIn = fragment.isLoggedIn;
                }
                // Moves the observer for local id 2 onto the current isLoggedIn, or drops it when
                // null.
                updateRegistration(2, fragmentIsLoggedIn);

                // A null isLoggedIn leaves fragmentIsLoggedInGet false, which gives the logged-out
                // visibilities below.
                if (fragmentIsLoggedIn != null) {
                    // read fragment.isLoggedIn.get()
                    fragmentIsLoggedInGet = fragmentIsLoggedIn.get();
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(fragmentIsLoggedInGet) {
                            dirtyFlags |= 0x40L | 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L | 0x80L;
                    }
                }


                // read fragment.isLoggedIn.get() ? View.GONE : View.VISIBLE
                fragmentIsLoggedInViewGONEViewVISIBLE = fragmentIsLoggedInGet ? android.view.View.GONE : android.view.View.VISIBLE;


                // read fragment.isLoggedIn.get() ? View.VISIBLE : View.GONE
                fragmentIsLoggedInViewVISIBLEViewGONE = fragmentIsLoggedInGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // loginButton goes to onRegisterClick, button1 to in, button2 to onDailyLotteryClick,
        // button3 to onExtraInterestClick, button4 to onNewbieTaskClick and button5 to
        // onTransferOutClick. With a null fragment all six receive null and lose their listeners.
        if ((dirtyFlags & 0x18L) != 0) {

            this.loginButton.setOnClickListener(fragmentOnRegisterClickAndroidDatabindingViewViewOnClick6);
            this.button1.setOnClickListener(fragmentInAndroidDatabindingViewViewOnClick2);
            this.button2.setOnClickListener(fragmentOnDailyLotteryClickAndroidDatabindingViewViewOnClick3);
            this.button3.setOnClickListener(fragmentOnExtraInterestClickAndroidDatabindingViewViewOnClick4);
            this.button4.setOnClickListener(fragmentOnNewbieTaskClickAndroidDatabindingViewViewOnClick5);
            this.button5.setOnClickListener(fragmentOnTransferOutClickAndroidDatabindingViewViewOnClick1);
        }
        // Example: isLoggedIn turns true and the flags are 0x4. 0x1c matches, so loggedInLayout
        // becomes VISIBLE and loggedOutLayout GONE, which removes it from layout rather than only
        // hiding it. 0x18 does not match, so the listeners stay as they are.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.loggedInLayout.setVisibility(fragmentIsLoggedInViewVISIBLEViewGONE);
            this.loggedOutLayout.setVisibility(fragmentIsLoggedInViewGONEViewVISIBLE);
        }
        // Both included bindings run on every pass, even when this binding had nothing to write,
        // and only after this binding's own views.
        executeBindingsOn(noticeLayout);
        executeBindingsOn(projectLayout);
    }

    public static FinanceFragmentBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_finance_0. Any other tag, including none,
        // throws a RuntimeException that names the tag found.
        if (!"layout/fragment_finance_0".equals(root.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + root.getTag()); }
        return new FinanceFragmentBinding(bindingComponent, root);
    }
    // Listener Stub Implementations
    public static class DetailClickListener implements android.view.View.OnClickListener{
        private com.dalrotix.and.ui.home.FinanceFragment value;
        /**
         * Returns null for a null fragment, so no listener is installed; otherwise it returns this
         * adapter, now holding the fragment. Every adapter below has the same setValue.
         */
        public DetailClickListener setValue(com.dalrotix.and.ui.home.FinanceFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this adapter is installed, because setValue returns it
            // only for a non-null fragment.
            this.value.onExtraInterestClick(arg0);
        }
    }
    /**
     * Forwards clicks to the fragment's in method.
     */
    public static class NoticeClickListener implements android.view.View.OnClickListener{
        private com.dalrotix.and.ui.home.FinanceFragment value;
        public NoticeClickListener setValue(com.dalrotix.and.ui.home.FinanceFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.in(arg0);
        }
    }
    /**
     * Forwards clicks to onDailyLotteryClick.
     */
    public static class RegisterClickListener implements android.view.View.OnClickListener{
        private com.dalrotix.and.ui.home.FinanceFragment value;
        public RegisterClickListener setValue(com.dalrotix.and.ui.home.FinanceFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDailyLotteryClick(arg0);
        }
    }
    /**
     * Forwards clicks to onTransferOutClick.
     */
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private com.dalrotix.and.ui.home.FinanceFragment value;
        public LoginClickListener setValue(com.dalrotix.and.ui.home.FinanceFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTransferOutClick(arg0);
        }
    }
    /**
     * Forwards clicks to onRegisterClick.
     */
    public static class BalanceClickListener implements android.view.View.OnClickListener{
        private com.dalrotix.and.ui.home.FinanceFragment value;
        public BalanceClickListener setValue(com.dalrotix.and.ui.home.FinanceFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRegisterClick(arg0);
        }
    }
    /**
     * Forwards clicks to onNewbieTaskClick.
     */
    public static class RefreshClickListener implements android.view.View.OnClickListener{
        private com.dalrotix.and.ui.home.FinanceFragment value;
        public RefreshClickListener setValue(com.dalrotix.and.ui.home.FinanceFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNewbieTaskClick(arg0);
        }
    }
}
