/*
 * Binds the fragment_input_phone layout to an InputPhoneFragment. Phone and code text flow both
 * ways between two EditTexts and the fragment's phoneInput and codeInput fields. The hint,
 * nextEnabled, extraVisible and clearVisible fields drive a hint layout, the next button's enabled
 * state and two visibilities. Setters and change callbacks only OR bits into mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and writes only the views
 * whose bits are set. Four reusable click stubs forward taps to fragment methods, and the included
 * title bar's binding is invalidated, queried and executed alongside this one.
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
import com.dalrotix.and.ui.regLogin.InputPhoneFragment;

public class FragmentInputPhoneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include: the view at binding index 1 holds include_title_bar, whose binding
        // lands at index 10. No views are located by id, so sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"include_title_bar"},
                new int[]{10},
                new int[]{R.layout.include_title_bar});
        sViewsWithIds = null;
    }

    public final EditText codeEditText;
    public final TextView actionText;
    public final IncludeTitleBarBinding titleBarBinding;
    public final EditText phoneEditText;
    private final LinearLayout keyboardHideLayout;
    private final RelativeLayout relativeLayout;
    private final ImageView clearImageView;
    private final LinearLayout extraLayout;
    private final LinearLayout emptyHintLayout;
    private final TextView hintTextView;
    private final Button nextButton;
    /**
     * Set only through setFragment. It is read once per executeBindings pass and at edit time by
     * both inverse listeners, so with no fragment the edits are dropped and the views get default
     * values.
     */
    private InputPhoneFragment mFragment;
    /**
     * Each click stub is created on the first pass that has a non-null fragment. After that it is
     * reused and only pointed at each new fragment.
     */
    private ActionClickListener mActionClickListener;
    private ClearClickListener mClearClickListener;
    private HideKeyboardClickListener mHideKeyboardClickListener;
    private NextClickListener mNextClickListener;
    // Copies the edited phone text back into the fragment's observable field
    private InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(phoneEditText);
            InputPhoneFragment fragment = mFragment;
            boolean fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                ObservableField<String> phoneInput = fragment.phoneInput;
                if ((phoneInput) != (null)) {
                    phoneInput.set(value);
                }
            }
        }
    };
    // Copies the edited code text back into the fragment's observable field
    private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(codeEditText);
            InputPhoneFragment fragment = mFragment;
            boolean fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                ObservableField<String> codeInput = fragment.codeInput;
                if ((codeInput) != (null)) {
                    codeInput.set(value);
                }
            }
        }
    };
    // One bit per observable (0x1..0x40), 0x80 for the fragment variable, 0x100 for a full rebind
    private long mDirtyFlags = -1L;

    public FragmentInputPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable slots the base class tracks, matching cases 0 to 6 in
        // onFieldChange.
        super(bindingComponent, root, 7);
        // Returns 11 entries, one per binding index. Each cast below depends on the view type
        // mapBindings puts at that index; a mismatch throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.codeEditText = (EditText) bindings[2];
        this.codeEditText.setTag(null);
        this.actionText = (TextView) bindings[6];
        this.actionText.setTag(null);
        this.keyboardHideLayout = (LinearLayout) bindings[0];
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.clearImageView = (ImageView) bindings[3];
        this.clearImageView.setTag(null);
        this.extraLayout = (LinearLayout) bindings[4];
        this.extraLayout.setTag(null);
        this.emptyHintLayout = (LinearLayout) bindings[7];
        this.emptyHintLayout.setTag(null);
        this.hintTextView = (TextView) bindings[8];
        this.hintTextView.setTag(null);
        this.nextButton = (Button) bindings[9];
        this.nextButton.setTag(null);
        this.titleBarBinding = (IncludeTitleBarBinding) bindings[10];
        // Makes this binding the container of the title bar binding, which executeBindings then
        // runs through executeBindingsOn at the end of each pass.
        setContainedBinding(this.titleBarBinding);
        this.phoneEditText = (EditText) bindings[5];
        this.phoneEditText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view is filled once, with defaults if no
        // fragment has been set yet.
        invalidateAll();
    }

    public static FragmentInputPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag isn't this layout's marker. A null tag also fails the equals
        // check and throws.
        if (!"layout/fragment_input_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInputPhoneBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x100 alone already selects every group in
            // executeBindings: each mask there contains it.
            mDirtyFlags = 0x100L;
        }
        // Also invalidates the included title bar, so a full rebind refreshes that layout too.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while this object has unconsumed bits or the title bar
        // still has its own work.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Any other id returns false so the caller knows nothing
        // was set, and an object of the wrong type for id 7 fails the cast.
        switch (variableId) {
            case 7:
                setFragment((InputPhoneFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(InputPhoneFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Every mask in executeBindings contains 0x80, so a new fragment re-reads all six
            // observables and rebuilds the listeners. The observables are re-registered there, not
            // here.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n ORs bit 1 << n; for example, slot 4 (extraVisible) sets 0x10. Unknown slots
        // return false.
        switch (localFieldId) {
            case 0:
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onNextEnabledChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onPhoneInputChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onTitleBarChanged((IncludeTitleBarBinding) object, fieldId);
            case 4:
                return onExtraVisibleChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onCodeInputChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onClearVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onHintChanged(ObservableField<String> fragmentHint, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the field dirty, and the other six handlers follow the same
            // rule. Any other fieldId returns false and leaves the flags untouched.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onNextEnabledChanged(ObservableBoolean fragmentNextEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPhoneInputChanged(ObservableField<String> fragmentPhoneInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTitleBarChanged(IncludeTitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onExtraVisibleChanged(ObservableBoolean fragmentExtraVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCodeInputChanged(ObservableField<String> fragmentCodeInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onClearVisibleChanged(ObservableBoolean fragmentClearVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionClickListener actionClickListener = null;
        boolean nextEnabled = false;
        InputPhoneFragment fragment = mFragment;
        int emptyHintVisibility;
        String hintText;
        ClearClickListener clearClickListener;
        String codeText;
        NextClickListener nextClickListener;
        int clearVisibility;
        String phoneText;
        HideKeyboardClickListener hideKeyboardClickListener;
        int extraVisibility;

        // 0x1f7 is every bit except 0x8. A title-bar-only change skips all value reads here and
        // reaches only executeBindingsOn at the end.
        if ((dirtyFlags & 0x1f7L) != 0) {
            // Listeners are rebuilt only when the fragment changed or on a full rebind. With a
            // null fragment all four become null, which later clears the click handlers.
            if ((dirtyFlags & 0x180L) != 0 && fragment != null) {
                if (mActionClickListener == null) {
                    mActionClickListener = new ActionClickListener();
                }
                // For a non-null fragment, setFragment returns the stub itself, so the same object
                // serves every pass.
                actionClickListener = mActionClickListener.setFragment(fragment);
                if (mClearClickListener == null) {
                    mClearClickListener = new ClearClickListener();
                }
                clearClickListener = mClearClickListener.setFragment(fragment);
                if (mHideKeyboardClickListener == null) {
                    mHideKeyboardClickListener = new HideKeyboardClickListener();
                }
                hideKeyboardClickListener = mHideKeyboardClickListener.setFragment(fragment);
                if (mNextClickListener == null) {
                    mNextClickListener = new NextClickListener();
                }
                nextClickListener = mNextClickListener.setFragment(fragment);
            } else {
                actionClickListener = null;
                clearClickListener = null;
                hideKeyboardClickListener = null;
                nextClickListener = null;
            }
            // The hint group runs when the hint changed (0x1), the fragment changed (0x80) or on a
            // full rebind (0x100).
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> fragmentHint = fragment != null ? fragment.hint : null;
                // Puts this observable in slot 0 and replaces whatever was there. Passing null
                // empties the slot, so a replaced fragment's hint stops triggering passes.
                updateRegistration(0, fragmentHint);
                hintText = fragmentHint != null ? fragmentHint.get() : null;
                boolean hintEmpty = TextUtils.isEmpty(hintText);
                if ((dirtyFlags & 0x181L) != 0) {
                    if (hintEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // An empty or null hint makes emptyHintLayout INVISIBLE (4), and any text makes it
                // VISIBLE (0). For example, hint "" gives 4 and hint "a" gives 0.
                emptyHintVisibility = hintEmpty ? 4 : 0;
            } else {
                hintText = null;
                emptyHintVisibility = 0;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableBoolean fragmentNextEnabled = fragment != null ? fragment.nextEnabled : null;
                // If the fragment or its nextEnabled is null, nextEnabled keeps its initial false
                // and the next button ends up disabled.
                updateRegistration(1, fragmentNextEnabled);
                if (fragmentNextEnabled != null) {
                    nextEnabled = fragmentNextEnabled.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> fragmentPhoneInput = fragment != null ? fragment.phoneInput : null;
                updateRegistration(2, fragmentPhoneInput);
                // A missing field yields null text, which setText below writes into phoneEditText.
                phoneText = fragmentPhoneInput != null ? fragmentPhoneInput.get() : null;
            } else {
                phoneText = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableBoolean fragmentExtraVisible = fragment != null ? fragment.extraVisible : null;
                updateRegistration(4, fragmentExtraVisible);
                boolean extraVisible = fragmentExtraVisible != null ? fragmentExtraVisible.get() : false;
                if ((dirtyFlags & 0x190L) != 0) {
                    if (extraVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // True gives VISIBLE (0); false or a missing field gives GONE (8), so a hidden
                // extra layout takes no space.
                extraVisibility = extraVisible ? 0 : 8;
            } else {
                extraVisibility = 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> fragmentCodeInput = fragment != null ? fragment.codeInput : null;
                updateRegistration(5, fragmentCodeInput);
                codeText = fragmentCodeInput != null ? fragmentCodeInput.get() : null;
            } else {
                codeText = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableBoolean fragmentClearVisible = fragment != null ? fragment.clearVisible : null;
                updateRegistration(6, fragmentClearVisible);
                boolean clearVisible = fragmentClearVisible != null ? fragmentClearVisible.get() : false;
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (clearVisible) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // Unlike the extra layout, a hidden clear icon becomes INVISIBLE (4) and keeps its
                // space.
                clearVisibility = clearVisible ? 0 : 4;
            } else {
                clearVisibility = 0;
            }
        } else {
            // None of these values is used here. Each view write below is gated by a mask that
            // contains none of the bits that can remain set at this point.
            nextClickListener = null;
            hideKeyboardClickListener = null;
            emptyHintVisibility = 0;
            clearClickListener = null;
            codeText = null;
            phoneText = null;
            clearVisibility = 0;
            extraVisibility = 0;
            nextEnabled = false;
            hintText = null;
        }
        // Each view write uses the same mask that computed its value, so a view is touched only
        // when its source changed.
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEditText, phoneText);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Watchers are attached only on a full rebind (0x100) and then stay on the EditTexts.
            // The inverse listeners read mFragment at edit time, so a later setFragment needs no
            // re-attach.
            TextViewBindingAdapter.setTextWatcher(this.codeEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, codeInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.codeEditText, codeText);
        }
        // Click handlers change only with the fragment or on a full rebind. Passing null removes a
        // view's previous handler.
        if ((dirtyFlags & 0x180L) != 0) {
            this.actionText.setOnClickListener(actionClickListener);
            this.keyboardHideLayout.setOnClickListener(hideKeyboardClickListener);
            this.clearImageView.setOnClickListener(clearClickListener);
            this.nextButton.setOnClickListener(nextClickListener);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.clearImageView.setVisibility(clearVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.extraLayout.setVisibility(extraVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.emptyHintLayout.setVisibility(emptyHintVisibility);
            TextViewBindingAdapter.setText(this.hintTextView, hintText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.nextButton.setEnabled(nextEnabled);
        }

        // Runs the title bar's pending bindings at the end of every pass, whether or not this
        // binding had dirty bits.
        executeBindingsOn(titleBarBinding);
    }
    // Listener Stub Implementations

    public static class ActionClickListener implements android.view.View.OnClickListener {
        private InputPhoneFragment fragment;

        /**
         * Returns null for a null fragment, so executeBindings attaches no handler instead of one
         * with nothing to call.
         */
        public ActionClickListener setFragment(InputPhoneFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Wired to actionText, so a tap there calls onActionClick on the fragment bound at the
            // last pass.
            fragment.onActionClick(view);
        }
    }
    public static class ClearClickListener implements android.view.View.OnClickListener {
        private InputPhoneFragment fragment;

        public ClearClickListener setFragment(InputPhoneFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Wired to clearImageView, which is only tappable while clearVisible keeps it VISIBLE.
            fragment.onClearClick(view);
        }
    }
    public static class HideKeyboardClickListener implements android.view.View.OnClickListener {
        private InputPhoneFragment fragment;

        public HideKeyboardClickListener setFragment(InputPhoneFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Wired to keyboardHideLayout, so a tap anywhere on that layout calls hideKeyboard.
            fragment.hideKeyboard(view);
        }
    }
    public static class NextClickListener implements android.view.View.OnClickListener {
        private InputPhoneFragment fragment;

        public NextClickListener setFragment(InputPhoneFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Wired to nextButton. While nextEnabled is false the button is disabled and does not
            // deliver the click.
            fragment.onNextClick(view);
        }
    }
}
