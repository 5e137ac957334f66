/*
 * Connects the project detail layout's views to two ObservableBoolean fields of a
 * ProjectDetailActivity, hasMoreRecords and isLogin, and shows or hides views from their values.
 * The constructor locates the views through mapBindings and then invalidates everything. After
 * that, setActivity or a change reported through onFieldChange sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings takes and clears those bits under the lock, re-reads only the
 * flags whose bits are set, moves its change listeners onto the current observables and applies
 * visibility, finishing with the included title bar binding.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
 * Binds the project detail layout. Visibility comes from the activity's hasMoreRecords and
 * isLogin, and the title bar is included under relativeLayoutTop.
 */
public class ActivityProjectDetailBinding extends ViewDataBinding {
    /**
     * Sized for 28 binding slots, so the array returned by mapBindings has one entry per slot,
     * indexed 0 to 27.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(28);
    /**
     * Maps layout ids to slots 10 through 27, so those views are found by id, while the lower
     * slots are located through tags on the layout's views.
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
    public final IncludeTitleBarBinding titleBar;
    public final RelativeLayout relativeLayoutTop;
    public final LinearLayout llTop;
    public final TextView tvMore;
    private ProjectInfo projectInfo;
    private ProjectDetailActivity activity;
    private final RelativeLayout rootLayout;
    private final FrameLayout frameLayout;
    private final RelativeLayout relativeLayout;
    private final View viewDivider;
    private final LinearLayout llContainer;
    private final TextView tvNoData;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x20
     * before the first rebind runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Declares that the view in slot 8 contains one include_title_bar layout whose binding is
        // stored in slot 9, which is why titleBar is read from bindings[9] and relativeLayoutTop
        // from bindings[8].
        sIncludes.setIncludes(
                8,
                new String[]{"include_title_bar"},
                new int[]{9},
                new int[]{R.layout.include_title_bar});
        sViewsWithIds.put(R.id.sv, 10);
        sViewsWithIds.put(R.id.image_detail, 11);
        sViewsWithIds.put(R.id.top, 12);
        sViewsWithIds.put(R.id.seven, 13);
        sViewsWithIds.put(R.id.ll_top_right, 14);
        sViewsWithIds.put(R.id.day, 15);
        sViewsWithIds.put(R.id.line_chart, 16);
        sViewsWithIds.put(R.id.text_tip1, 17);
        sViewsWithIds.put(R.id.im_yellow, 18);
        sViewsWithIds.put(R.id.text_yellow, 19);
        sViewsWithIds.put(R.id.text_blue, 20);
        sViewsWithIds.put(R.id.text_red, 21);
        sViewsWithIds.put(R.id.red_money, 22);
        sViewsWithIds.put(R.id.ruler, 23);
        sViewsWithIds.put(R.id.lv, 24);
        sViewsWithIds.put(R.id.pb_loading, 25);
        sViewsWithIds.put(R.id.tv_more, 26);
        sViewsWithIds.put(R.id.btn_in, 27);
    }

    public ActivityProjectDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 3 observed fields: hasMoreRecords (0), isLogin (1) and the included title bar (2), the
        // same ids that onFieldChange switches on.
        super(bindingComponent, root, 3);
        // Each cast below depends on the layout placing that view type at that slot; a mismatch
        // fails here with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.btnIn = (Button) bindings[27];
        this.llTip = (LinearLayout) bindings[6];
        // Views located by tag have that tag reset to null once mapped, while the id-located views
        // such as btnIn are left untouched.
        this.llTip.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvDay = (TextView) bindings[15];
        this.ivImYellow = (ImageView) bindings[18];
        this.ivImageDetail = (ImageView) bindings[11];
        this.lineChart = (LineGraphicView) bindings[16];
        this.llTopRight = (LinearLayout) bindings[14];
        this.lvList = (ListView) bindings[24];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[2];
        this.relativeLayout.setTag(null);
        this.viewDivider = (View) bindings[4];
        this.viewDivider.setTag(null);
        this.llContainer = (LinearLayout) bindings[5];
        this.llContainer.setTag(null);
        this.tvNoData = (TextView) bindings[7];
        this.tvNoData.setTag(null);
        this.ivProgress = (ImageView) bindings[25];
        this.tvRedMoney = (TextView) bindings[22];
        this.rulerWheel = (RulerWheel) bindings[23];
        this.tvSeven = (TextView) bindings[13];
        this.svScroll = (BounceScrollView) bindings[10];
        this.tvTextBlue = (TextView) bindings[20];
        this.tvTextRed = (TextView) bindings[21];
        this.tvTextTip = (TextView) bindings[17];
        this.tvTextYellow = (TextView) bindings[19];
        this.titleBar = (IncludeTitleBarBinding) bindings[9];
        // Makes the title bar binding a child of this one; invalidateAll, hasPendingBindings and
        // executeBindings each forward to it.
        setContainedBinding(this.titleBar);
        this.relativeLayoutTop = (RelativeLayout) bindings[8];
        this.relativeLayoutTop.setTag(null);
        this.llTop = (LinearLayout) bindings[12];
        this.tvMore = (TextView) bindings[26];
        // Stores this binding on the root view. invalidateAll then marks everything dirty, so the
        // first executeBindings applies visibility even before any activity is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping earlier bits. 0x20 alone already matches every
            // mask executeBindings tests (0x33, 0x31 and 0x32).
            mDirtyFlags = 0x20L;
        }
        // The title bar is invalidated as well, so a full refresh also reaches the include's own
        // views.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set here counts as pending work; only when none is set does the answer
            // come from the included binding.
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
        // Ids other than 7 and 8 return false, so the caller can tell the variable was not taken
        // by this binding.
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
            // 0x10 falls inside both 0x31 and 0x32, so replacing the activity re-reads
            // hasMoreRecords and isLogin and re-registers the listeners on the new activity's
            // fields.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 7 changed, before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. A true result
        // makes the library schedule a rebind, while false leaves the event ignored.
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
        // Only fieldId 0, the id an ObservableBoolean reports when its value is set, marks the
        // flag dirty; any other id returns false and schedules nothing.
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
        // Follows the same rule as hasMoreRecords, but with bit 0x2, so a change here only reaches
        // the isLogin group of views.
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
                synchronized (this) {
                    // Bit 0x4 lies outside 0x33, so a title bar change on its own skips every read
                    // and setVisibility call and only reaches executeBindingsOn at the end.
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
            // Reading and zeroing the bits in one synchronized step means a change that arrives
            // while views are being updated sets a fresh bit and triggers another pass, instead of
            // being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean activityIsLoginGet = false;
        android.databinding.ObservableBoolean activityIsLogin = null;
        int activityHasMoreRecordsViewGONEViewVISIBLE = 0;
        boolean activityHasMoreRecordsGet = false;
        int activityIsLoginViewGONEViewVISIBLE = 0;
        ProjectDetailActivity activity = this.activity;
        int activityIsLoginViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean activityHasMoreRecords = null;
        int activityHasMoreRecordsViewVISIBLEViewGONE = 0;

        // Meaning of the bits: 0x1 hasMoreRecords changed, 0x2 isLogin changed, 0x4 title bar
        // changed, 0x10 activity replaced, 0x20 full invalidation. 0x33 covers everything that
        // feeds the two flags, so a title bar change alone skips to the include.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // With a null activity the observable stays null and the flag keeps its default of
                // false.
                if (activity != null) {
                    // read activity.hasMoreRecords
                    activityHasMoreRecords = activity.hasMoreRecords;
                }
                // Called even when activityHasMoreRecords is null, so the listener on a previous
                // activity's hasMoreRecords is dropped and that old field stops marking this
                // binding dirty.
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
            // Example: if only isLogin changed, dirtyFlags is 0x2. 0x2 & 0x31 is 0, so the
            // hasMoreRecords block is skipped, and 0x2 & 0x32 is 0x2, so only isLogin is read
            // here.
            if ((dirtyFlags & 0x32L) != 0) {
                if (activity != null) {
                    // read activity.isLogin
                    activityIsLogin = activity.isLogin;
                }
                // Slot 1 works like slot 0: passing null unregisters the listener left on a
                // previous activity's isLogin.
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

                // read activity.isLogin.get() ? View.GONE : View.VISIBLE
                activityIsLoginViewGONEViewVISIBLE = (activityIsLoginGet) ? View.GONE : View.VISIBLE;
                // read activity.isLogin.get() ? View.VISIBLE : View.GONE
                activityIsLoginViewVISIBLEViewGONE = (activityIsLoginGet) ? View.VISIBLE : View.GONE;
            }
        }
        // The same masks guard these writes. When a group was not read, its locals, which default
        // to 0 (View.VISIBLE), are never applied.
        if ((dirtyFlags & 0x31L) != 0) {
            // With no activity, activityHasMoreRecordsGet stays false: llTip is GONE and tvNoData
            // is VISIBLE. A true hasMoreRecords swaps the two.
            this.llTip.setVisibility(activityHasMoreRecordsViewVISIBLEViewGONE);
            this.tvNoData.setVisibility(activityHasMoreRecordsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // If isLogin is true, tvTitle, relativeLayout, viewDivider and llContainer are
            // hidden and frameLayout is shown. If it is false or there is no activity, the reverse
            // happens.
            this.tvTitle.setVisibility(activityIsLoginViewGONEViewVISIBLE);
            this.frameLayout.setVisibility(activityIsLoginViewVISIBLEViewGONE);
            this.relativeLayout.setVisibility(activityIsLoginViewGONEViewVISIBLE);
            this.viewDivider.setVisibility(activityIsLoginViewGONEViewVISIBLE);
            this.llContainer.setVisibility(activityIsLoginViewGONEViewVISIBLE);
        }
        // Runs the title bar's pending bindings on every pass, whatever bits were set, after this
        // layout's own views are updated.
        executeBindingsOn(titleBar);
    }

    public static ActivityProjectDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root carries this tag when this layout is inflated. A view from any other layout
        // fails the check and gets a RuntimeException naming its tag.
        if (!"layout/activity_project_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProjectDetailBinding(bindingComponent, view);
    }
}
