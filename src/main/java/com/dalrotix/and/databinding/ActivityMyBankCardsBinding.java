/*
 * Binds the bank-cards screen: it maps views out of an inflated tree, holds an included title bar
 * binding, and copies the attached activity's two observable string fields into two text views.
 * Setting the activity, or a change in either field, sets bits in the dirty mask and requests a
 * rebind. executeBindings then reads and clears the mask under the lock, refreshes only the text
 * views whose bits are set, and re-registers listeners on the fields the activity currently holds.
 * The title bar is invalidated, checked for pending work and executed together with this binding.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.setting.MyBankCardsActivity;

public class ActivityMyBankCardsBinding extends ViewDataBinding {
    /**
     * Sized to the five binding slots: 0 is the root layout, 1 and 2 are the bound text views, 3
     * is the title bar include and 4 is the card list.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ListView backCard;
    private MyBankCardsActivity mActivity;
    // Bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    public final IncludeTitleBarBinding titleBar;

    static {
        // The root in slot 0 includes the title bar layout, and its child binding is stored in
        // slot 3.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{3}, new int[]{R.layout.include_title_bar});
        // The card list carries no expression, so it is found by resource id and placed in slot 4.
        sViewsWithIds.put(R.id.back_card, 4);
    }

    public ActivityMyBankCardsBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots this binding can listen on, which
        // gives ids 0 to 2, the cases handled in onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backCard = (ListView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        // mapBindings found this view through its binding tag, so the tag is cleared once the
        // reference is held.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleBar = (IncludeTitleBarBinding) bindings[3];
        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 means "everything". It is part of masks 29, 25 and 28 in executeBindings, so
            // the next pass rewrites both text views. The other bits are 1 for user name, 2 for
            // title bar, 4 for id card and 8 for activity.
            this.mDirtyFlags = 16;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 10 is accepted. Any other id returns false, so the caller can tell that
        // the variable does not belong to this layout.
        switch (variableId) {
            case 10:
                setActivity((MyBankCardsActivity) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the activity before setting bit 8. executeBindings reads mActivity after it takes the
     * mask, so the new activity is the one bound.
     */
    public void setActivity(MyBankCardsActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActivityUserName((ObservableField) object, fieldId);
            case 1:
                return onChangeTitleBar((IncludeTitleBarBinding) object, fieldId);
            case 2:
                return onChangeActivityIdCard((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeActivityUserName(ObservableField<String> ActivityUserName, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the user name dirty. Any other
        // property id returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTitleBar(IncludeTitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeActivityIdCard(ObservableField<String> ActivityIdCard, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. A change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags;
        String activityUserNameGet;
        String activityIdCardGet = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MyBankCardsActivity activity = this.mActivity;
        // 29 = 1|4|8|16 covers both fields, the activity and full invalidation. 25 = 1|8|16 is the
        // user name path and 28 = 4|8|16 is the id card path. If only the id card changed (mask
        // 4), this block runs, the 25 test fails so the user name view is left as it was, and the
        // 28 test passes so mboundView2 is rewritten.
        if ((29 & dirtyFlags) != 0) {
            if ((25 & dirtyFlags) != 0) {
                // A null activity gives a null field. Registering null drops the listener from any
                // earlier field, and the text view is then set to null.
                ObservableField<String> activityUserName = activity != null ? activity.userName : null;
                updateRegistration(0, activityUserName);
                if (activityUserName != null) {
                    activityUserNameGet = activityUserName.get();
                } else {
                    activityUserNameGet = null;
                }
            } else {
                activityUserNameGet = null;
            }
            if ((28 & dirtyFlags) != 0) {
                ObservableField<String> activityIdCard = activity != null ? activity.idCard : null;
                updateRegistration(2, activityIdCard);
                if (activityIdCard != null) {
                    activityIdCardGet = activityIdCard.get();
                }
            }
        } else {
            activityUserNameGet = null;
        }
        if ((25 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, activityUserNameGet);
        }
        if ((28 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, activityIdCardGet);
        }
        // Runs on every pass whatever the mask holds, so the title bar handles its own dirty
        // state.
        executeBindingsOn(this.titleBar);
    }

    public static ActivityMyBankCardsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout makes bind throw
        // instead of mapping the wrong views.
        if ("layout/activity_my_bank_cards_0".equals(view.getTag())) {
            return new ActivityMyBankCardsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
