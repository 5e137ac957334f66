/*
 * Connects an identity-card entry screen to an InputIDCardFragment: setFragment stores the
 * fragment, and executeBindings reads its errorMessage, userName, idCard and showClear
 * observables, registers a listener on each and pushes their values into the views. A change to
 * one of them returns through onFieldChange, which sets that field's bit in mDirtyFlags so the
 * next pass refreshes only the views it feeds. Typed text flows back into fragment.idCard through
 * an inverse listener, three click listeners forward taps to the fragment, and the included title
 * bar binding is invalidated, checked and executed with this one.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.findPwd.InputIDCardFragment;

public class FragmentInputIdcardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: the LinearLayout in slot 1 contains include_title_bar, whose binding
        // takes slot 8; no views are mapped by id, so sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar"},
            new int[] {8},
            new int[] {R.layout.include_title_bar});
        sViewsWithIds = null;
    }
    // views
    public final Button button;
    public final EditText idCardInput;
    public final TextView labelText;
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final ImageView clearImage;
    private final LinearLayout errorLayout;
    private final TextView errorText;
    public final IncludeTitleBarBinding titleBar;
    // variables
    private InputIDCardFragment mFragment;
    // listeners
    private FragmentClickListener mFragmentClickListener;
    private HideKeyboardClickListener mHideKeyboardClickListener;
    private IdCardClickListener mIdCardClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener idCardInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to fragment.idCard
            String idCardInputText = TextViewBindingAdapter.getTextString(idCardInput);
            // fragment
            InputIDCardFragment fragment = mFragment;
            if (fragment != null) {
                // fragment.idCard
                ObservableField<String> fragmentIdCard = fragment.idCard;
                if (fragmentIdCard != null) {
                    fragmentIdCard.set(idCardInputText);
                }
            }
        }
    };

    /**
     * Bits: 0x1 errorMessage, 0x2 userName, 0x4 idCard, 0x8 titleBar, 0x10 showClear, 0x20
     * fragment, 0x40 full invalidation; starting at -1 keeps every bit set until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentInputIdcardBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 reserves observer slots 0 to 4, the ones updateRegistration and onFieldChange use.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.button = (android.widget.Button) bindings[7];
        // Each child view found by mapBindings has its tag reset to null once its field holds it;
        // the root is skipped because setRootTag below takes over its tag.
        this.button.setTag(null);
        this.idCardInput = (android.widget.EditText) bindings[3];
        this.idCardInput.setTag(null);
        this.labelText = (android.widget.TextView) bindings[2];
        this.labelText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.clearImage = (android.widget.ImageView) bindings[4];
        this.clearImage.setTag(null);
        this.errorLayout = (android.widget.LinearLayout) bindings[5];
        this.errorLayout.setTag(null);
        this.errorText = (android.widget.TextView) bindings[6];
        this.errorText.setTag(null);
        this.titleBar = (IncludeTitleBarBinding) bindings[8];
        // Links the title bar binding to this one as its container; invalidateAll,
        // hasPendingBindings and executeBindings below also call into it directly.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Setting 0x40 here makes the first executeBindings read every fragment field and attach
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x40 is in every mask tested in executeBindings, so
                // other bits add nothing until that pass clears them.
                mDirtyFlags = 0x40L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included title bar counts as pending here too, since
        // executeBindings runs it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only variable id 7 is accepted and routed to setFragment; any other id returns false
            // so the caller sees it was not applied.
            case 7 :
                setFragment((InputIDCardFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(InputIDCardFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // 0x20 is in every fragment mask of executeBindings, so a new fragment, or null,
            // re-reads all four observables, moves their registrations and rebinds the click
            // listeners.
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding are told that variable 7 changed before the rebind is queued.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 errorMessage, 1 userName, 2
        // idCard, 3 titleBar, 4 showClear. Each handler sets the flag of its slot.
        switch (localFieldId) {
            case 0 :
                return onErrorMessageChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onUserNameChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onIdCardChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onTitleBarChanged((IncludeTitleBarBinding) object, fieldId);
            case 4 :
                return onShowClearChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onErrorMessageChanged(ObservableField<String> fragmentErrorMessage, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports; any other id sets
        // no bit and returns false.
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
    private boolean onUserNameChanged(ObservableField<String> fragmentUserName, int fieldId) {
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
    /**
     * Also reached after the inverse listener writes typed text; TextViewBindingAdapter.setText
     * leaves the view alone when the text already matches, so the round trip stops there.
     */
    private boolean onIdCardChanged(ObservableField<String> fragmentIdCard, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 is outside the 0x77 mask, so on its own it triggers no fragment reads; it only keeps
     * hasPendingBindings true until the next pass clears it.
     */
    private boolean onTitleBarChanged(IncludeTitleBarBinding titleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onShowClearChanged(ObservableBoolean fragmentShowClear, int fieldId) {
        // Same rule as the string fields: only a whole-object change (fieldId 0) from
        // ObservableBoolean.set marks 0x10.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Flags are copied and cleared under the lock, so changes arriving while views update
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fragment
        InputIDCardFragment fragment = mFragment;
        // fragment.errorMessage
        ObservableField<String> fragmentErrorMessage = null;
        // fragment.errorMessage.get()
        String fragmentErrorMessageGet = null;
        // TextUtils.isEmpty(fragment.errorMessage.get())?View.INVISIBLE:View.VISIBLE
        int TextUtilsIsEmptyFragmentErrorMessageGetAndroidViewViewINVISIBLEAndroidViewVISIBLE = 0;
        // fragment.userName
        ObservableField<String> fragmentUserName = null;
        // " "+fragment.userName.get()
        String StringsFragmentUserNameGet = null;
        // fragment.idCard
        ObservableField<String> fragmentIdCard = null;
        // fragment.idCard.get()
        String fragmentIdCardGet = null;
        // fragment.showClear
        ObservableBoolean fragmentShowClear = null;
        // fragment.showClear.get()
        boolean fragmentShowClearGet = false;
        // fragment.showClear.get()?View.VISIBLE:View.INVISIBLE
        int fragmentShowClearGetAndroidViewViewVISIBLEViewINVISIBLE = 0;
        // fragment.clearInput(view)
        FragmentClickListener fragmentClearInputAndroidViewView = null;
        // fragment.verifyIdCard(view)
        IdCardClickListener fragmentVerifyIdCardView = null;
        // fragment.hideKeyboard(view)
        HideKeyboardClickListener fragmentHideKeyboardView = null;
        // View.INVISIBLE
        int androidViewViewINVISIBLE = View.INVISIBLE;
        // View.VISIBLE
        int androidViewViewVISIBLE = View.VISIBLE;

        // 0x77 is every input bit except the title bar's 0x8, so a pass caused only by the title
        // bar skips all fragment reads.
        if ((dirtyFlags & 0x77L) != 0) {


            if (((dirtyFlags & 0x61L) != 0)) {
                    if (fragment != null) {
                        // read fragment.errorMessage
                        fragmentErrorMessage = fragment.errorMessage;
                    }
                    // Moves the slot 0 observer to the current errorMessage field, or to none when
                    // the fragment is null, so later set() calls come back through onFieldChange
                    // as slot 0.
                    updateRegistration(0, fragmentErrorMessage);

                    if (fragmentErrorMessage != null) {
                        // read fragment.errorMessage.get()
                        fragmentErrorMessageGet = fragmentErrorMessage.get();
                    }
                    // read TextUtils.isEmpty(fragment.errorMessage.get())
                    boolean fragmentErrorMessageGetEmpty = TextUtils.isEmpty(fragmentErrorMessageGet);
                if((dirtyFlags & 0x61L) != 0) {
                    if(fragmentErrorMessageGetEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // A null or empty message gives INVISIBLE, so the error row keeps its space
                    // but shows nothing; a message "x" gives VISIBLE.
                    TextUtilsIsEmptyFragmentErrorMessageGetAndroidViewViewINVISIBLEAndroidViewVISIBLE = fragmentErrorMessageGetEmpty ? androidViewViewINVISIBLE : androidViewViewVISIBLE;
            }
            if (((dirtyFlags & 0x62L) != 0)) {
                    if (fragment != null) {
                        // read fragment.userName
                        fragmentUserName = fragment.userName;
                    }
                    updateRegistration(1, fragmentUserName);

                    // read (" "+fragment.userName.get())
                    StringsFragmentUserNameGet = " " + (fragmentUserName != null ? fragmentUserName.get() : null);
            }
            if (((dirtyFlags & 0x64L) != 0)) {
                    if (fragment != null) {
                        // read fragment.idCard
                        fragmentIdCard = fragment.idCard;
                    }
                    // Slot 2 tracks idCard, so both external set() calls and the inverse
                    // listener's writes mark 0x4.
                    updateRegistration(2, fragmentIdCard);

                    if (fragmentIdCard != null) {
                        // read fragment.idCard.get()
                        fragmentIdCardGet = fragmentIdCard.get();
                    }
            }
            // Runs only on 0x20 or 0x40 with a fragment present; with a null fragment the three
            // listener locals stay null and the click listeners are cleared below.
            if (((dirtyFlags & 0x60L) != 0) && fragment != null) {
                    // click listeners are created once and rebound to the current fragment
                    if (mFragmentClickListener == null) {
                        mFragmentClickListener = new FragmentClickListener();
                    }
                    // One instance per listener is kept and pointed at the current fragment on
                    // each rebind; setValue returns the listener itself for a non-null fragment.
                    fragmentClearInputAndroidViewView = mFragmentClickListener.setValue(fragment);
                    if (mHideKeyboardClickListener == null) {
                        mHideKeyboardClickListener = new HideKeyboardClickListener();
                    }
                    fragmentHideKeyboardView = mHideKeyboardClickListener.setValue(fragment);
                    if (mIdCardClickListener == null) {
                        mIdCardClickListener = new IdCardClickListener();
                    }
                    fragmentVerifyIdCardView = mIdCardClickListener.setValue(fragment);
            }
            if (((dirtyFlags & 0x70L) != 0)) {
                    if (fragment != null) {
                        // read fragment.showClear
                        fragmentShowClear = fragment.showClear;
                    }
                    // Slot 4 tracks showClear so toggling it marks 0x10 and refreshes the clear
                    // icon's visibility.
                    updateRegistration(4, fragmentShowClear);

                    if (fragmentShowClear != null) {
                        // read fragment.showClear.get()
                        fragmentShowClearGet = fragmentShowClear.get();
                    }
                    // read fragment.showClear.get()?View.VISIBLE:View.INVISIBLE
                    fragmentShowClearGetAndroidViewViewVISIBLEViewINVISIBLE = ((fragmentShowClearGet) ? (androidViewViewVISIBLE) : (androidViewViewINVISIBLE));
                if((dirtyFlags & 0x70L) != 0) {
                    if(fragmentShowClearGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Null here removes any earlier listener, so taps stop reaching a fragment that was
            // unset.
            this.button.setOnClickListener(fragmentVerifyIdCardView);
            this.rootLayout.setOnClickListener(fragmentHideKeyboardView);
            this.clearImage.setOnClickListener(fragmentClearInputAndroidViewView);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.idCardInput, fragmentIdCardGet);
        }
        // Only a full invalidation attaches the watcher; the constructor invalidates, so it is
        // attached on the first pass and later passes without 0x40 leave it in place.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idCardInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idCardInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, StringsFragmentUserNameGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // true gives VISIBLE and false INVISIBLE, so the clear icon keeps its space when
            // hidden.
            this.clearImage.setVisibility(fragmentShowClearGetAndroidViewViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.errorLayout.setVisibility(TextUtilsIsEmptyFragmentErrorMessageGetAndroidViewViewINVISIBLEAndroidViewVISIBLE);
            // The error text is set even when empty, alongside the visibility computed from that
            // same value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, fragmentErrorMessageGet);
        }
        // Runs the title bar's own pending bindings after this binding's views are updated.
        executeBindingsOn(titleBar);
    }
    public static FragmentInputIdcardBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag is refused before the slot casts could fail.
        if (!"layout/fragment_input_idcard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInputIdcardBinding(bindingComponent, view);
    }
    /**
     * setValue returns null for a null fragment and otherwise the listener itself, so its result
     * can go straight to setOnClickListener; onClick calls clearInput on the fragment set last.
     */
    public static class FragmentClickListener implements android.view.View.OnClickListener{
        private InputIDCardFragment value;
        public FragmentClickListener setValue(InputIDCardFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clearInput(view); 
        }
    }
    /**
     * Same pattern as FragmentClickListener; a tap on the root layout calls hideKeyboard on the
     * fragment set last.
     */
    public static class HideKeyboardClickListener implements android.view.View.OnClickListener{
        private InputIDCardFragment value;
        public HideKeyboardClickListener setValue(InputIDCardFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.hideKeyboard(view); 
        }
    }
    /**
     * Same pattern again; a tap on the button calls verifyIdCard on the fragment set last.
     */
    public static class IdCardClickListener implements android.view.View.OnClickListener{
        private InputIDCardFragment value;
        public IdCardClickListener setValue(InputIDCardFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.verifyIdCard(view); 
        }
    }
}
