/*
 * Connects the test project detail layout's views to the hasMoreRecords and isLogin
 * ObservableBoolean fields of a ProjectDetailActivity, and toggles visibility from their values.
 * Construction maps 30 slots and invalidates everything. After that, setActivity and observable
 * changes set bits in mDirtyFlags and request a rebind. executeBindings consumes the bits,
 * re-reads only the affected observables and moves its listeners onto them. It then sets
 * visibility on the tip, no-data and isLogin groups of views before handing over to the included
 * title bar binding.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.data.ProjectInfo;
import com.dalrotix.and.ui.projectDetail.ProjectDetailActivity;
import com.dalrotix.and.view.BounceScrollView;
import com.dalrotix.and.view.LineGraphicView;
import com.dalrotix.and.view.RulerWheel;

/**
 * Binds the test variant of the project detail layout. It follows the same flag rules, but
 * isLogin drives a different set of views.
 */
public class ActivityProjectDetailTestBinding extends ViewDataBinding {
    /**
     * 30 slots, so the array returned by mapBindings below has indices 0 to 29.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(30);
    /**
     * Slots 12 to 29 are filled by looking up these ids. The lower slots come from tags on the
     * layout's views, and slot 11 holds the include binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnIn;
    public final LinearLayout llTip;
    public final TextView tvTitle;
    public final TextView tvDay;
    public final ImageView ivImYellow;
    public final ImageView ivImageDetail;
    public final LineGraphicView lineChart;
    public final LinearLayout llTopRight;
    public final ListView lvList;
    public final ImageView ivProgress;
    public final TextView tvRedMoney;
    public final RulerWheel rulerWheel;
    public final TextView tvSeven;
    public final BounceScrollView svScroll;
    public final TextView tvTextBlue;
    public final TextView tvTextRed;
    public final TextView tvTextTip;
    public final TextView tvTextYellow;
    public final IncludeTitleBarBinding includeTitleBar;
    public final RelativeLayout relativeLayoutTop;
    public final LinearLayout llTop;
    public final TextView tvMore;
    private ProjectInfo projectInfo;
    private ProjectDetailActivity activity;
    private final RelativeLayout rootLayout;
    private final LinearLayout llContainer;
    private final RelativeLayout relativeLayout;
    private final View viewDivider;
    private final View viewDivider2;
    private final View viewDivider3;
    private final LinearLayout llBottom;
    private final TextView tvNoData;
    /**
     * All bits are set at first; the constructor's invalidateAll resets the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        // The view in slot 10 contains one include_title_bar, and its binding is stored in slot
        // 11. This matches includeTitleBar = bindings[11] and relativeLayoutTop = bindings[10]
        // below.
        sIncludes.setIncludes(
                10,
                new String[]{"include_title_bar"},
                new int[]{11},
                new int[]{R.layout.include_title_bar});
        sViewsWithIds.put(R.id.sv, 12);
        sViewsWithIds.put(R.id.image_detail, 13);
        sViewsWithIds.put(R.id.top, 14);
        sViewsWithIds.put(R.id.seven, 15);
        sViewsWithIds.put(R.id.ll_top_right, 16);
        sViewsWithIds.put(R.id.day, 17);
        sViewsWithIds.put(R.id.text_tip1, 18);
        sViewsWithIds.put(R.id.line_chart, 19);
        sViewsWithIds.put(R.id.im_yellow, 20);
        sViewsWithIds.put(R.id.text_yellow, 21);
        sViewsWithIds.put(R.id.text_blue, 22);
        sViewsWithIds.put(R.id.text_red, 23);
        sViewsWithIds.put(R.id.red_money, 24);
        sViewsWithIds.put(R.id.ruler, 25);
        sViewsWithIds.put(R.id.lv, 26);
        sViewsWithIds.put(R.id.pb_loading, 27);
        sViewsWithIds.put(R.id.tv_more, 28);
        sViewsWithIds.put(R.id.btn_in, 29);
    }

    public ActivityProjectDetailTestBinding(DataBindingComponent bindingComponent, View root) {
        // 3 observed fields: hasMoreRecords (0), isLogin (1) and the included title bar (2), as
        // used in onFieldChange.
        super(bindingComponent, root, 3);
        // Each cast relies on the layout placing that view type at that slot; a mismatch fails
        // here with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.btnIn = (Button) bindings[29];
        this.llTip = (LinearLayout) bindings[8];
        this.llTip.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvDay = (TextView) bindings[17];
        this.ivImYellow = (ImageView) bindings[20];
        this.ivImageDetail = (ImageView) bindings[13];
        this.lineChart = (LineGraphicView) bindings[19];
        this.llTopRight = (LinearLayout) bindings[16];
        this.lvList = (ListView) bindings[26];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.llContainer = (LinearLayout) bindings[1];
        // Tag-located views have their tags reset to null once mapped; id-located views keep
        // theirs.
        this.llContainer.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[2];
        this.relativeLayout.setTag(null);
        this.viewDivider = (View) bindings[4];
        this.viewDivider.setTag(null);
        this.viewDivider2 = (View) bindings[5];
        this.viewDivider2.setTag(null);
        this.viewDivider3 = (View) bindings[6];
        this.viewDivider3.setTag(null);
        this.llBottom = (LinearLayout) bindings[7];
        this.llBottom.setTag(null);
        this.tvNoData = (TextView) bindings[9];
        this.tvNoData.setTag(null);
        this.ivProgress = (ImageView) bindings[27];
        this.tvRedMoney = (TextView) bindings[24];
        this.rulerWheel = (RulerWheel) bindings[25];
        this.tvSeven = (TextView) bindings[15];
        this.svScroll = (BounceScrollView) bindings[12];
        this.tvTextBlue = (TextView) bindings[22];
        this.tvTextRed = (TextView) bindings[23];
        this.tvTextTip = (TextView) bindings[18];
        this.tvTextYellow = (TextView) bindings[21];
        this.includeTitleBar = (IncludeTitleBarBinding) bindings[11];
        // Makes includeTitleBar a child of this binding; the methods below forward invalidation,
        // pending checks and execution to it.
        setContainedBinding(this.includeTitleBar);
        this.relativeLayoutTop = (RelativeLayout) bindings[10];
        this.relativeLayoutTop.setTag(null);
        this.llTop = (LinearLayout) bindings[14];
        this.tvMore = (TextView) bindings[28];
        // Records this binding on the root view. invalidateAll then forces a first pass, so
        // visibility is applied with the default values before any activity is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x20 alone passes every mask tested in executeBindings,
            // so no other bit needs to survive.
            mDirtyFlags = 0x20L;
        }
        // The include gets its own full invalidation, so its views are refreshed as well.
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean work is pending here; otherwise the included title bar decides
            // the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 7 and 8 are accepted; any other id returns false to the caller.
        switch (variableId) {
            case 7:
                setActivity((ProjectDetailActivity) variable);
                break;
            case 8:
                setProjectInfo((ProjectInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setProjectInfo(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
    }

    public void setActivity(ProjectDetailActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // 0x10 lies inside both 0x31 and 0x32, so after a new activity both observables are
            // read again and the listeners move to the new fields.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that variable 7 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot used in updateRegistration. A true result makes the
        // library request a rebind, while false ignores the event.
        switch (localFieldId) {
            case 0:
                return onHasMoreRecordsChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onIsLoginChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onTitleBarChanged((IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onHasMoreRecordsChanged(ObservableBoolean activityHasMoreRecords, int fieldId) {
        // Reacts only to fieldId 0, the id an ObservableBoolean sends when its value is set; other
        // ids return false.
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

    private boolean onIsLoginChanged(ObservableBoolean activityIsLogin, int fieldId) {
        // Bit 0x2 lies in 0x32 and 0x33 but not in 0x31, so an isLogin change only redraws the
        // seven views driven by isLogin.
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

    private boolean onTitleBarChanged(IncludeTitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                // 0x4 is in none of 0x31, 0x32 or 0x33, so a title bar change on its own reaches
                // only executeBindingsOn.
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
            // Reading and zeroing together under the lock means any change during this pass sets a
            // new bit and schedules another pass, rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activityIsLoginViewVISIBLEViewGONE = 0;
        boolean activityHasMoreRecordsGet = false;
        int activityHasMoreRecordsViewGONEViewVISIBLE = 0;
        boolean activityIsLoginGet = false;
        ProjectDetailActivity activity = this.activity;
        int activityIsLoginViewGONEViewVISIBLE = 0;
        int activityHasMoreRecordsViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean activityHasMoreRecords = null;
        android.databinding.ObservableBoolean activityIsLogin = null;

        // Meaning of the bits: 0x1 hasMoreRecords changed, 0x2 isLogin changed, 0x4 title bar
        // changed, 0x10 activity replaced, 0x20 full invalidation. 0x33 = 0x31 | 0x32, so a title
        // bar change alone skips straight to the include.
        if ((dirtyFlags & 0x33L) != 0) {
            // Example: a fresh activity sets 0x10. 0x10 & 0x31 is nonzero, so hasMoreRecords is
            // read here, and 0x10 & 0x32 is nonzero, so isLogin is read below as well.
            if ((dirtyFlags & 0x31L) != 0) {
                // Without an activity the observable stays null and the flag keeps its default of
                // false.
                if (activity != null) {
                    // read activity.hasMoreRecords
                    activityHasMoreRecords = activity.hasMoreRecords;
                }
                // Called even with a null activityHasMoreRecords, so a listener left on an earlier
                // activity's hasMoreRecords is removed.
                updateRegistration(0, activityHasMoreRecords);

                if (activityHasMoreRecords != null) {
                    // read activity.hasMoreRecords.get()
                    activityHasMoreRecordsGet = activityHasMoreRecords.get();
                }

                if ((dirtyFlags & 0x31L) != 0) {
                    if (activityHasMoreRecordsGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                    }
                }

                // read activity.hasMoreRecords.get() ? View.GONE : View.VISIBLE
                activityHasMoreRecordsViewGONEViewVISIBLE = (activityHasMoreRecordsGet) ? View.GONE : View.VISIBLE;
                // read activity.hasMoreRecords.get() ? View.VISIBLE : View.GONE
                activityHasMoreRecordsViewVISIBLEViewGONE = (activityHasMoreRecordsGet) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (activity != null) {
                    // read activity.isLogin
                    activityIsLogin = activity.isLogin;
                }
                // Same as for hasMoreRecords: a null value unregisters slot 1, so a replaced
                // activity no longer drives these views.
                updateRegistration(1, activityIsLogin);

                if (activityIsLogin != null) {
                    // read activity.isLogin.get()
                    activityIsLoginGet = activityIsLogin.get();
                }

                if ((dirtyFlags & 0x32L) != 0) {
                    if (activityIsLoginGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }

                // read activity.isLogin.get() ? View.VISIBLE : View.GONE
                activityIsLoginViewVISIBLEViewGONE = (activityIsLoginGet) ? View.VISIBLE : View.GONE;
                // read activity.isLogin.get() ? View.GONE : View.VISIBLE
                activityIsLoginViewGONEViewVISIBLE = (activityIsLoginGet) ? View.GONE : View.VISIBLE;
            }
        }
        // Guarded by the same masks as the reads, so a group that was not read never applies its
        // default locals (0, which is View.VISIBLE).
        if ((dirtyFlags & 0x31L) != 0) {
            // With no activity, the flag reads false, so llTip is GONE and tvNoData is VISIBLE. A
            // true hasMoreRecords swaps them.
            this.llTip.setVisibility(activityHasMoreRecordsViewVISIBLEViewGONE);
            this.tvNoData.setVisibility(activityHasMoreRecordsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.tvTitle.setVisibility(activityIsLoginViewGONEViewVISIBLE);
            // llContainer gets the opposite value from the other six. With isLogin true,
            // llContainer is VISIBLE, and tvTitle, relativeLayout, the three dividers and llBottom
            // are GONE.
            this.llContainer.setVisibility(activityIsLoginViewVISIBLEViewGONE);
            this.relativeLayout.setVisibility(activityIsLoginViewGONEViewVISIBLE);
            this.viewDivider.setVisibility(activityIsLoginViewGONEViewVISIBLE);
            this.viewDivider2.setVisibility(activityIsLoginViewGONEViewVISIBLE);
            this.viewDivider3.setVisibility(activityIsLoginViewGONEViewVISIBLE);
            this.llBottom.setVisibility(activityIsLoginViewGONEViewVISIBLE);
        }
        // Runs on every pass after this layout's views, whether or not bit 0x4 was set.
        executeBindingsOn(includeTitleBar);
    }

    public static ActivityProjectDetailTestBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root carries this tag when the test layout is inflated. A view from another layout
        // throws a RuntimeException that names the wrong tag.
        if (!"layout/activity_project_detail_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProjectDetailTestBinding(bindingComponent, view);
    }
}
