/*
 * Works on a dirty-bit scheme. setFragment and the observable callbacks OR bits into mDirtyFlags,
 * and executeBindings copies and clears them, then reads errorMessage and smsCode only for the
 * groups whose bits are set and writes just those views. The text watcher on codeEditText is
 * attached on the first full pass only. The click stubs are created on first need and reused for
 * every later fragment.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.findPwd.InputVcodeFragment;

/**
 * Binds fragment_input_vcode to an InputVcodeFragment. It keeps code text in sync both ways, shows
 * errorMessage and the error layout's visibility, and wires three click handlers. The title bar
 * include keeps its own binding.
 */
public class FragmentInputVcodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view at binding index 0 holds the include_title_bar include, whose binding lands at
        // index 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[]{"include_title_bar"},
                new int[]{6},
                new int[]{R.layout.include_title_bar});
        // These three ids are looked up directly and placed at binding indices 7, 8 and 9. Their
        // fields below get no setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send_Code, 7);
        sViewsWithIds.put(R.id.tv_phone, 8);
        sViewsWithIds.put(R.id.ll_input_code, 9);
    }

    public final Button sendCodeButton;
    public final EditText codeEditText;
    public final Button submitButton;
    public final LinearLayout inputCodeLayout;
    public final LinearLayout extraLayout;
    public final IncludeTitleBarBinding titleBar;
    public final LinearLayout errorLayout;
    public final TextView phoneTextView;
    private final LinearLayout keyboardHideLayout;
    private final TextView hintTextView;
    /**
     * Read once per pass by executeBindings and on each edit by the inverse listener.
     */
    private InputVcodeFragment mFragment;
    private SubmitClickListener mSubmitClickListener;
    private SendCodeClickListener mSendCodeClickListener;
    private HideKeyboardClickListener mHideKeyboardClickListener;
    // Copies the edited code text back into the fragment's observable field
    private InverseBindingListener smsCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(codeEditText);
            // If the fragment or its smsCode is null when the user edits, the edit is dropped.
            InputVcodeFragment fragment = mFragment;
            boolean fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                ObservableField<String> fragmentSmsCode = fragment.smsCode;
                if ((fragmentSmsCode) != (null)) {
                    fragmentSmsCode.set(value);
                }
            }
        }
    };
    // One bit per observable (0x1..0x4), 0x8 for the fragment variable, 0x10 for a full rebind
    private long mDirtyFlags = -1L;

    public FragmentInputVcodeBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.sendCodeButton = (Button) bindings[5];
        this.sendCodeButton.setTag(null);
        this.codeEditText = (EditText) bindings[1];
        this.codeEditText.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.inputCodeLayout = (LinearLayout) bindings[9];
        this.keyboardHideLayout = (LinearLayout) bindings[0];
        this.hintTextView = (TextView) bindings[4];
        this.hintTextView.setTag(null);
        this.extraLayout = (LinearLayout) bindings[7];
        this.titleBar = (IncludeTitleBarBinding) bindings[6];
        setContainedBinding(this.titleBar);
        this.errorLayout = (LinearLayout) bindings[3];
        this.errorLayout.setTag(null);
        this.phoneTextView = (TextView) bindings[8];
        setRootTag(root);
        // Schedules the first full pass, which attaches the text watcher and fills every bound
        // view.
        invalidateAll();
    }

    public static FragmentInputVcodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses to bind any view whose tag isn't this layout's marker, including a view with a
        // null tag.
        if (!"layout/fragment_input_vcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInputVcodeBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone selects every group, because each mask in executeBindings contains it.
            mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Only variable id 7 is accepted; other ids return false, and a non-InputVcodeFragment
        // value fails the cast.
        switch (variableId) {
            case 7:
                setFragment((InputVcodeFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(InputVcodeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x8 is in every mask in executeBindings, so a new fragment refreshes the error text,
            // the code text and all three listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Slot n sets bit 1<<n: 0 is errorMessage (0x1), 1 is the title bar (0x2), 2 is smsCode
     * (0x4). Only fieldId 0 marks dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onErrorMessageChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onTitleBarChanged((IncludeTitleBarBinding) object, fieldId);
            case 2:
                return onSmsCodeChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onErrorMessageChanged(ObservableField<String> fragmentErrorMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSmsCodeChanged(ObservableField<String> fragmentSmsCode, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Declared outside the branch and assigned only for a non-null fragment. A null fragment
        // therefore registers null in slot 0 and shows no error.
        ObservableField<String> fragmentErrorMessage = null;
        int errorLayoutVisibility = 0;
        InputVcodeFragment fragment = mFragment;
        SubmitClickListener submitClickListener;
        String fragmentErrorMessageGet;
        SendCodeClickListener sendCodeClickListener;
        String fragmentSmsCodeGet;
        HideKeyboardClickListener hideKeyboardClickListener;

        // 0x1d leaves out 0x2, so a title-bar-only change reads nothing here and only runs
        // executeBindingsOn.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (fragment != null) {
                    fragmentErrorMessage = fragment.errorMessage;
                }
                updateRegistration(0, fragmentErrorMessage);
                fragmentErrorMessageGet = fragmentErrorMessage != null ? fragmentErrorMessage.get() : null;
                boolean fragmentErrorMessageEmpty = TextUtils.isEmpty(fragmentErrorMessageGet);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (fragmentErrorMessageEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // An empty or null errorMessage makes errorLayout INVISIBLE (4). Any text shows it,
                // and the same text goes to hintTextView.
                errorLayoutVisibility = fragmentErrorMessageEmpty ? 4 : 0;
            } else {
                fragmentErrorMessageGet = null;
            }
            // Listeners are refreshed only on a fragment change or a full rebind. A null fragment
            // leaves all three null, which clears the handlers below.
            if ((dirtyFlags & 0x18L) != 0 && fragment != null) {
                if (mSubmitClickListener == null) {
                    mSubmitClickListener = new SubmitClickListener();
                }
                submitClickListener = mSubmitClickListener.setFragment(fragment);
                if (mSendCodeClickListener == null) {
                    mSendCodeClickListener = new SendCodeClickListener();
                }
                sendCodeClickListener = mSendCodeClickListener.setFragment(fragment);
                if (mHideKeyboardClickListener == null) {
                    mHideKeyboardClickListener = new HideKeyboardClickListener();
                }
                hideKeyboardClickListener = mHideKeyboardClickListener.setFragment(fragment);
            } else {
                hideKeyboardClickListener = null;
                sendCodeClickListener = null;
                submitClickListener = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> fragmentSmsCode = fragment != null ? fragment.smsCode : null;
                // Passing null stops watching slot 2, so an old fragment's smsCode no longer
                // triggers rebinds.
                updateRegistration(2, fragmentSmsCode);
                // A missing smsCode field gives null text for codeEditText.
                fragmentSmsCodeGet = fragmentSmsCode != null ? fragmentSmsCode.get() : null;
            } else {
                fragmentSmsCodeGet = null;
            }
        } else {
            hideKeyboardClickListener = null;
            submitClickListener = null;
            errorLayoutVisibility = 0;
            fragmentSmsCodeGet = null;
            sendCodeClickListener = null;
            fragmentErrorMessageGet = null;
        }
        // Uses the same 0x18 mask that computed the listeners, so handlers are replaced only when
        // the fragment changed.
        if ((dirtyFlags & 0x18L) != 0) {
            this.sendCodeButton.setOnClickListener(sendCodeClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
            this.keyboardHideLayout.setOnClickListener(hideKeyboardClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.codeEditText, fragmentSmsCodeGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on the full rebind. The inverse listener reads mFragment on every
            // edit, so a later setFragment needs no new watcher.
            TextViewBindingAdapter.setTextWatcher(this.codeEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, smsCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Both views are written under one mask from a single read of errorMessage. For
            // example, "" leaves hintTextView empty and errorLayout INVISIBLE.
            TextViewBindingAdapter.setText(this.hintTextView, fragmentErrorMessageGet);
            this.errorLayout.setVisibility(errorLayoutVisibility);
        }

        // Runs the title bar's pending bindings at the end of every pass.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations

    public static class SubmitClickListener implements android.view.View.OnClickListener {
        private InputVcodeFragment fragment;

        public SubmitClickListener setFragment(InputVcodeFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment, so no handler gets attached.
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Wired to submitButton, so a tap there calls sendSmsCode.
            fragment.sendSmsCode(view);
        }
    }
    public static class SendCodeClickListener implements android.view.View.OnClickListener {
        private InputVcodeFragment fragment;

        public SendCodeClickListener setFragment(InputVcodeFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Wired to sendCodeButton, so a tap there calls verifySmsCode.
            fragment.verifySmsCode(view);
        }
    }
    public static class HideKeyboardClickListener implements android.view.View.OnClickListener {
        private InputVcodeFragment fragment;

        public HideKeyboardClickListener setFragment(InputVcodeFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Wired to keyboardHideLayout, so a tap on that layout calls hideKeyboard.
            fragment.hideKeyboard(view);
        }
    }
}
