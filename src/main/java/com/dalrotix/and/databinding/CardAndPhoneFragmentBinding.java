/*
 * Binds the card-and-phone input layout to a CardAndPhoneFragment. Card number and phone text are
 * bound both ways, and the error tip and the two clear icons are bound one way. Observable
 * fragment fields report changes through onFieldChange, which sets dirty bits. A later
 * executeBindings takes and clears those bits, rereads only the fragment values whose masks match,
 * and then writes the views. Typing flows back through the two InverseBindingListener fields into
 * fragment.cardNo and fragment.phone. The fragment may be set to null at any time, because every
 * read of it and of its fields checks for null.
 */
package com.dalrotix.and.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrotix.and.ui.bindCard.CardAndPhoneFragment;

/**
 * Dirty bits: 0x1 cardNo, 0x2 phone, 0x4 errorMessage, 0x8 phoneFilled, 0x10 title bar, 0x20
 * cardNoFilled, 0x40 the fragment variable, 0x80 full rebind. Each update mask ORs its own bit
 * with 0x40 and 0x80, so a new fragment or invalidateAll rereads everything. For example, 0xc1 is
 * 0x80 | 0x40 | 0x1 for the card number text.
 */
public class CardAndPhoneFragmentBinding extends ViewDataBinding {

    /**
     * Built once and shared by all instances; mapBindings uses both tables to place the included
     * binding and the id-only view into the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 1, inputLayout, contains an include_title_bar layout whose binding is placed in
        // slot 9 and becomes titleBar.
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar"},
            new int[] {9},
            new int[] {com.dalrotix.and.R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // A view with an id but no binding expression gets slot 10 (cardNoLayout) and, unlike the
        // bound views, keeps its tag.
        sViewsWithIds.put(com.dalrotix.and.R.id.ll_input_cardNo, 10);
    }
    // views
    public final android.widget.Button submitButton;
    public final android.widget.EditText cardNoInput;
    public final android.widget.EditText phoneInput;
    public final android.widget.LinearLayout cardNoLayout;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout inputLayout;
    private final android.widget.ImageView clearCardNoIcon;
    private final android.widget.ImageView clearPhoneIcon;
    private final android.widget.LinearLayout tipLayout;
    private final android.widget.TextView tipText;
    public final IncludeTitleBarBinding titleBar;
    // variables
    private CardAndPhoneFragment mFragment;
    /**
     * Cached click adapters, created on the first pass that has a fragment and repointed by
     * setValue on later passes. This one reaches clearPhone; the next three reach clearCardNo,
     * hideKeyboard and submitCardInfo.
     */
    private BackClickListener mFragmentClearPhoneAndroidDatabindingViewViewOnClick3;
    private ClearClickListener mFragmentClearCardNoAndroidDatabindingViewViewOnClick1;
    private HideKeyboardClickListener mFragmentHideKeyboardAndroidDatabindingViewViewOnClick4;
    private ConfirmClickListener mFragmentSubmitCardInfoAndroidDatabindingViewViewOnClick2;
    /**
     * Two-way path for the card number: on a text change it reads cardNoInput's text and stores it
     * in fragment.cardNo. It reads mFragment when it fires, so it follows a replaced fragment
     * without being reattached. It does nothing when the fragment or its cardNo field is null.
     */
    private InverseBindingListener mCardNoChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.cardNo.get()
            //         is fragment.cardNo.set((String) callbackArg_0)
            // fragment.cardNo != null
            boolean boolFragmentCardNo = false;
            // fragment.cardNo
            android.databinding.ObservableField<java.lang.String> fragmentCardNo = null;
            // fragment
            com.dalrotix.and.ui.bindCard.CardAndPhoneFragment fragment = mFragment;
            // callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(cardNoInput);

            boolFragmentCardNo = (fragment) != (null);
            if (boolFragmentCardNo) {
                fragmentCardNo = fragment.cardNo;


                boolFragmentCardNo = (fragmentCardNo) != (null);
                if (boolFragmentCardNo) {




                    // fragment.cardNo is observed on local id 0, so this write can come back
                    // through onChangeCardNoField as bit 0x1.
                    fragmentCardNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path for the phone: phoneInput's text goes into fragment.phone, with the same two null
     * checks, and the field is observed on local id 1.
     */
    private InverseBindingListener mPhoneChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.phone.get()
            //         is fragment.phone.set((String) callbackArg_0)
            // fragment.phone != null
            boolean boolFragmentPhone = false;
            // fragment.phone
            android.databinding.ObservableField<java.lang.String> fragmentPhone = null;
            // fragment
            com.dalrotix.and.ui.bindCard.CardAndPhoneFragment fragment = mFragment;
            // callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);

            boolFragmentPhone = (fragment) != (null);
            if (boolFragmentPhone) {
                fragmentPhone = fragment.phone;


                boolFragmentPhone = (fragmentPhone) != (null);
                if (boolFragmentPhone) {




                    fragmentPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // every binding starts out dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Wraps an already inflated root. mapBindings walks the root once and fills 11 slots by index.
     * Views with binding expressions have their binding tags cleared with setTag(null). The 6
     * passed to super is the number of observed local ids, 0 to 5, that onFieldChange dispatches.
     */
    public CardAndPhoneFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.submitButton = (android.widget.Button) bindings[8];
        this.submitButton.setTag(null);
        this.cardNoInput = (android.widget.EditText) bindings[2];
        this.cardNoInput.setTag(null);
        this.phoneInput = (android.widget.EditText) bindings[4];
        this.phoneInput.setTag(null);
        this.cardNoLayout = (android.widget.LinearLayout) bindings[10];
        // Slot 0 is the root; setRootTag below records this binding on it instead of clearing its
        // tag.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.inputLayout = (android.widget.LinearLayout) bindings[1];
        this.inputLayout.setTag(null);
        this.clearCardNoIcon = (android.widget.ImageView) bindings[3];
        this.clearCardNoIcon.setTag(null);
        this.clearPhoneIcon = (android.widget.ImageView) bindings[5];
        this.clearPhoneIcon.setTag(null);
        this.tipLayout = (android.widget.LinearLayout) bindings[6];
        this.tipLayout.setTag(null);
        this.tipText = (android.widget.TextView) bindings[7];
        this.tipText.setTag(null);
        this.titleBar = (IncludeTitleBarBinding) bindings[9];
        // Makes titleBar a child of this binding; its views are written by executeBindingsOn at
        // the end of each pass.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // The all-ones starting flags are replaced with 0x80, which every mask in executeBindings
        // contains, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already selects every update, so any
                // pending bits would add nothing.
                mDirtyFlags = 0x80L;
        }
        // The title bar is invalidated as well, so a full rebind also reaches the included layout.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while this binding has dirty bits or the title bar still does.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the fragment. Any other id returns false and changes nothing. A value
        // of another type for id 7 fails the cast with ClassCastException.
        switch(variableId) {
            case 7 :
                setFragment((CardAndPhoneFragment) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(CardAndPhoneFragment Fragment) {
        // The fragment is stored before bit 0x40 is raised, so the pass that requestRebind
        // schedules sees the new one. A null fragment leaves the text null, the tip and both icons
        // invisible, and all four click listeners cleared.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the local id given to updateRegistration: 0 cardNo, 1 phone, 2
        // errorMessage, 3 phoneFilled, 4 titleBar, 5 cardNoFilled. Returning true reports that a
        // rebind is needed; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCardNoField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePhoneField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onErrorMessageChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onPhoneFilledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTitleBar((com.dalrotix.and.databinding.IncludeTitleBarBinding) object, fieldId);
            case 5 :
                return onCardNoFilledChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardNoField(android.databinding.ObservableField<java.lang.String> CardNoField, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the field dirty; the other
        // handlers below follow the same rule, each with its own bit.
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
    private boolean onChangePhoneField(android.databinding.ObservableField<java.lang.String> PhoneField, int fieldId) {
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
    private boolean onErrorMessageChanged(android.databinding.ObservableField<java.lang.String> fragmentErrorMessage, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onPhoneFilledChanged(android.databinding.ObservableBoolean fragmentPhoneFilled, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x10 is outside every mask in executeBindings, so a title bar change only marks this
     * binding pending; the title bar rewrites its own views in executeBindingsOn.
     */
    private boolean onChangeTitleBar(com.dalrotix.and.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onCardNoFilledChanged(android.databinding.ObservableBoolean fragmentCardNoFilled, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step; a change that arrives mid-pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardNoFieldGet = null;
        com.dalrotix.and.ui.bindCard.CardAndPhoneFragment fragment = mFragment;
        BackClickListener fragmentClearPhoneAndroidDatabindingViewViewOnClick3 = null;
        ConfirmClickListener fragmentSubmitCardInfoAndroidDatabindingViewViewOnClick2 = null;
        HideKeyboardClickListener fragmentHideKeyboardAndroidDatabindingViewViewOnClick4 = null;
        android.databinding.ObservableField<java.lang.String> fragmentErrorMessage = null;
        ClearClickListener fragmentClearCardNoAndroidDatabindingViewViewOnClick1 = null;
        android.databinding.ObservableBoolean phoneFilled = null;
        boolean fragmentCardNoFilledGet = false;
        android.databinding.ObservableField<java.lang.String> phoneField = null;
        android.databinding.ObservableField<java.lang.String> cardNoField = null;
        boolean boolPhoneFilled = false;
        android.databinding.ObservableBoolean fragmentCardNoFilled = null;
        int phoneFilledInt1 = 0;
        java.lang.String phoneFieldGet = null;
        boolean fragmentErrorMessageEmpty = false;
        int fragmentCardNoFilledVisibility = 0;
        java.lang.String fragmentErrorMessageGet = null;
        int fragmentErrorMessageVisibility = 0;

        // 0xef is every bit except 0x10, so only a pass caused by nothing but a title bar change
        // skips all fragment reads.
        if ((dirtyFlags & 0xefL) != 0) {

                if ((dirtyFlags & 0xc1L) != 0) {
                        if (fragment != null) {
                            // read fragment.cardNo
                            cardNoField = fragment.cardNo;
                        }
                        // Moves the local-id-0 observer onto the current cardNo field, or drops it
                        // when null, so a replaced fragment's field stops driving this binding.
                        // Example: with flags 0x1, 0xc1 matches and the text is reread, while 0xc0
                        // does not and the listeners stay as they are.
                        updateRegistration(0, cardNoField);
                        if (cardNoField != null) {
                            // read fragment.cardNo.get()
                            cardNoFieldGet = cardNoField.get();
                        }
                }
                // The listeners depend only on which fragment is set, so they are reread only for
                // 0x40 or 0x80. With a null fragment the locals stay null.
                if ((dirtyFlags & 0xc0L) != 0) {


                        // Each expression creates the adapter on first use, then repoints the
                        // cached one at this fragment. The null check above means setValue never
                        // receives null here.
                        if (fragment != null) {
                            // read fragment::clearPhone
                            fragmentClearPhoneAndroidDatabindingViewViewOnClick3 = (((mFragmentClearPhoneAndroidDatabindingViewViewOnClick3 == null) ? (mFragmentClearPhoneAndroidDatabindingViewViewOnClick3 = new BackClickListener()) : mFragmentClearPhoneAndroidDatabindingViewViewOnClick3).setValue(fragment));
                            // read fragment::submitCardInfo
                            fragmentSubmitCardInfoAndroidDatabindingViewViewOnClick2 = (((mFragmentSubmitCardInfoAndroidDatabindingViewViewOnClick2 == null) ? (mFragmentSubmitCardInfoAndroidDatabindingViewViewOnClick2 = new ConfirmClickListener()) : mFragmentSubmitCardInfoAndroidDatabindingViewViewOnClick2).setValue(fragment));
                            // read fragment::hideKeyboard
                            fragmentHideKeyboardAndroidDatabindingViewViewOnClick4 = (((mFragmentHideKeyboardAndroidDatabindingViewViewOnClick4 == null) ? (mFragmentHideKeyboardAndroidDatabindingViewViewOnClick4 = new HideKeyboardClickListener()) : mFragmentHideKeyboardAndroidDatabindingViewViewOnClick4).setValue(fragment));
                            // read fragment::clearCardNo
                            fragmentClearCardNoAndroidDatabindingViewViewOnClick1 = (((mFragmentClearCardNoAndroidDatabindingViewViewOnClick1 == null) ? (mFragmentClearCardNoAndroidDatabindingViewViewOnClick1 = new ClearClickListener()) : mFragmentClearCardNoAndroidDatabindingViewViewOnClick1).setValue(fragment));
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {


                        if (fragment != null) {
                            // read fragment.phone
                            phoneField = fragment.phone;
                        }
                        // Local id 1 follows fragment.phone the same way local id 0 follows
                        // cardNo.
                        updateRegistration(1, phoneField);
                        if (phoneField != null) {
                            // read fragment.phone.get()
                            phoneFieldGet = phoneField.get();
                        }
                }
                // A null or empty error message hides the tip with INVISIBLE, so it keeps its
                // space; any text shows it. With no fragment, fragmentErrorMessageGet stays null
                // and the tip is hidden.
                if ((dirtyFlags & 0xc4L) != 0) {


                        if (fragment != null) {
                            // read fragment.errorMessage
                            fragmentErrorMessage = fragment.errorMessage;
                        }
                        // Local id 2 follows fragment.errorMessage; its text also goes into
                        // tipText, so a null message clears the tip text.
                        updateRegistration(2, fragmentErrorMessage);
                        if (fragmentErrorMessage != null) {
                            // read fragment.errorMessage.get()
                            fragmentErrorMessageGet = fragmentErrorMessage.get();
                        }


                        // read android.text.TextUtils.isEmpty(fragment.errorMessage.get())
                        fragmentErrorMessageEmpty = android.text.TextUtils.isEmpty(fragmentErrorMessageGet);
                        if((dirtyFlags & 0xc4L) != 0) {
                            if(fragmentErrorMessageEmpty) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read android.text.TextUtils.isEmpty(fragment.errorMessage.get()) ? View.INVISIBLE : View.VISIBLE
                        fragmentErrorMessageVisibility = fragmentErrorMessageEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                }
                // A false or missing phoneFilled gives INVISIBLE, which keeps the clear icon's
                // space; true shows it. The field is observed on local id 3.
                if ((dirtyFlags & 0xc8L) != 0) {


                        if (fragment != null) {
                            // read fragment.phoneFilled
                            phoneFilled = fragment.phoneFilled;
                        }
                        updateRegistration(3, phoneFilled);

                        if (phoneFilled != null) {
                            // read fragment.phoneFilled.get()
                            boolPhoneFilled = phoneFilled.get();
                        }
                        if((dirtyFlags & 0xc8L) != 0) {
                            if(boolPhoneFilled) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // read fragment.phoneFilled.get() ? View.VISIBLE : View.INVISIBLE
                        phoneFilledInt1 = boolPhoneFilled ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }
                // Same rule for the card-number clear icon through local id 5. Example:
                // cardNoFilled alone changes, flags 0x20. Of the update masks only 0xe0 matches,
                // so only clearCardNoIcon's visibility is rewritten.
                if ((dirtyFlags & 0xe0L) != 0) {


                        if (fragment != null) {
                            // read fragment.cardNoFilled
                            fragmentCardNoFilled = fragment.cardNoFilled;
                        }
                        updateRegistration(5, fragmentCardNoFilled);

                        if (fragmentCardNoFilled != null) {
                            // read fragment.cardNoFilled.get()
                            fragmentCardNoFilledGet = fragmentCardNoFilled.get();
                        }
                        if((dirtyFlags & 0xe0L) != 0) {
                            if(fragmentCardNoFilledGet) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }


                        // read fragment.cardNoFilled.get() ? View.VISIBLE : View.INVISIBLE
                        fragmentCardNoFilledVisibility = fragmentCardNoFilledGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }
        }

        // Written under the same 0xc0 mask as the read above, so a null fragment clears all four
        // listeners. A click on rootLayout reaches hideKeyboard.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.submitButton.setOnClickListener(fragmentSubmitCardInfoAndroidDatabindingViewViewOnClick2);
            this.rootLayout.setOnClickListener(fragmentHideKeyboardAndroidDatabindingViewViewOnClick4);
            this.clearCardNoIcon.setOnClickListener(fragmentClearCardNoAndroidDatabindingViewViewOnClick1);
            this.clearPhoneIcon.setOnClickListener(fragmentClearPhoneAndroidDatabindingViewViewOnClick3);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // On the first pass this text is set before the watchers are attached in the 0x80
            // block below, so that initial write does not go through mCardNoChangedListener.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cardNoInput, cardNoFieldGet);
        }
        // Watchers are attached only on a full rebind, not on a fragment change, since the two
        // listener fields look up mFragment when they fire.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cardNoInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mCardNoChangedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPhoneChangedListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, phoneFieldGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.clearCardNoIcon.setVisibility(fragmentCardNoFilledVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.clearPhoneIcon.setVisibility(phoneFilledInt1);
        }
        // The tip's visibility and its text share the 0xc4 mask, so the message and its container
        // always change in the same pass.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.tipLayout.setVisibility(fragmentErrorMessageVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, fragmentErrorMessageGet);
        }
        // The title bar's pending work runs on every pass, after this binding's own views are
        // written.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.dalrotix.and.ui.bindCard.CardAndPhoneFragment value;
        /**
         * Returns null for a null fragment, so the caller's expression installs no listener;
         * otherwise it returns this adapter, now holding the fragment.
         */
        public BackClickListener setValue(com.dalrotix.and.ui.bindCard.CardAndPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this adapter is installed, because setValue returns the
            // adapter only for a non-null fragment.
            this.value.clearPhone(arg0); 
        }
    }
    /**
     * Forwards clicks to submitCardInfo, with the same null rule in setValue.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private com.dalrotix.and.ui.bindCard.CardAndPhoneFragment value;
        public ConfirmClickListener setValue(com.dalrotix.and.ui.bindCard.CardAndPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submitCardInfo(arg0); 
        }
    }
    /**
     * Forwards clicks to hideKeyboard, with the same null rule in setValue.
     */
    public static class HideKeyboardClickListener implements android.view.View.OnClickListener{
        private com.dalrotix.and.ui.bindCard.CardAndPhoneFragment value;
        public HideKeyboardClickListener setValue(com.dalrotix.and.ui.bindCard.CardAndPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.hideKeyboard(arg0); 
        }
    }
    /**
     * Forwards clicks to clearCardNo, with the same null rule in setValue.
     */
    public static class ClearClickListener implements android.view.View.OnClickListener{
        private com.dalrotix.and.ui.bindCard.CardAndPhoneFragment value;
        public ClearClickListener setValue(com.dalrotix.and.ui.bindCard.CardAndPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearCardNo(arg0); 
        }
    }

    public static CardAndPhoneFragmentBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_card_and_phone_0. Any other tag, including
        // none, throws a RuntimeException that names the tag found.
        if (!"layout/fragment_card_and_phone_0".equals(root.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + root.getTag()); }
        return new CardAndPhoneFragmentBinding(bindingComponent, root);
    }
}
