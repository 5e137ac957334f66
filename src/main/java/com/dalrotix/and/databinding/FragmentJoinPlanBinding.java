/*
 * Connects a JoinPlanFragment to the join-plan layout so that three of the fragment's observable
 * values and three click handlers drive the views without manual wiring. setFragment and the
 * onXxxChanged callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes those bits, rereads only the fragment values whose masks match, and pushes them into the
 * views. The included title bar is a child binding: it is invalidated, polled and executed
 * together with this one. The nested listener classes hold the current fragment and forward clicks
 * to it.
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
import com.dalrotix.and.ui.extraInterest.join.JoinPlanFragment;

/**
 * Binds a JoinPlanFragment to this layout. Dirty bits: 1 = fragment.amountInRange, 2 = fragment.tipMessage, 4 =
 * titleBar, 8 = fragment.hasInput, 16 = the fragment variable itself, 32 = full invalidation. Each mask
 * below is 32|16 plus the bit of the value it reads, e.g. 49 = 32|16|1.
 */
public class FragmentJoinPlanBinding extends ViewDataBinding {
    /**
     * Filled in the static block: the title bar include sits in slot 6 under the root view at slot
     * 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings slots 7 to 18, so those views are found by id rather than by
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button submitButton;
    public final EditText inputMoney;
    public final LinearLayout headerLayout;
    public final ImageView typeImage;
    public final LinearLayout rootLayout;
    private final ImageView mboundView1;
    private final ImageView mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    public final ScrollView scrollView;
    public final IncludeTitleBarBinding titleBar;
    public final TextView titleText;
    public final TextView endTimeText;
    public final TextView extraInterestText;
    public final TextView monthText;
    public final TextView notJoinedMoneyText;
    public final TextView tipText;
    public final TextView toJxfwxyText;
    public final TextView totalMoneyText;
    private JoinPlanFragment fragment;
    private ImageOneClickListener imageOneListener;
    private SubmitClickListener submitListener;
    private ImageTwoClickListener imageTwoListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-invalidation bit 32.
     */
    private long mDirtyFlags = -1L;

    public FragmentJoinPlanBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 4);
        // Walks the view tree once into 19 slots: 0 is the root, 1 to 5 are views found by binding
        // tag, 6 is the include and 7 to 18 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[5];
        // Views located by their binding tag get that tag cleared once they have been captured.
        this.submitButton.setTag(null);
        this.inputMoney = (EditText) bindings[16];
        this.headerLayout = (LinearLayout) bindings[8];
        this.typeImage = (ImageView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.scrollView = (ScrollView) bindings[7];
        this.titleBar = (IncludeTitleBarBinding) bindings[6];
        // Registers the title bar as a child binding so it is rebound and lifecycle-managed with
        // this one.
        setContainedBinding(this.titleBar);
        this.titleText = (TextView) bindings[14];
        this.endTimeText = (TextView) bindings[12];
        this.extraInterestText = (TextView) bindings[11];
        this.monthText = (TextView) bindings[10];
        this.notJoinedMoneyText = (TextView) bindings[15];
        this.tipText = (TextView) bindings[18];
        this.toJxfwxyText = (TextView) bindings[17];
        this.totalMoneyText = (TextView) bindings[13];
        setRootTag(root);
        // Schedules the first full bind, so the views get their values before any fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask in executeBindings, so the next pass recomputes every
            // value.
            mDirtyFlags = 32L;
        }
        // The child binding keeps its own dirty flags and has to be invalidated separately.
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
        // A rebind is still pending if only the title bar has dirty flags, even when this binding
        // has none.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 5 is this layout's fragment variable; any other id returns false so the caller
            // knows it was not handled.
            case 5:
                setFragment((JoinPlanFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setFragment(JoinPlanFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Bit 16 belongs to every mask, so a new fragment (or null) rereads all values and
            // rebuilds the listeners.
            mDirtyFlags |= 16L;
        }
        // Tells observers of this binding that variable 5 changed, before the rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 = amountInRange, 1 = tipMessage, 2 = titleBar, 3 = hasInput.
        switch (localFieldId) {
            case 0:
                return onAmountInRangeChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTipMessageChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeTitleBar((IncludeTitleBarBinding) object, fieldId);
            case 3:
                return onHasInputChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onAmountInRangeChanged(ObservableBoolean fragmentAmountInRange, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole observable changed, which is what ObservableBoolean.set
            // reports; returning true makes the base class schedule a rebind, while other ids
            // return false and change nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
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
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitleBar(IncludeTitleBarBinding titleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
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
                    mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JoinPlanFragment fragment = this.fragment;
        ObservableBoolean fragmentAmountInRange = null;
        boolean fragmentAmountInRangeGet = false;
        int fragmentTipMessageVisibility = 0;
        String fragmentTipMessageGet = null;
        ObservableField<String> fragmentTipMessage = null;
        ImageOneClickListener fragmentImageOneListener = null;
        SubmitClickListener fragmentSubmitListener = null;
        boolean fragmentHasInputGet = false;
        ImageTwoClickListener fragmentImageTwoListener = null;
        ObservableBoolean fragmentHasInput = null;
        boolean fragmentTipMessageIsEmpty = false;
        int fragmentHasInputVisibility = 0;

        // 63 is bits 1 to 32 together; if none of them is set, only the title bar is rebound.
        if ((dirtyFlags & 63) != 0) {


            // Example: amountInRange flips to true, so mDirtyFlags is 1, 1 & 49 is nonzero and
            // only this block and the setEnabled call run.
            if ((dirtyFlags & 49) != 0) {

                    if (fragment != null) {
                        // read fragment.amountInRange
                        fragmentAmountInRange = fragment.amountInRange;
                    }
                // Moves the slot 0 listener onto the fragment's current observable; with a null
                // value the slot is just unregistered.
                updateRegistration(0, fragmentAmountInRange);


                if (fragmentAmountInRange != null) {
                    // read fragment.amountInRange.get()
                    fragmentAmountInRangeGet = fragmentAmountInRange.get();
                }
            }
            // Example: tipMessage set to "" gives bit 2, and 2 & 50 is nonzero; isEmpty is true,
            // so the tip row becomes INVISIBLE and its text becomes "". A null fragment or a null
            // value reads the same way.
            if ((dirtyFlags & 50) != 0) {

                    if (fragment != null) {
                        // read fragment.tipMessage
                        fragmentTipMessage = fragment.tipMessage;
                    }
                updateRegistration(1, fragmentTipMessage);


                if (fragmentTipMessage != null) {
                    // read fragment.tipMessage.get()
                    fragmentTipMessageGet = fragmentTipMessage.get();
                }


                // read TextUtils.isEmpty(fragment.tipMessage.get())
                fragmentTipMessageIsEmpty = TextUtils.isEmpty(fragmentTipMessageGet);
                if((dirtyFlags & 50) != 0) {
                    if(fragmentTipMessageIsEmpty) {
                            dirtyFlags |= 128L;
                    }
                    else {
                            dirtyFlags |= 64L;
                    }
                }


                    // read TextUtils.isEmpty(fragment.tipMessage.get()) ? View.INVISIBLE : View.VISIBLE
                    fragmentTipMessageVisibility = ((fragmentTipMessageIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // Mask 48 only matches on a new fragment or a full invalidation, so listeners are not
            // rebuilt when observable values change.
            if ((dirtyFlags & 48) != 0) {


                    // Each listener is created once and then pointed at the current fragment, so
                    // repeat binds reuse the same instance; a null fragment yields null, which
                    // removes the click handler.
                    fragmentImageOneListener = (((fragment) == (null)) ? (ImageOneClickListener)null : ((imageOneListener == null) ? (imageOneListener = new ImageOneClickListener()) : imageOneListener).setFragment(fragment));
                    fragmentSubmitListener = (((fragment) == (null)) ? (SubmitClickListener)null : ((submitListener == null) ? (submitListener = new SubmitClickListener()) : submitListener).setFragment(fragment));
                    fragmentImageTwoListener = (((fragment) == (null)) ? (ImageTwoClickListener)null : ((imageTwoListener == null) ? (imageTwoListener = new ImageTwoClickListener()) : imageTwoListener).setFragment(fragment));
            }
            // Example: with no fragment, hasInput reads false and the clear image becomes
            // INVISIBLE; once hasInput.set(true) sets bit 8, the image becomes VISIBLE.
            if ((dirtyFlags & 56) != 0) {

                    if (fragment != null) {
                        // read fragment.hasInput
                        fragmentHasInput = fragment.hasInput;
                    }
                // Slot 3 tracks hasInput in the same way slot 0 tracks amountInRange.
                updateRegistration(3, fragmentHasInput);


                if (fragmentHasInput != null) {
                    // read fragment.hasInput.get()
                    fragmentHasInputGet = fragmentHasInput.get();
                }
                if((dirtyFlags & 56) != 0) {
                    if(fragmentHasInputGet) {
                            dirtyFlags |= 512L;
                    }
                    else {
                            dirtyFlags |= 256L;
                    }
                }


                    // read fragment.hasInput.get() ? View.VISIBLE : View.INVISIBLE
                    fragmentHasInputVisibility = ((fragmentHasInputGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 48) != 0) {

            // The submit button and both images get their handlers together, because all three
            // depend only on the fragment.
            this.submitButton.setOnClickListener(fragmentSubmitListener);
            this.mboundView1.setOnClickListener(fragmentImageOneListener);
            this.mboundView2.setOnClickListener(fragmentImageTwoListener);
        }
        if ((dirtyFlags & 49) != 0) {

            // amountInRange false or a missing fragment leaves the submit button disabled.
            this.submitButton.setEnabled(fragmentAmountInRangeGet);
        }
        if ((dirtyFlags & 56) != 0) {

            // Only the second image follows hasInput; the first image gets a click handler but its
            // visibility is never bound.
            this.mboundView2.setVisibility(fragmentHasInputVisibility);
        }
        if ((dirtyFlags & 50) != 0) {

            // The tip container's visibility and its text come from the same tipMessage value, so
            // they are updated together.
            this.mboundView3.setVisibility(fragmentTipMessageVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, fragmentTipMessageGet);
        }
        // Runs the title bar's pending bindings after this layout's own views have been updated.
        executeBindingsOn(titleBar);
    }


    public static FragmentJoinPlanBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view that carries this layout's generated tag is accepted; any other view
        // throws a RuntimeException that includes the tag it found.
        if (!"layout/fragment_join_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJoinPlanBinding(bindingComponent, view);
    }
    static {
        // 19 matches the slot count used by mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {6},
            new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.iv_type, 9);
        sViewsWithIds.put(R.id.tv_month, 10);
        sViewsWithIds.put(R.id.tv_extra_interest, 11);
        sViewsWithIds.put(R.id.tv_end_time, 12);
        sViewsWithIds.put(R.id.tv_totalMoney, 13);
        sViewsWithIds.put(R.id.tv, 14);
        sViewsWithIds.put(R.id.tv_not_joined_money, 15);
        sViewsWithIds.put(R.id.et_input_money, 16);
        sViewsWithIds.put(R.id.tv_toJxfwxy, 17);
        sViewsWithIds.put(R.id.tv_tip5, 18);
    }
    // Click handler for the first bound image, forwards to fragment.showQuestionPopup(View)
    public static class ImageOneClickListener implements android.view.View.OnClickListener{
        /**
         * Set on each bind in which a fragment is present; onClick calls it directly.
         */
        private JoinPlanFragment fragment;

        /**
         * Returns itself, so executeBindings can assign and attach the listener in one expression,
         * or null when given null.
         */
        public ImageOneClickListener setFragment(JoinPlanFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the fragment.
            fragment.showQuestionPopup(arg0);
        }
    }
    // Click handler for the submit button, forwards to fragment.joinPlan(View)
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private JoinPlanFragment fragment;

        public SubmitClickListener setFragment(JoinPlanFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The click is acted on only while amountInRange has left the button enabled.
            fragment.joinPlan(arg0);
        }
    }
    // Click handler for the second bound image, forwards to fragment.clearAmount(View)
    public static class ImageTwoClickListener implements android.view.View.OnClickListener{
        private JoinPlanFragment fragment;

        public ImageTwoClickListener setFragment(JoinPlanFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the fragment's clearAmount handler.
            fragment.clearAmount(arg0);
        }
    }
}
