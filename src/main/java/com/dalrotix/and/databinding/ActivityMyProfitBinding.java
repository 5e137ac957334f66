/*
 * Binds the profit screen. It shows a UserInterest's total, last-month and last-week figures in
 * three text views and holds an included title bar, a tip text view and a trend view.
 * setUserInterest stores the object, sets bit 2 and requests a rebind. executeBindings then reads
 * the three string fields straight off the object and writes them, prefixing the monthly and
 * weekly values with a plus sign. The object's fields are not observed, so changing them does not
 * refresh the screen until setUserInterest is called again.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.data.UserInterest;
import com.dalrotix.and.view.profitTrendView;

public class ActivityMyProfitBinding extends ViewDataBinding {
    /**
     * Seven slots: 0 is the root, 1 to 3 are the total, week and month texts, 4 is the title bar,
     * and 5 and 6 are the tip and trend view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private UserInterest mUserInterest;
    // Bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final profitTrendView ptvView;
    public final TextView textTip1;
    public final IncludeTitleBarBinding titleBar;
    public final TextView tvNearMonth;
    public final TextView tvNearWeek;
    public final TextView tvTotal;

    static {
        // The title bar binding lands in slot 4, after the three bound text views.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{4}, new int[]{R.layout.include_title_bar});
        sViewsWithIds.put(R.id.text_tip1, 5);
        sViewsWithIds.put(R.id.ptv_view, 6);
    }

    public ActivityMyProfitBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, id 0, used for the title bar.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.ptvView = (profitTrendView) bindings[6];
        this.textTip1 = (TextView) bindings[5];
        this.titleBar = (IncludeTitleBarBinding) bindings[4];
        setContainedBinding(this.titleBar);
        this.tvTotal = (TextView) bindings[1];
        // These three views were found through binding tags, which are cleared once the views are
        // held.
        this.tvTotal.setTag(null);
        this.tvNearMonth = (TextView) bindings[3];
        this.tvNearMonth.setTag(null);
        this.tvNearWeek = (TextView) bindings[2];
        this.tvNearWeek.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first pass writes all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is full invalidation. Bit 2 is the UserInterest variable and bit 1 is a title
            // bar change.
            this.mDirtyFlags = 4;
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
        // Variable id 19 is the only one accepted. Any other id returns false.
        switch (variableId) {
            case 19:
                setUserInterest((UserInterest) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The object is stored before bit 2 is set, so the pass that follows reads the new value.
     */
    public void setUserInterest(UserInterest UserInterest) {
        this.mUserInterest = UserInterest;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((IncludeTitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleBar(IncludeTitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the title bar dirty. Other ids return false.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String userInterestNearMonthInterest;
        String userInterestTotalInterest;
        String userInterestNearWeekInterest;
        // Taking and zeroing the mask under the lock means changes made during the pass set fresh
        // bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserInterest userInterest = this.mUserInterest;
        // 6 = 2|4, so the texts are refreshed after either a new UserInterest or a full
        // invalidation. A title bar change alone (mask 1) skips them.
        if ((dirtyFlags & 6) != 0) {
            // A null UserInterest leaves all three values null, and the text views are then set to
            // null.
            if (userInterest != null) {
                userInterestNearMonthInterest = userInterest.nearMonthInterest;
            } else {
                userInterestNearMonthInterest = null;
            }
            if (userInterest != null) {
                userInterestTotalInterest = userInterest.totalInterest;
            } else {
                userInterestTotalInterest = null;
            }
            if (userInterest != null) {
                userInterestNearWeekInterest = userInterest.nearWeekInterest;
            } else {
                userInterestNearWeekInterest = null;
            }
        } else {
            userInterestNearMonthInterest = null;
            userInterestNearWeekInterest = null;
            userInterestTotalInterest = null;
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.tvTotal, userInterestTotalInterest);
            // The "+" is added only to a non-null value. For example, nearMonthInterest "12.50" is
            // shown as "+12.50", while null stays null instead of becoming "+null". The total is
            // shown without a prefix.
            TextViewBindingAdapter.setText(this.tvNearMonth, userInterestNearMonthInterest == null ? null : "+" + userInterestNearMonthInterest);
            TextViewBindingAdapter.setText(this.tvNearWeek, userInterestNearWeekInterest == null ? null : "+" + userInterestNearWeekInterest);
        }
        // The child pass runs every time, whether or not the texts were rewritten.
        executeBindingsOn(this.titleBar);
    }

    public static ActivityMyProfitBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout makes bind throw.
        if ("layout/activity_my_profit_0".equals(view.getTag())) {
            return new ActivityMyProfitBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
