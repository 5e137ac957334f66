/*
 * Keeps the transfer-in screen's texts, visibilities and click handlers in step with observable
 * fields of a TransferMoneyInFragment, and runs an included title-bar binding as part of each
 * pass. Field changes and setFragment OR bits into dirtyFlags and request a rebind;
 * executeBindings takes and clears the bits under the lock, re-reads and re-registers only the
 * fields whose masks match, updates the matching views, and ends with the title bar's bindings.
 * Two reusable listener objects forward clicks to the fragment, and a null fragment leaves
 * confirmButton and switchIcon without handlers.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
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
import com.dalrotix.and.ui.transMoney.TransferMoneyInFragment;

/**
 * Binds the transfer-in screen to TransferMoneyInFragment. Dirty bits: 0x1 limitText, 0x2
 * tipMessage, 0x4 title bar, 0x8 hasInput, 0x10 cardInfo, 0x20 fragment replaced, 0x40 full
 * invalidate. Bits from 0x80 upward only mark branches on the local copy.
 */
public class TransferMoneyInBinding extends ViewDataBinding {

    /**
     * Both tables are filled in the static block at the end: sIncludes places the title bar at
     * index 8, and sViewsWithIds maps six view ids to indexes 9 to 14.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final ImageView bankIcon;
    public final Button confirmButton;
    public final EditText amountInput;
    public final LinearLayout inputLayout;
    private final LinearLayout bankLayout;
    private final ImageView switchIcon;
    private final LinearLayout hintLayout;
    public final RelativeLayout rootLayout;
    public final IncludeTitleBarBinding titleBar;
    public final TextView tipLabel;
    public final TextView valueText;
    public final TextView amountText;
    public final TextView nameText;
    public final TextView tipLabel5;
    public final TextView agreementText;
    // variables
    private TransferMoneyInFragment fragment;
    // listeners
    private TransferMoneyInFirstClickListener firstListener;
    private TransferMoneyInSecondClickListener secondListener;

    // runtime
    private long dirtyFlags = 0xffffffffffffffffL;


    /**
     * The 5 reserves observable slots 0 to 4, in the order onFieldChange dispatches them.
     * mapBindings fills 15 entries: index 0 is the root, 1 to 7 are found by binding tag and have
     * the tag cleared, 8 is the title-bar binding, and 9 to 14 are found by id, so their tags are
     * left alone.
     */
    public TransferMoneyInBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bankIcon = (ImageView) bindings[12];
        this.confirmButton = (Button) bindings[7];
        this.confirmButton.setTag(null);
        this.amountInput = (EditText) bindings[11];
        this.inputLayout = (LinearLayout) bindings[9];
        this.bankLayout = (LinearLayout) bindings[1];
        this.bankLayout.setTag(null);
        this.switchIcon = (ImageView) bindings[2];
        this.switchIcon.setTag(null);
        this.hintLayout = (LinearLayout) bindings[3];
        this.hintLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.titleBar = (IncludeTitleBarBinding) bindings[8];
        // Registers the title bar as a child binding; invalidateAll, hasPendingBindings and
        // executeBindings each forward to it.
        setContainedBinding(this.titleBar);
        this.tipLabel = (TextView) bindings[10];
        this.valueText = (TextView) bindings[4];
        this.valueText.setTag(null);
        this.amountText = (TextView) bindings[5];
        this.amountText.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag(null);
        this.tipLabel5 = (TextView) bindings[14];
        this.agreementText = (TextView) bindings[13];
        setRootTag(root);
        // invalidate after setting the root tag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        switch (variableId) {
            case 16:
                setFragment((TransferMoneyInFragment) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 lies in every field mask and in 0x60, so the next pass re-reads all four fragment
     * fields and rebinds both listeners. Example with null: all three texts become null,
     * hintLayout and switchIcon become INVISIBLE, and both click handlers are removed.
     */
    public void setFragment(TransferMoneyInFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLimitTextChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onTipMessageChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onTitleBarChanged((IncludeTitleBarBinding) object, fieldId);
            case 3:
                return onHasInputChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onCardInfoChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each field handler below reacts only to fieldId 0, the id a whole-value change of an
     * observable field is reported with, and ORs in its own bit; any other id returns false, which
     * asks for no rebind.
     */
    private boolean onLimitTextChanged(ObservableField<String> fragmentLimitText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTipMessageChanged(ObservableField<String> fragmentTipMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is left out of the 0x7b outer mask, so it makes executeBindings read no fragment
     * field; the pass it triggers still ends with executeBindingsOn(titleBar).
     */
    private boolean onTitleBarChanged(IncludeTitleBarBinding titleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onHasInputChanged(ObservableBoolean fragmentHasInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCardInfoChanged(ObservableField<String> fragmentCardInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside one lock means a change arriving during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> fragmentLimitText = null;
        ObservableField<String> fragmentTipMessage = null;
        ObservableBoolean fragmentHasInput = null;
        ObservableField<String> fragmentCardInfo = null;
        TransferMoneyInSecondClickListener fragmentSecondClickAndroidViewViewOnClickListener = null;
        TransferMoneyInFirstClickListener fragmentFirstClickAndroidViewViewOnClickListener = null;
        int fragmentHasInputVisibility = 0;
        int fragmentTipMessageVisibility = 0;
        boolean fragmentHasInputGet = false;
        String fragmentTipMessageGet = null;
        String fragmentLimitTextGet = null;
        String fragmentCardInfoGet = null;
        TransferMoneyInFragment fragment = this.fragment;

        boolean fragmentTipMessageEmpty = false;
        // 0x7b covers every low bit except 0x4, so a title-bar-only change skips all fragment
        // reads. Example: hasInput.set(true) sets 0x8; only the 0x68 block runs, switchIcon
        // becomes VISIBLE, and the texts, hint and listeners are left as they were.
        if ((dirtyFlags & 0x7bL) != 0) {


            // 0x61 is 0x1|0x20|0x40: limitText changed, fragment replaced, or full invalidate.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (fragment != null) {
                            // read fragment.limitText
                            fragmentLimitText = fragment.limitText;
                        }
                        // Runs even when fragmentLimitText is null, so slot 0 always tracks the
                        // current fragment's field.
                        updateRegistration(0, fragmentLimitText);


                        if (fragmentLimitText != null) {
                            // read fragment.limitText.get()
                            fragmentLimitTextGet = fragmentLimitText.get();
                        }
            }
            // 0x62 is 0x2|0x20|0x40; the single tipMessage read feeds both the hint's visibility
            // and valueText, so the two always agree after a pass.
            if ((dirtyFlags & 0x62L) != 0) {

                        if (fragment != null) {
                            // read fragment.tipMessage
                            fragmentTipMessage = fragment.tipMessage;
                        }
                        updateRegistration(1, fragmentTipMessage);


                        // A null field or null fragment leaves the text null; TextUtils.isEmpty
                        // treats null and an empty string alike, so both make the hint INVISIBLE.
                        if (fragmentTipMessage != null) {
                            // read fragment.tipMessage.get()
                            fragmentTipMessageGet = fragmentTipMessage.get();
                        }


                        // read android.text.TextUtils.isEmpty(fragment.tipMessage.get())
                        fragmentTipMessageEmpty = TextUtils.isEmpty(fragmentTipMessageGet);
                    if((dirtyFlags & 0x62L) != 0) {
                        if(fragmentTipMessageEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                        // read android.text.TextUtils.isEmpty(fragment.tipMessage.get()) ? View.INVISIBLE : View.VISIBLE
                        fragmentTipMessageVisibility = ((fragmentTipMessageEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            // Listeners are only built when a fragment is present; with a null fragment both
            // locals stay null, so the click setters further down clear the handlers. Reusing the
            // same two objects keeps one listener per view and only changes its fragment
            // reference.
            if ((dirtyFlags & 0x60L) != 0 && fragment != null) {

                        // listener instances are created once and reused
                        TransferMoneyInFirstClickListener firstClick;
                        if (this.firstListener == null) {
                            firstClick = new TransferMoneyInFirstClickListener();
                            this.firstListener = firstClick;
                        }
                        else {
                            firstClick = this.firstListener;
                        }
                        // setFragment returns the listener itself here, since the fragment was
                        // checked non-null above.
                        fragmentFirstClickAndroidViewViewOnClickListener = firstClick.setFragment(fragment);

                        TransferMoneyInSecondClickListener secondClick;
                        if (this.secondListener == null) {
                            secondClick = new TransferMoneyInSecondClickListener();
                            this.secondListener = secondClick;
                        }
                        else {
                            secondClick = this.secondListener;
                        }
                        fragmentSecondClickAndroidViewViewOnClickListener = secondClick.setFragment(fragment);
            }
            // 0x68 is 0x8|0x20|0x40, the mask for fragment.hasInput.
            if ((dirtyFlags & 0x68L) != 0) {

                        if (fragment != null) {
                            // read fragment.hasInput
                            fragmentHasInput = fragment.hasInput;
                        }
                        // Slot 3 is rebound to the current fragment's hasInput, replacing the
                        // listener on any earlier fragment's field.
                        updateRegistration(3, fragmentHasInput);


                        if (fragmentHasInput != null) {
                            // read fragment.hasInput.get()
                            fragmentHasInputGet = fragmentHasInput.get();
                        }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(fragmentHasInputGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read fragment.hasInput.get() ? View.VISIBLE : View.INVISIBLE
                        fragmentHasInputVisibility = ((fragmentHasInputGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // 0x70 is 0x10|0x20|0x40, the mask for fragment.cardInfo.
            if ((dirtyFlags & 0x70L) != 0) {

                        if (fragment != null) {
                            // read fragment.cardInfo
                            fragmentCardInfo = fragment.cardInfo;
                        }
                        updateRegistration(4, fragmentCardInfo);


                        if (fragmentCardInfo != null) {
                            // read fragment.cardInfo.get()
                            fragmentCardInfoGet = fragmentCardInfo.get();
                        }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The confirm button goes to showPasswordKeyboard and the switch icon to clearAmount. A
            // null listener removes any earlier handler.
            this.confirmButton.setOnClickListener(fragmentSecondClickAndroidViewViewOnClickListener);
            this.switchIcon.setOnClickListener(fragmentFirstClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // When hasInput is false, or no fragment is set, the icon becomes INVISIBLE but keeps
            // its space.
            this.switchIcon.setVisibility(fragmentHasInputVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.hintLayout.setVisibility(fragmentTipMessageVisibility);
            // valueText shows the tipMessage text itself; a null tipMessage is passed on as null.
            TextViewBindingAdapter.setText(this.valueText, fragmentTipMessageGet);
        }
        // limitText goes to amountText and, below, cardInfo to nameText; each is set only when its
        // own mask matched, so a field that was not read this pass never has its null default
        // written.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.amountText, fragmentLimitTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, fragmentCardInfoGet);
        }
        // Runs the included title bar's pending bindings on every pass, whatever bits were set
        // here, after this binding's own views.
        executeBindingsOn(titleBar);
    }
    /**
     * Only a root whose tag equals this layout's tag string is accepted; a null or different tag
     * throws RuntimeException naming the tag found.
     */
    public static TransferMoneyInBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_transfer_money_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TransferMoneyInBinding(bindingComponent, view);
    }

    /**
     * Reused across passes; setFragment swaps the target and returns null for a null fragment so
     * that no listener gets attached. onClick calls clearAmount on the fragment set last, and
     * executeBindings attaches this listener to switchIcon.
     */
    public static class TransferMoneyInFirstClickListener implements View.OnClickListener {
        private TransferMoneyInFragment fragment;

        public TransferMoneyInFirstClickListener setFragment(TransferMoneyInFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {


            this.fragment.clearAmount(arg0);
        }
    }

    /**
     * Same shape as the first listener but forwards clicks to showPasswordKeyboard;
     * executeBindings attaches it to confirmButton.
     */
    public static class TransferMoneyInSecondClickListener implements View.OnClickListener {
        private TransferMoneyInFragment fragment;

        public TransferMoneyInSecondClickListener setFragment(TransferMoneyInFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {


            this.fragment.showPasswordKeyboard(arg0);
        }
    }
    static {
        // IncludedLayouts(15) matches the 15 entries mapBindings fills. setIncludes records that
        // the view at index 1 contains an include of include_title_bar whose binding lands at
        // index 8.
        sIncludes =  new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1,
                new String[] {"include_title_bar"},
                new int[] {8},
                new int[] {R.layout.include_title_bar});
        // These views carry ids instead of binding tags, so mapBindings finds them by id; the
        // values 9 to 14 are the indexes the constructor reads them from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_input, 9);
        sViewsWithIds.put(R.id.tv_tip1, 10);
        sViewsWithIds.put(R.id.edit_trans_in_money, 11);
        sViewsWithIds.put(R.id.bank_icon, 12);
        sViewsWithIds.put(R.id.tv_toTzxy, 13);
        sViewsWithIds.put(R.id.tv_tip5, 14);
    }
}
