/*
 * Connects a login-style form layout to the observable fields and click handlers of a
 * RegLoginFragment. Each of the ten observed fields owns one bit of dirtyFlags, from 1 to 512.
 * Setting the fragment adds 1024, and invalidateAll sets 2048. onFieldChange and setFragment only
 * set bits and request a rebind. executeBindings later snapshots and clears the bits, reads only
 * the fragment fields whose masks match, re-registers observers on them and pushes their values
 * into the views, then runs the included title bar binding. Text typed into inputEdit flows the
 * other way, through inputTextListener into the fragment's inputText field. The nested listener
 * classes each forward one click to the fragment; they are created on first use and reused
 * afterwards.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.regLogin.RegLoginFragment;

public class FragmentRegLoginBinding extends ViewDataBinding {
    /**
     * Describes the single include: the title bar layout sits inside view 0, at binding index 12.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final Button submitButton;
    public final Button inputButton;
    public final TextView errorTextView;
    public final EditText inputEdit;
    public final TextView labelTextView;
    public final LinearLayout errorLayout;
    public final IncludeTitleBarBinding titleBar;
    /**
     * Attached to inputEdit only during a full rebind, when bit 2048 is set.
     */
    private InverseBindingListener inputTextListener;
    /**
     * Bit set of pending updates. Bits 1 through 512 follow observed local ids 0 through 9 in
     * order, 1024 is the fragment variable and 2048 is a full invalidation. executeBindings reads
     * and clears it under the object lock.
     */
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final LinearLayout formLayout;

    private final TextView firstLinkTextView;
    private final TextView secondLinkTextView;
    private final TextView noticeTextView;
    private final LinearLayout linksLayout;

    static {
        INCLUDES = new IncludedLayouts(13);
        INCLUDES.setIncludes(0, new String[]{"include_title_bar"}, new int[]{12}, new int[]{R.layout.include_title_bar});
        // No view in this layout is located through a resource-id map.
        VIEWS_WITH_IDS = null;
    }

    /**
     * Source of every bound value. It may be null: then texts bind to null, booleans to false,
     * form and error visibilities to invisible, and click listeners are cleared.
     */
    private RegLoginFragment fragment;
    /**
     * These listener objects are built on the first rebind that has a fragment, then re-pointed by
     * setValue on later rebinds.
     */
    private NoticeClickListener noticeClickInstance;
    private SecondLinkClickListener secondLinkClickInstance;
    private FirstLinkClickListener firstLinkClickInstance;
    private InputButtonClickListener inputButtonClickInstance;
    private SubmitClickListener submitClickInstance;
    private HideKeyboardListener hideKeyboardInstance;

    public FragmentRegLoginBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the number of observed local ids, 0 to 9, that onFieldChange dispatches on.
        super(bindingComponent, root, 10);
        // Writes text typed into the input back to the fragment's observable field
        this.inputTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(FragmentRegLoginBinding.this.inputEdit);
                // If the fragment or its inputText field is null, the typed text is simply not
                // stored anywhere.
                RegLoginFragment regLoginFragment = FragmentRegLoginBinding.this.fragment;
                if ((regLoginFragment != null ? 1 : 0) != 0) {
                    ObservableField<String> fragmentInputText = regLoginFragment.inputText;
                    if ((fragmentInputText == null ? 0 : 1) != 0) {
                        // Once executeBindings has registered local id 9 on this field, setting it
                        // raises bit 512, and the next pass writes the same text back into
                        // inputEdit.
                        fragmentInputText.set(textString);
                    }
                }
            }
        };
        // -1 marks every bit dirty until invalidateAll below narrows the flags to 2048, which
        // every view mask in executeBindings contains.
        this.dirtyFlags = -1;
        // 13 slots: indices 0 to 11 are views of this layout and 12 is the included title bar
        // binding.
        Object[] mapBindings = mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS);
        this.submitButton = (Button) mapBindings[7];
        // Each bound view has its tag cleared once it has been mapped.
        this.submitButton.setTag(null);
        this.inputEdit = (EditText) mapBindings[3];
        this.inputEdit.setTag(null);
        this.inputButton = (Button) mapBindings[4];
        this.inputButton.setTag(null);
        this.rootLayout = (LinearLayout) mapBindings[0];
        this.formLayout = (LinearLayout) mapBindings[1];
        this.formLayout.setTag(null);
        this.firstLinkTextView = (TextView) mapBindings[10];
        this.firstLinkTextView.setTag(null);
        this.secondLinkTextView = (TextView) mapBindings[11];
        this.secondLinkTextView.setTag(null);
        this.errorTextView = (TextView) mapBindings[6];
        this.errorTextView.setTag(null);
        this.noticeTextView = (TextView) mapBindings[8];
        this.noticeTextView.setTag(null);
        this.linksLayout = (LinearLayout) mapBindings[9];
        this.linksLayout.setTag(null);
        this.titleBar = (IncludeTitleBarBinding) mapBindings[12];
        // Makes this binding the container of the title bar binding, which executeBindings then
        // drives through executeBindingsOn.
        setContainedBinding(this.titleBar);
        this.errorLayout = (LinearLayout) mapBindings[5];
        this.errorLayout.setTag(null);
        this.labelTextView = (TextView) mapBindings[2];
        this.labelTextView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    public static FragmentRegLoginBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Accepts only a root view that carries this layout's tag; any other tag, null included,
        // throws.
        if ("layout/fragment_reg_login_0".equals(view.getTag())) {
            return new FragmentRegLoginBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the full-invalidation bit, which every mask
            // includes. Bit 16 is not needed because the include is invalidated directly below.
            this.dirtyFlags = 2048;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending bits of this binding answer first; otherwise the included title bar's state
            // decides.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 7 is the variable id the fragment is bound under; any other id is rejected with
            // false.
            case 7:
                setFragment((RegLoginFragment) variable);
                return true;
            default:
                return false;
        }
    }

    public void setFragment(RegLoginFragment regLoginFragment) {
        this.fragment = regLoginFragment;
        synchronized (this) {
            // Bit 1024 is in every view mask, so a new fragment refreshes every value, listener
            // and field registration on the next pass.
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 submitText, 1
        // errorText, 2 submitEnabled, 3 noticeClickable, 5 showForm, 6 labelText, 7 noticeHtml, 8
        // showLinks, 9 inputText. Id 4 is the title bar binding.
        switch (localFieldId) {
            case 0:
                return onSubmitTextChanged((ObservableField) object, fieldId);
            case 1:
                return onErrorTextChanged((ObservableField) object, fieldId);
            case 2:
                return onSubmitEnabledChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onNoticeClickableChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeTitleBar((IncludeTitleBarBinding) object, fieldId);
            case 5:
                return onShowFormChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onLabelTextChanged((ObservableField) object, fieldId);
            case 7:
                return onNoticeHtmlChanged((ObservableField) object, fieldId);
            case 8:
                return onShowLinksChanged((ObservableBoolean) object, fieldId);
            case 9:
                return onInputTextChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onSubmitTextChanged(ObservableField<String> fragmentSubmitText, int fieldId) {
        // Only fieldId 0 (the whole field changed) marks bit 1 dirty; any other property id
        // returns false and sets nothing.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onErrorTextChanged(ObservableField<String> fragmentErrorText, int fieldId) {
        // Bit 2 belongs to mask 3074, which refreshes the error text and errorLayout's visibility
        // together.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onSubmitEnabledChanged(ObservableBoolean fragmentSubmitEnabled, int fieldId) {
        // Bit 4 belongs to mask 3076, which updates only submitButton's enabled state.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onNoticeClickableChanged(ObservableBoolean fragmentNoticeClickable, int fieldId) {
        // Bit 8 belongs to mask 3080, so the notice listener and its clickable flag are reapplied
        // together.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTitleBar(IncludeTitleBarBinding includeTitleBarBinding, int fieldId) {
        // Bit 16 lies outside mask 4079. A title bar change alone therefore recomputes nothing
        // here, and executeBindings only runs the include.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onShowFormChanged(ObservableBoolean fragmentShowForm, int fieldId) {
        // Bit 32 belongs to mask 3104, which sets formLayout's visibility.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onLabelTextChanged(ObservableField<String> fragmentLabelText, int fieldId) {
        // Bit 64 belongs to mask 3136, which sets the label text.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onNoticeHtmlChanged(ObservableField<String> fragmentNoticeHtml, int fieldId) {
        // Bit 128 belongs to mask 3200, which re-parses the notice HTML.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onShowLinksChanged(ObservableBoolean fragmentShowLinks, int fieldId) {
        // Bit 256 belongs to mask 3328, which sets linksLayout's visibility.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onInputTextChanged(ObservableField<String> fragmentInputText, int fieldId) {
        // Bit 512 belongs to mask 3584, which rewrites inputEdit's text.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Snapshot and clear under the lock. A field change that arrives while the views are being
        // updated then sets fresh bits for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local is written to a view only under the same mask that computed it, so defaults
        // for masks that did not match are never applied.
        int errorVisibility = 0;
        RegLoginFragment regLoginFragment = this.fragment;
        String submitText = null;
        String errorText;
        Spanned noticeSpanned;
        String labelText;
        int formVisibility;
        boolean noticeClickable;
        HideKeyboardListener hideKeyboardListener;
        SubmitClickListener submitClickListener;
        int linksVisibility;
        InputButtonClickListener inputButtonClickListener;
        boolean submitEnabled;
        String inputText;
        FirstLinkClickListener firstLinkClickListener;
        NoticeClickListener noticeClickListener;
        SecondLinkClickListener secondLinkClickListener;
        // 4079 is every bit from 1 to 2048 except 16, so only a title-bar-only change skips
        // recomputation.
        if ((4079 & flags) != 0) {
            // 3073 = 2048 | 1024 | 1, that is, full invalidation, a new fragment or a submitText
            // change.
            if ((3073 & flags) != 0) {
                ObservableField<String> fragmentSubmitText = regLoginFragment != null ? regLoginFragment.submitText : null;
                // Moves the observer for local id 0 onto the current field, or drops it when there
                // is none, so an old fragment's field stops triggering rebinds.
                updateRegistration(0, fragmentSubmitText);
                if (fragmentSubmitText != null) {
                    submitText = fragmentSubmitText.get();
                }
            }
            if ((3074 & flags) != 0) {
                ObservableField<String> fragmentErrorText = regLoginFragment != null ? regLoginFragment.errorText : null;
                updateRegistration(1, fragmentErrorText);
                errorText = fragmentErrorText != null ? fragmentErrorText.get() : null;
                // TextUtils.isEmpty treats null and zero-length text alike.
                boolean isEmpty = TextUtils.isEmpty(errorText);
                if ((3074 & flags) != 0) {
                    if (isEmpty) {
                        flags |= 131072;
                    } else {
                        flags |= 65536;
                    }
                }
                // 0 is View.VISIBLE and 4 is View.INVISIBLE. For example, text "Wrong code" gives
                // 0, while null gives 4, hiding the row but keeping its space.
                errorVisibility = isEmpty ? 4 : 0;
            } else {
                errorText = null;
            }
            if ((3080 & flags) != 0) {
                ObservableBoolean fragmentNoticeClickable;
                if (regLoginFragment != null) {
                    if (this.noticeClickInstance == null) {
                        this.noticeClickInstance = new NoticeClickListener();
                    }
                    noticeClickListener = this.noticeClickInstance.setValue(regLoginFragment);
                    fragmentNoticeClickable = regLoginFragment.noticeClickable;
                } else {
                    fragmentNoticeClickable = null;
                    noticeClickListener = null;
                }
                updateRegistration(3, fragmentNoticeClickable);
                // A missing field reads as false, which leaves the notice not clickable.
                noticeClickable = fragmentNoticeClickable != null ? fragmentNoticeClickable.get() : false;
            } else {
                noticeClickable = false;
                noticeClickListener = null;
            }
            // The five listeners depend only on the fragment reference, so they refresh on full
            // invalidation or a new fragment. With a null fragment, all five become null.
            if ((3072 & flags) != 0 && regLoginFragment != null) {
                if (this.secondLinkClickInstance == null) {
                    this.secondLinkClickInstance = new SecondLinkClickListener();
                }
                secondLinkClickListener = this.secondLinkClickInstance.setValue(regLoginFragment);
                if (this.firstLinkClickInstance == null) {
                    this.firstLinkClickInstance = new FirstLinkClickListener();
                }
                firstLinkClickListener = this.firstLinkClickInstance.setValue(regLoginFragment);
                if (this.inputButtonClickInstance == null) {
                    this.inputButtonClickInstance = new InputButtonClickListener();
                }
                inputButtonClickListener = this.inputButtonClickInstance.setValue(regLoginFragment);
                if (this.submitClickInstance == null) {
                    this.submitClickInstance = new SubmitClickListener();
                }
                submitClickListener = this.submitClickInstance.setValue(regLoginFragment);
                if (this.hideKeyboardInstance == null) {
                    this.hideKeyboardInstance = new HideKeyboardListener();
                }
                hideKeyboardListener = this.hideKeyboardInstance.setValue(regLoginFragment);
            } else {
                hideKeyboardListener = null;
                submitClickListener = null;
                inputButtonClickListener = null;
                firstLinkClickListener = null;
                secondLinkClickListener = null;
            }
            if ((3076 & flags) != 0) {
                ObservableBoolean fragmentSubmitEnabled = regLoginFragment != null ? regLoginFragment.submitEnabled : null;
                updateRegistration(2, fragmentSubmitEnabled);
                submitEnabled = fragmentSubmitEnabled != null ? fragmentSubmitEnabled.get() : false;
            } else {
                submitEnabled = false;
            }
            if ((3104 & flags) != 0) {
                ObservableBoolean fragmentShowForm = regLoginFragment != null ? regLoginFragment.showForm : null;
                updateRegistration(5, fragmentShowForm);
                boolean showForm = fragmentShowForm != null ? fragmentShowForm.get() : false;
                if ((3104 & flags) != 0) {
                    if (showForm) {
                        flags |= 32768;
                    } else {
                        flags |= 16384;
                    }
                }
                // showForm false yields 4 (INVISIBLE); true yields 0.
                formVisibility = showForm ? 0 : 4;
            } else {
                formVisibility = 0;
            }
            if ((3136 & flags) != 0) {
                ObservableField<String> fragmentLabelText = regLoginFragment != null ? regLoginFragment.labelText : null;
                updateRegistration(6, fragmentLabelText);
                labelText = fragmentLabelText != null ? fragmentLabelText.get() : null;
            } else {
                labelText = null;
            }
            if ((3200 & flags) != 0) {
                ObservableField<String> fragmentNoticeHtml = regLoginFragment != null ? regLoginFragment.noticeHtml : null;
                updateRegistration(7, fragmentNoticeHtml);
                // The notice is parsed as HTML on each matching pass, so markup in noticeHtml
                // renders as styled text.
                noticeSpanned = Html.fromHtml(fragmentNoticeHtml != null ? fragmentNoticeHtml.get() : null);
            } else {
                noticeSpanned = null;
            }
            if ((3328 & flags) != 0) {
                ObservableBoolean fragmentShowLinks = regLoginFragment != null ? regLoginFragment.showLinks : null;
                updateRegistration(8, fragmentShowLinks);
                boolean showLinks = fragmentShowLinks != null ? fragmentShowLinks.get() : false;
                if ((3328 & flags) != 0) {
                    if (showLinks) {
                        flags |= 8192;
                    } else {
                        flags |= 4096;
                    }
                }
                // Same rule as the form: showLinks false gives INVISIBLE (4).
                linksVisibility = showLinks ? 0 : 4;
            } else {
                linksVisibility = 0;
            }
            if ((3584 & flags) != 0) {
                ObservableField<String> fragmentInputText = regLoginFragment != null ? regLoginFragment.inputText : null;
                updateRegistration(9, fragmentInputText);
                inputText = fragmentInputText != null ? fragmentInputText.get() : null;
            } else {
                inputText = null;
            }
        } else {
            noticeClickable = false;
            submitText = null;
            hideKeyboardListener = null;
            formVisibility = 0;
            labelText = null;
            inputButtonClickListener = null;
            firstLinkClickListener = null;
            inputText = null;
            errorText = null;
            noticeSpanned = null;
            submitClickListener = null;
            submitEnabled = false;
            secondLinkClickListener = null;
            noticeClickListener = null;
            errorVisibility = 0;
            linksVisibility = 0;
        }
        if ((3076 & flags) != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
        if ((3072 & flags) != 0) {
            // Null listeners here clear click handling on all five views when there is no
            // fragment.
            this.submitButton.setOnClickListener(submitClickListener);
            this.inputButton.setOnClickListener(inputButtonClickListener);
            this.rootLayout.setOnClickListener(hideKeyboardListener);
            this.firstLinkTextView.setOnClickListener(firstLinkClickListener);
            this.secondLinkTextView.setOnClickListener(secondLinkClickListener);
        }
        if ((3073 & flags) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, submitText);
        }
        if ((3584 & flags) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, inputText);
        }
        if ((2048 & flags) != 0) {
            // The inverse listener is attached only on full invalidation; later passes keep the
            // same watcher.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.inputTextListener);
        }
        if ((3104 & flags) != 0) {
            this.formLayout.setVisibility(formVisibility);
        }
        if ((3074 & flags) != 0) {
            TextViewBindingAdapter.setText(this.errorTextView, errorText);
            this.errorLayout.setVisibility(errorVisibility);
        }
        if ((3200 & flags) != 0) {
            TextViewBindingAdapter.setText(this.noticeTextView, noticeSpanned);
        }
        if ((3080 & flags) != 0) {
            // Sets both noticeTextView's click listener and whether it is clickable.
            ViewBindingAdapter.setOnClick(this.noticeTextView, noticeClickListener, noticeClickable);
        }
        if ((3328 & flags) != 0) {
            this.linksLayout.setVisibility(linksVisibility);
        }
        if ((3136 & flags) != 0) {
            TextViewBindingAdapter.setText(this.labelTextView, labelText);
        }
        // Runs on every pass, after this layout's own views.
        executeBindingsOn(this.titleBar);
    }

    /**
     * Forwards taps on rootLayout to the fragment's hideKeyboard.
     */
    public static class HideKeyboardListener implements View.OnClickListener {
        private RegLoginFragment regLoginFragment;

        public HideKeyboardListener setValue(RegLoginFragment regLoginFragment) {
            this.regLoginFragment = regLoginFragment;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener to clear the handler.
            return regLoginFragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Installed only after setValue has been given a non-null fragment.
            this.regLoginFragment.hideKeyboard(view);
        }
    }

    /**
     * Forwards submitButton taps to onSubmitClick.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        private RegLoginFragment regLoginFragment;

        public SubmitClickListener setValue(RegLoginFragment regLoginFragment) {
            this.regLoginFragment = regLoginFragment;
            return regLoginFragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.regLoginFragment.onSubmitClick(view);
        }
    }

    /**
     * Forwards inputButton taps to onInputButtonClick.
     */
    public static class InputButtonClickListener implements View.OnClickListener {
        private RegLoginFragment regLoginFragment;

        public InputButtonClickListener setValue(RegLoginFragment regLoginFragment) {
            this.regLoginFragment = regLoginFragment;
            return regLoginFragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.regLoginFragment.onInputButtonClick(view);
        }
    }

    /**
     * Forwards taps on the first link text to onFirstLinkClick.
     */
    public static class FirstLinkClickListener implements View.OnClickListener {
        private RegLoginFragment regLoginFragment;

        public FirstLinkClickListener setValue(RegLoginFragment regLoginFragment) {
            this.regLoginFragment = regLoginFragment;
            return regLoginFragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.regLoginFragment.onFirstLinkClick(view);
        }
    }

    /**
     * Forwards taps on the second link text to onSecondLinkClick.
     */
    public static class SecondLinkClickListener implements View.OnClickListener {
        private RegLoginFragment regLoginFragment;

        public SecondLinkClickListener setValue(RegLoginFragment regLoginFragment) {
            this.regLoginFragment = regLoginFragment;
            return regLoginFragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.regLoginFragment.onSecondLinkClick(view);
        }
    }

    /**
     * Forwards notice taps to onNoticeClick; the clickable flag is set alongside it in
     * executeBindings.
     */
    public static class NoticeClickListener implements View.OnClickListener {
        private RegLoginFragment regLoginFragment;

        public NoticeClickListener setValue(RegLoginFragment regLoginFragment) {
            this.regLoginFragment = regLoginFragment;
            return regLoginFragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.regLoginFragment.onNoticeClick(view);
        }
    }
}
