/*
 * Keeps the transfer-out screen's hint, account texts, clear icon and click handlers in step with
 * observable fields of a TransferMoneyOutFragment, and runs an included title-bar binding as part
 * of each pass. Field changes and setFragment OR bits into dirtyFlags and request a rebind;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.transMoney.TransferMoneyOutFragment;

/**
 * Binds the transfer-out screen to TransferMoneyOutFragment. Dirty bits: 0x1 amountTip, 0x2
 * accountName, 0x4 arrivalTip, 0x8 clearVisible, 0x10 title bar, 0x20 fragment replaced, 0x40 full
 * invalidate. Bits from 0x80 upward only mark branches on the local copy.
 */
public class TransferMoneyOutBinding extends ViewDataBinding {

    /**
     * Both tables are filled in the static block at the end: sIncludes places the title bar at
     * index 8, and sViewsWithIds maps seven view ids to indexes 9 to 15.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final ImageView bankIcon;
    public final Button confirmButton;
    public final EditText amountInput;
    public final LinearLayout inputLayout;
    private final ScrollView scrollLayout;
    private final LinearLayout bankLayout;
    private final ImageView switchIcon;
    private final LinearLayout hintLayout;
    public final IncludeTitleBarBinding titleBar;
    public final TextView amountLabel;
    public final TextView tipLabel1;
    public final TextView tipLabel2;
    public final TextView valueText;
    public final TextView nameText;
    public final TextView accountText;
    public final TextView tipLabel6;
    // variables
    private TransferMoneyOutFragment fragment;
    // listeners
    private TransferMoneyOutFirstClickListener firstListener;
    private TransferMoneyOutSecondClickListener secondListener;

    // runtime
    private long dirtyFlags = 0xffffffffffffffffL;


    /**
     * The 5 reserves slots 0 to 4: amountTip, accountName, arrivalTip, clearVisible and the title
     * bar, so here the title bar is slot 4 rather than slot 2 as in the transfer-in binding.
     * mapBindings fills 16 entries: index 0 is the root ScrollView, 1 to 7 are found by binding
     * tag and have the tag cleared, 8 is the title bar, and 9 to 15 are found by id.
     */
    public TransferMoneyOutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bankIcon = (ImageView) bindings[14];
        this.confirmButton = (Button) bindings[7];
        this.confirmButton.setTag(null);
        this.amountInput = (EditText) bindings[13];
        this.inputLayout = (LinearLayout) bindings[11];
        this.scrollLayout = (ScrollView) bindings[0];
        this.bankLayout = (LinearLayout) bindings[1];
        this.bankLayout.setTag(null);
        this.switchIcon = (ImageView) bindings[2];
        this.switchIcon.setTag(null);
        this.hintLayout = (LinearLayout) bindings[3];
        this.hintLayout.setTag(null);
        this.titleBar = (IncludeTitleBarBinding) bindings[8];
        // Registers the title bar as a child binding; invalidateAll, hasPendingBindings and
        // executeBindings each forward to it.
        setContainedBinding(this.titleBar);
        this.amountLabel = (TextView) bindings[9];
        this.tipLabel1 = (TextView) bindings[10];
        this.tipLabel2 = (TextView) bindings[12];
        this.valueText = (TextView) bindings[4];
        this.valueText.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.accountText = (TextView) bindings[6];
        this.accountText.setTag(null);
        this.tipLabel6 = (TextView) bindings[15];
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
            case 17:
                setFragment((TransferMoneyOutFragment) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 lies in every field mask and in 0x60, so the next pass re-reads all four fragment
     * fields and rebinds both listeners. Example with null: valueText, nameText and accountText
     * become null, hintLayout and switchIcon become INVISIBLE, and both click handlers are
     * removed.
     */
    public void setFragment(TransferMoneyOutFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAmountTipChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onAccountNameChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onArrivalTipChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onClearVisibleChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onTitleBarChanged((IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is the fragment.amountTip registration; field ids other than 0 are ignored.
     */
    private boolean onAmountTipChanged(ObservableField<String> fragmentAmountTip, int fieldId) {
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

    /**
     * This and the next two handlers follow the same rule as onAmountTipChanged for slots 1, 2 and
     * 3 with bits 0x2, 0x4 and 0x8; returning true lets the base class schedule a rebind.
     */
    private boolean onAccountNameChanged(ObservableField<String> fragmentAccountName, int fieldId) {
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

    private boolean onArrivalTipChanged(ObservableField<String> fragmentArrivalTip, int fieldId) {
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

    private boolean onClearVisibleChanged(ObservableBoolean fragmentClearVisible, int fieldId) {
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

    /**
     * Bit 0x10 is left out of the 0x6f outer mask, so it makes executeBindings read no fragment
     * field; the pass it triggers still ends with executeBindingsOn(titleBar).
     */
    private boolean onTitleBarChanged(IncludeTitleBarBinding titleBar, int fieldId) {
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
        TransferMoneyOutFragment fragment = this.fragment;
        int fragmentAmountTipVisibility = 0;
        boolean fragmentAmountTipEmpty = false;
        ObservableField<String> fragmentAmountTip = null;
        int fragmentClearVisibleVisibility = 0;
        boolean fragmentClearVisibleGet = false;
        TransferMoneyOutFirstClickListener fragmentFirstClickAndroidViewViewOnClickListener = null;
        TransferMoneyOutSecondClickListener fragmentSecondClickAndroidViewViewOnClickListener = null;
        ObservableBoolean fragmentClearVisible = null;
        ObservableField<String> fragmentAccountName = null;
        ObservableField<String> fragmentArrivalTip = null;
        String fragmentAmountTipGet = null;
        String fragmentAccountNameGet = null;
        String fragmentArrivalTipGet = null;

        // 0x6f covers every low bit except 0x10. Example: arrivalTip.set("x") sets 0x4; only the
        // 0x64 block runs and only accountText changes, while the hint, the other texts, the icon
        // and the listeners are left as they were.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x61 is 0x1|0x20|0x40: amountTip changed, fragment replaced, or full invalidate.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (fragment != null) {
                            // read fragment.amountTip
                            fragmentAmountTip = fragment.amountTip;
                        }
                        // Runs even when fragmentAmountTip is null, so slot 0 always tracks the
                        // current fragment's field.
                        updateRegistration(0, fragmentAmountTip);


                        // A null field or null fragment leaves the text null; TextUtils.isEmpty
                        // treats null and an empty string alike, so either makes the hint
                        // INVISIBLE.
                        if (fragmentAmountTip != null) {
                            // read fragment.amountTip.get()
                            fragmentAmountTipGet = fragmentAmountTip.get();
                        }


                        // read android.text.TextUtils.isEmpty(fragment.amountTip.get())
                        fragmentAmountTipEmpty = TextUtils.isEmpty(fragmentAmountTipGet);
                    if((dirtyFlags & 0x61L) != 0) {
                        if(fragmentAmountTipEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read android.text.TextUtils.isEmpty(fragment.amountTip.get()) ? View.INVISIBLE : View.VISIBLE
                        fragmentAmountTipVisibility = ((fragmentAmountTipEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            // Listeners are only built when a fragment is present; with a null fragment both
            // locals stay null, so the click setters further down clear the handlers. Reusing the
            // same two objects keeps one listener per view and only changes its fragment
            // reference.
            if ((dirtyFlags & 0x60L) != 0 && fragment != null) {

                        // listener instances are created once and reused
                        TransferMoneyOutFirstClickListener firstClick;
                        if (this.firstListener == null) {
                            firstClick = new TransferMoneyOutFirstClickListener();
                            this.firstListener = firstClick;
                        }
                        else {
                            firstClick = this.firstListener;
                        }
                        // setFragment returns the listener itself here, since the fragment was
                        // checked non-null above.
                        fragmentFirstClickAndroidViewViewOnClickListener = firstClick.setFragment(fragment);

                        TransferMoneyOutSecondClickListener secondClick;
                        if (this.secondListener == null) {
                            secondClick = new TransferMoneyOutSecondClickListener();
                            this.secondListener = secondClick;
                        }
                        else {
                            secondClick = this.secondListener;
                        }
                        fragmentSecondClickAndroidViewViewOnClickListener = secondClick.setFragment(fragment);
            }
            // 0x62 is 0x2|0x20|0x40, the mask for fragment.accountName.
            if ((dirtyFlags & 0x62L) != 0) {

                        // accountName ends up in nameText and arrivalTip in accountText, as the
                        // text setters at the end of the method show.
                        if (fragment != null) {
                            // read fragment.accountName
                            fragmentAccountName = fragment.accountName;
                        }
                        updateRegistration(1, fragmentAccountName);


                        if (fragmentAccountName != null) {
                            // read fragment.accountName.get()
                            fragmentAccountNameGet = fragmentAccountName.get();
                        }
            }
            // 0x64 is 0x4|0x20|0x40, the mask for fragment.arrivalTip.
            if ((dirtyFlags & 0x64L) != 0) {

                        if (fragment != null) {
                            // read fragment.arrivalTip
                            fragmentArrivalTip = fragment.arrivalTip;
                        }
                        updateRegistration(2, fragmentArrivalTip);


                        if (fragmentArrivalTip != null) {
                            // read fragment.arrivalTip.get()
                            fragmentArrivalTipGet = fragmentArrivalTip.get();
                        }
            }
            // 0x68 is 0x8|0x20|0x40, the mask for fragment.clearVisible.
            if ((dirtyFlags & 0x68L) != 0) {

                        if (fragment != null) {
                            // read fragment.clearVisible
                            fragmentClearVisible = fragment.clearVisible;
                        }
                        // Slot 3 is rebound to the current fragment's clearVisible, replacing the
                        // listener on any earlier fragment's field.
                        updateRegistration(3, fragmentClearVisible);


                        if (fragmentClearVisible != null) {
                            // read fragment.clearVisible.get()
                            fragmentClearVisibleGet = fragmentClearVisible.get();
                        }


                        // read fragment.clearVisible.get() ? View.VISIBLE : View.INVISIBLE
                        fragmentClearVisibleVisibility = ((fragmentClearVisibleGet) ? (View.VISIBLE) : (View.INVISIBLE));
                    if((dirtyFlags & 0x68L) != 0) {
                        if(fragmentClearVisibleGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Here the first listener serves the confirm button (onConfirmClick) and the second
            // serves the switch icon (onClearClick), the reverse of the transfer-in pairing. A
            // null listener removes any earlier handler.
            this.confirmButton.setOnClickListener(fragmentFirstClickAndroidViewViewOnClickListener);
            this.switchIcon.setOnClickListener(fragmentSecondClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // When clearVisible is false, or no fragment is set, the icon becomes INVISIBLE but
            // keeps its space.
            this.switchIcon.setVisibility(fragmentClearVisibleVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // INVISIBLE rather than GONE keeps the hint layout's space; valueText shows the
            // amountTip text itself.
            this.hintLayout.setVisibility(fragmentAmountTipVisibility);
            TextViewBindingAdapter.setText(this.valueText, fragmentAmountTipGet);
        }
        // Each text is set only when its own mask matched, so a field that was not read this pass
        // never has its null default written.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, fragmentAccountNameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.accountText, fragmentArrivalTipGet);
        }
        // Runs the included title bar's pending bindings on every pass, whatever bits were set
        // here, after this binding's own views.
        executeBindingsOn(titleBar);
    }
    /**
     * Only a root whose tag equals this layout's tag string is accepted; a null or different tag
     * throws RuntimeException naming the tag found.
     */
    public static TransferMoneyOutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_transfer_money_out_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TransferMoneyOutBinding(bindingComponent, view);
    }

    /**
     * Reused across passes; setFragment swaps the target and returns null for a null fragment so
     * that no listener gets attached. onClick calls onClearClick on the fragment set last, and
     * executeBindings attaches this listener to switchIcon.
     */
    public static class TransferMoneyOutSecondClickListener implements View.OnClickListener {
        private TransferMoneyOutFragment fragment;

        public TransferMoneyOutSecondClickListener setFragment(TransferMoneyOutFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {


            this.fragment.onClearClick(arg0);
        }
    }

    /**
     * Same shape as the second listener but forwards clicks to onConfirmClick; executeBindings
     * attaches it to confirmButton.
     */
    public static class TransferMoneyOutFirstClickListener implements View.OnClickListener {
        private TransferMoneyOutFragment fragment;

        public TransferMoneyOutFirstClickListener setFragment(TransferMoneyOutFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {


            this.fragment.onConfirmClick(arg0);
        }
    }
    static {
        // IncludedLayouts(16) matches the 16 entries mapBindings fills. setIncludes records that
        // the view at index 1 contains an include of include_title_bar whose binding lands at
        // index 8.
        sIncludes =  new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1,
                new String[] {"include_title_bar"},
                new int[] {8},
                new int[] {R.layout.include_title_bar});
        // These views carry ids instead of binding tags, so mapBindings finds them by id; the
        // values 9 to 15 are the indexes the constructor reads them from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_amount, 9);
        sViewsWithIds.put(R.id.tv_tip1, 10);
        sViewsWithIds.put(R.id.ll_input, 11);
        sViewsWithIds.put(R.id.tv_tip2, 12);
        sViewsWithIds.put(R.id.edit_trans_out_money, 13);
        sViewsWithIds.put(R.id.bank_icon, 14);
        sViewsWithIds.put(R.id.tv_tip6, 15);
    }
}
