/*
 * Binds the account security screen: an activity supplies two ObservableBoolean flags, hasBankCard
 * and payPwdState, and from them the binding shows or hides a header view and three rows while
 * also driving an included title bar binding. setActivity, or setVariable with id 6, stores the
 * activity, marks its dirty bit and schedules a rebind. A change to either observed flag arrives
 * through onFieldChange, which sets that flag's bit. executeBindings then takes and clears the
 * bits under the object lock, re-registers the flags, computes the visibilities and runs the title
 * bar's pending bindings.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.setting.AccountSecurityActivity;

public class ActivityAccountSecurityBinding extends ViewDataBinding {


        /**
         * Sized for six views: index 0 is the root, 1 is the header, 2 to 4 are the rows and 5 is
         * the included title bar.
         */
        private static final IncludedLayouts includedLayouts = new IncludedLayouts(6);
        private static final SparseIntArray sViewsWithIds;

        static {
            // Declares that the view at index 0 contains include_title_bar, with its binding
            // placed at index 5, so mapBindings returns an IncludeTitleBarBinding in that slot
            // rather than a plain view.
            includedLayouts.setIncludes(0, new String[] {"include_title_bar"},
                new int[] {5}, new int[] { R.layout.include_title_bar});
            // With no ID table, mapBindings finds these views only through their binding tags.
            sViewsWithIds = null;
        }

        private final View headerView;
        public final RelativeLayout rowOne;
        public final RelativeLayout rowTwo;
        public final RelativeLayout rowThree;
        private final LinearLayout rootLayout;
        public final IncludeTitleBarBinding titleBar;
        /**
         * Starts at -1, with every bit set, but the constructor's invalidateAll replaces it with
         * 0x10 before any pass runs.
         */
        private long dirtyFlags = -1;
          private AccountSecurityActivity activity;

        public ActivityAccountSecurityBinding(DataBindingComponent bindingComponent, View root) {
            // 3 observed slots: 0 payPwdState, 1 hasBankCard, 2 titleBar, matching the cases in
            // onFieldChange.
            super(bindingComponent, root, 3);
            final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
            this.rootLayout = (android.widget.LinearLayout) bindings[0];
            this.headerView = (android.view.View) bindings[1];
            // Clears the binding tag that mapBindings used to find this view.
            this.headerView.setTag(null);
            this.rowOne = (android.widget.RelativeLayout) bindings[4];
            this.rowOne.setTag(null);
            this.rowTwo = (android.widget.RelativeLayout) bindings[3];
            this.rowTwo.setTag(null);
            this.rowThree = (android.widget.RelativeLayout) bindings[2];
            this.rowThree.setTag(null);
            this.titleBar = (com.dalrotix.and.databinding.IncludeTitleBarBinding) bindings[5];
            // Links the title bar binding to this one as its container.
            setContainedBinding(this.titleBar);
            setRootTag(root);
            // Schedules the first pass even if setActivity is never called; with no activity, that
            // pass hides the header and all three rows.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Assigns rather than ORs: 0x10 alone passes the 0x1b mask in executeBindings,
                    // so the whole row state is recomputed.
                    dirtyFlags = 0x10L;
            }
            // The title bar keeps its own flags, so it is invalidated separately.
            titleBar.invalidateAll();
            requestRebind();
        }

        /**
         * Reports pending work when this binding's flags or the title bar's are non-zero; the lock
         * covers only the read of the local flags.
         */
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            if (titleBar.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        /**
         * Only variable id 6 is accepted and routed to setActivity; a value that isn't an
         * AccountSecurityActivity throws ClassCastException, and any other id returns false with
         * nothing stored.
         */
        @Override
        public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
                if (6 == variableId) {
                    setActivity((AccountSecurityActivity) variable);
                }
                else {
                    variableSet = false;
                }
                    return variableSet;
        }

        /**
         * The field is written before bit 0x8 is set, so the next executeBindings reads the new
         * activity; a null activity makes that pass treat hasBankCard as false.
         */
        public void setActivity(AccountSecurityActivity activity) {
            this.activity = activity;
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            // Notifies listeners of property 6, then schedules the rebind that applies the
            // visibilities.
            notifyPropertyChanged(6);
            super.requestRebind();
        }

        /**
         * Dispatches by observer slot to the handler that marks that slot's bit; a true result
         * makes the base class schedule a rebind, and false means the change is ignored.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onPayPwdStateChanged((ObservableBoolean) object, fieldId);
                case 1 :
                    return onHasBankCardChanged((ObservableBoolean) object, fieldId);
                case 2 :
                    return onTitleBarChange((IncludeTitleBarBinding) object, fieldId);
            }
            return false;
        }
        private boolean onPayPwdStateChanged(ObservableBoolean activityPayPwdState, int fieldId) {
            switch (fieldId) {
                // Only fieldId 0, which an ObservableBoolean reports when its value changes,
                // counts here; any other id is ignored.
                case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }
            return false;
        }
        private boolean onHasBankCardChanged(ObservableBoolean activityHasBankCard, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }
            return false;
        }
        /**
         * Returning true still schedules a pass. In that pass the rows keep their visibility and
         * only executeBindingsOn(titleBar) does any work.
         */
        private boolean onTitleBarChange(IncludeTitleBarBinding TitleBar, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void executeBindings() {
            // Bits: 0x1 is payPwdState, 0x2 is hasBankCard, 0x4 is titleBar, 0x8 is activity and
            // 0x10 is all. The mask 0x1b covers everything except 0x4, so a title bar change alone
            // leaves the rows untouched.
            long dirtyFlags = 0;
            synchronized(this) {
                // Copies and clears the flags in one locked step, so a change that arrives
                // mid-pass sets fresh bits and schedules another pass instead of being lost.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            // Reads the field once, so the whole pass works on one activity even if setActivity
            // runs meanwhile.
            com.dalrotix.and.ui.setting.AccountSecurityActivity activity = this.activity;
            boolean activityPayPwdStateGet = false;
            android.databinding.ObservableBoolean activityHasBankCard = null;
            boolean activityHasBankCardGet;

            if ((dirtyFlags & 0x1bL) != 0) {

                if (activity != null) {
                    activityHasBankCard = activity.hasBankCard;
                }
                // Moves slot 1 onto the current hasBankCard, or drops it when the activity or flag
                // is null, so later changes reach onHasBankCardChanged.
                updateRegistration(1, activityHasBankCard);

                if (activityHasBankCard != null) {
                    activityHasBankCardGet = activityHasBankCard.get();
                } else {
                    activityHasBankCardGet = false;
                }
                // 0x100 and 0x1000 record hasBankCard true; 0x80 and 0x800 record false. Only the
                // true bits lead to payPwdState being read below.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(activityHasBankCardGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }
            } else {
                activityHasBankCardGet = false;
            }
            // Both visibilities default to 0, which is View.VISIBLE, but no default reaches
            // setVisibility. 0x100 and 0x1000 are always set together, so inside the next block
            // both values are computed. When both bits are clear, either the 0x1b check fails and
            // nothing is applied, or hasBankCard was false and GONE replaces both.
            int rowThreeVisibility;
            int rowsVisibility;
            // Entered only when hasBankCard is true. Otherwise payPwdState is neither read nor
            // registered, since every row ends up GONE.
            if ((dirtyFlags & 0x1100L) != 0) {
                android.databinding.ObservableBoolean activityPayPwdState;
                if (activity != null) {
                    activityPayPwdState = activity.payPwdState;
                } else {
                    activityPayPwdState = null;
                }
                // Slot 0 follows payPwdState the same way, and a null activity drops it.
                updateRegistration(0, activityPayPwdState);

                if (activityPayPwdState != null) {
                    activityPayPwdStateGet = activityPayPwdState.get();
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (activityPayPwdStateGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x100L) != 0) {
                    if (activityPayPwdStateGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    // With payPwdState true, the header and the first two rows are VISIBLE and
                    // rowThree is GONE. With it false, the reverse holds.
                    rowsVisibility = activityPayPwdStateGet ? android.view.View.VISIBLE : android.view.View.GONE;
                } else {
                    rowsVisibility = 0;
                }
                if ((dirtyFlags & 0x100L) != 0) {
                    rowThreeVisibility = activityPayPwdStateGet ? android.view.View.GONE : android.view.View.VISIBLE;
                } else {
                    rowThreeVisibility = 0;
                }
            } else {
                rowThreeVisibility = 0;
                rowsVisibility = 0;
            }
            // every row stays hidden while hasBankCard is unset
            if ((dirtyFlags & 0x1bL) != 0) {
                if (!activityHasBankCardGet) {
                    rowThreeVisibility = android.view.View.GONE;
                }
                if (!activityHasBankCardGet) {
                    rowsVisibility = android.view.View.GONE;
                }
            } else {
                rowsVisibility = 0;
                rowThreeVisibility = 0;
            }
            if ((dirtyFlags & 0x1bL) != 0) {

                // Example: hasBankCard true and payPwdState false give header, rowOne and rowTwo
                // GONE with rowThree VISIBLE. hasBankCard false gives all four GONE.
                this.headerView.setVisibility(rowsVisibility);
                this.rowOne.setVisibility(rowsVisibility);
                this.rowTwo.setVisibility(rowsVisibility);
                this.rowThree.setVisibility(rowThreeVisibility);
            }
            // Runs last and on every pass, even when no row bit is set, so title bar changes are
            // applied through this binding.
            executeBindingsOn(titleBar);
        }

        /**
         * Accepts only a root view whose tag is the layout tag string; a different or missing tag
         * throws RuntimeException naming that tag, and the literal-first equals keeps a null tag
         * from causing NullPointerException.
         */
        public static ActivityAccountSecurityBinding bind(View view, DataBindingComponent bindingComponent) {
            if (!"layout/activity_account_security_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ActivityAccountSecurityBinding(bindingComponent, view);
        }

}
