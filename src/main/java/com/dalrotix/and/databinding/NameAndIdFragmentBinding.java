/*
 * Binds the name-and-ID form layout to a NameAndIDFragment. It pushes the fragment's observable
 * fields into the two edit boxes, the two clear icons and the error banner, writes typed text back
 * into the fragment's name and idCard fields, and routes clicks to fragment methods. Changes are
 * recorded as bits in one dirty-flag word, which setFragment, invalidateAll and the per-field
 * change callbacks set under the object lock. executeBindings takes and clears that word in one
 * locked step, recomputes and applies only the expressions whose masks match, and then lets the
 * included title bar rebind. Instances come from bind, which checks the root's tag; until a
 * fragment is set, each expression resolves to null or false, so the text is empty and the icons
 * and banner are hidden.
 */
package com.dalrotix.and.databinding;

import android.view.View;

import com.dalrotix.and.ui.bindCard.NameAndIDFragment;

public class NameAndIdFragmentBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes one included layout, the title bar, placed inside the view at binding index 1
     * (formLayout) and stored at index 9 of the ten-slot bindings array that mapBindings fills.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
            new String[] {"include_title_bar"},
            new int[] {9},
            new int[] {com.dalrotix.and.R.layout.include_title_bar});
        // No views are looked up by resource id, so every view here is found through the layout's
        // binding tags instead.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.Button nextButton;
    /**
     * The two edit boxes are two-way: executeBindings writes into them, and nameInverseListener
     * and idInverseListener copy user edits back into the fragment.
     */
    public final android.widget.EditText idEdit;
    public final android.widget.EditText nameEdit;
    /**
     * Receives the hide-keyboard click listener, so a tap on the background outside the form
     * reaches the fragment.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout formLayout;
    private final android.widget.ImageView clearNameView;
    private final android.widget.ImageView clearIdView;
    private final android.widget.LinearLayout errorLayout;
    private final android.widget.TextView errorText;
    /**
     * Binding of the included title bar; it is attached with setContainedBinding, and its pending
     * work is folded into hasPendingBindings and executeBindings.
     */
    public final IncludeTitleBarBinding titleBar;
    // variables
    private NameAndIDFragment fragment;
    // listeners
    private ClearIdClickListener clearIdListener;
    private ClearNameClickListener clearNameListener;
    private HideKeyboardClickListener hideKeyboardListener;
    private NextClickListener nextListener;
    /**
     * Runs on each text change in nameEdit after the watcher is attached, copying the current text
     * into fragment.name. If no fragment is set, or its name field is null, the edit is dropped
     * and nothing is stored.
     */
    private android.databinding.InverseBindingListener nameInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.name
            //         is fragment.name = ((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            // fragment.name != null
            boolean fragmentNameJavaLangObjectNull = false;
            // fragment.name
            android.databinding.ObservableField<java.lang.String> fragmentName = null;
            // fragment
            NameAndIDFragment fragment = NameAndIdFragmentBinding.this.fragment;

            // The same boolean is reused for both null checks: first whether a fragment is set,
            // then whether its name field exists.
            fragmentNameJavaLangObjectNull = (fragment) != (null);
            if (fragmentNameJavaLangObjectNull) {



                fragmentName = fragment.name;

                fragmentNameJavaLangObjectNull = (fragmentName) != (null);
                if (fragmentNameJavaLangObjectNull) {




                    // Setting the field fires its observer in slot 2, which sets dirty bit 0x4, so
                    // the next pass pushes the stored value back into nameEdit.
                    fragmentName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for idEdit, the ID field, into fragment.idCard, with the same null handling.
     */
    private android.databinding.InverseBindingListener idInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.idCard
            //         is fragment.idCard = ((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(idEdit);
            // fragment.idCard
            android.databinding.ObservableField<java.lang.String> fragmentIdCard = null;
            // fragment
            NameAndIDFragment fragment = NameAndIdFragmentBinding.this.fragment;
            // fragment.idCard != null
            boolean fragmentIdCardJavaLangObjectNull = false;


            fragmentIdCardJavaLangObjectNull = (fragment) != (null);
            if (fragmentIdCardJavaLangObjectNull) {



                fragmentIdCard = fragment.idCard;

                fragmentIdCardJavaLangObjectNull = (fragmentIdCard) != (null);
                if (fragmentIdCardJavaLangObjectNull) {




                    fragmentIdCard.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the inflated view tree to fields. The order matters: views must be mapped before the
     * tags are cleared and the title bar is attached, and invalidateAll runs last so the first
     * pass has all views ready.
     */
    public NameAndIdFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 reserves observer slots 0 to 5, the slot numbers that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 6);
        // Returns ten entries indexed by the numbers in the layout's binding tags, and mapBindings
        // also inflates the title bar into entry 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.nextButton = ((android.widget.Button) bindings[8]);
        // Clears the tag once the view has been mapped; rootLayout keeps its tag because
        // setRootTag below writes to the root.
        this.nextButton.setTag(null);
        this.idEdit = ((android.widget.EditText) bindings[4]);
        this.idEdit.setTag(null);
        this.nameEdit = ((android.widget.EditText) bindings[2]);
        this.nameEdit.setTag(null);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.formLayout = ((android.widget.LinearLayout) bindings[1]);
        this.formLayout.setTag(null);
        this.clearNameView = ((android.widget.ImageView) bindings[3]);
        this.clearNameView.setTag(null);
        this.clearIdView = ((android.widget.ImageView) bindings[5]);
        this.clearIdView.setTag(null);
        this.errorLayout = ((android.widget.LinearLayout) bindings[6]);
        this.errorLayout.setTag(null);
        this.errorText = ((android.widget.TextView) bindings[7]);
        this.errorText.setTag(null);
        this.titleBar = ((IncludeTitleBarBinding) bindings[9]);
        // Registers the title bar as a child binding, so its changes can reach onTitleBarChanged
        // through slot 3.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x80, so the first executeBindings runs every
        // expression and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x80 alone is part of every mask in
                // executeBindings, so no other bit is needed.
                mDirtyFlags = 0x80L;
        }
        // The title bar is invalidated as well, so it also redraws on the next pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change was recorded but not yet applied, because
            // executeBindings clears the word to zero when it takes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for variable id 7, which it forwards to setFragment; any other id is left
     * unset and returns false so the caller knows it was not used.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        case 7 :
            setFragment((NameAndIDFragment) variable);
            break;
        default:
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new fragment and sets bit 0x40, which is included in every mask. The next pass
     * therefore moves all field observers onto the new fragment's fields and re-targets the click
     * listeners.
     */
    public void setFragment(NameAndIDFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that property 7 changed, then asks for a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument given to updateRegistration in executeBindings:
        // slot 0 is fragment.errorMessage, 1 nameClearVisible, 2 name, 4 idCard,
        // 5 idCardClearVisible. Only property id 0 marks a bit; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onErrorMessageChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onNameClearVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onNameChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onTitleBarChanged((IncludeTitleBarBinding) object, fieldId);
            case 4 :
                return onIdCardChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onIdCardClearVisibleChanged((android.databinding.ObservableBoolean) object, fieldId );
        }
        return false;
    }
    /**
     * Each of the six change handlers has the same shape: for property id 0 it sets its own dirty
     * bit and returns true, and the base class then schedules a rebind.
     */
    private boolean onErrorMessageChanged(android.databinding.ObservableField<java.lang.String> fragmentErrorMessage, int fieldId) {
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
    private boolean onNameClearVisibleChanged(android.databinding.ObservableBoolean fragmentNameClearVisible, int fieldId) {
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
    private boolean onNameChanged(android.databinding.ObservableField<java.lang.String> fragmentName, int fieldId) {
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
     * Sets bit 0x8 for the title bar. That bit is outside every mask in executeBindings, so it
     * only leads to the executeBindingsOn(titleBar) call at the end.
     */
    private boolean onTitleBarChanged(IncludeTitleBarBinding TitleBar, int fieldId) {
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
    private boolean onIdCardChanged(android.databinding.ObservableField<java.lang.String> fragmentIdCard, int fieldId) {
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
    private boolean onIdCardClearVisibleChanged(android.databinding.ObservableBoolean fragmentIdCardClearVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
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
        // Worked case: if only fragment.name changed, dirtyFlags is 0x4. It passes the 0xf7 and
        // 0xc4 tests, so the name is read and pushed into nameEdit, and every other block is
        // skipped.
        long dirtyFlags = 0;
        synchronized(this) {
            // The word is copied and zeroed under the lock, so a change that arrives during this
            // pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NameAndIDFragment fragment = this.fragment;
        java.lang.String fragmentIdCardGet = null;
        android.databinding.ObservableBoolean fragmentNameClearVisible = null;
        NextClickListener fragmentFragment = null;
        android.databinding.ObservableField<java.lang.String> fragmentErrorMessage = null;
        java.lang.String fragmentErrorMessageGet = null;
        HideKeyboardClickListener fragmentFragment1 = null;
        android.databinding.ObservableField<java.lang.String> fragmentName = null;
        java.lang.String fragmentNameGet = null;
        int fragmentErrorMessageVisibility = 0;
        android.databinding.ObservableBoolean fragmentIdCardClearVisible = null;
        ClearNameClickListener fragmentFragment2 = null;
        int fragmentIdCardClearVisibleVisibility = 0;
        int fragmentNameClearVisibleVisibility = 0;
        boolean fragmentNameClearVisibleGet = false;
        android.databinding.ObservableField<java.lang.String> fragmentIdCard = null;
        ClearIdClickListener fragmentFragment3 = null;
        boolean fragmentIdCardClearVisibleGet = false;
        boolean fragmentErrorMessageEmpty = false;

        // Bits used in a pass: 0x1 errorMessage (slot 0), 0x2 nameClearVisible (slot 1), 0x4 name
        // (slot 2), 0x10 idCard (slot 4), 0x20 idCardClearVisible (slot 5), 0x40 fragment
        // replaced, 0x80 full rebind. Every mask below includes 0x40 and 0x80, so a new fragment or
        // invalidateAll refreshes every expression. 0xf7 leaves out 0x8 because no expression here
        // reads the title bar.
        if ((dirtyFlags & 0xf7L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (fragment != null) {
                        // read fragment.errorMessage
                        fragmentErrorMessage = fragment.errorMessage;
                    }
                    // Moves observer slot 0 onto the current errorMessage field, so a field from a
                    // replaced fragment no longer triggers rebinds. Passing null simply leaves the
                    // slot without an observer.
                    updateRegistration(0, fragmentErrorMessage);


                    // A null field leaves the text null. TextUtils.isEmpty treats null and "" the
                    // same, so both hide the banner with INVISIBLE, and any other text shows it.
                    if (fragmentErrorMessage != null) {
                        // read fragment.errorMessage.get()
                        fragmentErrorMessageGet = fragmentErrorMessage.get();
                    }


                    // read TextUtils.isEmpty(fragment.errorMessage.get())
                    fragmentErrorMessageEmpty = android.text.TextUtils.isEmpty(fragmentErrorMessageGet);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(fragmentErrorMessageEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read android.text.TextUtils.isEmpty(fragment.errorMessage.get()) ? View.INVISIBLE : View.VISIBLE
                    fragmentErrorMessageVisibility = ((fragmentErrorMessageEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // The listeners are set up only when both the fragment bits are dirty and a fragment
            // exists. With a null fragment the four locals stay null, and the views' click
            // listeners are cleared below.
            if ((dirtyFlags & 0xc0L) != 0 && fragment != null) {





                    // Each listener object is created once and reused. Later passes only point it
                    // at the current fragment, so views keep the same listener instance across
                    // fragment changes.
                    if (clearIdListener == null) {
                        clearIdListener = new ClearIdClickListener();
                    }
                    fragmentFragment3 = clearIdListener.setFragment(fragment);


                    if (clearNameListener == null) {
                        clearNameListener = new ClearNameClickListener();
                    }
                    fragmentFragment2 = clearNameListener.setFragment(fragment);


                    if (hideKeyboardListener == null) {
                        hideKeyboardListener = new HideKeyboardClickListener();
                    }
                    fragmentFragment1 = hideKeyboardListener.setFragment(fragment);


                    if (nextListener == null) {
                        nextListener = new NextClickListener();
                    }
                    fragmentFragment = nextListener.setFragment(fragment);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (fragment != null) {
                        // read fragment.nameClearVisible
                        fragmentNameClearVisible = fragment.nameClearVisible;
                    }
                    // Slot 1 follows nameClearVisible. A missing field leaves the flag at false,
                    // so the clear-name icon is INVISIBLE; true gives VISIBLE.
                    updateRegistration(1, fragmentNameClearVisible);


                    if (fragmentNameClearVisible != null) {
                        // read fragment.nameClearVisible.get()
                        fragmentNameClearVisibleGet = fragmentNameClearVisible.get();
                    }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(fragmentNameClearVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read fragment.nameClearVisible.get() ? View.VISIBLE : View.INVISIBLE
                    fragmentNameClearVisibleVisibility = ((fragmentNameClearVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (fragment != null) {
                        // read fragment.name
                        fragmentName = fragment.name;
                    }
                    // Slot 2 must track the current name field so that edits arriving through
                    // nameInverseListener can mark bit 0x4.
                    updateRegistration(2, fragmentName);


                    if (fragmentName != null) {
                        // read fragment.name.get()
                        fragmentNameGet = fragmentName.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (fragment != null) {
                        // read fragment.idCard
                        fragmentIdCard = fragment.idCard;
                    }
                    // Slot 4 tracks idCard. Mask 0xd0 is 0x80, 0x40 and 0x10, so only a full
                    // rebind, a new fragment or a change to idCard refreshes idEdit.
                    updateRegistration(4, fragmentIdCard);


                    if (fragmentIdCard != null) {
                        // read fragment.idCard.get()
                        fragmentIdCardGet = fragmentIdCard.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (fragment != null) {
                        // read fragment.idCardClearVisible
                        fragmentIdCardClearVisible = fragment.idCardClearVisible;
                    }
                    // Slot 5 tracks idCardClearVisible, using mask 0xe0, which is 0x80, 0x40 and
                    // 0x20; a missing field or a false value hides the clear-ID icon.
                    updateRegistration(5, fragmentIdCardClearVisible);


                    if (fragmentIdCardClearVisible != null) {
                        // read fragment.idCardClearVisible.get()
                        fragmentIdCardClearVisibleGet = fragmentIdCardClearVisible.get();
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(fragmentIdCardClearVisibleGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read fragment.idCardClearVisible.get() ? View.VISIBLE : View.INVISIBLE
                    fragmentIdCardClearVisibleVisibility = ((fragmentIdCardClearVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0xc0L) != 0) {

            // Installs the four click targets together: next button to submit, background to
            // hideKeyboard, and the two icons to clearName and clearIdCard.
            this.nextButton.setOnClickListener(fragmentFragment);
            this.rootLayout.setOnClickListener(fragmentFragment1);
            this.clearNameView.setOnClickListener(fragmentFragment2);
            this.clearIdView.setOnClickListener(fragmentFragment3);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, fragmentNameGet);
        }
        // The text watchers are attached only on a full rebind, not when the fragment is replaced.
        // They look up the fragment at the moment text changes, so they follow a newly set
        // fragment without being reattached.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInverseListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idInverseListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.idEdit, fragmentIdCardGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.clearIdView.setVisibility(fragmentIdCardClearVisibleVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.clearNameView.setVisibility(fragmentNameClearVisibleVisibility);
        }
        // The banner's visibility and its text are applied in the same step, from the single
        // errorMessage read earlier in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.errorLayout.setVisibility(fragmentErrorMessageVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, fragmentErrorMessageGet);
        }
        // Runs the title bar's own pending bindings on every pass, whether or not any of this
        // binding's bits were set.
        executeBindingsOn(titleBar);
    }
    /**
     * Accepts only a view whose tag equals the expected layout tag string. Any other tag,
     * including null, throws a RuntimeException that includes the tag it found.
     */
    public static NameAndIdFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_name_and_id_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NameAndIdFragmentBinding(bindingComponent, view);
    }
    public static class NextClickListener implements android.view.View.OnClickListener{
        private NameAndIDFragment fragment;
        public NextClickListener setFragment(NameAndIDFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment so the caller can pass the result straight to
            // setOnClickListener and clear the click. onClick therefore only runs while a non-null
            // fragment is stored.
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            // Passes the clicked view to fragment.submit.
            this.fragment.submit(view);
        }
    }
    /**
     * Attached to rootLayout, so a tap on the background calls fragment.hideKeyboard with the
     * tapped view.
     */
    public static class HideKeyboardClickListener implements android.view.View.OnClickListener{
        private NameAndIDFragment fragment;
        public HideKeyboardClickListener setFragment(NameAndIDFragment fragment) {
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            this.fragment.hideKeyboard(view);
        }
    }
    /**
     * Attached to the clear-name icon; a click calls fragment.clearName.
     */
    public static class ClearNameClickListener implements android.view.View.OnClickListener{
        private NameAndIDFragment fragment;
        public ClearNameClickListener setFragment(NameAndIDFragment fragment) {
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            this.fragment.clearName(view);
        }
    }
    /**
     * Attached to the clear-ID icon; a click calls fragment.clearIdCard.
     */
    public static class ClearIdClickListener implements android.view.View.OnClickListener{
        private NameAndIDFragment fragment;
        public ClearIdClickListener setFragment(NameAndIDFragment fragment) {
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            this.fragment.clearIdCard(view);
        }
    }
}
